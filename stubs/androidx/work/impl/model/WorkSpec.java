package androidx.work.impl.model;

// Stand-in for WorkManager's WorkSpec (not served): c is the worker class name, b() whether it has constraints.
public final class WorkSpec {
    public final String c;
    private final boolean constrained;

    public WorkSpec(String workerClassName, boolean hasConstraints) {
        c = workerClassName;
        constrained = hasConstraints;
    }

    public boolean b() {
        return constrained;
    }
}
