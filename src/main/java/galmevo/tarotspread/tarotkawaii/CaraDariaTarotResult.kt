/*
 * Shows the result screen for one drawn tarot card, with a five-button rating bar unless the user
 * has already rated. onCreateView inflates the layout, checks each looked-up child by ID and packs
 * them into the binding. onViewCreated then fills the card image, title and description from
 * resources named after CardPicker.pickedCards[0] and attaches click handlers. selectRating
 * highlights rating buttons and reveals the result block that onViewCreated hid. Every method
 * reads the shared binding, which is only set between onCreateView and onDestroyView.
 */
package galmevo.tarotspread.tarotkawaii

import app.tarot.handlers.CardImageListener
import app.tarot.handlers.ClickHandler
import app.tarot.handlers.RatingClickListener

import databinding.CaraDariaResultBinding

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

import kotlin.jvm.internal.Ref

import com.bosphere.fadingedgelayout.FadingEdgeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jetradarmobile.snowfall.SnowfallView

import toolbar.ToolbarHost

import listeners.ResultClickListener

class CaraDariaTarotResult : Fragment() {

    @JvmField
    var binding: CaraDariaResultBinding? = null
    /**
     * Stays null when the rating bar is hidden, so selectRating must only be reached from the bar's
     * listeners.
     */
    var cardButtons: ArrayList<ImageButton>? = null
    /**
     * Last value passed to selectRating; it stays 0 until a rating is chosen.
     */
    var selectedIndex: Int = 0

    /**
     * Resolves a string resource by its name at runtime; an unknown name gives identifier 0, and
     * getString then throws Resources.NotFoundException.
     */
    fun getResourceString(name: String): String {
        return resources.getString(resources.getIdentifier(name, "string", activity?.packageName))
    }

