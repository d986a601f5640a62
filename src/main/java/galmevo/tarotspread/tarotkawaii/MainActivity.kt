/*
 * Hosts the navigation graph and the panels drawn over it: side menu, rating, share, exit, premium
 * and loading. onCreate runs in order: load the asset data, read link extras, inflate and wire
 * navigation and back handling, bind clicks, then start speech, the daily reminder, ads and
 * consent. Screens and handlers share state through the companion object, which outlives the
 * activity. Preferences are floats read with a -1 default meaning never written.
 */
package galmevo.tarotspread.tarotkawaii

import tasks.PendingTask
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.tarot.handlers.ClickHandler
import app.tarot.handlers.DismissDialogListener
import app.tarot.handlers.ExitDialogListener
import app.tarot.handlers.ImageFadeRunnable
import app.tarot.handlers.MainActivityClickListener
import app.tarot.handlers.MusicDownloadJob
import app.tarot.handlers.NotificationUtils
import app.tarot.handlers.ScaleTouchListener
import app.tarot.handlers.ShareClickListener
import app.tarot.handlers.SpreadCardHolder
import app.tarot.handlers.TarotCardData
import app.tarot.handlers.ItemCallback
import app.tarot.handlers.ResultListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import databinding.ActivityMainBinding
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import toolbar.ToolbarHost

/** The app's only activity: hosts the screens, the side menu, the rating, share, exit and premium panels, and the ads. */
class MainActivity : AppCompatActivity(), ToolbarHost {
    /**
     * Set in onCreate before any listener can fire; every panel method reads views from it.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    /**
     * Null until a load succeeds and again right after each show, so showRewardedAd does nothing
     * until another load finishes.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Follows the same cycle as rewardedAd, but maybeShowInterstitial requests the next ad right
     * after showing one.
     */
    @JvmField
    var secondInterstitialAd: InterstitialAd? = null
    /** Continues what the rewarded ad unlocks once its reward is earned. */
    var iapHelper: OnUserEarnedRewardListener? = null
    /**
     * Filled by the native ad callback of loadExitAd. It stays null when premium skips loading or
     * the load fails.
     */
    var exitAd: NativeAd? = null
    var isAdVisible = false
    @JvmField
    var premiumSku = "premium"
    @JvmField
    var billingConnector = t2.c_2(this, listOf(premiumSku))
    /**
     * Replaced, not reused, by restartTts. The init callback sets its language.
     */
    var tts: TextToSpeech? = null
    /** Stars chosen in the rating panel. */
    @JvmField
    var selectedIndex = 0
    /**
     * Read and cleared once in onResume.
     */
    @JvmField
    var shareDialogPending = false
    /** Failed banner loads; after a failed retry only a restart brings the banner back. */
    private var bannerFailures = 0
    /** Audio files whose download is running. */
    val downloading: MutableSet<String> = HashSet()

