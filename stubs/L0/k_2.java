package L0;

import java.util.List;

// Stand-in for Play Billing's QueryProductDetailsParams (R8 name k_2): the products set on its builder.
public final class k_2 {
    public final List<Product> products;

    public k_2(B2.b_2 builder) {
        products = builder.i;
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }
    }
}
