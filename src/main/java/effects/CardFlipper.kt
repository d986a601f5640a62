package effects

import android.app.Activity
import android.view.View
import keyframes.RotationKeyframe
import keyframes.TranslationKeyframe

/**
 * Deal animation of a card: the keyframes added before begin() give the start state, the ones added
 * after it the end state; play() animates the view from one to the other.
 */
class CardFlipper(private val activity: Activity?, private val cardBackResId: Int) {
    val keyframes: MutableList<Any> = ArrayList()
    /**
     * Keyframes below this index form the start state, the rest the end state. It stays 0 until
     * begin() runs.
     */
    private var endIndex = 0

    fun reset() {
        keyframes.clear()
        endIndex = 0
    }

    fun begin() {
        endIndex = keyframes.size
    }

    fun play(view: View?) {
        // Does nothing without a view or an activity.
        if (view == null || activity == null) return
        val start = keyframes.subList(0, endIndex)
        val end = keyframes.subList(endIndex, keyframes.size)
        // Rotations are relative to the view's rotation when play() is called. At 0 with endDeg
        // 15, the first play ends at 15 and a second play ends at 30.
        val rotation = view.rotation
        val animator = view.animate().setDuration(DURATION)
        for (k in start) when (k) {
            is RotationKeyframe -> view.rotation = rotation + k.startDeg
            is TranslationKeyframe -> {
                view.translationX = k.translateX
                view.translationY = k.translateY
            }
        }
        // Only start-list rotations set a rotation target, and only end-list translations set a
        // translation target. End-list rotations are ignored.
        for (k in start) if (k is RotationKeyframe) animator.rotation(rotation + k.endDeg)
        for (k in end) if (k is TranslationKeyframe) animator.translationX(k.translateX).translationY(k.translateY)
        animator.start()
    }

    companion object {
        const val DURATION = 500L
    }
}
