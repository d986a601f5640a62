/*
 * Handles taps on the menu screen, with the constructor's value choosing the action: 0 hides the
 * selection panel, 1 to 3 open a spread by name, 4 to 6 navigate elsewhere, and any other value
 * opens the selection panel. That last path starts MenuTask(fragment, 0) on a new thread, which
 * blurs the panel and posts the next step back to the UI thread.
 */
package app.tarot.handlers

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.MenuFragment
import galmevo.tarotspread.tarotkawaii.R

class MenuClickListener(private val fragment: MenuFragment, private val value: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (value == 0) {
            fragment.binding!!.selectionBlurView.setVisibility(View.GONE)
        } else if (value == 1) {
            fragment.openSpread("sino")
        } else if (value == 2) {
            fragment.openSpread("carta")
        } else if (value == 3) {
            fragment.openSpread("gitano")
        } else if (value == 4) {
            NavHostFragment.findNavController(fragment).navigate(R.id.tarotHistoryGoldFragment)
        } else if (value == 5) {
            NavHostFragment.findNavController(fragment).navigate(R.id.tarotSettingsGoldFragment)
        } else if (value == 6) {
            NavHostFragment.findNavController(fragment).navigate(R.id.lifespread_navigation)
        } else {
            // A rewarded ad is requested only when MainActivity holds none, so repeated taps do
            // not start another load while one is held.
            if ((fragment.activity as MainActivity).rewardedAd == null) {
                (fragment.activity as MainActivity).loadRewardedAd()
            }
            // INVISIBLE, unlike GONE, keeps the panel laid out while it is blurred, and MenuTask
            // step 1 later makes it VISIBLE.
            fragment.binding!!.selectionBlurView.setVisibility(View.INVISIBLE)
            Thread(MenuTask(fragment, 0)).start()
        }
    }
}
