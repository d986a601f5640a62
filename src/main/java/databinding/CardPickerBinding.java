/*
 * Holds the card picker's views: seven pile images, seven flip views with seven front images, a
 * frame, a button in its container and three texts. There is no inflate method. Whoever looks the
 * views up passes them to the constructor positionally.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wajahatkarim3.easyflipview.EasyFlipView;

/** Views of the card picker layout (card_picker), in the order CardPicker looks them up. */
public final class CardPickerBinding {
    public final RelativeLayout root;
    /**
     * The seven piles are separate fields, not an array, so code that walks them must name each
     * one. The cards and fronts below are numbered 1 to 7 the same way.
     */
    public final ImageView pile1, pile2, pile3, pile4, pile5, pile6, pile7;
    public final FrameLayout frame;
    /**
     * card1 to card7 are library flip views, numbered like pile1 to pile7 and cardFront1 to
     * cardFront7.
     */
    public final EasyFlipView card1, card2, card3, card4, card5, card6, card7;
    public final ImageView cardFront1, cardFront2, cardFront3, cardFront4, cardFront5, cardFront6, cardFront7;
    public final RelativeLayout buttonContainer;
    public final Button actionButton;
    public final TextView titleText, subtitleText, counterText;

    /**
     * All 28 arguments are positional and many share a type. Swapping two ImageViews, for example
     * a pile and a card front, or two EasyFlipViews, still compiles and silently binds the wrong
     * view.
     */
    public CardPickerBinding(RelativeLayout root, ImageView pile1, ImageView pile2, ImageView pile3,
            ImageView pile4, ImageView pile5, ImageView pile6, ImageView pile7, FrameLayout frame,
            EasyFlipView card1, EasyFlipView card2, EasyFlipView card3, EasyFlipView card4,
            EasyFlipView card5, EasyFlipView card6, EasyFlipView card7, ImageView cardFront1,
            ImageView cardFront2, ImageView cardFront3, ImageView cardFront4, ImageView cardFront5,
            ImageView cardFront6, ImageView cardFront7, RelativeLayout buttonContainer, Button actionButton,
            TextView titleText, TextView subtitleText, TextView counterText) {
        // Each assignment copies a reference with no null check. A view missing when the caller
        // looked it up stays null here and fails only when first used.
        this.root = root;
        this.pile1 = pile1;
        this.pile2 = pile2;
        this.pile3 = pile3;
        this.pile4 = pile4;
        this.pile5 = pile5;
        this.pile6 = pile6;
        this.pile7 = pile7;
        this.frame = frame;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
        this.card6 = card6;
        this.card7 = card7;
        this.cardFront1 = cardFront1;
        this.cardFront2 = cardFront2;
        this.cardFront3 = cardFront3;
        this.cardFront4 = cardFront4;
        this.cardFront5 = cardFront5;
        this.cardFront6 = cardFront6;
        this.cardFront7 = cardFront7;
        this.buttonContainer = buttonContainer;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
    }
}
