package a1;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

// Stand-in for the Play Billing client (R8 name a_2; library not served): never connected, so nothing can be bought.
public final class a_2 {
    // isReady
    public boolean c() {
        // Always false here; Play Billing's client is ready once connected.
        return false;
    }

    // queryProductDetailsAsync: answered at once, as the client is not connected.
    public void e(L0.k_2 params, j listener) {
        listener.a(B_2.DISCONNECTED, new ArrayList<>());
    }

    // Logs a failed request: reason code, operation code and the result.
    public void w(int reason, int operation, BillingResult result) {
        Log.w("BillingClient", "reason " + reason + ", operation " + operation + ": "
                + result.getResponseCode() + " " + result.getDebugMessage());
    }

    public BillingResult launchBillingFlow(Activity activity, i_2 details) {
        return B_2.DISCONNECTED;
    }
}
