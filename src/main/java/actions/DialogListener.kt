/*
 * When the rewarded ad pays out, stores 1f under a per-wallpaper preference key, then replays the
 * tap through WallpaperClickListener with kind 2 on the fragment's action button.
 */
package actions

import app.tarot.handlers.WallpaperClickListener
import app.tarot.handlers.WallpaperItem
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.wallpapers
import kotlin.jvm.internal.Ref

/** Rewarded-ad continuation of the wallpaper unlock: the earned reward unlocks the wallpaper for good. */
class DialogListener(
    private val fragment: wallpapers,
    private val data: Ref.ObjectRef<WallpaperItem?>,
    private val kind: Int
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        // A fragment without an activity gives null here, and the reward is dropped with nothing
        // stored.
        val main = fragment.activity as MainActivity? ?: return
        // The key is "wp" plus the id, e.g. "wp12" for id 12; data.element must be set by now, or
        // !! throws.
        main.putFloatPref(1f, "wp" + data.element!!.id)
        val binding = fragment.binding ?: return
        WallpaperClickListener(fragment, data, 2).onClick(binding.actionButton)
    }
}
