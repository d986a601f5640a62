package audio

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.io.File

/** Plays one music file in a loop and keeps its position while it plays. */
class AudioPlayer {
    var mediaPlayer: MediaPlayer? = null
    var isPrepared = false
    var position = 0
    /** The position updater, set once playback has started. */
    var callback: Any? = null
    private val handler = Handler(Looper.getMainLooper())

    fun play(file: File) {
        mediaPlayer = MediaPlayer().apply {
            setDataSource(file.path)
            isLooping = true
            // prepare is synchronous and throws on an unreadable file; mediaPlayer and isPrepared
            // then keep their old values.
            prepare()
        }
        isPrepared = true
        resume()
    }

    /** Starts again from [position]. */
    fun resume() {
        val player = mediaPlayer ?: return
        player.seekTo(position)
        player.start()
        // Drops a previous updater first, so only one at a time reposts itself.
        stopUpdates()
        val updater = object : Runnable {
            override fun run() {
                // Sampled once a second, so a later resume can start up to a second back.
                position = player.currentPosition
                handler.postDelayed(this, 1000L)
            }
        }
        callback = updater
        handler.post(updater)
    }

    fun stopUpdates() {
        (callback as Runnable?)?.let { handler.removeCallbacks(it) }
    }

    fun release() {
        stopUpdates()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
    }
}
