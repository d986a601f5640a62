package galmevo.tarotspread.tarotkawaii

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uk.co.deanwild.flowtextview.FlowTextView

/** Starts the app as a user does and taps through it; shared by the tests and the launcher. */
object TestApp {
    /** Resets what the app keeps for the whole process, then starts MainActivity on the menu (or as [intent] asks). */
    fun start(apps: String = "error", intent: Intent? = null, notifications: Boolean = true): MainActivity {
        // The permission is granted or denied before the activity is built, so the app's first
        // check already sees this choice.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        if (notifications) app.grantPermissions(POST_NOTIFICATIONS) else app.denyPermissions(POST_NOTIFICATIONS)
        // These fields keep their values from one test to the next in the same process, so each
        // start resets them to keep tests independent.
        MenuFragment.appsJson = apps
        MenuFragment.pendingSpread = ""
        MainActivity.isPremium = false
        MainActivity.fromDeepLink = false
        MainActivity.contentShown = false
        MainActivity.selectedCards.clear()
        cartas.counter = 0
        cartas.loaded = false
        CardPicker.pickedCards.fill(0)
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted, such as the first fragment transaction.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return controller!!.get()
    }

    /**
     * Null until the first start; each start replaces it.
     */
    var controller: ActivityController<MainActivity>? = null

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run while background work (threads, downloads) goes on, until [done]. */
    fun waitFor(seconds: Long = 20, done: () -> Boolean) {
        // done is checked before any wait, so a condition already true returns at once; with the
        // default, 20 s gives a deadline 20 000 ms ahead.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep gives background threads real time; idle() then runs what they posted back
            // to the main looper.
            Thread.sleep(20)
            idle()
        }
    }

    /** Presses back, as the user does, and lets the app react. */
    fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Taps [view] and lets the app react. */
    fun tap(view: View) {
        check(view.isShown) { "not shown: $view" }
        // As a touch does, a tap on a view that takes no clicks (a row's text) reaches the parent that does.
        var target = view
        // The climb stops where the parent is no longer a View (the window's root), so a tap with
        // no clickable ancestor clicks that root.
        while (!target.isClickable && !target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }

    /** The screen shown in the navigation host. */
    fun screen(activity: MainActivity): Fragment? = activity.currentFragment()

    /** The texts the user sees, in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        // isShown also checks every ancestor, so a hidden parent hides its whole subtree; blank
        // texts are dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // FlowTextView is not a TextView, so it needs its own branch.
        view is FlowTextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view whose id name or text is [name]. */
    fun find(view: View, name: String): View? {
        if (!view.isShown) return null
        // Only positive ids are looked up; runCatching turns an id with no resource name, such as
        // a generated one, into null.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (id == name || (view as? TextView)?.text?.toString() == name) return view
        // Depth first, so the first match in layout order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), name)?.let { return it }
        return null
    }
}
