package app.tarot.handlers

import android.os.Handler
import android.view.View
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.MenuFragment
import galmevo.tarotspread.tarotkawaii.R
import kotlin.jvm.internal.Ref

/**
 * Waits for the rewarded ad that unlocks a deck: checks once a second, shows it when ready, and gives
 * up after ten tries. The loading overlay is hidden either way.
 */
class ReadingStartTask(
    private val activity: MainActivity,
    private val tries: Ref.IntRef,
    private val fragment: MenuFragment,
    private val handler: Handler
) : Runnable {
    override fun run() {
        if (activity.rewardedAd != null) {
            activity.showRewardedAd()
            hideLoading()
        } else if (tries.element >= 10) {
            activity.loadRewardedAd()
            hideLoading()
            activity.showMessage(activity.getString(R.string.no_reward))
        } else {
            // The same runnable is reposted, so removing it from handler ends the wait.
            tries.element++
            handler.postDelayed(this, 1000L)
        }
    }

    private fun hideLoading() {
        // Without a view nothing is hidden, but the ad or message still goes ahead.
        val binding = fragment.binding ?: return
        binding.rotateLoading.stop()
        binding.loadingBlurView.visibility = View.GONE
    }
}
