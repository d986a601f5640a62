package app.tarot.handlers

import galmevo.tarotspread.tarotkawaii.wallpapers
import kotlin.jvm.internal.Ref

/** Centres the carousel on the selected wallpaper once it holds its new adapter. */
class DeferredAction(
    private val fragment: wallpapers,
    private val list: Ref.ObjectRef<ArrayList<WallpaperItem>>,
    private val data: Ref.ObjectRef<WallpaperItem?>,
    private val kind: Int
) : Runnable {
    override fun run() {
        // WallpaperItem does not override equals, so indexOf finds only the very same instance.
        val position = list.element.indexOf(data.element)
        // A missing item or view scrolls nothing.
        if (position >= 0) fragment.binding?.carousel?.smoothScrollToPosition(position)
    }
}
