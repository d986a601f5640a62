/*
 * Starts the app fresh and checks that it opens on the menu, with every button shown and
 * clickable, the classic deck named, and the tarot_s_no text visible.
 */
package galmevo.tarotspread.tarotkawaii

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun opensOnTheMenuWithItsViewsBound() {
        val activity = TestApp.start()
        val menu = TestApp.screen(activity) as MenuFragment
        val b = menu.binding!!
        assertEquals("menu", MainActivity.currentScreen)
        for (button in listOf(b.primaryButton, b.secondaryButton, b.tertiaryButton, b.extraButton, b.actionLayout)) {
            assertTrue(button.isShown && button.hasOnClickListeners())
        }
        assertEquals(activity.getString(R.string.deck_classic), b.infoText.text)
        // TestApp.start passes appsJson "error" by default, so this checks the list still gets
        // items without valid apps data.
        assertTrue(b.appsRecycler.adapter!!.itemCount > 0)
        assertTrue(TestApp.visibleTexts(activity.window.decorView).contains(activity.getString(R.string.tarot_s_no)))
    }
}
