/*
 * Reads articles.json and rebuilds the current navigationState from the entry with the same
 * spread, in the chosen language. Then, on the UI thread, it hides the loading view and navigates
 * to articleFragment.
 */
package app.tarot.handlers

import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R
import androidx.navigation.Navigation
import kotlin.jvm.internal.Ref

/** Loads the chosen article (MainActivity.navigationState) in [lang] off the UI thread, then opens it. */
class LanguageTask(
    private val lang: Ref.ObjectRef<String>,
    private val activity: MainActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Captured once, so every entry is compared with the spread chosen before the loop; if
        // several match, the last wins, and with no match the state stays as it was.
        val state = MainActivity.navigationState!!
        val array = activity.readAsset("articles.json")
        for (i in 0 until array.length()) {
            val entry = array.getJSONObject(i)
            if (entry.getString("spread") == state.spread) {
                MainActivity.navigationState = SpreadCardHolder.fromJson(entry, lang.element)
            }
        }
        activity.runOnUiThread {
            activity.toggleLoading(false)
            Navigation.findNavController(activity.findViewById(R.id.nav_host)).navigate(R.id.articleFragment)
        }
    }
}
