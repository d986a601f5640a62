/*
 * Shows the three cards held in CardPicker.pickedCards, with each card's image, title and text
 * looked up by resource name, and below them a five-star rating row that is hidden once the
 * activity's rated preference equals 1. onCreateView finds every child view by ID and builds a
 * ResultBinding by hand. onViewCreated then fills those views and wires the click handlers.
 * showRating redraws the stars and reveals the confirm button, using the starButtons list that
 * onViewCreated fills only when the rating row is shown. binding is valid only between
 * onCreateView and onDestroyView, and every `!!` access relies on that window.
 */
package galmevo.tarotspread.tarotkawaii

import tasks.FragmentRunnable

import app.tarot.handlers.ClickHandler
import app.tarot.handlers.StarRatingClickHandler

import databinding.ResultBinding

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import kotlin.jvm.internal.Ref

import toolbar.ToolbarHost

import listeners.ResultClickListener

import uk.co.deanwild.flowtextview.FlowTextView

class Result : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so any use after the view is destroyed
     * throws on `!!`.
     */
    var binding: ResultBinding? = null
    /**
     * Stays null unless onViewCreated takes the unrated branch, so showRating must not run before
     * that branch or when the rating row is hidden.
     */
    var starButtons: ArrayList<ImageButton>? = null
    /**
     * Holds the last count passed to showRating and stays 0 until a star is chosen.
     */
    var selectedIndex = 0
    /**
     * Prefix of the card text resource names; onViewCreated appends the card number, so "card"
     * with card 5 gives "card5".
     */
    var textPrefix = "card"
    /**
     * Empty unless the pending spread is "gitano", which sets it to "gitanotarot".
     */
    var deckName   = ""

    /**
     * Resolves a string resource by its name at run time within the activity's package. An unknown
     * name makes getIdentifier return 0, and getString then throws Resources.NotFoundException.
     */
    fun lookupString(name: String): String =
        resources.getString(
            resources.getIdentifier(name, "string", activity?.packageName),
        )
    /**
     * count must be 0 to 5, because the loop reads starButtons from count - 1 down to 0. For
     * example, count 3 lights indices 2, 1 and 0, count 0 lights none, and 6 would index past the
     * list.
     */
    fun showRating(count: Int) {
        // View.post queues the runnable on the UI thread, so it runs after this method and the
        // layout changes below.
        binding!!.scrollView.post(FragmentRunnable(this, 3))
        binding!!.ratingConfirm.startAnimation(
            AnimationUtils.loadAnimation(requireContext(), R.anim.flip_mirror),
        )
        // All five stars return to the unselected drawable first, so choosing a lower count after
        // a higher one clears the extra highlights.
        binding!!.star1.setBackgroundResource(R.drawable.star_rating_btn)
        binding!!.star2.setBackgroundResource(R.drawable.star_rating_btn)
        binding!!.star3.setBackgroundResource(R.drawable.star_rating_btn)
        binding!!.star4.setBackgroundResource(R.drawable.star_rating_btn)
        binding!!.star5.setBackgroundResource(R.drawable.star_rating_btn)
        // Highlight every star up to the chosen one
        for (i in count - 1 downTo 0) starButtons!![i].setBackgroundResource(R.drawable.star_rating_btn_s)

        binding!!.ratingHint.visibility = View.VISIBLE
        binding!!.ratingConfirm.visibility = View.VISIBLE
        selectedIndex          = count
        // Full opacity is set explicitly, whatever alpha the button had before.
        binding!!.ratingConfirm.alpha      = 1f
        // A new handler replaces the previous one on every call, so repeated star taps leave one
        // listener.
        binding!!.ratingConfirm.setOnClickListener(StarRatingClickHandler(this, 5))
    }
    /**
     * Every ID is looked up under the inflated root. Any absent ID throws a NullPointerException
     * naming the resource, so layout and code must keep the same IDs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.result, container, false)
        // Returning Nothing lets each `?: missing(...)` give a non-null view type.
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id)}",
        )
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView) ?: missing(R.id.textView)
        val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.relativeLayout) ?: missing(R.id.relativeLayout)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout) ?: missing(R.id.linearLayout)
        // This view is checked for presence only and is not passed into the binding.
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.relativeLayout2) ?: missing(R.id.relativeLayout2)
        val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout2) ?: missing(R.id.linearLayout2)
        val button = ViewBindings.findChildViewById<Button>(view, R.id.button) ?: missing(R.id.button)
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView) ?: missing(R.id.imageView)
        val imageView2 = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView2) ?: missing(R.id.imageView2)
        val imageView3 = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView3) ?: missing(R.id.imageView3)
        val starImage = ViewBindings.findChildViewById<ImageView>(view, R.id.row_1_star_1) ?: missing(R.id.row_1_star_1)
        val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.row_1) ?: missing(R.id.row_1)
        val rowImage = ViewBindings.findChildViewById<ImageView>(view, R.id.row_4) ?: missing(R.id.row_4)
        val starButton1 = ViewBindings.findChildViewById<ImageButton>(view, R.id.row_4_star_1) ?: missing(R.id.row_4_star_1)
        val starButton2 = ViewBindings.findChildViewById<ImageButton>(view, R.id.row_4_star_2) ?: missing(R.id.row_4_star_2)
        val starButton3 = ViewBindings.findChildViewById<ImageButton>(view, R.id.row_4_star_3) ?: missing(R.id.row_4_star_3)
        val starButton4 = ViewBindings.findChildViewById<ImageButton>(view, R.id.row_4_star_4) ?: missing(R.id.row_4_star_4)
        val starButton5 = ViewBindings.findChildViewById<ImageButton>(view, R.id.row_4_star_5) ?: missing(R.id.row_4_star_5)
        val rowText = ViewBindings.findChildViewById<TextView>(view, R.id.row_4_text) ?: missing(R.id.row_4_text)
        val flowText1 = ViewBindings.findChildViewById<FlowTextView>(view, R.id.row_5_text) ?: missing(R.id.row_5_text)
        val flowText2 = ViewBindings.findChildViewById<FlowTextView>(view, R.id.row_6_text) ?: missing(R.id.row_6_text)
        val flowText3 = ViewBindings.findChildViewById<FlowTextView>(view, R.id.row_7_text) ?: missing(R.id.row_7_text)
        val rowButton = ViewBindings.findChildViewById<Button>(view, R.id.row_8) ?: missing(R.id.row_8)
        val cardTitle1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_card_1_title) ?: missing(R.id.tv_card_1_title)
        val cardTitle2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_card_2_title) ?: missing(R.id.tv_card_2_title)
        val cardTitle3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_card_3_title) ?: missing(R.id.tv_card_3_title)
        // Arguments are positional and many share a type, so they must follow ResultBinding's
        // constructor order, or views get bound to the wrong fields without any error.
        binding = ResultBinding(
            root,
            textView, relativeLayout, linearLayout, linearLayout2, button,
            imageView, imageView2, imageView3, starImage, scrollView, rowImage,
            starButton1, starButton2, starButton3, starButton4, starButton5,
            rowText, flowText1, flowText2, flowText3, rowButton,
            cardTitle1, cardTitle2, cardTitle3,
        )
        return root
    }
    override fun onDestroyView() {
        // binding is cleared before the activity call and before super, so no later `!!` reaches
        // the old views. The cast fails if the host is not MainActivity.
        binding = null
        (activity as MainActivity).restartTts()
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A mutable boolean box, starting false, handed to the click handler, so every click on
        // that button sees the same flag object.
        val speaking = Ref.BooleanRef()
        (activity as MainActivity).addAnimToBtn(binding!!.actionButton)
        binding!!.actionButton.setOnClickListener(ClickHandler(speaking, this, 6))
        // Only the "gitano" spread sets the title and deck name; the card texts are "card" + number
        // whatever the spread.
        if (MenuFragment.pendingSpread == "gitano") {
            (activity as? ToolbarHost)?.toolbarController?.setTitle(getString(R.string.spread_gitano))
            textPrefix = "card"
            deckName   = "gitanotarot"
        }
        if (MainActivity.fromDeepLink) {
            // The flag is consumed here, so it is false the next time anything reads it.
            MainActivity.fromDeepLink = false
        }
        // The animation is loaded once and the same instance is given to the handler.
        val starAnim = AnimationUtils.loadAnimation(getContext(), R.anim.star_bg)
        binding!!.starButton.setOnClickListener(ClickHandler(this, starAnim, 7))
        val resources = resources
        // Indices 0 to 2 are read. If cards[0] is 5, the drawable is "carta5", the title
        // "card5title" and the text "card5".
        val cards = CardPicker.pickedCards
        val imgId1 =
            resources.getIdentifier("carta" + cards[0], "drawable", activity?.packageName)
        binding!!.cardImage1.setImageResource(imgId1)
        val context = requireContext()
        // 16 scaled by screen density; at density 2 this is 32. FlowTextView's textSize takes
        // pixels, so the text is 16 dp at any density.
        val textSize =
            16f * context.resources.displayMetrics.density
                // All three texts get the same serif face, white color and density-scaled size
                // before their content is set.
                val typeface = Typeface.SERIF
                binding!!.cardText1.setTypeface(typeface)
                binding!!.cardText2.setTypeface(typeface)
                binding!!.cardText3.setTypeface(typeface)
                binding!!.cardText1.setTextColor(Color.parseColor("#FFFFFF"))
                binding!!.cardText1.textSize = textSize
                binding!!.cardText2.setTextColor(Color.parseColor("#FFFFFF"))
                binding!!.cardText2.textSize = textSize
                binding!!.cardText3.setTextColor(Color.parseColor("#FFFFFF"))
                binding!!.cardText3.textSize = textSize
                // Titles always use the "card" prefix, not textPrefix.
                binding!!.cardTitle1.text =
                    lookupString("card" + cards[0] + "title")
        binding!!.cardText1.text =
            lookupString(textPrefix + cards[0])
        val imgId2 =
            resources.getIdentifier("carta" + cards[1], "drawable", activity?.packageName)
        binding!!.cardImage2.setImageResource(imgId2)
        binding!!.cardTitle2.text =
            lookupString("card" + cards[1] + "title")
        binding!!.cardText2.text =
            lookupString(textPrefix + cards[1])
        val imgId3 =
            resources.getIdentifier("carta" + cards[2], "drawable", activity?.packageName)
        binding!!.cardImage3.setImageResource(imgId3)
        binding!!.cardTitle3.text =
            lookupString("card" + cards[2] + "title")
        binding!!.cardText3.text =
            lookupString(textPrefix + cards[2])
        binding!!.overlayButton.setOnClickListener(ResultClickListener())
        // bringToFront moves the button to the top of its parent's child order, so it draws above
        // its siblings and gets touches first.
        binding!!.overlayButton.bringToFront()
        // Only an exact 1f hides the rating row; any other stored value shows it.
        if ((activity as MainActivity).getRatedPref() == 1f) {
            binding!!.ratingLayout.visibility = View.GONE
        } else {
            binding!!.star1.setOnClickListener(StarRatingClickHandler(this, 0))
            binding!!.star2.setOnClickListener(StarRatingClickHandler(this, 1))
            binding!!.star3.setOnClickListener(StarRatingClickHandler(this, 2))
            binding!!.star4.setOnClickListener(StarRatingClickHandler(this, 3))
            binding!!.star5.setOnClickListener(StarRatingClickHandler(this, 4))
            starButtons = ArrayList()
            // The order must match the star indices 0 to 4 given to the handlers, since showRating
            // highlights starButtons by position.
            starButtons = arrayListOf(
                binding!!.star1, binding!!.star2,
                binding!!.star3, binding!!.star4, binding!!.star5,
            )
            // The row is made visible explicitly, so this branch does not depend on the layout's
            // default visibility.
            binding!!.ratingLayout.visibility = View.VISIBLE
            // The hint and confirm button stay hidden until showRating runs after a star is chosen.
            binding!!.ratingHint.visibility = View.GONE
            binding!!.ratingConfirm.visibility = View.GONE
        }
    }
}
