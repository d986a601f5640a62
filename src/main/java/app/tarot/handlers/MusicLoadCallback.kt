package app.tarot.handlers

import android.view.View
import android.view.animation.AnimationUtils
import galmevo.tarotspread.tarotkawaii.Article
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R
import java.io.File

/**
 * A finished download of an article's audio: once the other file ([otherFile]) is there too, playback
 * starts. Kind 1 reports the music file, kind 0 the narration.
 */
class MusicLoadCallback(
    private val article: Article,
    private val activity: MainActivity,
    private val file: String,
    private val otherFile: String,
    private val kind: Int
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Both files are needed: the other must exist and not still be downloading, so whichever
        // download ends last starts playback.
        if (!File(activity.filesDir, "musica/$otherFile").exists() || otherFile in activity.downloading) return
        val binding = article.binding ?: return
        // startPlayback takes the music file first, then the narration; kind tells which of file
        // and otherFile is the music.
        if (kind == 1) Article.startPlayback(article, file, otherFile) else Article.startPlayback(article, otherFile, file)
        binding.playerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.smoothfade))
        binding.playerLayout.visibility = View.VISIBLE
    }
}
