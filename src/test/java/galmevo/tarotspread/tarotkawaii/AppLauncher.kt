package galmevo.tarotspread.tarotkawaii

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.StubServer

/**
 * The start command (README): runs MainActivity under Robolectric, its host here, taps the views named in
 * -Dtaps (id names or texts, comma-separated) as a finger does, then writes the screen to target/screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppLauncher {
    @Test
    fun start() {
        // Started before the activity, so requests made during start-up get answers.
        StubServer.start()
        // Robolectric's MediaPlayer decodes no audio: every file plays as one minute of silence.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        val activity = TestApp.start(apps = "")
        // This is real time, not looper time, so background threads can finish before the looper
        // is drained.
        Thread.sleep(1500)
        TestApp.idle()
        val root = activity.window.decorView
        // Blank names are skipped, so leaving -Dtaps unset means no taps at all.
        for (name in System.getProperty("taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            touch(root, TestApp.find(root, name) ?: error("nothing shown is called \"$name\""))
            Thread.sleep(500)
            TestApp.idle()
        }
        // Measured and laid out again at the window size, so the bitmap is drawn from a current
        // layout.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, root.width, root.height)
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png. Texts shown:")
        TestApp.visibleTexts(root).forEach { println("  $it") }
    }

    /** A finger's tap on the middle of [view], scrolled into sight first: it reaches whatever lies there. */
    private fun touch(root: View, view: View) {
        // Scrolls at once without animation, so the location read next is final.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        TestApp.idle()
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Up comes 50 ms after down, which makes this a short tap and not a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        TestApp.idle()
    }
}
