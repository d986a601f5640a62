/*
 * Shows seven face-down cards in a pile and lets the user turn up one or three of them, depending
 * on the spread chosen before the fragment opened. onCreateView builds the binding from the
 * required child views, or throws naming the first one missing. onViewCreated then sets the title,
 * card count, density-based offsets, entry animations and click listeners. dealCard handles each
 * drawn card: it counts it, gives it a random number 0–21 that is distinct within the current
 * deal, and reveals the frame and action button after the last one. Picks are stored in the
 * companion array pickedCards, so they outlive this fragment instance.
 */
package galmevo.tarotspread.tarotkawaii

import app.tarot.handlers.ButtonClickListener
import app.tarot.handlers.CardFlipClickListener
import databinding.CardPickerBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.jetradarmobile.snowfall.SnowfallView
import com.wajahatkarim3.easyflipview.EasyFlipView
import toolbar.ToolbarHost
import java.util.Random
import effects.CardFlipper
import keyframes.RotationKeyframe
import keyframes.TranslationKeyframe

class CardPicker : Fragment() {

    /**
     * Per-card flags, exposed as plain Java fields so code outside this class can read and set
     * them directly.
     */
    @JvmField var card1Flipped: Boolean = false
    @JvmField var card2Flipped: Boolean = false
    @JvmField var card3Flipped: Boolean = false
    @JvmField var card4Flipped: Boolean = false
    @JvmField var card5Flipped: Boolean = false
    @JvmField var card6Flipped: Boolean = false
    @JvmField var card7Flipped: Boolean = false
    /**
     * Number of cards to draw for the spread: 3 for "gitano" and "sino", 1 for "carta". It stays 0
     * for any other spread, and then dealCard's drawnCount < cardCount test fails, so no card can
     * be dealt.
     */
    var cardCount: Int = 0
    /**
     * Density-dependent offsets set in onViewCreated; dealCard adds each to 0.3f for the second
     * translation keyframe.
     */
    var pileSpacingY: Float = 0f
    var pileSpacingX: Float = 0f
    /**
     * Card-back drawable passed to every CardFlipper that dealCard builds.
     */
    var cardBackResId: Int = 0
    /**
     * Non-null only from onCreateView until onDestroyView; the many binding!! reads elsewhere rely
     * on being called inside that window.
     */
    @JvmField var binding: CardPickerBinding? = null
    /**
     * Cards dealt so far in this fragment; it is also the pickedCards slot that the next pick
     * fills.
     */
    var drawnCount: Int = 0

    companion object {
        /**
         * Shared by every instance and kept after the fragment is gone. Its three slots match the
         * largest cardCount, so drawnCount stays within 0..2 when it is used as an index.
         */
        @JvmField val pickedCards = IntArray(3)
    }
    
