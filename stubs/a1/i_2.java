package a1;

// Stand-in for Play Billing's ProductDetails (R8 name i_2).
public final class i_2 {
    private final String productId;

    public i_2(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
