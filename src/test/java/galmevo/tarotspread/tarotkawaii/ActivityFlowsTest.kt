/*
 * Robolectric tests that drive MainActivity as a user would, through TestApp.start, taps and back
 * presses. Each test starts its own activity and checks what its flow leaves behind in the view
 * binding, toasts, started intents, preferences, dialogs, alarms and notifications.
 * TestApp.controller exposes the activity's lifecycle, so tests can pause, resume and destroy it.
 * Helper functions local to a test repeat one user action and return what it produced.
 */
package galmevo.tarotspread.tarotkawaii

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import java.security.Permission
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeNoException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivityFlowsTest {
    @Test
    fun ratingSubmitOpensTheStoreFromFourStarsElseThanks() {
        val a = TestApp.start()
        val b = a.binding
        // A three-star rating counts as low: it shows a toast, starts no activity, records the
        // rated preference as 1 and closes the panel.
        for (v in listOf(b.rateButton, b.rateStar3, b.rateSubmit)) TestApp.tap(v)
        assertEquals(a.getString(R.string.rate_low_toast), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(1f, a.getFloatPref("rated"))
        assertFalse(b.ratePanel.isShown)
        TestApp.tap(b.rateButton)
        // Tapping the fourth star selects it and leaves the fifth unselected, so the stars light
        // up to the tapped one.
        TestApp.tap(b.rateStar4)
        assertEquals(R.drawable.star_rating_btn_s, shadowOf(b.rateStar4.background).createdFromResId)
        assertEquals(R.drawable.star_rating_btn, shadowOf(b.rateStar5.background).createdFromResId)
        TestApp.tap(b.rateSubmit)
        // Four stars or more opens the store page for this app's package and hides both the panel
        // and its backdrop.
        val store = shadowOf(a).nextStartedActivity
        assertEquals("market://details?id=" + a.packageName, store.dataString)
        assertFalse(b.ratePanel.isShown || b.rateBackground.isShown)
        // Coming back from the store, through a pause and a resume, is expected to bring up the
        // share panel, and back closes it.
        TestApp.controller!!.pause().resume()
        assertTrue(b.sharePanel.isShown)
        TestApp.back(a)
        assertFalse(b.sharePanel.isShown)
    }

    @Test
    fun ratingPromptAfterAReadingUnlessRatedOrLaterWithinThreeDays() {
        val a = TestApp.start()
        val b = a.binding
        // Opens one spread, returns to the menu, and reports whether the rating prompt appeared on
        // return.
        fun reading(): Boolean {
            a.navController.navigate(R.id.yes_no_spread)
            TestApp.idle()
            TestApp.back(a)
            return b.ratePanel.isShown
        }
        assertFalse(b.ratePanel.isShown)
        assertTrue(reading())
        // After choosing later, the very next reading shows no prompt.
        TestApp.tap(b.rateLater)
        assertFalse(b.ratePanel.isShown)
        assertFalse(reading())
        // Sets lastrated four days back, now minus 345,600,000 ms, so an old later choice no
        // longer holds the prompt back.
        a.putFloatPref(System.currentTimeMillis() - 4 * 24 * 3600 * 1000f, "lastrated")
        assertTrue(reading())
        // Closing the prompt also records rated as 1. Even with lastrated set far in the past, no
        // prompt follows, so the rated flag alone suppresses it.
        TestApp.tap(b.rateClose)
        assertEquals(1f, a.getFloatPref("rated"))
        a.putFloatPref(-1f, "lastrated")
        assertFalse(reading())
    }

    @Test
    fun backOnTheMenuShowsTheExitLayoutAndOnceTheExitDialog() {
        val a = TestApp.start()
        val b = a.binding
        var destroyed = false
        // A NativeAd whose destroy only records the call, so the test can see that closing the
        // exit layout releases the ad.
        val ad = object : NativeAd() {
            override fun destroy() { destroyed = true }
        }
        a.exitAd = ad
        // Back on the menu shows the exit layout, with this ad placed in its template.
        TestApp.back(a)
        assertTrue(b.exitLayout.isShown)
        assertEquals(ad, b.exitAdTemplate.nativeAd)
        // Cancelling hides the layout, destroys the ad and shows the exit confirmation dialog.
        TestApp.tap(b.exitCancel)
        assertFalse(b.exitLayout.isShown)
        assertTrue(destroyed)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(TestApp.visibleTexts(dialog.window!!.decorView).contains(a.getString(R.string.exit_dialog_title)))
        TestApp.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertFalse(dialog.isShowing)
        // The second back shows the exit layout again, and a further back hides it without any
        // dialog.
        TestApp.back(a)
        assertTrue(b.exitLayout.isShown)
        TestApp.back(a)
        assertFalse(b.exitLayout.isShown)
        // Cancelling this time brings no new dialog, because the latest dialog is still the first
        // one and stays dismissed. The app also stays on the menu.
        TestApp.back(a)
        TestApp.tap(b.exitCancel)
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        assertFalse(dialog.isShowing)
        assertEquals("menu", MainActivity.currentScreen)
    }

    /** Exit ends the JVM, so a security manager turns System.exit into an exception (Java 17 allows one; later Javas skip). */
    @Suppress("DEPRECATION")
    @Test
    fun exitMovesTheTaskBackAndEndsTheApp() {
        val a = TestApp.start()
        TestApp.back(a)
        // Allows every other permission, so installing the manager intercepts only exit.
        val guard = object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        }
        try {
            System.setSecurityManager(guard)
        } catch (e: UnsupportedOperationException) {
            // On a Java that refuses security managers, the test is skipped rather than failed.
            assumeNoException("this Java refuses a security manager", e)
        }
        // ended holds the SecurityException message, or null if the tap returned normally. The
        // finally removes the manager either way, so later tests can exit normally.
        val ended = try {
            TestApp.tap(a.binding.exitButton)
            null
        } catch (e: SecurityException) {
            e.message
        } finally {
            System.setSecurityManager(null)
        }
        // The exit button is expected to call System.exit with status -1 and to move the task to
        // back.
        assertEquals("exit -1", ended)
        assertTrue(shadowOf(a).isTaskMovedToBack)
    }

    @Test
    fun premiumPurchaseAnswersUnpaid() {
        var a = TestApp.start()
        TestApp.tap(a.binding.premiumButton)
        assertTrue(a.binding.popupLayout.isShown)
        // Buying answers with the unavailable toast, and premium stays off.
        TestApp.tap(a.binding.premiumBuy)
        assertEquals(a.getString(R.string.purchase_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(MainActivity.isPremium)
        TestApp.tap(a.binding.premiumClose)
        assertFalse(a.binding.popupLayout.isShown || a.binding.popupBackground.isShown)
        // After InterstitialAd.offerForTest, the next started activity is expected to hold a
        // second interstitial, and opening the premium popup clears it.
        InterstitialAd.offerForTest()
        a = TestApp.start()
        assertTrue(a.secondInterstitialAd != null)
        TestApp.tap(a.binding.premiumButton)
        assertTrue(a.binding.popupLayout.isShown)
        assertNull(a.secondInterstitialAd)
    }

    @Test
    fun sideMenuOpensTheScreensAndTheConsentCheck() {
        val a = TestApp.start()
        val b = a.binding
        TestApp.tap(b.menuButton)
        assertTrue(b.menuOverlay.isShown)
        // The action button runs the consent check. When consent is already up to date, it toasts
        // and leaves the progress view gone and not started.
        TestApp.tap(b.actionButton)
        assertEquals(a.getString(R.string.consent_up_to_date), ShadowToast.getTextOfLatestToast())
        assertTrue(b.actionButton.isShown && b.progressView.visibility == View.GONE && !b.progressView.isStart)
        TestApp.back(a)
        assertFalse(b.menuOverlay.isShown)
        // Each side-menu item is paired with the screen class it should open. Every item is opened
        // from a freshly opened menu and then backed out of.
        val screens = mapOf(b.menuCards to cartas::class, b.menuArticles to articles::class,
            b.menuWallpapers to wallpapers::class, b.menuDaily to DiarioTarotResult::class)
        for ((item, screen) in screens) {
            TestApp.tap(b.menuButton)
            TestApp.tap(item)
            assertFalse(b.menuOverlay.isShown)
            assertEquals(screen, TestApp.screen(a)!!::class)
            TestApp.back(a)
        }
        // The close button hides the overlay and leaves the menu screen current.
        TestApp.tap(b.menuButton)
        TestApp.tap(b.menuClose)
        assertFalse(b.menuOverlay.isShown)
        assertTrue(TestApp.screen(a) is MenuFragment)
    }

    @Test
    fun noticeOnceAndTheBannerHint() {
        // Closing the notice is remembered, so the next started activity shows the banner hint
        // instead of the notice.
        var a = TestApp.start()
        TestApp.tap(a.binding.noticeClose)
        assertFalse(a.binding.noticeView.isShown)
        a = TestApp.start()
        val b = a.binding
        assertFalse(b.noticeView.isShown)
        assertTrue(b.hintView.isShown)
        val banner = b.togglePanel.getChildAt(0)
        // The first hint tap replaces the toggle panel's first child and hides the panel, while
        // the hint stays visible.
        TestApp.tap(b.hintView)
        assertTrue(b.togglePanel.getChildAt(0) != banner && b.hintView.isShown)
        assertFalse(b.togglePanel.isShown)
        // The second tap hides the hint and shows a dialog. Confirming it makes TestApp.controller
        // hold a new activity whose toggle panel is shown.
        TestApp.tap(b.hintView)
        assertFalse(b.hintView.isShown)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        TestApp.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(TestApp.controller!!.get() != a && TestApp.controller!!.get().binding.togglePanel.isShown)
    }

    @Test
    fun shareGoesToTheChosenAppWhenInstalledElseTheNextOrTheChooser() {
        val a = TestApp.start()
        val b = a.binding
        val pm = shadowOf(a.packageManager)
        // The text every share is expected to carry: the share_body string followed by the store
        // link for this package.
        val body = a.getString(R.string.share_body) + " https://play.google.com/store/apps/details?id=" + a.packageName
        // Opens the share panel, taps one target, and checks that a send intent with the expected
        // text was started, unwrapping a chooser if one wraps it. It returns the package the
        // intent is addressed to, or null when no app was chosen.
        fun share(button: View): String? {
            TestApp.tap(b.shareButton)
            TestApp.tap(button)
            assertFalse(b.sharePanel.isShown)
            var sent = shadowOf(a).nextStartedActivity
            if (sent.action == Intent.ACTION_CHOOSER) sent = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND to body, sent.action to sent.getStringExtra(Intent.EXTRA_TEXT))
            return sent.`package`
        }
        // With no target apps installed, these targets leave the package unset.
        assertNull(share(b.shareTelegram))
        assertNull(share(b.shareSnapchat))
        assertNull(share(b.shareInstagram))
        // With only these packages installed, each target is addressed to its installed one, while
        // shareMore still names no package.
        for (p in listOf("org.thunderdog.challegram", "com.facebook.katana", "com.whatsapp")) {
            pm.installPackage(PackageInfo().apply { packageName = p })
        }
        assertEquals("org.thunderdog.challegram", share(b.shareTelegram))
        assertEquals("com.facebook.katana", share(b.shareMessenger))
        assertEquals("com.whatsapp", share(b.shareWhatsapp))
        assertNull(share(b.shareMore))
        // Once these are installed as well, each target prefers the package from this list over
        // the one installed earlier. The two targets that had nothing now get their app.
        for (p in listOf("org.telegram.messenger", "com.facebook.orca", "com.snapchat.android", "com.instagram.android")) {
            pm.installPackage(PackageInfo().apply { packageName = p })
        }
        assertEquals("org.telegram.messenger", share(b.shareTelegram))
        assertEquals("com.facebook.orca", share(b.shareMessenger))
        assertEquals("com.snapchat.android", share(b.shareSnapchat))
        assertEquals("com.instagram.android", share(b.shareInstagram))
    }

    @Test
    fun dailyReminderIsScheduledAndPostsTheNotification() {
        // Reading the calendar before and after the start lets the check accept either day if the
        // start crosses midnight.
        val before = Calendar.getInstance()
        val a = TestApp.start(notifications = false)
        val after = Calendar.getInstance()
        // With notifications = false, the activity is expected to request exactly one permission,
        // POST_NOTIFICATIONS.
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, shadowOf(a).lastRequestedPermission.requestedPermissions.single())
        val alarms = shadowOf(a.getSystemService(AlarmManager::class.java))
        // Expects exactly one daily RTC_WAKEUP alarm, aimed at MemoBroadcast, set for 8:50, and
        // falling on the day after the start. Days are compared as year*1000 + day of year, so day
        // 45 of year Y becomes Y*1000+45. Because a day of year never exceeds 366, each day gets
        // its own number.
        fun assertTomorrowAt850() {
            val alarm = alarms.scheduledAlarms.single()
            assertEquals(AlarmManager.RTC_WAKEUP to AlarmManager.INTERVAL_DAY, alarm.type to alarm.interval)
            assertEquals(MemoBroadcast::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
            val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            assertEquals(8 to 50, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
            at.add(Calendar.DAY_OF_MONTH, -1)
            val day = at.get(Calendar.YEAR) * 1000 + at.get(Calendar.DAY_OF_YEAR)
            assertTrue(listOf(before, after).any { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) == day })
        }
        assertTomorrowAt850()
        val manager = a.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        val channel = manager.getNotificationChannel(a.packageName)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        // Firing the alarm posts one notification and leaves exactly one alarm, again for the next
        // day at 8:50.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        TestApp.idle()
        assertTomorrowAt850()
        val posted = notifications.allNotifications.single()
        assertEquals(a.packageName, posted.channelId)
        val title = posted.extras.getCharSequence("android.title").toString()
        val titles = listOf(R.string.notification_title_1, R.string.notification_title_2, R.string.notification_title_3)
        // The title may carry a prefix, so only its ending is matched against the three title
        // strings.
        assertTrue(titles.any { title.endsWith(a.getString(it)) })
        assertTrue(posted.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0)
        // Sending the content intent starts MainActivity from the application context.
        posted.contentIntent.send()
        TestApp.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(a.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun buttonsGiveFeedbackWhilePressedAndTheImagesFadeIn() {
        val a = TestApp.start()
        val b = a.binding
        // Sends a touch of the given action at point (5, 5) of the menu button, timed now.
        fun touch(action: Int) {
            val t = SystemClock.uptimeMillis()
            b.menuButton.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5f, 5f, 0))
        }
        touch(MotionEvent.ACTION_DOWN)
        // While pressed, the button shrinks to 0.8 and fades to 0.5. Release restores all three
        // values and counts as a click that opens the menu overlay.
        assertEquals(listOf(0.8f, 0.8f, 0.5f), listOf(b.menuButton.scaleX, b.menuButton.scaleY, b.menuButton.alpha))
        touch(MotionEvent.ACTION_UP)
        TestApp.idle()
        assertEquals(listOf(1f, 1f, 1f), listOf(b.menuButton.scaleX, b.menuButton.scaleY, b.menuButton.alpha))
        assertTrue(b.menuOverlay.isShown)
        // After one second of main-looper time, both images are expected to be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(b.firstImage.visibility == View.VISIBLE && b.secondImage.visibility == View.VISIBLE)
    }
}