    /**
     * The argument is a count of buttons to light, not a button position, and must be 0 to 5
     * because cardButtons has five entries.
     */
    fun selectRating(selectedIndex: Int) {
        // Posting defers the scroll until after this method returns, which is after the visibility
        // changes below.
        binding!!.scrollView.post {
            binding!!.scrollView.fullScroll(View.FOCUS_DOWN)
        }

        binding!!.cardLayout.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_slide_in_bottom))

        // All five are reset first so that a lower rating than the previous one clears the extra
        // highlights.
        binding!!.cardButton1.setBackgroundResource(R.drawable.bg_button_unselected)
        binding!!.cardButton2.setBackgroundResource(R.drawable.bg_button_unselected)
        binding!!.cardButton3.setBackgroundResource(R.drawable.bg_button_unselected)
        binding!!.cardButton4.setBackgroundResource(R.drawable.bg_button_unselected)
        binding!!.cardButton5.setBackgroundResource(R.drawable.bg_button_unselected)
        // Lights the first selectedIndex buttons; for 3 the loop visits i = 2, 1, 0, and for 0 the
        // range -1 downTo 0 is empty so none are lit.
        for (i in selectedIndex - 1 downTo 0) {
            cardButtons!![i].setBackgroundResource(R.drawable.bg_button_selected)
        }
        binding!!.resultLabel.visibility = View.VISIBLE
        binding!!.cardLayout.visibility = View.VISIBLE
        this.selectedIndex = selectedIndex
        // Forces full opacity so the block shows whatever alpha it had before.
        binding!!.cardLayout.alpha = 1f
        // Passes 5, a value outside the 0 to 4 given to the rating buttons.
        binding!!.cardLayout.setOnClickListener(RatingClickListener(this, 5))
    }

    /**
     * Looks each view up as nullable so a missing ID is reported by its resource name; a view
     * present with the wrong type still fails at the cast with ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.cara_daria_result, container, false)
        val headerText = view.findViewById(R.id.headerText) as TextView?
        val nativeAdContainerWrapper = view.findViewById(R.id.nativeAdContainerWrapper) as RelativeLayout?
        val cardPicture = view.findViewById(R.id.cardPicture) as ImageView?
        val snowfall = view.findViewById(R.id.snowfall) as SnowfallView?
        val bottomBar = view.findViewById(R.id.bottomBar) as LinearLayout?
        val nativeAdContainer = view.findViewById(R.id.nativeAdContainer) as RelativeLayout?
        val cardLayout = view.findViewById(R.id.cardLayout) as LinearLayout?
        val dokem = view.findViewById(R.id.dokem) as FadingEdgeLayout?
        val nextButton = view.findViewById(R.id.nextButton) as Button?
        val overlay = view.findViewById(R.id.overlay) as ImageView?
        val cardBack = view.findViewById(R.id.cardBack) as ImageView?
        val scrollView = view.findViewById(R.id.scrollView) as ScrollView?
        val cardDescription = view.findViewById(R.id.cardDescription) as TextView?
        val cardFrame = view.findViewById(R.id.cardFrame) as ImageView?
        val cardButton1 = view.findViewById(R.id.cardButton1) as ImageButton?
        val cardButton2 = view.findViewById(R.id.cardButton2) as ImageButton?
        val cardButton3 = view.findViewById(R.id.cardButton3) as ImageButton?
        val cardButton4 = view.findViewById(R.id.cardButton4) as ImageButton?
        val cardButton5 = view.findViewById(R.id.cardButton5) as ImageButton?
        val cardTitle = view.findViewById(R.id.cardTitle) as TextView?
        val flipButton = view.findViewById(R.id.flipButton) as Button?
        val resultLabel = view.findViewById(R.id.resultLabel) as TextView?
        if (headerText == null) {
            // Checks run in a fixed order, so only the first missing ID is named in the exception.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.headerText)))
        }
        if (nativeAdContainerWrapper == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nativeAdContainerWrapper)))
        }
        if (cardPicture == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardPicture)))
        }
        if (snowfall == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.snowfall)))
        }
        if (bottomBar == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bottomBar)))
        }
        if (nativeAdContainer == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nativeAdContainer)))
        }
        // Throws ClassCastException if the inflated layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        if (cardLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardLayout)))
        }
        if (dokem == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dokem)))
        }
        if (nextButton == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nextButton)))
        }
        if (overlay == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.overlay)))
        }
        if (cardBack == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardBack)))
        }
        if (scrollView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.scrollView)))
        }
        if (cardDescription == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardDescription)))
        }
        if (cardFrame == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardFrame)))
        }
        if (cardButton1 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardButton1)))
        }
        if (cardButton2 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardButton2)))
        }
        if (cardButton3 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardButton3)))
        }
        if (cardButton4 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardButton4)))
        }
        if (cardButton5 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardButton5)))
        }
        if (cardTitle == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cardTitle)))
        }
        if (flipButton == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.flipButton)))
        }
        if (resultLabel == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.resultLabel)))
        }
        // Built only after every check has passed, so each view handed to the binding is non-null.
        binding = CaraDariaResultBinding(root, headerText, nativeAdContainerWrapper, cardPicture, bottomBar, nativeAdContainer, cardLayout, nextButton, overlay, cardBack, scrollView, cardDescription, cardFrame, cardButton1, cardButton2, cardButton3, cardButton4, cardButton5, cardTitle, flipButton, resultLabel)
        return root
    }

    /**
     * The binding is dropped before super so that the fragment holds no views beyond their
     * lifetime.
     */
    override fun onDestroyView() {
        binding = null
        (activity as MainActivity).restartTts()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A mutable box, starting false, that the ClickHandler below can read and change between
        // clicks.
        val speaking = Ref.BooleanRef()
        (activity as MainActivity).addAnimToBtn(binding!!.nextButton)
        binding!!.nextButton.setOnClickListener(ClickHandler(speaking, this, 1))

        // Preload only fills Glide's cache at 150 by 300 and shows nothing; CardImageListener
        // receives the load callbacks.
        Glide.with(requireView())
                .load(
                        resources.getIdentifier("carta" + CardPicker.pickedCards[0], "drawable", activity?.packageName)
                )
                .apply(RequestOptions().override(150, 300))
                .listener(
                        CardImageListener(this, 0)
                )
                .preload()
        super.onViewCreated(view, savedInstanceState)


        // The shared flag is reset once this screen is created.
        if (MainActivity.fromDeepLink) {
            MainActivity.fromDeepLink = false
        }
        // Consumed once: the flag is cleared so later view creations skip this branch; the title
        // step is skipped when the activity is not a ToolbarHost.
        if (cartas.loaded) {
            cartas.loaded = false
            binding!!.ratingTitle.visibility = View.GONE
            (activity as? ToolbarHost)?.toolbarController?.setTitle(getResourceString("card" + CardPicker.pickedCards[0] + "title"))
        }
        // The flip animation is loaded once per view and handed to the flip button's handler.
        var animFlip = AnimationUtils.loadAnimation(context, R.anim.card_flip_animation)

        binding!!.flipButton.setOnClickListener(ClickHandler(this, animFlip, 2))

        // For pickedCards[0] = 7 this looks up the drawable named carta7.
        var drawable = resources.getIdentifier("carta" + CardPicker.pickedCards[0], "drawable", activity?.packageName)
        binding!!.cardPicture.setImageResource(drawable)

        // For pickedCards[0] = 7 these read the strings card7title and card7.
        binding!!.cardTitle.text = getResourceString("card" + CardPicker.pickedCards[0] + "title")
        binding!!.cardDescription.text = getResourceString("card" + CardPicker.pickedCards[0])

        // bringToFront moves the overlay to the top of its parent's child order, so it draws above
        // its siblings and takes their touches.
        binding!!.overlay.setOnClickListener(ResultClickListener())
        binding!!.overlay.bringToFront()

        // Only an exact stored value of 1f hides the rating bar; any other value shows it.
        if ((activity as MainActivity).getRatedPref() == 1f) {
            binding!!.bottomBar.visibility = View.GONE
        } else {

            // Each listener gets the position 0 to 4 of its button.
            binding!!.cardButton1.setOnClickListener(RatingClickListener(this, 0))
            binding!!.cardButton2.setOnClickListener(RatingClickListener(this, 1))
            binding!!.cardButton3.setOnClickListener(RatingClickListener(this, 2))
            binding!!.cardButton4.setOnClickListener(RatingClickListener(this, 3))
            binding!!.cardButton5.setOnClickListener(RatingClickListener(this, 4))

            // Button order must match the indices 0 to 4 given to the listeners, because
            // selectRating lights buttons by position in this list.
            cardButtons = ArrayList()
            cardButtons = arrayListOf(
                    binding!!.cardButton1,
                    binding!!.cardButton2,
                    binding!!.cardButton3,
                    binding!!.cardButton4,
                    binding!!.cardButton5
            )
            // While the bar is shown, the result label is hidden as well.
            binding!!.bottomBar.visibility = View.VISIBLE
            binding!!.resultLabel.visibility = View.GONE
            // The result block stays hidden until a rating is picked, and selectRating then shows
            // it.
            binding!!.cardLayout.visibility = View.GONE
        }
    }
}
