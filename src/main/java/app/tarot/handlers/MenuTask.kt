/*
 * Runs one step of a small sequence chosen by value, where each blur step hands the next step to
 * the view's message queue. Steps 0 and 1 blur and then show the selection panel, filling a
 * three-column grid of favorites and wiring the close button, the banner and
 * MainActivity.navigator. Steps 2 and 3 do the same for the loading panel and start its spinner.
 * Any other value sends a POST with the device language and app id, waits for it, and passes the
 * finished request to CardHolder on the UI thread.
 */
package app.tarot.handlers

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import app.clicks.ItemAdapter
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.MenuFragment
import galmevo.tarotspread.tarotkawaii.R
import java.util.Locale
import kotlin.jvm.internal.Ref
import network.LogRequestThread

class MenuTask(private val fragment: MenuFragment, private val value: Int) : Runnable {
    override fun run() {
        if (value == 0) {
            fragment.binding!!.selectionBlurView.blurAsync(
                fragment.requireActivity(),
                fragment.binding!!.selectionBlurView, MainActivity.scaleFactor, MainActivity.bounceFactor
            )
            // Posting step 1 to the view moves the visible changes onto the UI thread, since
            // MenuClickListener starts step 0 on a background thread.
            fragment.binding!!.selectionBlurView.post(MenuTask(fragment, 1))
        } else if (value == 1) {
            MainActivity.cardPoolB = MainActivity.cardPoolA
            fragment.binding!!.selectionBlurView.setVisibility(View.VISIBLE)
            fragment.binding!!.selectionBlurView.setVisibility(View.VISIBLE)
            fragment.binding!!.selectionBlurView.startAnimation(
                AnimationUtils.loadAnimation(
                    fragment.requireContext(),
                    R.anim.show
                )
            )
            // Close reuses MenuClickListener value 0, which only hides this panel again.
            fragment.binding!!.closeButton.setOnClickListener(MenuClickListener(fragment, 0))
            // Precondition: favorites must contain an entry whose name equals cardPoolA's, and
            // that name must be non-null, or the !! on the next line throws.
            val favoriteCard =
                MainActivity.favorites.firstOrNull { it.name == MainActivity.cardPoolA.name }
            MenuFragment.updateBanner(fragment, favoriteCard!!.name!!)
            // A Ref holder rather than a plain val lets ItemCallback and ClickHandler share the
            // same adapter slot that is filled below.
            val binder = Ref.ObjectRef<ItemAdapter?>()
            fragment.binding!!.itemsRecyclerView.setHasFixedSize(true)
            fragment.binding!!.itemsRecyclerView.layoutManager =
                GridLayoutManager(fragment.context, 3)

            // binder stays null while the fragment has no context, and then the adapter is cleared
            // and notifyDataSetChanged is skipped.
            binder.element = fragment.context?.let {
                ItemAdapter(
                    it,
                    (fragment.activity as MainActivity),
                    MainActivity.favorites
                )
            }
            fragment.binding!!.itemsRecyclerView.adapter = binder.element
            if (binder.element != null) {
                binder.element!!.notifyDataSetChanged()
            }

            // ItemCallback stays reachable through the static MainActivity.navigator after this
            // runnable returns.
            MainActivity.navigator = ItemCallback(binder, fragment, 0)
            fragment.binding!!.bannerLayout.setOnClickListener(
                ClickHandler(
                    fragment, binder, 5
                )
            )
        } else if (value == 2) {
            fragment.binding!!.loadingBlurView.blurAsync(
                fragment.requireActivity(),
                fragment.binding!!.loadingBlurView, MainActivity.scaleFactor, MainActivity.bounceFactor
            )
            // Same hand-off as steps 0 and 1: the loading panel is shown by step 3 on the view's
            // thread.
            fragment.binding!!.loadingBlurView.post(MenuTask(fragment, 3))
        } else if (value == 3) {
            fragment.binding!!.loadingBlurView.setVisibility(View.VISIBLE)
            fragment.binding!!.loadingBlurView.setVisibility(View.VISIBLE)
            fragment.binding!!.loadingBlurView.startAnimation(
                AnimationUtils.loadAnimation(
                    fragment.requireContext(),
                    R.anim.show
                )
            )
            fragment.binding!!.rotateLoading.start()
        } else {
            val keys = arrayOf("lang", "appid")
            val values = arrayOf(Locale.getDefault().language, "galmevo.tarotspread.tarotkawaii")
            val logRequestThread: Thread =
                LogRequestThread("https://apps.example/wicca/getApps.php", "POST", keys, values)
            logRequestThread.start()
            // Waits for the request to finish before handing its result to the UI thread
            while (logRequestThread.isAlive());
            fragment.requireActivity().runOnUiThread(
                CardHolder(
                    logRequestThread,
                    fragment,
                    5
                )
            )
        }
    }
}
