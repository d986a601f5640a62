package L0;

// Stand-in for Play Billing's QueryProductDetailsParams (R8 name k_2): the never-connected client reads none of the
// products set on its builder.
public final class k_2 {
    public k_2(B2.b_2 builder) {
    }

    public static final class Product {
    }
}
