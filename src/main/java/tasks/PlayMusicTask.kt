/*
 * Resumes the shared background player from its stored paused position and marks the state as
 * playing. It does nothing when there is no state or no player.
 */
package tasks

import android.content.Context
import audio.AudioPlayer
import playback.MusicPlaybackState

/** Resumes the background music where it was paused. */
class PlayMusicTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        val playback = MusicPlaybackState.instance ?: return
        val player = playback.player as AudioPlayer? ?: return
        player.position = playback.position
        player.resume()
        playback.state = MusicPlaybackState.STATE_PLAYING
    }
}
