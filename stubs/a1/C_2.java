package a1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// Stand-in for Play Billing's purchase-update receiver (R8 name C_2): with no connected client there is nothing to
// update, so it only logs what arrives.
public final class C_2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("BillingReceiver", "ignored " + intent.getAction());
    }
}
