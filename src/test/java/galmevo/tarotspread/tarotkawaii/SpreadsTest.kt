/*
 * Exercises the spread flow under Robolectric: a menu button opens CardPicker, card taps deal
 * random cards, and the action button leads to the result screen for that spread.
 * CardPicker.pickedCards is a static array that the result screens show, so tests read it to know
 * what was dealt, and deal can overwrite it to force a case before the result opens. Drawables and
 * backgrounds are checked by the resource entry names Robolectric's shadows record: card art as
 * carta plus the number, card texts as the card<n>title and card<n> strings. Ratings are followed
 * through the activity's preferences, started intents and the share panel.
 */
package galmevo.tarotspread.tarotkawaii

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.wajahatkarim3.easyflipview.EasyFlipView
import databinding.MenuBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The spreads: the card picker opened from the menu, and the results it leads to. */
@RunWith(RobolectricTestRunner::class)
class SpreadsTest {
    private lateinit var activity: MainActivity

    /**
     * Looks a string up by resource name at run time; an unknown name gives id 0, and getString
     * then throws Resources.NotFoundException.
     */
    private fun string(name: String) = activity.getString(activity.resources.getIdentifier(name, "string", activity.packageName))
    /**
     * Card numbers map to their title strings, e.g. 4 to card4title.
     */
    private fun titles(cards: IntArray) = cards.map { string("card${it}title") }
    private fun texts(vararg views: TextView) = views.map { it.text.toString() }
    private fun resName(view: View, id: Int) = view.resources.getResourceEntryName(id)
    /**
     * The shadow records the resource id the drawable was built from, so a card face reads back as
     * e.g. carta5.
     */
    private fun image(view: ImageView) = resName(view, shadowOf(view.drawable).createdFromResId)
    /**
     * A button counts as lit only while its background was made from bg_button_selected.
     */
    private fun lit(view: View) = resName(view, shadowOf(view.background).createdFromResId) == "bg_button_selected"
    /**
     * The seven card views in layout order, so index 0 is card1.
     */
    private fun cards(picker: CardPicker) = picker.binding!!.run { listOf(card1, card2, card3, card4, card5, card6, card7) }
    /** The front a card shows once dealt, or null while it lies face down. */
    private fun face(card: EasyFlipView) = card.getChildAt(1).takeIf { it.isShown }?.let { image(it as ImageView) }
    private fun shared() = activity.binding.sharePanel.isShown

    /** Taps a spread button of the menu shown now; the app is started first unless [started]. */
    private fun pick(started: Boolean = false, button: (MenuBinding) -> View): CardPicker {
        // Reassigns the shared activity, which every other helper reads.
        if (!started) activity = TestApp.start()
        TestApp.tap(button((TestApp.screen(activity) as MenuFragment).binding!!))
        return TestApp.screen(activity) as CardPicker
    }

