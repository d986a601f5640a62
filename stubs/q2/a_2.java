package q2;

import com.google.common.util.concurrent.ListenableFuture;

// Stand-in for Guava's ListenableFuture under its R8 name a_2 (the future DispatchRunnable kind 2 waits on).
public interface a_2 extends ListenableFuture<Object> {
}
