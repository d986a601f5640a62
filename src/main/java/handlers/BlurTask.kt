package handlers

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import galmevo.tarotspread.tarotkawaii.BlurView

/** Paints the blur view with a blurred capture of the screen under [view]; runs on the UI thread. */
class BlurTask(
    private val blurView: BlurView,
    private val view: View,
    private val radius: Float,
    private val activity: Activity,
    private val downscaleFactor: Float
) : Runnable {
    override fun run() {
        // Either step can give null; then the blur view keeps its current background.
        val capture = BlurView.captureView(blurView, view) ?: return
        val blurred = BlurView.blur(activity, capture, radius, downscaleFactor) ?: return
        // Passing resources matches the drawable to the screen density.
        blurView.background = BitmapDrawable(activity.resources, blurred)
    }
}
