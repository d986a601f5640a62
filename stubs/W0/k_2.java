package W0;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

// Stand-in for WorkManager's SettableFuture (R8 name k_2): j ties it to another future, i fails it.
public final class k_2 extends AbstractResolvableFuture<Object> implements ListenableFuture<Object> {
    public boolean j(ListenableFuture<?> future) {
        return setFuture(future);
    }

    public boolean i(Throwable error) {
        return setException(error);
    }
}
