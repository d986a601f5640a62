package tasks

import android.view.View
import galmevo.tarotspread.tarotkawaii.Result

/** Scrolls the result screen to its bottom, where the rating confirmation appears. */
class FragmentRunnable(private val result: Result, private val kind: Int) : Runnable {
    override fun run() {
        // Does nothing when the binding or its scroll view is null.
        result.binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
    }
}
