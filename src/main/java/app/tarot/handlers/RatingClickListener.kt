/*
 * Handles taps on the rating screen of CaraDariaTarotResult, with one listener per view and its
 * mode fixed at construction. Modes 0 to 4 pass a star rating of one to five to the fragment's
 * selectRating. Any other mode acts as the submit action: it reads the fragment's selectedIndex,
 * hides the rating widgets, shows the thanks title and stores the "rated" preference as 1.0.
 */
package app.tarot.handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import galmevo.tarotspread.tarotkawaii.CaraDariaTarotResult
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R

class RatingClickListener(
    private val fragment: CaraDariaTarotResult,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The rating is the mode plus one, so a listener built with mode 2 selects three stars.
        when (mode) {
            0 -> this.fragment.selectRating(1)
            1 -> this.fragment.selectRating(2)
            2 -> this.fragment.selectRating(3)
            3 -> this.fragment.selectRating(4)
            4 -> this.fragment.selectRating(5)
            else -> {
                // Ratings of four or more open the store page
                if (this.fragment.selectedIndex >= 4) {
                    this.fragment.binding!!.starsLayout.setVisibility(View.GONE)
                    this.fragment.binding!!.cardLayout.setVisibility(View.GONE)
                    this.fragment.binding!!.resultLabel.setVisibility(View.GONE)
                    this.fragment.binding!!.ratingTitle.setText(this.fragment.getString(R.string.thanks))
                    (this.fragment.activity as MainActivity).shareDialogPending = true
                    // The "rated" preference is written after startActivity returns, so if the
                    // store launch throws, the flag is not stored.
                    this.fragment.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                "market://details?id=" + this.fragment.requireContext()
                                    .getPackageName()
                            )
                        )
                    )
                    (this.fragment.activity as MainActivity).putFloatPref(1.0f, "rated")
                } else {
                    // Below the threshold the thanks state is shown without leaving the app.
                    this.fragment.binding!!.starsLayout.setVisibility(View.GONE)
                    this.fragment.binding!!.cardLayout.setVisibility(View.GONE)
                    this.fragment.binding!!.resultLabel.setVisibility(View.GONE)
                    this.fragment.binding!!.ratingTitle.setText(this.fragment.getString(R.string.thanks))
                    (this.fragment.activity as MainActivity).putFloatPref(1.0f, "rated")
                }
            }
        }
    }
}
