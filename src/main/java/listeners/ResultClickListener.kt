package listeners

import android.view.View
import android.view.animation.AnimationUtils
import galmevo.tarotspread.tarotkawaii.R

/** A cover over a result: a tap fades it out and reveals what lies under it. */
class ResultClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.startAnimation(AnimationUtils.loadAnimation(v.context, R.anim.fade_out))
        // GONE also frees the cover's space and stops it taking taps.
        v.visibility = View.GONE
    }
}
