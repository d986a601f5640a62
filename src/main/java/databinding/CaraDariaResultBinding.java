package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** Views of the card of the day layout (cara_daria_result), in the order CaraDariaTarotResult looks them up. */
public final class CaraDariaResultBinding {
    public final RelativeLayout root;
    /** Heads the rating bar; says thanks once rated. */
    public final TextView ratingTitle;
    /** Holds the five rating buttons. */
    public final RelativeLayout starsLayout;
    public final ImageView cardPicture;
    /** The rating bar. */
    public final LinearLayout bottomBar;
    public final RelativeLayout nativeAdContainer;
    /** Submits the rating. */
    public final LinearLayout cardLayout;
    /** Reads the card aloud. */
    public final Button nextButton;
    /**
     * Plain ImageView, passed right after nextButton. Swapping it with another ImageView argument
     * still compiles.
     */
    public final ImageView overlay;
    /** The blurred card behind the screen. */
    public final ImageView backgroundImage;
    public final ScrollView scrollView;
    public final TextView cardDescription;
    /** Shows whether the card is being read aloud. */
    public final ImageView speakButton;
    /**
     * Five buttons taken in order one to five, so their argument order sets which is which.
     */
    public final ImageButton cardButton1, cardButton2, cardButton3, cardButton4, cardButton5;
    public final TextView cardTitle;
    /** Shares the app. */
    public final Button flipButton;
    public final TextView resultLabel;

    /**
     * All 21 views are positional, and several share a type (five ImageButtons, two Buttons, five
     * ImageViews). A swapped argument still compiles and wires the wrong view, so keep this order
     * in step with the lookup in CaraDariaTarotResult.
     */
    public CaraDariaResultBinding(RelativeLayout root, TextView ratingTitle, RelativeLayout starsLayout,
            ImageView cardPicture, LinearLayout bottomBar, RelativeLayout nativeAdContainer, LinearLayout cardLayout,
            Button nextButton, ImageView overlay, ImageView backgroundImage, ScrollView scrollView,
            TextView cardDescription, ImageView speakButton, ImageButton cardButton1, ImageButton cardButton2,
            ImageButton cardButton3, ImageButton cardButton4, ImageButton cardButton5, TextView cardTitle,
            Button flipButton, TextView resultLabel) {
        this.root = root;
        this.ratingTitle = ratingTitle;
        this.starsLayout = starsLayout;
        this.cardPicture = cardPicture;
        this.bottomBar = bottomBar;
        this.nativeAdContainer = nativeAdContainer;
        this.cardLayout = cardLayout;
        this.nextButton = nextButton;
        this.overlay = overlay;
        this.backgroundImage = backgroundImage;
        this.scrollView = scrollView;
        this.cardDescription = cardDescription;
        this.speakButton = speakButton;
        this.cardButton1 = cardButton1;
        this.cardButton2 = cardButton2;
        this.cardButton3 = cardButton3;
        this.cardButton4 = cardButton4;
        this.cardButton5 = cardButton5;
        this.cardTitle = cardTitle;
        this.flipButton = flipButton;
        this.resultLabel = resultLabel;
    }
}
