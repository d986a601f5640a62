package app.tarot.handlers

import android.content.Context
import galmevo.tarotspread.tarotkawaii.R
import org.json.JSONObject

/** A card-back deck offered in the menu's selection overlay (assets/favorites.json). */
class TarotCardData {
    var id: String? = null
    var name: String? = null
    /** Types 1 and 2 are free; other types are locked until a rewarded ad unlocks them. */
    var type: Int = 0
    /**
     * Starts empty, which ItemAdapter treats as no asset and answers with the bundled card back.
     */
    var asset: String? = ""
    /** Asset path of the deck's card back. */
    var assetName: String? = null

    /** The name shown for the deck; the unnamed one is the classic deck. */
    fun displayName(context: Context): String? =
        if (name.isNullOrEmpty()) context.getString(R.string.deck_classic) else name

    companion object {
        /**
         * All five keys are required; any missing one throws JSONException.
         */
        fun fromJson(o: JSONObject): TarotCardData = TarotCardData().apply {
            id = o.getString("id")
            name = o.getString("name")
            type = o.getInt("type")
            asset = o.getString("asset")
            assetName = o.getString("assetName")
        }
    }
}
