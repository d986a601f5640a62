package M1;

import java.util.List;

import a1.BillingResult;
import a1.i_2;
import app.tarot.handlers.PurchaseCallback;

// Stand-in for IapConnector's product-details answer (R8 lambda class a_2): keeps the details found for sku in the
// service and hands them (or null) to the callback.
public final class a_2 implements a1.j {
    private final l0.d_2 service;
    private final PurchaseCallback callback;
    private final String sku;

    // kind is an R8 merge tag.
    public a_2(l0.d_2 service, PurchaseCallback callback, String sku, int kind) {
        this.service = service;
        this.callback = callback;
        this.sku = sku;
    }

    @Override
    public void a(BillingResult result, List<i_2> details) {
        if (result.getResponseCode() != 0) {
            service.f("queryProductDetails failed: " + result.getDebugMessage());
        }
        i_2 found = null;
        for (i_2 item : details) {
            if (sku.equals(item.getProductId())) {
                found = item;
            }
        }
        if (found != null) {
            service.l.put(sku, found);
        }
        callback.onProductDetails(found);
    }
}