    /** Taps the first [count] cards, makes the deal [fixed] if given, then taps the result button. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> deal(picker: CardPicker, count: Int, vararg fixed: Int): T {
        cards(picker).take(count).forEach { TestApp.tap(it) }
        // copyInto writes fixed over the start of pickedCards after the taps have dealt, e.g. 4,
        // 6, 0 replaces the first three numbers; with nothing fixed the random deal stays.
        fixed.copyInto(CardPicker.pickedCards)
        TestApp.tap(picker.binding!!.actionButton)
        // T is erased, so this cast checks nothing here; a wrong screen type fails where the
        // caller uses the result.
        return TestApp.screen(activity) as T
    }

    @Test
    fun pickerDealsTheSpreadsCountThenLeadsToItsResult() {
        // Offered before the picker opens, so secondInterstitialAd is set while picking and the
        // test can see the result tap clear it.
        InterstitialAd.offerForTest()
        val picker = pick { it.primaryButton }
        val b = picker.binding!!
        val title = activity.getString(R.string.tarot_s_no)
        assertEquals(title, activity.supportActionBar!!.title)
        assertEquals(listOf(title, activity.getString(R.string.sino_subtitle), "Pick 3 cards"),
            texts(b.titleText, b.subtitleText, b.counterText))
        // All seven cards show and lie face down before any tap.
        assertTrue(cards(picker).all { it.isShown && face(it) == null })
        TestApp.tap(b.card2)
        // A second tap on the same card deals nothing: the counter drops from 3 to 2 only once.
        TestApp.tap(b.card2)
        assertEquals("Pick 2 cards", b.counterText.text.toString())
        TestApp.tap(b.card5)
        assertEquals("Pick 1 card", b.counterText.text.toString())
        assertFalse(b.frame.isShown)
        // card7 is the third pick and ends the deal; the tap on card1 after it is ignored, as its
        // face stays null below.
        TestApp.tap(b.card7)
        TestApp.tap(b.card1)
        assertFalse(b.counterText.isShown)
        assertTrue(b.actionButton.isShown)
        val dealt = CardPicker.pickedCards.map { "carta$it" }
        assertEquals(3, dealt.distinct().size)
        // Faces appear only at the tapped positions, in tap order: card2 gets dealt[0], card5
        // dealt[1], card7 dealt[2].
        assertEquals(listOf(null, dealt[0], null, null, dealt[1], null, dealt[2]), cards(picker).map { face(it) })
        assertNotNull(activity.secondInterstitialAd)
        TestApp.tap(b.actionButton)
        assertNull(activity.secondInterstitialAd)
        assertTrue(TestApp.screen(activity) is SinoTarotResult)
        // Leaving for the result resets the picker's count and flip flags, so coming back starts
        // an empty deal.
        assertEquals(0, picker.drawnCount)
        assertFalse(picker.card2Flipped || picker.card7Flipped)
    }

    @Test
    fun pickerNeverDealsACardTwice() {
        // var because each return from the result is read as a new CardPicker.
        var picker = pick { it.tertiaryButton }
        assertEquals(activity.getString(R.string.tarot_gitano), activity.supportActionBar!!.title)
        picker.binding!!.run { assertEquals(listOf("Gypsy Tarot", "Pick 3 cards", "Pick 3 cards"), texts(titleText, subtitleText, counterText)) }
        // The deal is random: without the check, 25 deals show a duplicate with odds of about 97%.
        repeat(25) {
            // All seven cards are tapped, yet only three turn face up: the deal stops at the
            // spread's count.
            cards(picker).forEach { TestApp.tap(it) }
            val dealt = cards(picker).mapNotNull { face(it) }
            assertEquals(3, dealt.size)
            assertEquals(dealt, dealt.distinct())
            TestApp.tap(picker.binding!!.actionButton)
            // Back from the result lands on the picker again, which is read afresh for the next
            // round.
            TestApp.back(activity)
            picker = TestApp.screen(activity) as CardPicker
        }
    }

    @Test
    fun cardOfTheDayCanFallOnAnyCard() {
        val picker = pick { it.secondaryButton }
        val b = picker.binding!!
        // Each deal draws one of 22 cards: 400 deals leave one out with odds of about 1 in 5 million.
        val seen = HashSet<Int>()
        repeat(400) {
            // Resetting drawnCount before each call makes every dealCard the first of a deal, so
            // its card lands in pickedCards[0].
            picker.drawnCount = 0
            picker.dealCard(b.card1, false, b.cardFront1)
            seen.add(CardPicker.pickedCards[0])
        }
        // All 22 numbers from 0 to 21 must turn up.
        assertEquals((0..21).toSet(), seen)
    }

    @Test
    fun yesNoResultShowsTheCardsUnderTheirAnswer() {
        val result = deal<SinoTarotResult>(pick { it.primaryButton }, 3)
        val b = result.binding
        val picked = CardPicker.pickedCards
        assertEquals(picked.map { "carta$it" }, listOf(b.cardImage1, b.cardImage2, b.cardImage3).map { image(it) })
        assertEquals(titles(picked), texts(b.cardTitle1, b.cardTitle2, b.cardTitle3))
        // The deal is random, so the heading may be either answer.
        assertTrue(b.headingText.text.toString() in listOf(R.string.sino_yes, R.string.sino_no).map { activity.getString(it) })
        assertTrue(b.revealButton.isShown)
        TestApp.tap(b.revealButton)
        assertFalse(b.revealButton.isShown)
        // Tapping the result image opens the share panel.
        TestApp.tap(b.resultImage)
        assertTrue(shared())
    }

    @Test
    fun yesNoAnswerIsYesFromTwoCardsOfTheSet() {
        val picker = pick { it.primaryButton }
        // The picker is reused through back while copyInto replaces each deal: 4, 6, 0 gives
        // sino_no, while 4, 1, 2 gives sino_yes.
        assertEquals(activity.getString(R.string.sino_no), deal<SinoTarotResult>(picker, 3, 4, 6, 0).binding.headingText.text)
        TestApp.back(activity)
        assertEquals(activity.getString(R.string.sino_yes), deal<SinoTarotResult>(picker, 3, 4, 1, 2).binding.headingText.text)
    }

    @Test
    fun cardOfTheDayShowsTheCardThenTakesARating() {
        val picker = pick { it.secondaryButton }
        assertEquals(activity.getString(R.string.carta_del_d_a), activity.supportActionBar!!.title)
        picker.binding!!.run { assertEquals(listOf("Card of the Day", "Pick 1 card", "Pick 1 card"), texts(titleText, subtitleText, counterText)) }
        val b = deal<CaraDariaTarotResult>(picker, 1).binding!!
        val card = CardPicker.pickedCards[0]
        assertEquals("carta$card", image(b.cardPicture))
        assertEquals(listOf(string("card${card}title"), string("card$card")), texts(b.cardTitle, b.cardDescription))
        // waitFor(5) polls until the background holds its image, which then is a BitmapDrawable.
        TestApp.waitFor(5) { b.backgroundImage.drawable != null }
        assertTrue(b.backgroundImage.drawable is BitmapDrawable)
        TestApp.tap(b.overlay)
        assertFalse(b.overlay.isShown)
        // The first tap speaks the title, ". " and the text through the activity's text-to-speech
        // and shows the stop icon; the second tap turns the icon back.
        TestApp.tap(b.nextButton)
        assertEquals(string("card${card}title") + ". " + string("card$card"), shadowOf(activity.tts).lastSpokenText)
        assertEquals("ic_speak_stop", image(b.speakButton))
        TestApp.tap(b.nextButton)
        assertEquals("ic_speak", image(b.speakButton))
        // flipButton opens the share panel and hides cardLayout.
        TestApp.tap(b.flipButton)
        assertTrue(shared())
        assertFalse(b.cardLayout.isShown)
        // Tapping star 5 then star 4 leaves the first four lit: the last tap decides.
        TestApp.tap(b.cardButton5)
        TestApp.tap(b.cardButton4)
        assertEquals(listOf(true, true, true, true, false),
            listOf(b.cardButton1, b.cardButton2, b.cardButton3, b.cardButton4, b.cardButton5).map { lit(it) })
        // Confirming four stars opens the store page for this package, stores 1f as the rated
        // value and swaps to the thanks title with stars and card hidden.
        TestApp.tap(b.cardLayout)
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(1f, activity.getRatedPref())
        assertEquals(activity.getString(R.string.thanks), b.ratingTitle.text.toString())
        assertFalse(b.starsLayout.isShown || b.cardLayout.isShown)
    }

    @Test
    fun gitanoResultShowsThreeCardsWithTheirTexts() {
        // The gitano spread leads to the Result screen.
        val result = deal<Result>(pick { it.tertiaryButton }, 3)
        val b = result.binding!!
        val picked = CardPicker.pickedCards
        val meanings = picked.map { string("card$it") }
        assertEquals(activity.getString(R.string.spread_gitano), activity.supportActionBar!!.title)
        assertEquals(picked.map { "carta$it" }, listOf(b.cardImage1, b.cardImage2, b.cardImage3).map { image(it) })
        assertEquals(titles(picked), texts(b.cardTitle1, b.cardTitle2, b.cardTitle3))
        assertEquals(meanings, listOf(b.cardText1, b.cardText2, b.cardText3).map { it.text.toString() })
        TestApp.tap(b.overlayButton)
        assertFalse(b.overlayButton.isShown)
        TestApp.tap(b.actionButton)
        // Each card is spoken as title, ". ", meaning, and the cards are joined by ". ", e.g. "T1.
        // M1. T2. M2. T3. M3".
        assertEquals(titles(picked).zip(meanings) { t, m -> "$t. $m" }.joinToString(". "), shadowOf(activity.tts).lastSpokenText)
        TestApp.tap(b.starButton)
        assertTrue(shared())
        // ratingConfirm stays hidden until a star is chosen.
        assertFalse(b.ratingConfirm.isShown)
        TestApp.tap(b.star4)
        TestApp.tap(b.ratingConfirm)
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(1f, activity.getRatedPref())
        assertEquals(activity.getString(R.string.rate_us_selected_btn), b.ratingConfirm.text.toString())
    }

    @Test
    fun gitanoResultComesBackInANewProcess() {
        deal<Result>(pick { it.tertiaryButton }, 3)
        // A new process has no spread chosen; the system restores the screen that was shown.
        MenuFragment.pendingSpread = ""
        // recreate builds a new activity the way the system restores one; pickedCards is static,
        // so the restored result is checked against the same cards.
        activity = TestApp.controller!!.recreate().get()
        TestApp.idle()
        val b = (TestApp.screen(activity) as Result).binding!!
        assertEquals(CardPicker.pickedCards.map { string("card$it") }, listOf(b.cardText1, b.cardText2, b.cardText3).map { it.text.toString() })
    }

    @Test
    fun belowFourStarsOnlyThanksAndTheRatingIsNotAskedAgain() {
        val day = deal<CaraDariaTarotResult>(pick { it.secondaryButton }, 1).binding!!
        // Three stars on the day result give only the thanks title, and the next deal no longer
        // shows the bottom bar.
        TestApp.tap(day.cardButton3)
        TestApp.tap(day.cardLayout)
        assertEquals(activity.getString(R.string.thanks), day.ratingTitle.text.toString())
        TestApp.back(activity)
        assertFalse(deal<CaraDariaTarotResult>(TestApp.screen(activity) as CardPicker, 1).binding!!.bottomBar.isShown)
        // commit clears the activity's own preferences synchronously, before the gitano part
        // begins.
        activity.getPreferences(0).edit().clear().commit()
        TestApp.back(activity)
        // Two backs leave the result and the picker and end on the menu, where rateLater is tapped
        // before the gitano spread is picked on the same activity.
        TestApp.back(activity)
        TestApp.tap(activity.binding.rateLater)
        val gitano = deal<Result>(pick(started = true) { it.tertiaryButton }, 3).binding!!
        TestApp.tap(gitano.star3)
        // Three stars confirmed on gitano only change the button text and hide the stars; the next
        // gitano deal hides its rating layout, no store page is started and the rated value reads
        // 1f.
        TestApp.tap(gitano.ratingConfirm)
        assertEquals(activity.getString(R.string.rate_us_selected_btn), gitano.ratingConfirm.text.toString())
        assertFalse(gitano.rateStars.isShown)
        TestApp.back(activity)
        assertFalse(deal<Result>(TestApp.screen(activity) as CardPicker, 3).binding!!.ratingLayout.isShown)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(1f, activity.getRatedPref())
    }

    @Test
    fun dailyReadingOpensFromTheSideMenu() {
        activity = TestApp.start()
        TestApp.tap(activity.binding.menuButton)
        // The side menu opens the daily reading directly; its titles follow pickedCards and its
        // text is one of diario1 to diario6.
        TestApp.tap(activity.binding.menuDaily)
        val b = (TestApp.screen(activity) as DiarioTarotResult).binding
        assertEquals(titles(CardPicker.pickedCards), texts(b.cardTitle0, b.cardTitle1, b.cardTitle2))
        assertTrue(b.resultText.text.toString() in (1..6).map { string("diario$it") })
        TestApp.tap(b.cardButton)
        // cardButton reveals the text and hides itself.
        assertTrue(b.resultText.isShown && !b.cardButton.isShown)
        TestApp.tap(b.clickImage)
        assertTrue(shared())
    }

    @Test
    fun dailyTextFollowsTheCountsAndTheLinksPick() {
        /** Opens the daily result as a link with these cards and pick does. */
        fun link(cards: IntArray, pick: Int): String {
            // TestApp.start with this ACTION_VIEW intent opens DiarioTarotResult with the cards
            // and bonus extras.
            val intent = Intent(Intent.ACTION_VIEW).putExtra("cards", cards).putExtra("bonus", pick)
            activity = TestApp.start(intent = intent)
            val b = (TestApp.screen(activity) as DiarioTarotResult).binding
            assertEquals(titles(cards), texts(b.cardTitle0, b.cardTitle1, b.cardTitle2))
            return b.resultText.text.toString()
        }
        // Worked cases: cards 1, 19, 4 with pick 1 show diario2, and cards 4, 6, 1 with pick 0
        // show diario3.
        val shown = listOf(link(intArrayOf(1, 19, 4), 1), link(intArrayOf(4, 6, 1), 0))
        assertEquals(listOf("diario2", "diario3").map { string(it) }, shown)
    }
}
