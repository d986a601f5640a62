package app.tarot.handlers

import app.clicks.ItemAdapter
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.MenuFragment
import kotlin.jvm.internal.Ref

/** A deck tapped in the selection overlay becomes the one to confirm, shown on the banner. */
class ItemCallback(
    private val adapter: Ref.ObjectRef<ItemAdapter?>,
    private val fragment: MenuFragment,
    private val kind: Int
) {
    fun onItemSelected(item: Any?) {
        val deck = item as TarotCardData
        // Set even without a view, so the selection outlives the fragment's view.
        MainActivity.cardPoolB = deck
        if (fragment.binding == null) return
        MenuFragment.updateBanner(fragment, deck.name)
        // Rebinds the tiles so isSelected follows the new deck.
        adapter.element?.notifyDataSetChanged()
    }
}
