package helpers

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import kotlin.collections.random
import ranges.DurationRange
import settings.FlipSettings

object ContextHelper {
    /** The NavController of the navigation host that holds [view]. */
    @JvmStatic
    fun navController(view: View): NavController = Navigation.findNavController(view)

    @JvmStatic
    fun findNavController(view: View): NavController = navController(view)

    /** A random value of the range. */
    @JvmStatic
    fun pickFrom(range: DurationRange): Int =
        IntProgression.fromClosedRange(range.first, range.last, range.step).toList().random(FlipSettings.DEFAULT)
}
