/*
 * Holds the yes/no result views in final fields, each set once by the constructor: a root, three
 * card images, resultImage, the stars view, a heading, the reveal button and three card titles.
 */
package binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sofakingforever.stars.AnimatedStarsView;

/** Views of the yes/no result layout (sino_result), in the order SinoTarotResult looks them up. */
public final class SinoResultBinding {
    public final RelativeLayout root;
    public final ImageView cardImage1, cardImage2, cardImage3;
    /** Shares the app. */
    public final ImageView resultImage;
    public final AnimatedStarsView starsView;
    public final TextView headingText;
    public final Button revealButton;
    public final TextView cardTitle1, cardTitle2, cardTitle3;

    /**
     * Parameters follow field order; since several share a type, swapping two ImageViews or
     * TextViews still compiles but wires the wrong view, and nothing checks for null.
     */
    public SinoResultBinding(RelativeLayout root, ImageView cardImage1, ImageView cardImage2, ImageView cardImage3,
            ImageView resultImage, AnimatedStarsView starsView, TextView headingText, Button revealButton,
            TextView cardTitle1, TextView cardTitle2, TextView cardTitle3) {
        this.root = root;
        this.cardImage1 = cardImage1;
        this.cardImage2 = cardImage2;
        this.cardImage3 = cardImage3;
        this.resultImage = resultImage;
        this.starsView = starsView;
        this.headingText = headingText;
        this.revealButton = revealButton;
        this.cardTitle1 = cardTitle1;
        this.cardTitle2 = cardTitle2;
        this.cardTitle3 = cardTitle3;
    }
}
