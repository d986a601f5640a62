package N1;

// Stand-in for Play Billing's ConsumeResponseListener (R8 name j).
public interface j {
    void c(a1.BillingResult result, String purchaseToken);
}
