package androidx.work;

import com.google.common.util.concurrent.ListenableFuture;

// Stand-in for WorkManager's ListenableWorker (not served): startWork() gives the future of the work's Result.
public abstract class ListenableWorker {
    public abstract ListenableFuture<Result> startWork();

    public static class Result {
    }
}
