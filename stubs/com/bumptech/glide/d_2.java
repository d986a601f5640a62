package com.bumptech.glide;

import android.content.Context;
import android.util.TypedValue;

// Stand-in for an R8 static-merge class: B resolves a theme attribute, null when the theme lacks it.
public final class d_2 {
    private d_2() {
    }

    public static TypedValue B(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
