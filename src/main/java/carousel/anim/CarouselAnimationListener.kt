package carousel.anim

import android.animation.ValueAnimator
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager

/**
 * Update listener that feeds each animation frame's value into the layout manager for one target
 * position.
 */
class CarouselAnimationListener(
    val manager: CarouselLayoutManager,
    val position: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Apply the animated offset, then lay the items out again
        val value = Math.round(animation.animatedValue as Float)
        manager.offset = value

        // Re-lays out around position so the new offset takes effect on this frame.
        manager.layoutItems(position, manager.lastRecycler, manager.lastState)
    }
}
