/*
 * Stores the list item at the carousel's selected position in the shared selection, then asks the
 * wallpapers fragment to show it.
 */
package listeners

import app.tarot.handlers.WallpaperItem
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import galmevo.tarotspread.tarotkawaii.wallpapers
import kotlin.jvm.internal.Ref

/** Shows the wallpaper that the carousel centres. */
class CarouselSelectListener(
    private val data: Ref.ObjectRef<WallpaperItem?>,
    private val list: Ref.ObjectRef<ArrayList<WallpaperItem>>,
    private val fragment: wallpapers,
    private val kind: Int
) : CarouselLayoutManager.OnSelected {
    override fun onItemSelected(position: Int) {
        // Calls after the view is destroyed, and positions outside the list, are dropped.
        if (fragment.binding == null || position !in list.element.indices) return
        // Same-object check, so reselecting the shown item won't reset its unlock flags.
        if (data.element === list.element[position]) return
        data.element = list.element[position]
        wallpapers.showSelectedWallpaper(data, fragment)
    }
}
