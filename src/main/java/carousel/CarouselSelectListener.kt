/*
 * When the rewarded ad pays out, saves the deck id in the activity's preferences, makes the deck
 * MainActivity.cardPoolB, passes the id to navHandler.selectReverse and hides the selection
 * overlay.
 */
package carousel

import android.view.View
import app.tarot.handlers.TarotCardData
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.MenuFragment
import kotlin.jvm.internal.Ref

/** Rewarded-ad continuation of the deck selection: the earned reward unlocks the deck and selects it. */
class CarouselSelectListener(
    private val fragment: MenuFragment,
    private val card: Ref.ObjectRef<TarotCardData?>,
    private val adapter: Ref.ObjectRef<Any?>,
    private val kind: Int
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        val main = fragment.activity as MainActivity? ?: return
        val id = card.element!!.id!!
        // Both keys store the id: "reverse" plus the id, e.g. "reverse5" for id 5, and "sel_rev";
        // apply writes them asynchronously.
        main.getPreferences(0).edit().putString("reverse$id", id).putString("sel_rev", id).apply()
        MainActivity.cardPoolB = card.element!!
        MainActivity.navHandler?.selectReverse(id)
        fragment.binding?.selectionBlurView?.visibility = View.GONE
    }
}
