package androidx.work.impl.background.systemalarm;

// Stand-in for WorkManager's ConstraintProxyUpdateReceiver (not served): only its log tag a is used; its work is
// DispatchRunnable kind 5.
public final class ConstraintProxyUpdateReceiver {
    public static final String a = "ConstrntProxyUpdtRecvr";

    private ConstraintProxyUpdateReceiver() {
    }
}
