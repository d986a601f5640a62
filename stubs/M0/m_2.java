package M0;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import com.google.common.util.concurrent.ListenableFuture;

// Stand-in for WorkManager's WorkerWrapper (R8 name m_2): A is the log tag, l the work spec, m the worker, y the
// worker's future, o its result; b() ends the work.
public final class m_2 {
    public static final String A = "WM-WorkerWrapper";
    public final WorkSpec l;
    public final ListenableWorker m;
    public ListenableFuture<ListenableWorker.Result> y;
    public ListenableWorker.Result o;
    // Resolves with o (null when the work failed) once b() runs.
    public final ResolvableFuture<ListenableWorker.Result> finished = ResolvableFuture.create();

    public m_2(WorkSpec spec, ListenableWorker worker) {
        l = spec;
        m = worker;
    }

    public void b() {
        finished.set(o);
    }
}
