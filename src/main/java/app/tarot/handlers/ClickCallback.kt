package app.tarot.handlers

import android.util.Log

/** Download reports of an article's audio: kind 2 the progress in percent, kinds 0 and 1 the failed music or narration URL. */
class ClickCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any kind other than 0 and 2 logs a narration failure.
        when (kind) {
            2 -> Log.d(TAG, "download $value%")
            0 -> Log.e(TAG, "music download failed: $value")
            else -> Log.e(TAG, "narration download failed: $value")
        }
    }

    companion object {
        const val TAG = "ArticleAudio"
    }
}
