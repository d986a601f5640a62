/*
 * Clears every flipped-card flag and the drawn count on cardPicker, lets the hosting MainActivity
 * decide whether to show an interstitial, then navigates to targetId using the nav controller
 * found from navigationFragment's view.
 */
package app.tarot.handlers

import android.view.View

import galmevo.tarotspread.tarotkawaii.CardPicker
import galmevo.tarotspread.tarotkawaii.MainActivity
import androidx.navigation.Navigation

/** Resets the picker's state and moves on to [targetId]. */
class ButtonClickListener(
    @JvmField val cardPicker: CardPicker,
    @JvmField val navigationFragment: CardPicker,
    @JvmField val targetId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val picker = cardPicker
        picker.card1Flipped = false
        picker.card2Flipped = false
        picker.card3Flipped = false
        picker.card4Flipped = false
        picker.card5Flipped = false
        picker.card6Flipped = false
        picker.card7Flipped = false
        picker.drawnCount = 0
        (picker.activity as MainActivity).maybeShowInterstitial()
        // requireView throws if that fragment has no view yet or no longer has one, so the click
        // must come while its view exists.
        val rootView = navigationFragment.requireView()
        Navigation.findNavController(rootView).navigate(targetId)
    }
}
