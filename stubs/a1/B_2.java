package a1;

// Stand-in for Play Billing's fixed results (R8 name B_2): l is the service timeout.
public final class B_2 {
    public static final BillingResult l = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");

    private B_2() {
    }
}