    /**
     * Exposes the support action bar through ToolbarHost, which is how Article sets its title.
     */
    override val toolbarController: ActionBar?
        get() = supportActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the views exist; it fills the companion lists and selects the first deck as
        // both card pools.
        loadData()
        // Runs before setContentView creates the navigation host, so the link's fields are set
        // before any screen is built.
        handleLink(intent)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        NavigationUI.setupActionBarWithNavController(this, navController)
        // Marks that a reading result was reached; updateRatingPrompt clears the flag.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id in RESULT_SCREENS) contentShown = true
        }
        // The callback is enabled permanently, so every system back press goes through goBack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = goBack()
        })
        bindViews()
        val handler = Handler(Looper.getMainLooper())
        // Two fades start 500 ms and 1000 ms after launch, with 0 and 1 passed as the step of each
        // runnable.
        handler.postDelayed(ImageFadeRunnable(this, AnimationUtils.loadAnimation(this, R.anim.fade_in), 0), 500L)
        handler.postDelayed(ImageFadeRunnable(this, AnimationUtils.loadAnimation(this, R.anim.fade_in), 1), 1000L)
        // -1 means the key was never written, so the notice shows on first launch only. Writing 1
        // stops it from repeating.
        if (getFloatPref("notice") == -1f) {
            binding.noticeView.visibility = View.VISIBLE
            putFloatPref(1f, "notice")
        }
        tts = newTts()
        setUpReminder()
        MobileAds.initialize(this)
        loadInterstitialAd()
        loadRewardedAd()
        loadBannerAds()
        loadExitAd()
        // Consent is checked quietly at start; only a call with true reports the outcome.
        loadConsentForm(false)
    }

    /** Back from the store page after a good rating, the app offers to share itself. */
    override fun onResume() {
        super.onResume()
        if (shareDialogPending) {
            // Cleared before opening the panel so one request opens it only once.
            shareDialogPending = false
            shareApp()
        }
    }

    override fun onDestroy() {
        tts?.shutdown()
        super.onDestroy()
    }

    override fun onSupportNavigateUp() = navController.navigateUp() || super.onSupportNavigateUp()

    /** Reads the decks (favorites) and the articles (cardList) of the app's data. */
    private fun loadData() {
        // The companion lists survive recreate(), so both are cleared first to avoid loading the
        // same entries twice.
        favorites.clear()
        val decks = readAsset("favorites.json")
        for (i in 0 until decks.length()) favorites.add(TarotCardData.fromJson(decks.getJSONObject(i)))
        // Throws if favorites.json is an empty array. Both pools start on the first deck.
        cardPoolA = favorites[0]
        cardPoolB = cardPoolA
        cardList.clear()
        val articles = readAsset("articles.json")
        for (i in 0 until articles.length()) {
            // Articles are read in the device language current at load time; a later language
            // change applies only on the next load.
            cardList.add(SpreadCardHolder.fromJson(articles.getJSONObject(i), Locale.getDefault().language))
        }
    }

    /** A JSON list of the app's data (assets). */
    fun readAsset(name: String) = JSONArray(assets.open(name).bufferedReader().use { it.readText() })

    /** A link with the extras "cards" (card numbers), "spread" and "bonus" opens that reading's result. */
    private fun handleLink(intent: Intent) {
        // getIntArrayExtra returns null when the extra is absent, so a normal launch leaves the
        // link state untouched.
        val cards = intent.getIntArrayExtra("cards") ?: return
        selectedCards.clear()
        selectedCards.addAll(cards.toList())
        // A missing spread becomes an empty string and a missing bonus becomes 0.
        MenuFragment.pendingSpread = intent.getStringExtra("spread") ?: ""
        bonusCount = intent.getIntExtra("bonus", 0)
        fromDeepLink = true
    }

    private fun bindViews() {
        val b = binding
        b.exitButton.setOnClickListener(MainActivityClickListener(this, 0))
        b.premiumBuy.setOnClickListener(MainActivityClickListener(this, 1))
        b.menuClose.setOnClickListener(MainActivityClickListener(this, 2))
        // Star index i maps to code 3 + i, so the five stars use 3 to 7. For example, the third
        // star (i = 2) sends code 5, and the next free code is 8.
        rateStars().forEachIndexed { i, star -> star.setOnClickListener(MainActivityClickListener(this, 3 + i)) }
        b.rateClose.setOnClickListener(MainActivityClickListener(this, 8))
        b.rateLater.setOnClickListener(MainActivityClickListener(this, 9))
        b.premiumButton.setOnClickListener(MainActivityClickListener(this, 10))
        b.rateSubmit.setOnClickListener(MainActivityClickListener(this, 11))
        b.actionButton.setOnClickListener(MainActivityClickListener(this, 12))
        b.rateButton.setOnClickListener(MainActivityClickListener(this, 13))
        b.menuRate.setOnClickListener(MainActivityClickListener(this, 14))
        b.noticePrivacy.setOnClickListener(MainActivityClickListener(this, 15))
        b.menuButton.setOnClickListener(MainActivityClickListener(this, 16))
        b.hintView.setOnClickListener(MainActivityClickListener(this, 17))
        b.noticeClose.setOnClickListener(MainActivityClickListener(this, 18))
        b.premiumClose.setOnClickListener(ClickHandler(this, AnimationUtils.loadAnimation(this, R.anim.fade_in), 4))
        // The exit cancel handler gets a BooleanRef already set to true, separate from the
        // MainActivityClickListener codes.
        b.exitCancel.setOnClickListener(ClickHandler(this, Ref.BooleanRef().apply { element = true }, 3))
        b.menuCards.setOnClickListener { openFromMenu(R.id.tarotHistoryGoldFragment) }
        b.menuArticles.setOnClickListener { openFromMenu(R.id.articlesFragment) }
        b.menuWallpapers.setOnClickListener { openFromMenu(R.id.tarotSettingsGoldFragment) }
        b.menuDaily.setOnClickListener { openFromMenu(R.id.lifespread_navigation) }
        b.shareButton.setOnClickListener { shareApp() }
        // The share text is built once: the body string followed by the store link for this
        // package name.
        val text = getString(R.string.share_body) + " https://play.google.com/store/apps/details?id=" + packageName
        // Each target gets its list position as its kind: telegram 0, snapchat 1, more 2, whatsapp
        // 3, messenger 4, instagram 5. It also gets a fresh ObjectRef whose element is null until
        // something fills it, and while null startShare sends plain text.
        listOf(b.shareTelegram, b.shareSnapchat, b.shareMore, b.shareWhatsapp, b.shareMessenger, b.shareInstagram)
            .forEachIndexed { kind, view -> view.setOnClickListener(ShareClickListener(this, text, Ref.ObjectRef<Uri?>(), kind)) }
        b.shareClose.setOnClickListener { b.sharePanel.visibility = View.GONE }
        // setOnTouchListener replaces any earlier touch listener on these buttons.
        listOf(b.menuButton, b.rateButton, b.premiumButton, b.shareButton).forEach { addAnimToBtn(it) }
    }

    private fun openFromMenu(destination: Int) {
        // Closes the menu with the same code 2 as the close button, then opens the chosen screen.
        MainActivityClickListener(this, 2).onClick(binding.menuOverlay)
        navController.navigate(destination)
    }

    private fun goBack() {
        // Checks from the top: the first visible layer in this list is closed by the press. For
        // example, with the share panel open over the menu, the first back closes the panel and
        // the second shows the exit layout.
        when {
            binding.exitLayout.visibility == View.VISIBLE -> binding.exitLayout.visibility = View.GONE
            binding.sharePanel.visibility == View.VISIBLE -> binding.sharePanel.visibility = View.GONE
            binding.popupLayout.visibility == View.VISIBLE -> binding.premiumClose.performClick()
            binding.ratePanel.visibility == View.VISIBLE -> binding.rateLater.performClick()
            binding.menuOverlay.visibility == View.VISIBLE -> MainActivityClickListener(this, 2).onClick(binding.menuOverlay)
            currentScreen == "menu" -> showExitLayout()
            // popBackStack returns false when nothing is left to pop, and only then does the
            // activity finish.
            !navController.popBackStack() -> finish()
        }
    }

    /** The screen shown in the navigation host. */
    fun currentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment

    /**
     * -1 is the never-written value, so -1 cannot be told apart from a stored -1.
     */
    fun getFloatPref(key: String): Float = getPreferences(Context.MODE_PRIVATE).getFloat(key, -1f)

    /**
     * apply writes in the background, so the value is visible to later reads at once but reaches
     * disk later.
     */
    fun putFloatPref(value: Float, key: String) = getPreferences(Context.MODE_PRIVATE).edit().putFloat(key, value).apply()

    /** 1 once the user has rated the app. */
    fun getRatedPref(): Float = getFloatPref("rated")

    /**
     * Returns null when the key was never written.
     */
    fun getStringPref(key: String): String? = getPreferences(Context.MODE_PRIVATE).getString(key, null)

    fun showMessage(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    fun toggleLoading(show: Boolean) {
        binding.loadingLayout.visibility = if (show) View.VISIBLE else View.GONE
        // The spinner is started and stopped together with the layout's visibility.
        if (show) binding.loadingSpinner.start() else binding.loadingSpinner.stop()
    }

    /**
     * Each call gets two fresh FloatRefs, so press state is never shared between buttons.
     */
    fun addAnimToBtn(view: View) = view.setOnTouchListener(ScaleTouchListener(Ref.FloatRef(), Ref.FloatRef()))

    /** Press feedback for a share panel button, which bounces in when it appears. */
    fun addAnimToBtnShare(view: View) {
        addAnimToBtn(view)
        // The bounce plays on every call, so it runs each time the panel sets a button up.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.share_click))
    }

    /** Shows an image of the app's assets. */
    fun loadImage(assetName: String, view: ImageView) {
        Glide.with(this).load(Uri.parse("file:///android_asset/$assetName")).into(view)
    }

    /** Downloads [url] into filesDir/musica/[fileName] in the background; a failure is reported and leaves the player usable. */
    fun launchAsyncTask(
        context: Context,
        url: String,
        fileName: String,
        onProgress: (Int) -> Unit,
        onSuccess: (Unit) -> Unit,
        onError: (String) -> Unit
    ) {
        // Added before the coroutine starts, so a check made right after this call already sees
        // the file. Both callbacks remove it.
        downloading.add(fileName)
        // The download runs on the IO dispatcher and is tied to lifecycleScope, so it is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            MusicDownloadJob(url, this@MainActivity, fileName, onProgress, {
                downloading.remove(fileName)
                onSuccess(it)
            }, {
                downloading.remove(fileName)
                // The file under that name is deleted so a failed download leaves nothing behind
                // for a later play to use.
                File(filesDir, "musica/$fileName").delete()
                showMessage(context.getString(R.string.download_error))
                (currentFragment() as? Article)?.binding?.let { b ->
                    b.loadingView.hide()
                    // Resets the play icon only when the screen showing is an Article with a live
                    // binding.
                    b.playButton.setImageResource(R.drawable.ic_play)
                }
                onError(it)
            }).download()
        }
    }

    /**
     * The listener reads the field tts, not the engine under construction, so it sets the language
     * on whatever engine tts holds when init reports success.
     */
    private fun newTts() = TextToSpeech(this) { status ->
        if (status == TextToSpeech.SUCCESS) tts?.language = Locale.getDefault()
    }

    /** Speech is stopped by starting a new engine. */
    fun restartTts() {
        // stop, then shutdown, then a new engine, so speech is cut off and a fresh engine is ready
        // for the next utterance.
        tts?.stop()
        tts?.shutdown()
        tts = newTts()
    }

    /** The daily reminder: MemoBroadcast at 08:50 from tomorrow, on the app's notification channel. */
    private fun setUpReminder() {
        // On API 33 and above the notification permission is requested with request code 1. The
        // alarm below is scheduled whatever the answer.
        if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission(POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(POST_NOTIFICATIONS), 1)
        }
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationUtils.createAppChannel()
            NotificationUtils.setChannelDescription(channel)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val time = Calendar.getInstance()
        time.set(Calendar.HOUR_OF_DAY, 8)
        time.set(Calendar.MINUTE, 50)
        // The hour and minute are set on today and then one day is added, so the first alarm is
        // always tomorrow. For example, a launch at 07:00 on the 5th gives 08:50 on the 6th,
        // skipping today. Seconds keep their current value.
        time.add(Calendar.DAY_OF_MONTH, 1)
        // Request code 0 and the same intent give the same PendingIntent on every launch, so
        // setInexactRepeating replaces the existing alarm instead of adding another.
        val broadcast = PendingIntent.getBroadcast(
            this, 0, Intent(this, MemoBroadcast::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        (getSystemService(ALARM_SERVICE) as AlarmManager)
            .setInexactRepeating(AlarmManager.RTC_WAKEUP, time.timeInMillis, AlarmManager.INTERVAL_DAY, broadcast)
    }

    fun loadRewardedAd() {
        RewardedAd.load(this, REWARDED_AD_UNIT, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // A failed load leaves null, and showRewardedAd then returns without showing
                // anything.
                rewardedAd = null
            }
        })
    }

    /** Shows the loaded rewarded ad; its reward runs the continuation in [iapHelper]. */
    fun showRewardedAd() {
        val ad = rewardedAd ?: return
        // Cleared before showing, so one ad is never shown twice.
        rewardedAd = null
        ad.show(this) { reward ->
            iapHelper?.onUserEarnedReward(reward)
            // Cleared once the reward arrives, so the continuation runs once. If no reward is
            // earned, iapHelper stays set.
            iapHelper = null
        }
    }

    fun loadInterstitialAd() {
        // Premium users never load interstitials.
        if (isPremium) return
        InterstitialAd.load(this, INTERSTITIAL_AD_UNIT, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                secondInterstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                secondInterstitialAd = null
            }
        })
    }

    /** Shows the interstitial when one is loaded, and loads the next. */
    fun maybeShowInterstitial() {
        if (isPremium) return
        val ad = secondInterstitialAd ?: return
        // Cleared before showing, then the next ad is requested at once.
        secondInterstitialAd = null
        ad.show(this)
        loadInterstitialAd()
    }

    /** The banner under the screens; when it cannot load, the hint offers to try again, then to restart. */
    fun loadBannerAds() {
        if (isPremium) {
            // Premium hides the banner panel and loads nothing.
            binding.togglePanel.visibility = View.GONE
            return
        }
        val banner = AdView(this)
        banner.setAdUnitId(BANNER_AD_UNIT)
        banner.setAdSize(AdSize.BANNER)
        banner.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // The counter is checked after incrementing. The first failure gives 1, so the
                // banner panel stays and the hint appears. The second gives 2, which hides the
                // panel. The counter is an instance field, so a recreated activity starts again at
                // 0.
                if (++bannerFailures > 1) binding.togglePanel.visibility = View.GONE
                binding.hintView.visibility = View.VISIBLE
            }
        })
        // Clears the old banner first so a retry does not stack a second AdView.
        binding.togglePanel.removeAllViews()
        binding.togglePanel.addView(banner)
        banner.loadAd(AdRequest.Builder().build())
    }

    private fun loadExitAd() {
        // Premium skips the native ad, so exitAd stays null.
        if (isPremium) return
        AdLoader.Builder(this, NATIVE_AD_UNIT)
            .forNativeAd { exitAd = it }
            .withAdListener(object : AdListener() {})
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun showExitLayout() {
        // Without a loaded ad, the exit layout still shows, just without the ad.
        exitAd?.let { binding.exitAdTemplate.setNativeAd(it) }
        binding.exitLayout.visibility = View.VISIBLE
    }

    fun showExitDialog() {
        // The positive button goes to ExitDialogListener and the negative to DismissDialogListener
        // with code 0.
        AlertDialog.Builder(this)
            .setTitle(R.string.exit_dialog_title)
            .setMessage(R.string.exit_dialog_message)
            .setPositiveButton(R.string.privacy_options, ExitDialogListener(this))
            .setNegativeButton(android.R.string.ok, DismissDialogListener(0))
            .show()
    }

    /**
     * Restarting recreates the activity, which runs onCreate again, including the banner load.
     */
    fun showRestartDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.restart_message)
            .setPositiveButton(R.string.restart) { _, _ -> recreate() }
            .setNegativeButton(android.R.string.cancel, DismissDialogListener(1))
            .show()
    }

    /** The premium offer. */
    fun showPremiumUi() {
        binding.popupBackground.visibility = View.VISIBLE
        binding.popupLayout.visibility = View.VISIBLE
    }

    /** Asks for consent when the form is required; [report] tells the user the outcome. */
    fun loadConsentForm(report: Boolean) {
        // Every path ends in consentDone: the form shown and then dismissed, a form that fails to
        // load, consent not required, and a failed info update. The progress view therefore always
        // stops.
        val info = UserMessagingPlatform.getConsentInformation(this)
        info.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(), {
            if (info.isConsentFormAvailable && info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                UserMessagingPlatform.loadConsentForm(this, { form -> form.show(this) { consentDone(report) } },
                    { consentDone(report) })
            } else {
                consentDone(report)
            }
        }, { consentDone(report) })
    }

    private fun consentDone(report: Boolean) {
        binding.progressView.stop()
        binding.progressView.visibility = View.GONE
        // The action button appears only after the consent check has finished, whatever its
        // outcome.
        binding.actionButton.visibility = View.VISIBLE
        if (report) showMessage(getString(R.string.consent_up_to_date))
    }

    /** Opens the side menu. */
    fun handleMenuClick() {
        binding.menuOverlay.visibility = View.VISIBLE
        // Shown first and then animated, so the overlay is visible for the whole show animation.
        binding.menuOverlay.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show))
    }

    /** Brings the screens back once the side menu is hidden. */
    fun hideMenuAnimated() {
        // Plays a fade-in on the content layout.
        binding.contentLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in))
    }

    private fun rateStars() =
        listOf(binding.rateStar1, binding.rateStar2, binding.rateStar3, binding.rateStar4, binding.rateStar5)

    /** Lights the first [stars] stars of the rating panel. */
    fun selectRating(stars: Int) {
        // For stars = 3, indices 0 to 2 get the selected background and 3 to 4 the plain one.
        // stars = 0 clears all five.
        rateStars().forEachIndexed { i, star ->
            star.setBackgroundResource(if (i < stars) R.drawable.star_rating_btn_s else R.drawable.star_rating_btn)
        }
        // Stores the count of stars, not an index; showRateDialog resets it to 0.
        selectedIndex = stars
    }

    /** After a reading, asks for a rating unless the user rated, or chose later within three days. */
    fun updateRatingPrompt() {
        // The flag is cleared whether or not the prompt appears.
        contentShown = false
        val last = getFloatPref("lastrated")
        // Never rated with no lastrated value (-1) prompts at once. A rated value of 1 never
        // prompts. Otherwise the prompt waits until more than RATE_AGAIN_MS has passed since
        // lastrated.
        if (getRatedPref() != 1f && (last == -1f || System.currentTimeMillis() - last > RATE_AGAIN_MS)) {
            showRateDialog(this)
        }
    }

    /** Offers the share targets for the app. */
    fun shareApp() {
        // Only shows the panel; each target's ShareClickListener does the sending.
        binding.sharePanel.visibility = View.VISIBLE
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which maps to
     * false.
     */
    private fun isInstalled(packageName: String) = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Sends [text], with the Uri in [payload] if any, to [packageName], or through the chooser when null. */
    private fun startShare(text: String, payload: Ref.ObjectRef<*>, packageName: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        (payload.element as? Uri)?.let {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, it).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The panel is hidden before the target app opens, so it is gone on return.
        binding.sharePanel.visibility = View.GONE
        if (packageName != null) {
            // With a package set, the intent goes straight to that app. Both callers pass a
            // package only after isInstalled confirmed it.
            startActivity(intent.setPackage(packageName))
        } else {
            startActivity(Intent.createChooser(intent, getString(R.string.share_subject)))
        }
    }

    companion object {
        const val REWARDED_AD_UNIT = "rewarded"
        const val INTERSTITIAL_AD_UNIT = "interstitial"
        const val BANNER_AD_UNIT = "banner"
        const val NATIVE_AD_UNIT = "native"
        /**
         * 3 × 24 × 3600 × 1000 = 259,200,000 ms, which is three days.
         */
        const val RATE_AGAIN_MS = 3 * 24 * 3600 * 1000L
        /**
         * Reaching any of these destinations sets contentShown.
         */
        private val RESULT_SCREENS =
            setOf(R.id.spread3, R.id.yes_no_spread, R.id.card_of_day_spread_btn, R.id.diarioFragment)

        /** The article being opened. */
        var navigationState: SpreadCardHolder? = null
        /** "menu" while the menu shows, "meaning" on a card meaning. */
        var currentScreen = ""
        /** Receives the deck tapped in the menu's selection overlay. */
        var navigator: ItemCallback? = null
        var navHandler: ResultListener? = null
        var pendingTask: PendingTask? = null
        /** Cards handed over by a link, for the menu to open their result. */
        val selectedCards: MutableList<Int> = ArrayList()
        /** Set when a reading's result was shown since the menu last asked for a rating. */
        var contentShown = false
        /**
         * Filled by loadData from favorites.json; cardPoolA and cardPoolB start as its first
         * entry.
         */
        val favorites: ArrayList<TarotCardData> = ArrayList()
        /** The deck the card picker deals. */
        var cardPoolA = TarotCardData()
        /** The deck chosen in the selection overlay, waiting for confirmation. */
        var cardPoolB = TarotCardData()
        /**
         * Holds the SpreadCardHolder articles read in loadData, typed as Any.
         */
        val cardList: MutableList<Any> = ArrayList()
        @JvmField
        var fromDeepLink = false
        @JvmField
        var bonusCount: Int? = null
        var initialized = false
        /** Blur radius of the overlays. */
        var scaleFactor = 12f
        /** Downscale factor of the overlays' blur. */
        var bounceFactor = 0.5f
        @JvmField
        var isPremium = false

        @JvmStatic
        fun showRateDialog(activity: MainActivity) {
            // Clears any stars left from an earlier opening before showing the panel.
            activity.selectRating(0)
            val fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            activity.binding.rateBackground.visibility = View.VISIBLE
            activity.binding.ratePanel.visibility = View.VISIBLE
            // The same Animation object drives both views, so the background and panel fade in
            // together.
            activity.binding.rateBackground.startAnimation(fadeIn)
            activity.binding.ratePanel.startAnimation(fadeIn)
        }

        /** Shares to the first installed of two apps, else through the chooser. */
        fun shareText(activity: MainActivity, text: String, payload: Ref.ObjectRef<*>, first: String, second: String) =
            activity.startShare(text, payload, listOf(first, second).firstOrNull { activity.isInstalled(it) })

        /** Shares to [packageName] when installed, else (or for "") through the chooser. */
        fun shareTextDefault(activity: MainActivity, text: String, payload: Ref.ObjectRef<*>, packageName: String) =
            activity.startShare(text, payload, packageName.takeIf { it.isNotEmpty() && activity.isInstalled(it) })
    }
}
