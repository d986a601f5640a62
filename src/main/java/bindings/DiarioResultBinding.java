/*
 * Holds the daily result views in final fields, set once by the constructor: a root, three card
 * images, the result text, clickImage, cardButton and three card titles.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Views of the daily result layout (diario_result), in the order DiarioTarotResult looks them up. */
public final class DiarioResultBinding {
    public final RelativeLayout root;
    /**
     * Card views are numbered 0 to 2 here, unlike 1 to 3 in the yes/no binding.
     */
    public final ImageView cardImage0, cardImage1, cardImage2;
    public final TextView resultText;
    /** Shares the app. */
    public final ImageView clickImage;
    /** Covers the result text until tapped. */
    public final Button cardButton;
    public final TextView cardTitle0, cardTitle1, cardTitle2;

    /**
     * Parameters of the same type can be swapped without a compile error, so callers must keep
     * this order.
     */
    public DiarioResultBinding(RelativeLayout root, ImageView cardImage0, ImageView cardImage1, ImageView cardImage2,
            TextView resultText, ImageView clickImage, Button cardButton, TextView cardTitle0, TextView cardTitle1,
            TextView cardTitle2) {
        this.root = root;
        this.cardImage0 = cardImage0;
        this.cardImage1 = cardImage1;
        this.cardImage2 = cardImage2;
        this.resultText = resultText;
        this.clickImage = clickImage;
        this.cardButton = cardButton;
        this.cardTitle0 = cardTitle0;
        this.cardTitle1 = cardTitle1;
        this.cardTitle2 = cardTitle2;
    }
}
