/*
 * Moves the cards handed over in MainActivity.selectedCards into CardPicker.pickedCards, empties
 * the handover list, then navigates from the menu to the spread named by
 * MenuFragment.pendingSpread.
 */
package tasks

import galmevo.tarotspread.tarotkawaii.CardPicker
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.MenuFragment
import galmevo.tarotspread.tarotkawaii.R
import androidx.navigation.Navigation

/** Opens the result of the cards that a link handed to MainActivity (MainActivity.selectedCards). */
class PendingTask(private val fragment: MenuFragment, private val kind: Int) {
    fun execute() {
        val cards = MainActivity.selectedCards
        // Copies only as many cards as both lists hold, so extra handed-over cards are dropped and
        // extra picked slots keep their old values.
        for (i in 0 until minOf(cards.size, CardPicker.pickedCards.size)) CardPicker.pickedCards[i] = cards[i]
        cards.clear()
        // Any name other than the three listed opens the life spread.
        val destination = when (MenuFragment.pendingSpread) {
            "sino" -> R.id.yes_no_spread
            "carta" -> R.id.card_of_day_spread_btn
            "gitano" -> R.id.spread3
            else -> R.id.lifespread_navigation
        }
        Navigation.findNavController(fragment.requireView()).navigate(destination)
    }
}
