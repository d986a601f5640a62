package android.support.v4.media.session;

import android.view.View;

import androidx.viewbinding.ViewBindings;

// Stand-in for an R8 static-merge class: h is ViewBindings.findChildViewById, x is Math.round.
public final class a_2 {
    private a_2() {
    }

    public static View h(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static int x(float value) {
        return Math.round(value);
    }
}
