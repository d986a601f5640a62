/*
 * Binds each deck to a tile with its display name and card back: MainActivity.loadImage loads
 * assetName when asset is non-empty, and otherwise the card_back drawable is shown. A tap goes to
 * ItemClickListener with kind 3.
 */
package app.clicks

import android.content.Context
import adapters.ItemSource
import app.tarot.handlers.TarotCardData
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R

/** The decks of the menu's selection overlay; a tap hands the deck to MainActivity.navigator. */
class ItemAdapter(
    private val context: Context,
    private val activity: MainActivity,
    val items: List<TarotCardData?>
) : ItemSource() {
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Tile, position: Int) {
        val deck = items[position]!!
        holder.text.text = deck.displayName(context)
        if (deck.asset.isNullOrEmpty()) {
            holder.image.setImageResource(R.drawable.card_back)
        } else {
            activity.loadImage(deck.assetName!!, holder.image)
        }
        // An identity check, so only the very object held in cardPoolB is marked selected.
        holder.itemView.isSelected = deck === MainActivity.cardPoolB
        holder.itemView.setOnClickListener(ItemClickListener(this, position, 3))
    }
}
