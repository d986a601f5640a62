package app.tarot.handlers

import com.google.android.gms.ads.FullScreenContentCallback
import galmevo.tarotspread.tarotkawaii.MainActivity

/** Once the interstitial is closed, loads the next one and goes on to the premium offer. */
class AdCloseCallback(private val activity: MainActivity, private val kind: Int) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // The dismissed ad is dropped before the next one is requested; the premium offer follows
        // every close.
        activity.secondInterstitialAd = null
        activity.loadInterstitialAd()
        activity.showPremiumUi()
    }
}
