package playback

/** The background music that an article plays, shared with the screens that pause and resume it. */
class MusicPlaybackState {
    /** The audio.AudioPlayer playing the music. */
    var player: Any? = null
    /**
     * A new state starts as playing. PlayMusicTask sets it back to this after resuming.
     */
    var state: Int = STATE_PLAYING
    /** Position in ms where the music was paused. */
    var position: Int = 0

    companion object {
        const val STATE_PLAYING = 3
        const val STATE_PAUSED_BY_ARTICLE = 4

        /**
         * There is one shared instance. While it is null, readers such as PlayMusicTask do
         * nothing.
         */
        @JvmStatic
        var instance: MusicPlaybackState? = null
    }
}
