/*
 * Each card slot in the spread gets its own instance, built with the slot number, and a click
 * hands that slot's flip view, its current flipped flag and its front view to picker.dealCard.
 * Index 0 to 5 select cards 1 to 6. The picker's per-card flags are the only state shared across
 * clicks, so two listeners built with the same index act on the same card.
 */
package app.tarot.handlers;

import android.view.View;

import com.wajahatkarim3.easyflipview.EasyFlipView;

import galmevo.tarotspread.tarotkawaii.CardPicker;

// Card-flip listener: deals the card at `index` and marks it as flipped.
public final class CardFlipClickListener implements View.OnClickListener {
    public final CardPicker picker;
    public final int index;
    public CardFlipClickListener(CardPicker picker, int index) {
        this.picker = picker;
        this.index = index;
    }
    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                // The flag is read here before it is set on the next line, so dealCard receives
                // false on the first click of this card and true on every later click.
                picker.dealCard((EasyFlipView) picker.binding.card1, picker.card1Flipped, picker.binding.cardFront1);
                // Set only after dealCard returns, so dealCard always sees the state from before
                // the click; every case keeps this order.
                picker.card1Flipped = true;
                break;
            case 1:
                picker.dealCard((EasyFlipView) picker.binding.card2, picker.card2Flipped, picker.binding.cardFront2);
                picker.card2Flipped = true;
                break;
            case 2:
                picker.dealCard((EasyFlipView) picker.binding.card3, picker.card3Flipped, picker.binding.cardFront3);
                picker.card3Flipped = true;
                break;
            case 3:
                picker.dealCard((EasyFlipView) picker.binding.card4, picker.card4Flipped, picker.binding.cardFront4);
                picker.card4Flipped = true;
                break;
            case 4:
                picker.dealCard((EasyFlipView) picker.binding.card5, picker.card5Flipped, picker.binding.cardFront5);
                picker.card5Flipped = true;
                break;
            case 5:
                picker.dealCard((EasyFlipView) picker.binding.card6, picker.card6Flipped, picker.binding.cardFront6);
                picker.card6Flipped = true;
                break;
            // Any index outside 0 to 5, negatives included, lands here and acts on card 7.
            default:
                picker.dealCard((EasyFlipView) picker.binding.card7, picker.card7Flipped, picker.binding.cardFront7);
                picker.card7Flipped = true;
                break;
        }
    }
}
