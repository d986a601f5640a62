package app.tarot.handlers

import org.json.JSONObject

/** One article of the app's data (assets/articles.json), in one language. */
class SpreadCardHolder {
    var spread: String? = null
    var image: Any? = null
    var musicUrl: String = ""
    /** Narration file URL with "(lang)" where the language code goes. */
    var narrationUrl: String? = null
    var title: String? = null
    var body: String? = null

    companion object {
        /** Reads an entry; title and body in [lang], else in English. */
        fun fromJson(o: JSONObject, lang: String): SpreadCardHolder = SpreadCardHolder().apply {
            spread = o.getString("spread")
            image = o.getString("image")
            // Missing URLs become empty strings rather than null; spread, image, title and body
            // are required and throw JSONException.
            musicUrl = o.optString("musicUrl")
            narrationUrl = o.optString("narrationUrl")
            val titles = o.getJSONObject("title")
            val bodies = o.getJSONObject("body")
            // Falls back per field, e.g. lang "de" without a "de" title gives the "en" title;
            // without either the title is empty.
            title = titles.optString(lang, titles.optString("en"))
            body = bodies.optString(lang, bodies.optString("en"))
        }
    }
}
