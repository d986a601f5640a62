package app.tarot.handlers

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ItemAdapter
import galmevo.tarotspread.tarotkawaii.BlurView
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.MenuFragment
import galmevo.tarotspread.tarotkawaii.R
import galmevo.tarotspread.tarotkawaii.RotateLoading
import java.util.Locale
import kotlin.jvm.internal.Ref
import network.LogRequestThread

/**
 * Steps 0 and 2 set up a blur and post step 1 or 3 to run after it; any other value runs a
 * blocking request and is meant for a background thread.
 */
class MenuTask(private val `class`: MenuFragment, private val value: Int) : Runnable {
    override fun run() {
        if (value == 0) {
            (`class`.binding!!.selectionBlurView as BlurView).blurAsync(
                `class`.requireActivity(),
                (`class`.binding!!.selectionBlurView as BlurView), MainActivity.scaleFactor, MainActivity.bounceFactor
            )
            (`class`.binding!!.selectionBlurView as BlurView).post(MenuTask(`class`, 1))
        } else if (value == 1) {
            // cardPoolB is given the same reference as cardPoolA, not a copy.
            MainActivity.cardPoolB = MainActivity.cardPoolA
            (`class`.binding!!.selectionBlurView as BlurView).setVisibility(View.VISIBLE)
            (`class`.binding!!.selectionBlurView as BlurView).setVisibility(View.VISIBLE)
            (`class`.binding!!.selectionBlurView as BlurView).startAnimation(
                AnimationUtils.loadAnimation(
                    `class`.requireContext(),
                    R.anim.show
                )
            )
            `class`.binding!!.closeButton.setOnClickListener(MenuClickListener(`class`, 0))
            val favoriteCard =
                MainActivity.favorites.firstOrNull({ `it`: TarotCardData -> `it`.name == MainActivity.cardPoolA.name }
                )
            // Throws when no favorite matches cardPoolA's name or its name is null.
            MenuFragment.updateBanner(`class`, favoriteCard!!.name!!)
            val binder = Ref.ObjectRef<ItemAdapter?>()
            (`class`.binding!!.itemsRecyclerView as RecyclerView).setHasFixedSize(true)
            (`class`.binding!!.itemsRecyclerView as RecyclerView).layoutManager =
                GridLayoutManager(`class`.context, 3)

            // binder stays null while the fragment has no context, and then the adapter is cleared
            // and c() is skipped.
            binder.element = `class`.context?.let {
                ItemAdapter(
                    it,
                    (`class`.activity as MainActivity),
                    MainActivity.favorites
                )
            }
            (`class`.binding!!.itemsRecyclerView as RecyclerView).adapter = binder.element
            if (binder.element != null) {
                binder.element!!.notifyDataSetChanged()
            }

            // ItemCallback and ClickHandler share binder, so both see the same adapter.
            MainActivity.navigator = ItemCallback(binder, `class`, 0)
            (`class`.binding!!.bannerLayout as LinearLayout).setOnClickListener(
                ClickHandler(
                    `class`, binder, 5
                )
            )
        } else if (value == 2) {
            (`class`.binding!!.loadingBlurView as BlurView).blurAsync(
                `class`.requireActivity(),
                (`class`.binding!!.loadingBlurView as BlurView), MainActivity.scaleFactor, MainActivity.bounceFactor
            )
            (`class`.binding!!.loadingBlurView as BlurView).post(MenuTask(`class`, 3))
        } else if (value == 3) {
            (`class`.binding!!.loadingBlurView as BlurView).setVisibility(View.VISIBLE)
            (`class`.binding!!.loadingBlurView as BlurView).setVisibility(View.VISIBLE)
            (`class`.binding!!.loadingBlurView as BlurView).startAnimation(
                AnimationUtils.loadAnimation(
                    `class`.requireContext(),
                    R.anim.show
                )
            )
            (`class`.binding!!.rotateLoading as RotateLoading).start()
        } else {
            val keys = arrayOf("lang", "appid")
            val values = arrayOf(Locale.getDefault().language, "galmevo.tarotspread.tarotkawaii")
            val logRequestThread: Thread =
                LogRequestThread("https://apps.example/wicca/getApps.php", "POST", keys, values)
            logRequestThread.start()
            // Waits for the request to finish before handing its result to the UI thread
            while (logRequestThread.isAlive());
            // The finished thread is passed to CardHolder on the UI thread, which must not run
            // network work itself.
            `class`.requireActivity().runOnUiThread(
                CardHolder(
                    logRequestThread,
                    `class`,
                    5
                )
            )
        }
    }
}
