package app.tarot.handlers

import galmevo.tarotspread.tarotkawaii.MenuFragment
import network.LogRequestThread
import org.json.JSONArray

/** Hands the fetched app list to the menu: a list is kept in appsJson and shown; a failure keeps "error". */
class CardHolder(private val request: Thread, private val fragment: MenuFragment, private val kind: Int) : Runnable {
    override fun run() {
        val response = (request as LogRequestThread).response
        val valid = try {
            // A null, unparsable or empty array counts as a failure.
            response != null && JSONArray(response).length() > 0
        } catch (e: Exception) {
            false
        }
        // Stored even when the fragment's view is gone, so the list is kept for later.
        MenuFragment.appsJson = if (valid) response!! else "error"
        if (valid && fragment.binding != null) fragment.loadApps(response!!)
    }
}
