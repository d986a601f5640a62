/*
 * Holds the root layout and the recycler view of a list screen. There is no inflate method, so
 * callers pass both views in.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of the card meanings layout (cartas). */
public final class CartasBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;

    public CartasBinding(RelativeLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
