/*
 * Handles taps on a rating prompt in Result. Kinds 0 to 4 set a star count one higher than the
 * kind through showRating, and any other kind acts as the confirm button. Confirming hides the
 * prompt, relabels the button and stores "rated" as 1.0. When selectedIndex is 4 or more, it also
 * opens the app's store page and marks a share dialog as pending.
 */
package app.tarot.handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R
import galmevo.tarotspread.tarotkawaii.Result

class StarRatingClickHandler(
    val result: Result,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                result.showRating(1)
            }

            1 -> {
                result.showRating(2)
            }

            2 -> {
                result.showRating(3)
            }

            3 -> {
                result.showRating(4)
            }

            4 -> {
                result.showRating(5)
            }

            else -> {
                if (result.selectedIndex >= 4) {
                    val binding = result.binding!!
                    binding.rateStars.visibility = View.GONE
                    binding.rateTitle.visibility = View.GONE
                    binding.ratingHint.visibility = View.GONE
                    binding.ratingConfirm.text = result.getString(R.string.rate_us_selected_btn)
                    (result.activity as MainActivity).shareDialogPending = true
                    result.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=${result.requireContext().packageName}")))
                    (result.activity as MainActivity).putFloatPref(1.0F, "rated")
                } else {
                    val binding = result.binding!!
                    binding.rateStars.visibility = View.GONE
                    binding.rateTitle.visibility = View.GONE
                    binding.ratingHint.visibility = View.GONE
                    binding.ratingConfirm.text = result.getString(R.string.rate_us_selected_btn)
                    (result.activity as MainActivity).putFloatPref(1.0F, "rated")
                }
            }
        }
    }
}
