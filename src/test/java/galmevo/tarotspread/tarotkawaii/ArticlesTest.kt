/*
 * Robolectric tests for the card-meanings grid, the articles list, article audio playback and
 * media downloads, with StubServer started and media playing as one minute before each test.
 * Helpers open a screen from the side menu and bring a list row into view. Another helper opens an
 * article from the list, waiting for the list to load and then for the Article screen to become
 * current.
 */
package galmevo.tarotspread.tarotkawaii

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tarot.handlers.SpreadCardHolder
import audio.AudioPlayer
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import playback.MusicPlaybackState
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ArticlesTest {
    @Before
    fun setUp() {
        StubServer.start()
        // Robolectric's MediaPlayer cannot decode audio: every file plays as one minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
    }

    private fun fromSideMenu(activity: MainActivity, item: View) {
        TestApp.tap(activity.binding.menuButton)
        TestApp.tap(item)
    }

    /**
     * Lets 50 ms of main-looper time pass after scrolling so the list lays the row out. The !!
     * fails the test if the row still has no holder.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The tile must show only the title of the matching MainActivity.cardList entry. The loading
     * layout is expected between the click and the arrival of the Article screen.
     */
    private fun openArticle(position: Int): MainActivity {
        val activity = TestApp.start()
        fromSideMenu(activity, activity.binding.menuArticles)
        val list = (TestApp.screen(activity) as articles).binding!!
        // Waits until the list's background image is loaded before touching rows.
        TestApp.waitFor { list.backgroundImage.drawable != null }
        val tile = row(list.recyclerView, position)
        assertEquals(listOf((MainActivity.cardList[position] as SpreadCardHolder).title), TestApp.visibleTexts(tile))
        tile.performClick()
        assertTrue(activity.binding.loadingLayout.isShown)
        TestApp.waitFor { TestApp.screen(activity) is Article }
        assertFalse(activity.binding.loadingLayout.isShown)
        return activity
    }

    @Test
    fun cardMeaningsGridOpensTheTappedCardsMeaning() {
        val activity = TestApp.start()
        fromSideMenu(activity, activity.binding.menuCards)
        val grid = (TestApp.screen(activity) as cartas).binding!!.recyclerView
        // The grid holds 22 cards. Tapping row 5 picks card 5 and opens its meaning, with the
        // card5title and card5 strings.
        assertEquals(22, grid.adapter!!.itemCount)
        TestApp.tap(row(grid, 5))
        val meaning = TestApp.screen(activity) as CaraDariaTarotResult
        assertEquals(5, CardPicker.pickedCards[0])
        assertEquals("meaning", MainActivity.currentScreen)
        assertEquals(activity.getString(R.string.card5title), activity.supportActionBar!!.title)
        assertEquals(activity.getString(R.string.card5), meaning.binding!!.cardDescription.text.toString())
    }

    @Test
    fun everyThirdPickShowsTheInterstitialFirst() {
        // With an interstitial offered, the ad is still loaded before each of the three picks. The
        // third pick uses it up, leaving secondInterstitialAd null and cartas.counter back at 0.
        InterstitialAd.offerForTest()
        val activity = TestApp.start()
        fromSideMenu(activity, activity.binding.menuCards)
        for (pick in 1..3) {
            assertNotNull(activity.secondInterstitialAd)
            TestApp.tap(row((TestApp.screen(activity) as cartas).binding!!.recyclerView, pick))
            assertEquals(pick, CardPicker.pickedCards[0])
            TestApp.back(activity)
        }
        assertNull(activity.secondInterstitialAd)
        assertEquals(0, cartas.counter)
    }

    @Test
    @Config(qualifiers = "es")
    fun articlesListOpensTheTappedArticleInTheDeviceLanguage() {
        // Under the es qualifier, article 1 shows its Spanish title both on the screen and in the
        // action bar.
        val activity = openArticle(1)
        assertEquals("Saludo al Sol", (TestApp.screen(activity) as Article).binding!!.articleTitle.text.toString())
        assertEquals("Saludo al Sol", activity.supportActionBar!!.title)
    }

    @Test
    fun playDownloadsMusicAndNarrationThenPlaysPausesAndResumes() {
        val activity = openArticle(0)
        var article = TestApp.screen(activity) as Article
        TestApp.tap(article.binding!!.playButton)
        // The first play fetches both files into filesDir/musica before playback starts, so
        // waiting for isPlaying covers both downloads.
        TestApp.waitFor { article.isPlaying }
        val dir = File(activity.filesDir, "musica")
        assertEquals(3244L, File(dir, "music_moon.wav").length())
        assertEquals(3244L, File(dir, "narration_moon_en.wav").length())
        assertTrue(article.binding!!.playerLayout.isShown && article.mediaPlayer!!.isPlaying)
        // The background music lives in MusicPlaybackState.instance, apart from the article's own
        // mediaPlayer. The checks below follow both players.
        val music = MusicPlaybackState.instance!!.player as AudioPlayer
        assertTrue(music.mediaPlayer!!.isPlaying)

        // After 2 s of looper time, pausing stops both players, marks the music as paused by the
        // article and stores its position. That position is at least 2000 ms and equals the music
        // player's current position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        TestApp.tap(article.binding!!.playButton)
        assertFalse(article.isPlaying || article.mediaPlayer!!.isPlaying || music.mediaPlayer!!.isPlaying)
        assertEquals(MusicPlaybackState.STATE_PAUSED_BY_ARTICLE, MusicPlaybackState.instance!!.state)
        val position = MusicPlaybackState.instance!!.position
        assertTrue(position >= 2000 && position == music.mediaPlayer!!.currentPosition)

        // Playing again restores the music state to playing and runs both players.
        TestApp.tap(article.binding!!.playButton)
        TestApp.waitFor { MusicPlaybackState.instance!!.state == MusicPlaybackState.STATE_PLAYING }
        assertTrue(article.isPlaying && article.mediaPlayer!!.isPlaying && music.mediaPlayer!!.isPlaying)

        // Opened again, the article plays the stored files at once.
        TestApp.back(activity)
        TestApp.tap(row((TestApp.screen(activity) as articles).binding!!.recyclerView, 0))
        TestApp.waitFor { TestApp.screen(activity) is Article }
        article = TestApp.screen(activity) as Article
        TestApp.tap(article.binding!!.playButton)
        assertTrue(article.isPlaying)
    }

    @Test
    fun downloadReportsItsProgressUpToTheWholeFile() {
        val activity = TestApp.start()
        val progress = ArrayList<Int>()
        var done = false
        activity.launchAsyncTask(activity, "https://apps.example/media/music_sun.wav", "music_sun.wav",
            { progress.add(it) }, { done = true }, { error(it) })
        TestApp.waitFor { done }
        assertEquals(progress.sorted(), progress)
        assertTrue(progress.first() in 1..99 && progress.last() == 100)
        assertEquals(3244L, File(activity.filesDir, "musica/music_sun.wav").length())
    }

    @Test
    fun failedDownloadIsReportedAndThePlayerStaysUsable() {
        val activity = openArticle(0)
        val article = TestApp.screen(activity) as Article
        val url = MainActivity.navigationState!!.narrationUrl
        // In the URL, (lang) is replaced by the language, so this failure concerns the file
        // missing_en.wav.
        MainActivity.navigationState!!.narrationUrl = "https://apps.example/media/missing_(lang).wav"
        TestApp.tap(article.binding!!.playButton)
        // Waits until a toast has appeared and no download remains in progress.
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() != null && activity.downloading.isEmpty() }
        assertEquals(activity.getString(R.string.download_error), ShadowToast.getTextOfLatestToast())
        // A failed download leaves no file behind, no playback and no loading view. The play
        // button keeps its icon, and the file name is logged under ArticleAudio.
        assertFalse(File(activity.filesDir, "musica/missing_en.wav").exists())
        assertFalse(article.isPlaying || article.binding!!.loadingView.isShown)
        assertNotNull(article.binding!!.playButton.drawable)
        assertTrue(ShadowLog.getLogsForTag("ArticleAudio").any { it.msg.contains("missing_en.wav") })

        // With the URL restored, the same article plays, so the failure left the player usable.
        MainActivity.navigationState!!.narrationUrl = url
        TestApp.tap(article.binding!!.playButton)
        TestApp.waitFor { article.isPlaying }
        assertTrue(article.binding!!.playerLayout.isShown)
    }

    @Test
    @Config(qualifiers = "ja")
    fun otherDeviceLanguagesGetTheEnglishArticleAndNarration() {
        // Under the ja qualifier, the article uses the English title and the English narration
        // file.
        val activity = openArticle(1)
        val article = TestApp.screen(activity) as Article
        assertEquals("Greeting the Sun", article.binding!!.articleTitle.text.toString())
        TestApp.tap(article.binding!!.playButton)
        TestApp.waitFor { article.isPlaying }
        assertTrue(File(activity.filesDir, "musica/narration_sun_en.wav").exists())
    }
}
