package app.tarot.handlers

import org.json.JSONObject

/** A wallpaper of the app's data (assets/wallpapers.json). */
class WallpaperItem(val id: String, val imageUrl: String?, val previewUrl: String?) {
    companion object {
        /**
         * All three keys are required; a missing one throws JSONException.
         */
        fun fromJson(o: JSONObject) =
            WallpaperItem(o.getString("id"), o.getString("imageUrl"), o.getString("previewUrl"))
    }
}
