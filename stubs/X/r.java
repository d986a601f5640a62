package X;

// Stand-in for Play Billing's ConsumeParams (R8 name r): i is the purchase token.
public final class r {
    public final String i;

    public r(String purchaseToken) {
        i = purchaseToken;
    }
}
