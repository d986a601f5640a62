package D;

// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (R8-merged class g_2): i is the product id,
// j_2 the product type, g() builds.
public final class g_2 {
    public String i;
    public String j_2;

    // The arguments are R8 merge tags; this stand-in has the one shape.
    public g_2(int kind, boolean flag) {
    }

    /**
     * Builds an empty Product even with i or j_2 unset; Play Billing's builder throws.
     */
    public L0.k_2.Product g() {
        return new L0.k_2.Product();
    }
}
