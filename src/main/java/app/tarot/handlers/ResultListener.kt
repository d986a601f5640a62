package app.tarot.handlers

import android.view.View
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.MenuFragment

/** Announces the chosen deck on the menu: the deck row and the banner show it, and the picker deals it. */
class ResultListener(private val fragment: MenuFragment, private val kind: Int) {
    fun onResult(tag: String) {
        // first throws NoSuchElementException when no favorite has the tag as its name or id.
        val deck = MainActivity.favorites.first { it.name == tag || it.id == tag }
        // Stored before the view check, so the choice holds even without a view.
        MainActivity.cardPoolA = deck
        val binding = fragment.binding ?: return
        binding.infoText.text = deck.displayName(fragment.requireContext())
        binding.actionLayout.visibility = View.VISIBLE
        MenuFragment.updateBanner(fragment, deck.name)
    }

    /** A deck confirmed in the selection overlay. */
    fun selectReverse(id: String) = onResult(id)
}
