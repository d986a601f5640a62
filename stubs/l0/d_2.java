package l0;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

// Stand-in for IapConnector's BillingService (R8 name d_2; library not served): k is its never-connected client,
// l the product details found by sku; it also hears consume answers.
public final class d_2 implements N1.j {
    public final a1.a_2 k = new a1.a_2();
    public final LinkedHashMap<String, a1.i_2> l = new LinkedHashMap<>();
    private final List<String> productIds;

    public d_2(List<String> productIds) {
        this.productIds = new ArrayList<>(productIds);
    }

    // Whether sku is one of the configured products.
    public boolean e(String sku) {
        return productIds.contains(sku);
    }

    public void f(String message) {
        Log.d("BillingService", message);
    }

    @Override
    public void c(a1.BillingResult result, String purchaseToken) {
        f("consume " + purchaseToken + ": " + result.getResponseCode() + " " + result.getDebugMessage());
    }
}
