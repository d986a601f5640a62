package tasks

import android.view.View
import android.view.animation.AnimationUtils
import galmevo.tarotspread.tarotkawaii.MenuFragment
import galmevo.tarotspread.tarotkawaii.R
import runtime.ProgressRef

/** Shows the menu's header once its view is laid out; [shown] becomes 1 when it did. */
class FragmentTask(private val shown: ProgressRef, private val fragment: MenuFragment, private val kind: Int) :
    Runnable {
    override fun run() {
        // With no binding this returns early, leaving the header hidden and shown unchanged.
        val header = fragment.binding?.headerLayout ?: return
        header.visibility = View.VISIBLE
        // requireContext throws if the fragment is no longer attached.
        header.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in))
        shown.value = 1
    }
}
