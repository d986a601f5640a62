package B2;

import com.google.android.gms.internal.play_billing.zzco;

import java.util.List;

// Stand-in for Play Billing's QueryProductDetailsParams.Builder (R8-merged class b_2): v sets the product list i.
public final class b_2 {
    public zzco<L0.k_2.Product> i;

    // The arguments are R8 merge tags; this stand-in has the one shape.
    public b_2(int kind, boolean flag) {
    }

    public void v(List<L0.k_2.Product> products) {
        i = zzco.copyOf(products);
    }
}