    /**
     * Resolves a string by its resource name at runtime. If no string has that name, getIdentifier
     * returns 0, and getString(0) throws Resources.NotFoundException.
     */
    fun getLocalizedString(name: String): String {
        val resourceId = resources.getIdentifier(name, "string", activity?.packageName)
        return resources.getString(resourceId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.card_picker, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by its resource name
        var missingId = 2131296361
        // On success, return root leaves onCreateView directly, because run is inline. Any
        // return@run only leaves the block and falls through to the throw below.
        run {
            val backImage1 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296362
            val backImage2 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296363
            val backImage3 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296364
            val backImage4 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296365
            val backImage5 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296366
            val backImage6 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296367
            val backImage7 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296369
            val frame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = 2131296371
            ViewBindings.findChildViewById<SnowfallView>(view, missingId) ?: return@run
            missingId = 2131296407
            val card1 = ViewBindings.findChildViewById<EasyFlipView>(view, missingId) ?: return@run
            missingId = 2131296408
            val card2 = ViewBindings.findChildViewById<EasyFlipView>(view, missingId) ?: return@run
            missingId = 2131296409
            val card3 = ViewBindings.findChildViewById<EasyFlipView>(view, missingId) ?: return@run
            missingId = 2131296410
            val card4 = ViewBindings.findChildViewById<EasyFlipView>(view, missingId) ?: return@run
            missingId = 2131296411
            val card5 = ViewBindings.findChildViewById<EasyFlipView>(view, missingId) ?: return@run
            missingId = 2131296412
            val card6 = ViewBindings.findChildViewById<EasyFlipView>(view, missingId) ?: return@run
            missingId = 2131296413
            val card7 = ViewBindings.findChildViewById<EasyFlipView>(view, missingId) ?: return@run
            // The layout's root must be a RelativeLayout; any other root type makes this cast
            // throw ClassCastException.
            val root = view as RelativeLayout
            missingId = 2131296564
            val frontImage1 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296565
            val frontImage2 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296566
            val frontImage3 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296567
            val frontImage4 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296568
            val frontImage5 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296569
            val frontImage6 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296570
            val frontImage7 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296772
            val buttonContainer = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131296773
            val actionButton = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = 2131296873
            val firstLabel = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131296887
            val secondLabel = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131296937
            val thirdLabel = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The arguments are positional, so their order must match CardPickerBinding's
            // constructor exactly.
            binding = CardPickerBinding(
                root, backImage1, backImage2, backImage3, backImage4,
                backImage5, backImage6, backImage7, frame, card1,
                card2, card3, card4, card5, card6,
                card7, frontImage1, frontImage2, frontImage3, frontImage4,
                frontImage5, frontImage6, frontImage7, buttonContainer, actionButton,
                firstLabel, secondLabel, thirdLabel
            )
            return root
        }
        // getResourceName gives the full "package:type/entry" name, which makes the error message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pile images are replaced through the activity's loadImage only when cardPoolA.asset is
        // non-empty; otherwise the layout's own images stay. The cast requires the host activity
        // to be MainActivity.
        if (MainActivity.cardPoolA.asset != "") {
            (activity as MainActivity ).loadImage(MainActivity.cardPoolA.assetName!!, binding!!.pile1)
            (activity as MainActivity ).loadImage(MainActivity.cardPoolA.assetName!!, binding!!.pile2)
            (activity as MainActivity ).loadImage(MainActivity.cardPoolA.assetName!!, binding!!.pile3)
            (activity as MainActivity ).loadImage(MainActivity.cardPoolA.assetName!!, binding!!.pile4)
            (activity as MainActivity ).loadImage(MainActivity.cardPoolA.assetName!!, binding!!.pile5)
            (activity as MainActivity ).loadImage(MainActivity.cardPoolA.assetName!!, binding!!.pile6)
            (activity as MainActivity ).loadImage(MainActivity.cardPoolA.assetName!!, binding!!.pile7)
        }

        cardBackResId = R.drawable.card_back
        var btnResId = 0

        // The pending spread selects the title, subtitle, cardCount and the button ID later handed
        // to ButtonClickListener. There is no else branch, so an unknown value leaves cardCount
        // and btnResId at 0 and the titles untouched.
        when (MenuFragment.pendingSpread) {
            "gitano" -> {
                val title = getString(R.string.tarot_gitano)
                (activity as? ToolbarHost)?.toolbarController?.setTitle(title)
                binding!!.titleText.text = title
                binding!!.subtitleText.text = getString(R.string.pick3)
                cardCount = 3
                btnResId = R.id.spread3
            }

            "sino" -> {
                // Looked up by name through getLocalizedString rather than through a generated
                // R.string field.
                val title = getLocalizedString("tarot_s_no")
                (activity as? ToolbarHost)?.toolbarController?.setTitle(title)
                binding!!.titleText.text = title
                binding!!.subtitleText.text = getString(R.string.sino_subtitle)
                cardCount = 3
                btnResId = R.id.yes_no_spread
            }

            "carta" -> {
                val title = getLocalizedString("carta_del_d_a")
                (activity as? ToolbarHost)?.toolbarController?.setTitle(title)
                binding!!.titleText.text = title
                binding!!.subtitleText.text = getString(R.string.pick1)
                cardCount = 1
                btnResId = R.id.card_of_day_spread_btn
            }

        }

        // The defaults 0.08f and 1f apply to any density not listed. For example, 400 dpi goes to
        // the else branch and keeps them.
        var offsetYForScreenSize = 0.08f
        var offsetXForScreenSize = 1f
        when (resources.displayMetrics.densityDpi) {
            120 -> {
                offsetYForScreenSize = 0.002f
                offsetXForScreenSize = 0.05f
                println("lowww")
            }
            160 -> {
                offsetYForScreenSize = 0.04f
                offsetXForScreenSize = 0.8f
                println("med")
            }
            240 -> {
                offsetYForScreenSize = 0.04f
                offsetXForScreenSize = 0.1f
                println("high")
            }
            320 -> {
                offsetYForScreenSize = 0.06f
                offsetXForScreenSize = 1.2f
                println("X")
            }
            480 -> {
                offsetYForScreenSize = 0.04f
                offsetXForScreenSize = 0.8f
                println("XX")
            }
            640 -> {
                offsetYForScreenSize = 0.04f
                offsetXForScreenSize = 0.8f
                println("XXX")
            }
            else -> {
                println("other")
            }
        }
        // Kept in fields because dealCard, which runs later, reads them when building its
        // keyframes.
        pileSpacingY = offsetYForScreenSize
        pileSpacingX = offsetXForScreenSize

        // The string's "X" is replaced by the count, ignoring case, so a lowercase x is replaced
        // too. For example, cardCount 3 selects cta_card2 with "3" inserted.
        if(cardCount == 1) {
            binding!!.counterText.text = getString(R.string.cta_card1).replace("X", "$cardCount", true)
        }else {
            binding!!.counterText.text = getString(R.string.cta_card2).replace("X", "$cardCount", true)
        }
        // Each card gets its own Animation instance, so each can have its own random duration of
        // 250–1600 ms (both ends inclusive). The cards therefore fade in at staggered times.
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fadein)
        fadeIn.duration =
            IntRange(250, 1600).random().toLong()
        val fadeIn1 = AnimationUtils.loadAnimation(context, R.anim.fadein)
        fadeIn1.duration =
            IntRange(250, 1600).random().toLong()
        val fadeIn2 = AnimationUtils.loadAnimation(context, R.anim.fadein)
        fadeIn2.duration =
            IntRange(250, 1600).random().toLong()
        val fadeIn3 = AnimationUtils.loadAnimation(context, R.anim.fadein)
        fadeIn3.duration =
            IntRange(250, 1600).random().toLong()
        val fadeIn4 = AnimationUtils.loadAnimation(context, R.anim.fadein)
        fadeIn4.duration =
            IntRange(250, 1600).random().toLong()
        val fadeIn5 = AnimationUtils.loadAnimation(context, R.anim.fadein)
        fadeIn5.duration =
            IntRange(250, 1600).random().toLong()
        val fadeIn6 = AnimationUtils.loadAnimation(context, R.anim.fadein)
        fadeIn6.duration =
            IntRange(250, 1600).random().toLong()

        // Each card is tilted by a random whole number of degrees between -20 and 20 inclusive,
        // which scatters the pile.
        binding!!.card1.rotation = IntRange(-20, 20).random().toFloat()
        binding!!.card1.startAnimation(fadeIn)

        binding!!.card2.rotation = IntRange(-20, 20).random().toFloat()
        binding!!.card2.startAnimation(fadeIn1)

        binding!!.card3.rotation = IntRange(-20, 20).random().toFloat()
        binding!!.card3.startAnimation(fadeIn2)

        binding!!.card4.rotation = IntRange(-20, 20).random().toFloat()
        binding!!.card4.startAnimation(fadeIn3)

        binding!!.card5.rotation = IntRange(-20, 20).random().toFloat()
        binding!!.card5.startAnimation(fadeIn4)

        binding!!.card6.rotation = IntRange(-20, 20).random().toFloat()
        binding!!.card6.startAnimation(fadeIn5)

        binding!!.card7.rotation = IntRange(-20, 20).random().toFloat()
        binding!!.card7.startAnimation(fadeIn6)

        // Each listener receives this fragment and the card's index, from 0 to 6.
        binding!!.card1.setOnClickListener(CardFlipClickListener(this, 0))
        binding!!.card2.setOnClickListener(CardFlipClickListener(this, 1))
        binding!!.card3.setOnClickListener(CardFlipClickListener(this, 2))
        binding!!.card4.setOnClickListener(CardFlipClickListener(this, 3))
        binding!!.card5.setOnClickListener(CardFlipClickListener(this, 4))
        binding!!.card6.setOnClickListener(CardFlipClickListener(this, 5))
        binding!!.card7.setOnClickListener(CardFlipClickListener(this, 6))
        // The fragment is passed in both constructor slots, together with the btnResId chosen
        // above; an unrecognised spread passes 0.
        binding!!.actionButton.setOnClickListener(
            ButtonClickListener(
                this,
                this,
                btnResId
            )
        )
    }
    /**
     * Deals only when flippable is false and fewer than cardCount cards have been drawn. In that
     * case it updates the counter, picks a card number not already drawn in this deal, and sets
     * the front image. It then counts the card, reveals the frame and button after the last card,
     * flips flipView, and plays two mirrored CardFlipper sequences on it.
     */
    fun dealCard(flipView: EasyFlipView?, flippable: Boolean, front: ImageView) {
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        if (!flippable && drawnCount < cardCount) {
            // The remaining count includes the card being dealt now. With cardCount 3: when
            // drawnCount is 0, 2 remain and cta_card2 shows "2"; when it is 1, cta_card1 shows
            // "1"; when it is 2, the counter fades out and is hidden.
            if (cardCount - drawnCount - 1 == 1) {
                binding!!.counterText.text = getString(R.string.cta_card1).replace(
                    "X",
                    "${cardCount - drawnCount - 1}",
                    true
                )
            } else if (cardCount - drawnCount - 1 == 0) {
                binding!!.counterText.startAnimation(fadeOut)
                // Set to GONE right after the fade-out starts; the view stays hidden once the
                // animation ends.
                binding!!.counterText.visibility = View.GONE
            } else {
                binding!!.counterText.text = getString(R.string.cta_card2).replace(
                    "X",
                    "${cardCount - drawnCount - 1}",
                    true
                )
            }
            var random: Int
            var duplicate: Boolean

            // Draw until the card is not among the already picked ones
            do {

                // nextInt(22) yields 0..21. At most two earlier picks can be excluded, so the loop
                // always has values left to reach.
                random = Random().nextInt(22)
                duplicate = false

                // Only the slots filled in this deal are scanned; the others still hold an earlier
                // deal's cards.
                for (i in 0 until drawnCount) {
                    if (pickedCards[i] == random) {
                        duplicate = true
                    }
                }

            } while (duplicate)
            // The slot is drawnCount, which is below cardCount here, so it is at most 2.
            pickedCards[drawnCount] = random
            val cardId = "carta" + pickedCards[drawnCount].toString()
            // The drawable is found by a name built from the number; for example, pick 7 looks up
            // "carta7".
            val cardRes = resources.getIdentifier(cardId, "drawable", activity?.packageName)
            front.setImageResource(cardRes)
            drawnCount++
            if (drawnCount == cardCount) {
                val fadeInFadeOut = AnimationUtils.loadAnimation(context, R.anim.fadeinout)
                val fadein = AnimationUtils.loadAnimation(context, R.anim.button_appear)
                fadeInFadeOut.duration = 1000L

                // startOffset delays the fade by one second, so the frame animation spans about
                // two seconds in total.
                fadeInFadeOut.startOffset = 1000L

                binding!!.frame.startAnimation(fadeInFadeOut)
                // Made visible right after its animation starts, so the frame stays shown once the
                // animation ends.
                binding!!.frame.visibility = View.VISIBLE

                binding!!.actionButton.startAnimation(fadein)
            }

            // A null flipView skips the flip and is still passed to play below; the card is picked
            // and counted either way.
            if (flipView != null) {
                flipView.flipTheView()
            }
            // Calls must keep this order: reset, add the keyframe-0 rotation and translation, then
            // begin, and only after that add the keyframe-1 translation and play. Keyframe 0 uses
            // 270° and 144 (6 × 24) on each axis. Keyframe 1 uses 0.3 plus the pile spacing; at
            // 320 dpi that gives X 1.5 and Y 0.36.
            val hCard1 = CardFlipper(
                activity,
                cardBackResId
            )
            hCard1.reset()
            val k = RotationKeyframe()
            k.startDeg = 270
            k.endDeg = 270
            hCard1.keyframes.add(k)
            val e = TranslationKeyframe(0)
            e.translateY = (6 * 24).toFloat()
            e.translateX = (6 * 24).toFloat()
            hCard1.keyframes.add(e)
            hCard1.begin()
            var a = TranslationKeyframe(1)
            a.translateX = 0.3f + pileSpacingX
            a.translateY = 0.3f + pileSpacingY
            hCard1.keyframes.add(a)
            hCard1.play(flipView)
            // Mirrors the first sequence with -270° and -144 on both axes, and shares the same
            // keyframe-1 offsets; it is played on the same flipView.
            val hCard5 = CardFlipper(
                activity,
                cardBackResId
            )
            hCard5.reset()
            val k2 = RotationKeyframe()
            k2.startDeg = -270
            k2.endDeg = -270
            hCard5.keyframes.add(k2)
            val e1 = TranslationKeyframe(0)
            e1.translateY = (-6 * 24).toFloat()
            e1.translateX = (-6 * 24).toFloat()
            hCard5.keyframes.add(e1)
            hCard5.begin()
            var a2 = TranslationKeyframe(1)
            a2.translateX = 0.3f + pileSpacingX
            a2.translateY = 0.3f + pileSpacingY
            hCard5.keyframes.add(a2)
            hCard5.play(flipView)
        }
    }
}
