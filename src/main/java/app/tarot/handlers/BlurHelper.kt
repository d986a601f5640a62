package app.tarot.handlers

import android.app.Activity
import android.graphics.Bitmap
import galmevo.tarotspread.tarotkawaii.BlurView

object BlurHelper {
    /**
     * Same factor for every call; blur never passes a caller's value.
     */
    private const val DOWNSCALE = 0.25f

    /** A blurred, downscaled copy of [bitmap]; null without an activity or when blurring fails. */
    @JvmStatic
    fun blur(activity: Activity?, bitmap: Bitmap, radius: Float): Bitmap? =
        activity?.let { BlurView.blur(it, bitmap, radius, DOWNSCALE) }
}
