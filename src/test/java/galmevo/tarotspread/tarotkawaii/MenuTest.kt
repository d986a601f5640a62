/*
 * Drives the tarot app's menu screen under Robolectric: its spread buttons, the seasonal
 * decoration, the grid of other apps and the deck overlay with its locked and unlocked decks.
 * Every test gets its activity from TestApp.start, acts through taps and checks the outcome
 * through the menu's view binding or MenuFragment's static fields. The runner routes
 * MenuFragment's Calendar.getInstance calls to MenuClock, so a test picks the date by setting
 * MenuClock.date before starting the activity. The default locale, that date and the HTTPS proxy
 * properties are process-wide, so restore puts them back after each test.
 */
package galmevo.tarotspread.tarotkawaii

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ListHolder
import app.tarot.handlers.MenuClickListener
import apps.AppInfo
import com.google.android.gms.ads.rewarded.RewardedAd
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.net.ServerSocket
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptor
import org.robolectric.internal.bytecode.MethodRef
import org.robolectric.internal.bytecode.MethodSignature
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.Function
import stubserver.StubServer

/**
 * Robolectric cannot move the clock that java.util.Calendar reads, so MenuTest's runner instruments MenuFragment
 * and hands its Calendar.getInstance() call to [MenuClock]: today's calendar, moved to [MenuClock.date] when set.
 */
class MenuRunner(test: Class<*>) : RobolectricTestRunner(test) {
    /**
     * Appended to Robolectric's own interceptors, MenuClock catches Calendar.getInstance in the
     * instrumented classes; the class loader config below adds MenuFragment to that set, and
     * without it the menu would read the real date.
     */
    override fun findInterceptors() = super.findInterceptors() + MenuClock()

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedClass("galmevo.tarotspread.tarotkawaii.MenuFragment").build()
}

/** Robolectric makes its own MenuClock inside the sandbox, so [date] is the one the tests set. */
class MenuClock : Interceptor(MethodRef(Calendar::class.java, "getInstance")) {
    /**
     * Ignores the class, receiver and arguments Robolectric passes and answers with now(), so the
     * menu gets today's calendar or the one moved to date.
     */
    override fun handle(signature: MethodSignature) = Function<Any?, Any?> { _, _, _ -> now() }

    override fun getMethodHandle(name: String, type: MethodType): MethodHandle =
        MethodHandles.lookup().findStatic(MenuClock::class.java, "now", type)

    companion object {
        /** Month (1-12) and day. */
        var date: Pair<Int, Int>? = null

        @JvmStatic
        fun now(): Calendar = Calendar.getInstance().apply {
            // Year and time of day stay as today; date's month is 1-based while Calendar's is
            // 0-based, so 12 to 8 becomes set(year, 11, 8), the eighth of December. With date null
            // the calendar is left as it is.
            date?.let { set(get(Calendar.YEAR), it.first - 1, it.second) }
        }
    }
}

