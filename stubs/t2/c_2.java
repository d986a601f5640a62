package t2;

import android.content.Context;

import java.util.List;

// Stand-in for the IapConnector library's connector (R8 name c_2; not served): h is its billing service. Its client
// never connects, so the context goes unused.
public final class c_2 {
    public final l0.d_2 h;

    public c_2(Context context, List<String> productIds) {
        h = new l0.d_2(productIds);
    }
}
