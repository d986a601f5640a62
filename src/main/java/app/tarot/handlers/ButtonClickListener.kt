package app.tarot.handlers

import android.view.View

import galmevo.tarotspread.tarotkawaii.CardPicker
import galmevo.tarotspread.tarotkawaii.MainActivity

/** Resets the picker's state and moves on to [targetId]. */
class ButtonClickListener(
    @JvmField val cardPicker: CardPicker,
    @JvmField val navigationFragment: CardPicker,
    @JvmField val targetId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Clears all seven flags and the drawn count before navigating.
        val picker = cardPicker
        picker.flagH = false
        picker.flagI = false
        picker.flagJ = false
        picker.flagK = false
        picker.flagL = false
        picker.flagM = false
        picker.flagN = false
        picker.drawnCount = 0
        (picker.activity as MainActivity).maybeShowInterstitial()
        // requireView throws if the fragment has no view at click time.
        val rootView = navigationFragment.requireView()
        b1.a_2.p(rootView).a(targetId)
    }
}