@RunWith(MenuRunner::class)
class MenuTest {
    /**
     * Captured when JUnit builds the instance for a test, before the test body changes the
     * default, so restore can put that default back.
     */
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        // Undoes the locale, the clock date and the proxy settings that single tests change; left
        // set, they would carry into the tests that run after.
        Locale.setDefault(locale)
        MenuClock.date = null
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
    }

    private fun menu(activity: MainActivity) = TestApp.screen(activity) as MenuFragment

    /**
     * Reads the grid's adapter items as AppInfo; the casts throw if the adapter is not a
     * ListHolder or an item is not an AppInfo.
     */
    private fun apps(activity: MainActivity) =
        (menu(activity).binding!!.appsRecycler.adapter as ListHolder).items.map { it as AppInfo }

    /**
     * The tile is the parent of the view holding the text; the !! fails the test when no view in
     * the list shows that text.
     */
    private fun tile(list: RecyclerView, text: String) = TestApp.find(list, text)!!.parent as View

    private fun bannerText(activity: MainActivity) = menu(activity).binding!!.bannerText.text.toString()

    /** Opens the deck overlay from the menu and waits until it shows. */
    private fun openDecks(activity: MainActivity): RecyclerView {
        val b = menu(activity).binding!!
        TestApp.tap(b.actionLayout)
        // Returns only once selectionBlurView is shown, so callers can tap the deck tiles and the
        // overlay's controls right away.
        TestApp.waitFor { b.selectionBlurView.isShown }
        return b.itemsRecyclerView
    }

    @Test
    fun buttonsOpenTheSpreadsAndScreens() {
        val activity = TestApp.start()
        val opened = mutableListOf<String>()
        // Six passes: 0 to 3 tap the four buttons, while 4 and 5 build a MenuClickListener with 5
        // and 6, run its click on the root view, then idle so the navigation it starts completes.
        for (i in 0..5) {
            // The menu and its binding are looked up each pass, since the pop at the end of the
            // previous pass brings the menu screen back.
            val m = menu(activity)
            val b = m.binding!!
            when (i) {
                0 -> TestApp.tap(b.primaryButton)
                1 -> TestApp.tap(b.secondaryButton)
                2 -> TestApp.tap(b.tertiaryButton)
                3 -> TestApp.tap(b.extraButton)
                else -> MenuClickListener(m, i + 1).onClick(b.root).also { TestApp.idle() }
            }
            // Records the opened screen's class name with MenuFragment.pendingSpread, e.g.
            // "CardPicker sino" for the first button.
            opened += TestApp.screen(activity)!!.javaClass.simpleName + " " + MenuFragment.pendingSpread
            // Pops back to the menu, keeping it, so the next pass starts from the menu again.
            activity.navController.popBackStack(R.id.menuFragment, false)
            TestApp.idle()
        }
        // The last three entries also read gitano: those screens open without pendingSpread
        // changing from what the third button left.
        assertEquals(
            listOf("CardPicker sino", "CardPicker carta", "CardPicker gitano", "cartas gitano", "wallpapers gitano",
                "DiarioTarotResult gitano"), opened
        )
    }

    @Test
    fun decorationShowsFromTheEighthOfDecemberToTheEndOfTheYear() {
        // The three cases bracket the window: December 7 hidden, December 8 shown and January 8
        // hidden again; each pass starts a new activity so the menu reads the clock after date is
        // set.
        for ((date, shown) in listOf(12 to 7 to false, 12 to 8 to true, 1 to 8 to false)) {
            MenuClock.date = date
            val b = menu(TestApp.start()).binding!!
            assertEquals("$date", shown, b.seasonalLayout.isShown && b.seasonalImage.isShown)
            // Shown also means an animation is attached to the image; hidden means none is.
            assertEquals("$date", shown, b.seasonalImage.animation != null)
        }
    }

    @Test
    fun appsGridShowsTheServersListAndATapOpensTheStoreLink() {
        StubServer.start()
        // The test passes apps = "" and then polls until the load from the stub server writes a
        // value into appsJson.
        val activity = TestApp.start(apps = "")
        TestApp.waitFor { MenuFragment.appsJson != "" }
        assertTrue(MenuFragment.appsJson.contains("galmevo.tarotspread.tarotkawaii"))
        val grid = menu(activity).binding!!.appsRecycler
        // The grid then holds just these three titles, as visibleTexts reads them in order.
        assertEquals(listOf("Original Tarot", "3D Fortune Cookie", "3D Crystal Ball"), TestApp.visibleTexts(grid))
        // No package is registered in the shadow package manager in this test, so the tap falls to
        // an ACTION_VIEW intent carrying the tile's link, which nextStartedActivity returns.
        TestApp.tap(tile(grid, "3D Fortune Cookie"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://bit.ly/galletafortuna3d", intent.dataString)
    }

    @Test
    fun catalogueFollowsTheDeviceLanguageWithoutTheAppsOwnEntry() {
        // Three device languages: es and pl each find a title in that language, while ja finds the
        // English one.
        for ((lang, title) in listOf("es" to "Galleta Fortuna 3D", "pl" to "Kryształowa kula 3D", "ja" to "3D Crystal Ball")) {
            Locale.setDefault(Locale(lang))
            val apps = apps(TestApp.start())
            assertTrue(lang, apps.any { it.title == title })
            // More than 40 entries means the full catalogue is shown, and the app's own package
            // never appears in it.
            assertTrue(lang, apps.size > 40 && apps.none { it.appId == "galmevo.tarotspread.tarotkawaii" })
        }
    }

    @Test
    fun unreachableServerStoresErrorAndKeepsTheCatalogue() {
        StubServer.start()
        System.setProperty("https.proxyHost", "localhost")
        // ServerSocket(0) takes a free port and use closes it at once, so the proxy points at a
        // port where nothing listens and HTTPS requests through it fail to connect.
        System.setProperty("https.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        val activity = TestApp.start(apps = "")
        TestApp.waitFor { MenuFragment.appsJson != "" }
        // A failed load stores the literal "error" in appsJson, while the grid keeps its catalogue
        // of more than 40 entries.
        assertEquals("error", MenuFragment.appsJson)
        assertTrue(apps(activity).size > 40)
    }

    @Test
    fun tappingAnInstalledAppOpensIt() {
        val activity = TestApp.start()
        val app = ComponentName("cookie.fortunecookie.Galletafortuna", "cookie.fortunecookie.Galletafortuna.Main")
        val pm = shadowOf(activity.packageManager)
        // Registering a launcher activity makes the package appear installed, so the same tile as
        // in the grid test starts that component with FLAG_ACTIVITY_NEW_TASK instead of opening
        // the link.
        pm.addActivityIfNotPresent(app)
        pm.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        TestApp.tap(tile(menu(activity).binding!!.appsRecycler, "3D Fortune Cookie"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(app, intent.component)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun decksOverlayChoosesAndConfirmsADeckAnnouncedOnTheNextStart() {
        var activity = TestApp.start()
        val b = menu(activity).binding!!
        val decks = openDecks(activity)
        // The overlay lists the classic deck, whose name is a localized string, then gold and
        // night, over a BitmapDrawable background.
        assertEquals(listOf(activity.getString(R.string.deck_classic), "gold", "night"), TestApp.visibleTexts(decks))
        assertTrue(b.selectionBlurView.background is BitmapDrawable)
        TestApp.tap(b.closeButton)
        assertFalse(b.selectionBlurView.isShown)
        // decks, taken at the first opening, is still the binding's list when the overlay opens
        // again.
        openDecks(activity)
        // Choosing a deck updates the banner: night shows the locked text, gold the unlocked one.
        TestApp.tap(tile(decks, "night"))
        assertEquals(activity.getString(R.string.banner_locked), bannerText(activity))
        TestApp.tap(tile(decks, "gold"))
        assertEquals(activity.getString(R.string.banner_unlocked), bannerText(activity))
        // Confirming stores the deck name under sel_rev, closes the overlay and shows the name in
        // infoText.
        TestApp.tap(b.bannerLayout)
        assertEquals("gold", activity.getStringPref("sel_rev"))
        assertFalse(b.selectionBlurView.isShown)
        assertEquals("gold", b.infoText.text.toString())
        // A fresh start reads the stored choice back into infoText.
        activity = TestApp.start()
        assertEquals("gold", menu(activity).binding!!.infoText.text.toString())
    }

    @Test
    fun lockedDeckNeedsARewardedAdUnlessPremium() {
        val activity = TestApp.start()
        val b = menu(activity).binding!!
        // No ad is offered yet, so confirming the locked night deck shows loadingBlurView instead
        // of applying the deck.
        TestApp.tap(tile(openDecks(activity), "night"))
        TestApp.tap(b.bannerLayout)
        TestApp.waitFor { b.loadingBlurView.isShown }
        // Runs the main-thread tasks due within the next 11 seconds; with no ad offered they end
        // with the no_reward toast, hide the loading view and leave sel_rev unset.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.no_reward), ShadowToast.getTextOfLatestToast())
        assertFalse(b.loadingBlurView.isShown)
        assertNull(activity.getStringPref("sel_rev"))

        // Once an ad is offered the same taps apply night straight away: stored, shown in
        // infoText, overlay closed and banner unlocked.
        RewardedAd.offerForTest()
        TestApp.tap(tile(openDecks(activity), "night"))
        TestApp.tap(b.bannerLayout)
        assertEquals("night", activity.getStringPref("sel_rev"))
        assertEquals("night", b.infoText.text.toString())
        assertFalse(b.selectionBlurView.isShown)
        assertEquals(activity.getString(R.string.banner_unlocked), bannerText(activity))
    }

    @Test
    fun premiumAndTheClassicDeckNeedNoAd() {
        val activity = TestApp.start()
        val decks = openDecks(activity)
        // The classic deck is unlocked without premium.
        TestApp.tap(tile(decks, activity.getString(R.string.deck_classic)))
        assertEquals(activity.getString(R.string.banner_unlocked), bannerText(activity))
        // With isPremium set, night needs no ad either, and the banner tap stores it at once.
        MainActivity.isPremium = true
        TestApp.tap(tile(decks, "night"))
        assertEquals(activity.getString(R.string.banner_unlocked), bannerText(activity))
        TestApp.tap(menu(activity).binding!!.bannerLayout)
        assertEquals("night", activity.getStringPref("sel_rev"))
    }
}
