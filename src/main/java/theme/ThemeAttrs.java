/*
 * Reads three theme attribute values obtained through d_2.B, plus the screen density, into final
 * fields once at construction. One field is a boolean flag, two are raw integer data, and one is a
 * float.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import com.bumptech.glide.d_2;

import galmevo.tarotspread.tarotkawaii.R;

public final class ThemeAttrs {
    public final boolean flag;
    public final float density;
    public final int primaryAttr;
    public final int secondaryAttr;

    public ThemeAttrs(Context context) {
        TypedValue typedValueForTheme = d_2.B(context, R.attr.elevationOverlayEnabled);
        boolean enabled = true;
        // flag is true only for a resolved boolean with
        // non-zero data. A missing attribute gives false.
        if (typedValueForTheme == null || typedValueForTheme.type != TypedValue.TYPE_INT_BOOLEAN || typedValueForTheme.data == 0) {
            enabled = false;
        }
        this.flag = enabled;
        TypedValue typedValueForTheme2 = d_2.B(context, R.attr.elevationOverlayColor);
        // Takes the raw data of the value without checking its type, and uses 0 when nothing is
        // returned. The same applies to secondaryAttr.
        this.primaryAttr = typedValueForTheme2 != null ? typedValueForTheme2.data : 0;
        TypedValue typedValueForTheme3 = d_2.B(context, R.attr.colorSurface);
        this.secondaryAttr = typedValueForTheme3 != null ? typedValueForTheme3.data : 0;
        // The density scale relative to 160 dpi: a 320 dpi screen gives 2.0.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
