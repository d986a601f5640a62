/*
 * Holds the views of the three-card result screen: three card images, titles and texts, five star
 * buttons with a confirm button, a rating section, a scroll view and an overlay button. There is
 * no inflate method, so the constructor's 25 positional arguments are the only way to fill it.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import uk.co.deanwild.flowtextview.FlowTextView;

/** Views of the gitano result layout (result), in the order Result looks them up. */
public final class ResultBinding {
    public final RelativeLayout root;
    public final TextView rateTitle;
    /** The whole rating section, hidden once the user has rated. */
    public final RelativeLayout ratingLayout;
    /** The row of the five rating stars. */
    public final LinearLayout rateStars;
    public final LinearLayout cardsLayout;
    /** Covers the cards until tapped. */
    public final Button overlayButton;
    /**
     * These images are numbered like cardText1 to cardText3 and cardTitle1 to cardTitle3 below.
     */
    public final ImageView cardImage1, cardImage2, cardImage3;
    /** Speaks the three cards. */
    public final ImageView actionButton;
    public final ScrollView scrollView;
    /** Shares the app. */
    public final ImageView starButton;
    /**
     * star1 to star5 are five separate fields, apart from rateStars, which is the row that holds
     * them. Each button is passed on its own.
     */
    public final ImageButton star1, star2, star3, star4, star5;
    public final TextView ratingHint;
    /**
     * The three texts are library FlowTextViews, not android.widget TextViews. They are passed
     * before ratingConfirm, and the three TextView titles are passed after it.
     */
    public final FlowTextView cardText1, cardText2, cardText3;
    public final Button ratingConfirm;
    public final TextView cardTitle1, cardTitle2, cardTitle3;

    /**
     * overlayButton and ratingConfirm are both Button. The five ImageViews (three card images,
     * actionButton and starButton) also share a type. Argument order, not type, therefore decides
     * which field each view lands in.
     */
    public ResultBinding(RelativeLayout root, TextView rateTitle, RelativeLayout ratingLayout,
            LinearLayout rateStars, LinearLayout cardsLayout, Button overlayButton, ImageView cardImage1,
            ImageView cardImage2, ImageView cardImage3, ImageView actionButton, ScrollView scrollView,
            ImageView starButton, ImageButton star1, ImageButton star2, ImageButton star3, ImageButton star4,
            ImageButton star5, TextView ratingHint, FlowTextView cardText1, FlowTextView cardText2,
            FlowTextView cardText3, Button ratingConfirm, TextView cardTitle1, TextView cardTitle2,
            TextView cardTitle3) {
        // Only references are stored. The fields stay valid as long as the views they point to,
        // and nothing here checks for null.
        this.root = root;
        this.rateTitle = rateTitle;
        this.ratingLayout = ratingLayout;
        this.rateStars = rateStars;
        this.cardsLayout = cardsLayout;
        this.overlayButton = overlayButton;
        this.cardImage1 = cardImage1;
        this.cardImage2 = cardImage2;
        this.cardImage3 = cardImage3;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.starButton = starButton;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.ratingHint = ratingHint;
        this.cardText1 = cardText1;
        this.cardText2 = cardText2;
        this.cardText3 = cardText3;
        this.ratingConfirm = ratingConfirm;
        this.cardTitle1 = cardTitle1;
        this.cardTitle2 = cardTitle2;
        this.cardTitle3 = cardTitle3;
    }
}
