/*
 * Drives the wallpapers screen as a user would: it opens the screen from the side menu, picks a
 * wallpaper, unlocks it by ad, premium or a timeout, then sets, saves and shares it. Images and
 * the unlock log come from StubServer, so each test waits on real background work with waitFor.
 * Timed retries are driven with later, which moves the main looper's clock forward without
 * sleeping. The wallpapers flags are static, so open resets them before each start.
 */
package galmevo.tarotspread.tarotkawaii

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import com.google.android.gms.ads.rewarded.RewardedAd
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class WallpapersTest {
    private lateinit var activity: MainActivity
    private lateinit var f: wallpapers
    private val b get() = f.binding!!

    /** Starts the app and opens the wallpapers from the side menu. */
    private fun open() {
        StubServer.start()
        // Only the home screen is selected, so the first set fills FLAG_SYSTEM and leaves the lock
        // bitmap null.
        wallpapers.homeScreenSelected = true
        wallpapers.lockScreenSelected = false
        activity = TestApp.start()
        TestApp.tap(activity.binding.menuButton)
        TestApp.tap(activity.binding.menuWallpapers)
        f = TestApp.screen(activity) as wallpapers
    }

    /** Opens the wallpapers and chooses the one at [position] of the grid. */
    private fun choose(position: Int) {
        open()
        // Grid position 1 is the wallpaper with id "2" and position 2 the one with id "3", as the
        // id assertions show.
        TestApp.tap(b.grid.findViewHolderForAdapterPosition(position)!!.itemView)
        later(1)
    }

    /** Taps the unlock button, waits for the preview and for the log request (so none ends in the next test). */
    private fun unlock() {
        TestApp.tap(b.actionButton)
        waitFor {
            // The logwallpaper pref reaching 1f marks the log request as done, so no request is
            // still running when the next test starts.
            b.blurView.isShown && b.previewImage.drawable != null &&
                activity.getFloatPref("logwallpaper" + f.selected.element!!.id) == 1f
        }
    }

    /**
     * Runs delayed main-looper posts by advancing the clock, whereas waitFor sleeps in real time
     * so background threads can finish.
     */
    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets background work (image loads, the log request) run until [done]. */
    private fun waitFor(done: () -> Boolean) = TestApp.waitFor(15, done)

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun text(id: Int) = activity.getString(id)

    /** How often the stub server has logged [id] (its log file: tests may share its server with another loader). */
    private fun logged(id: String): Int {
        val log = File("target/stub/wallpaper-log.txt")
        // Lines must match the id exactly, so "12" does not count as "2". A missing log file
        // counts as 0.
        return if (log.exists()) log.readLines().count { it == id } else 0
    }

    @Test
    fun choosingAWallpaperOfTheGridOpensTheCarouselOnIt() {
        open()
        assertTrue(b.emptyView.isShown && !b.contentView.isShown)
        assertEquals(3, b.grid.adapter!!.itemCount)
        TestApp.tap(b.grid.findViewHolderForAdapterPosition(1)!!.itemView)
        later(1)
        assertTrue(b.contentView.isShown && !b.emptyView.isShown && b.actionButton.isShown)
        assertEquals(3, b.carousel.adapter!!.itemCount)
        assertEquals("2", f.selected.element!!.id)
        assertFalse(b.blurView.isShown)
    }

    @Test
    fun aRewardedAdUnlocksTheWallpaperForGoodAndItsLogGoesOnce() {
        // The log file outlives each test, so the count is taken against this baseline rather than
        // zero.
        val before = logged("2")
        choose(1)
        RewardedAd.offerForTest()
        unlock()
        assertEquals(1f, activity.getFloatPref("wp2"))
        assertTrue(wallpapers.wallpaperUnlocked && wallpapers.downloadUnlocked)
        assertTrue(b.previewContainer.isShown && b.actionButton.isEnabled && !b.loadingIndicator.isShown)
        assertEquals(before + 1, logged("2"))
        // Unlocked before: the preview opens again with no ad and no second log request.
        TestApp.tap(b.blurView)
        unlock()
        assertFalse(b.loadingIndicator.isShown || activity.binding.loadingLayout.isShown)
        // Gives a second log request real time to reach the server before the count is checked
        // again.
        Thread.sleep(500)
        assertEquals(before + 1, logged("2"))
    }

    @Test
    fun withNoAdTheUnlockGivesUpAfterTenTries() {
        choose(1)
        TestApp.tap(b.actionButton)
        assertTrue(b.loadingIndicator.isShown && activity.binding.loadingLayout.isShown && !b.actionButton.isEnabled)
        // After 9 seconds the button is still disabled and there is no toast; the no_reward toast
        // only appears within the tenth second.
        later(9)
        assertFalse(b.actionButton.isEnabled)
        assertNull(toast())
        later(1)
        assertEquals(text(R.string.no_reward), toast())
        assertTrue(b.actionButton.isEnabled && !b.loadingIndicator.isShown && !activity.binding.loadingLayout.isShown)
        assertFalse(wallpapers.wallpaperUnlocked || b.blurView.isShown)
        // wp2 stays at -1f, matching the unlocked case, where the ad sets it to 1f.
        assertEquals(-1f, activity.getFloatPref("wp2"))
    }

    @Test
    fun premiumUnlocksWithNoAd() {
        choose(2)
        MainActivity.isPremium = true
        unlock()
        assertFalse(b.loadingIndicator.isShown || activity.binding.loadingLayout.isShown)
        assertTrue(wallpapers.wallpaperUnlocked)
        // A premium unlock does not write 1f to the wallpaper's pref, unlike a rewarded one.
        assertEquals(-1f, activity.getFloatPref("wp3"))
    }

    @Test
    fun theUnlockedWallpaperIsSetOnTheChosenScreensSavedAndShared() {
        choose(1)
        MainActivity.isPremium = true
        unlock()
        val manager = shadowOf(WallpaperManager.getInstance(activity))
        TestApp.tap(b.downloadButton)
        waitFor { manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        assertEquals(text(R.string.wallpaper_set_message), toast())
        TestApp.tap(b.secondaryActionButton)
        TestApp.tap(b.primaryActionButton)
        // After both taps the secondary button is at full alpha and the primary at half, and the
        // next set fills the lock bitmap.
        assertTrue(b.secondaryActionButton.alpha == 1f && b.primaryActionButton.alpha == 0.5f)
        TestApp.tap(b.downloadButton)
        waitFor { manager.getBitmap(WallpaperManager.FLAG_LOCK) != null }

        TestApp.tap(b.viewButton)
        waitFor { toast() == text(R.string.wallpaper_saved_in_pictures) }
        // The latest MediaStore insert is the save; its RELATIVE_PATH puts it under Pictures.
        val saved = shadowOf(activity.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        val path = saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
        assertEquals(Environment.DIRECTORY_PICTURES, path)

        TestApp.tap(b.shareButton)
        // The started activity wraps the share intent in EXTRA_INTENT, the way a chooser does.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://wallpapers.example/media/wallpaper2.png", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun settingIsRefusedOnceALockedWallpaperIsChosen() {
        choose(1)
        RewardedAd.offerForTest()
        unlock()
        TestApp.tap(b.blurView)
        // Moving to wallpaper "3", which has not been unlocked, clears both unlock flags.
        TestApp.tap(b.carousel.findViewHolderForAdapterPosition(2)!!.itemView)
        later(1)
        assertEquals("3", f.selected.element!!.id)
        assertFalse(wallpapers.wallpaperUnlocked || wallpapers.downloadUnlocked)
        // The preview's set button keeps its listener; the preview itself is closed.
        b.downloadButton.performClick()
        assertEquals(text(R.string.err_permissions_download), toast())
        assertFalse(activity.binding.loadingLayout.isShown)
    }

    @Test
    fun beforeQTheStoragePermissionResultSavesTheWallpaperOrReports() {
        open()
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "w.jpg")
        // The denied case runs first: the file does not exist yet, so an empty result proves
        // nothing was written. The granted case then writes it.
        for (granted in listOf(false, true)) {
            f.pendingBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
            f.pendingFileName = "w.jpg"
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            @Suppress("DEPRECATION")
            f.onRequestPermissionsResult(7, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(result))
            val message = if (granted) R.string.wallpaper_saved_in_pictures else R.string.wallpaper_save_error
            assertEquals(text(message), toast())
            assertEquals(granted, file.length() > 0)
        }
        // Both permission results use up the pending bitmap.
        assertNull(f.pendingBitmap)
    }
}
