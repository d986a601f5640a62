/*
 * Shows the article taken from MainActivity.navigationState and plays its audio. onCreateView
 * inflates the binding, and onViewCreated fills the title, body and image and hands the play
 * button to a ClickHandler. The static startPlayback starts a music player kept in
 * MusicPlaybackState.instance plus the fragment's own MediaPlayer for narration. onDestroyView
 * releases both players and drops the binding.
 */
package galmevo.tarotspread.tarotkawaii

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.tarot.handlers.ClickHandler
import audio.AudioPlayer
import com.bumptech.glide.Glide
import databinding.ArticleBinding
import java.io.File
import playback.MusicPlaybackState
import toolbar.ToolbarHost

/** An article (MainActivity.navigationState) with its music and narration, downloaded on the first play. */
class Article : Fragment() {
    @JvmField
    var binding: ArticleBinding? = null
    var isPlaying = false
    /** Plays the narration. */
    var mediaPlayer: MediaPlayer? = null
    val musicFiles: MutableList<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ArticleBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if navigationState is null, so it must be set before navigating here.
        val article = MainActivity.navigationState!!
        (activity as? ToolbarHost)?.toolbarController?.title = article.title
        binding!!.articleTitle.text = article.title
        binding!!.articleBody.text = article.body
        Glide.with(this).load(article.image).into(binding!!.articleImage)
        // The player row and the loading indicator start hidden. startPlayback later hides the
        // loader and swaps the button icon to pause.
        binding!!.playerLayout.visibility = View.GONE
        binding!!.loadingView.hide()
        binding!!.playButton.setOnClickListener(ClickHandler(this, activity as MainActivity, 0))
    }

    override fun onDestroyView() {
        // Narration is released and nulled first so a late startPlayback does not reuse a released
        // player.
        mediaPlayer?.release()
        mediaPlayer = null
        isPlaying = false
        (MusicPlaybackState.instance?.player as AudioPlayer?)?.release()
        MusicPlaybackState.instance = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** Plays the music (looping, as the background music) and the narration, both from filesDir/musica. */
        @JvmStatic
        fun startPlayback(article: Article, musicFile: String, narrationFile: String) {
            val dir = File(article.requireContext().filesDir, "musica")
            // An empty musicFile skips this block and leaves any music already held in
            // MusicPlaybackState untouched. Only the narration is restarted.
            if (musicFile.isNotEmpty()) {
                val music = AudioPlayer()
                (MusicPlaybackState.instance?.player as AudioPlayer?)?.release()
                MusicPlaybackState.instance = MusicPlaybackState().also { it.player = music }
                music.play(File(dir, musicFile))
            }
            article.mediaPlayer?.release()
            article.mediaPlayer = MediaPlayer().apply {
                setDataSource(File(dir, narrationFile).path)
                // prepare() runs synchronously and throws if the narration file is missing or
                // unreadable. isPlaying and the button icon are then left as they were, because
                // the exception leaves before they are set.
                prepare()
                start()
            }
            article.isPlaying = true
            // binding is null once the view is destroyed. In that case the UI update is skipped
            // while the players still start.
            article.binding?.let {
                it.loadingView.hide()
                it.playButton.setImageResource(R.drawable.ic_pause)
            }
        }
    }
}
