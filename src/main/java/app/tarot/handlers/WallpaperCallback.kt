/*
 * Acts as a one-argument function whose behaviour depends on which constructor built it, recorded
 * as mode 0 or 1, with the untyped fields cast back inside invoke. Mode 0 receives a chosen
 * WallpaperItem and stores it in a shared Ref. It then shows the item through
 * wallpapers.showSelectedWallpaper, swaps the empty view for the content view and rebuilds the
 * carousel adapter over the shared wallpaper list. Mode 1 receives a LifecycleOwner and may add an
 * observer, built for a NavBackStackEntry, to a fragment's view lifecycle. The same Ref objects
 * are handed on to the carousel listener and the deferred action, so all of them see later
 * changes.
 */
package app.tarot.handlers

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import app.clicks.CarouselAdapter
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.wallpapers
import kotlin.jvm.internal.Ref
import listeners.CarouselSelectListener

class WallpaperCallback : (Any?) -> Unit {
    /**
     * The fields are typed Any because the two constructors store different types. invoke casts
     * them back by mode, so a field that does not match its mode throws ClassCastException.
     */
    private val holder: Any
    private val owner: Any
    private val payload: Any
    private val mode: Int

    constructor(
        holder: Ref.ObjectRef<WallpaperItem?>,
        owner: wallpapers,
        payload: Ref.ObjectRef<ArrayList<WallpaperItem>>
    ) {
        this.holder = holder
        this.owner = owner
        this.payload = payload
        this.mode = 0
    }

    /**
     * Mode 1 keeps the Fragment in payload and the back stack entry in owner, and invoke reads
     * them back from those fields.
     */
    constructor(holder: k0.g_2, payload: Fragment, owner: NavBackStackEntry) {
        this.holder = holder
        this.owner = owner
        this.payload = payload
        this.mode = 1
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val data = holder as Ref.ObjectRef<WallpaperItem?>
                val f = owner as wallpapers
                val data2 = payload as Ref.ObjectRef<ArrayList<WallpaperItem>>
                // Any value that is not a WallpaperItem throws here, and null also fails because
                // the cast target is non-nullable.
                data.element = value as WallpaperItem
                wallpapers.showSelectedWallpaper(data, f)
                f.binding!!.emptyView.setVisibility(View.GONE)
                f.binding!!.contentView.setVisibility(View.VISIBLE)
                val context: Context? = f.getContext()
                // With no context the adapter stays null and the !! below throws, so this path
                // requires the fragment to be attached.
                val carouselAdapter: CarouselAdapter? =
                    if (context != null) {
                        val mainActivity2: MainActivity = f.activity as MainActivity
                        val list2 =
                            data2.element
                        val carCarousel = f.binding!!.carousel
                        // The adapter is built with argument 1 and then given its context,
                        // activity, the list currently held by the shared Ref, and the carousel
                        // view.
                        val carouselAdapter2 = CarouselAdapter(1)
                        carouselAdapter2.context = context
                        carouselAdapter2.activity = mainActivity2
                        carouselAdapter2.items = list2
                        carouselAdapter2.carousel = carCarousel
                        carouselAdapter2
                    } else {
                        null
                    }
                f.adapter = carouselAdapter
                carouselAdapter!!.notifyDataSetChanged()
                f.binding!!.carousel.setAdapter(f.adapter)
                f.binding!!.carousel.set3DItem(false)
                f.binding!!.carousel.setInfinite(false)
                f.binding!!.carousel.setAlpha(true)
                f.binding!!.carousel.setFlat(false)
                f.binding!!.carousel.setIntervalRatio(0.7f)
                f.binding!!.carousel.setIsScrollingEnabled(true)
                // The select listener receives the same two Ref holders and the fragment, with
                // code 9.
                f.binding!!.carousel.setItemSelectListener(
                    CarouselSelectListener(
                        data,
                        data2,
                        f,
                        9
                    )
                )
                // Posting queues the action on the carousel's main-thread queue, so it runs after
                // this invoke has set the adapter and the carousel options.
                f.binding!!.carousel.post(DeferredAction(f, data2, data, 1))
            }
            else -> {
                val fm = holder as k0.g_2
                val fragment = payload as Fragment
                val observer = owner as NavBackStackEntry
                // A null value means there is no owner, and nothing is attached.
                val owner = value as LifecycleOwner?
                // Skip fragments that are already waiting in a pending operation
                val replaced = fm.g.any { (it as Pair<*, *>).first == fragment.tag }
                if (owner != null && !replaced) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    val lc = lifecycle
                    // The observer is added only when the view lifecycle is at least CREATED. In
                    // any earlier state it is skipped, not deferred.
                    if (lc.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        lifecycle.addObserver(fm.i(observer) as LifecycleObserver)
                    }
                }
            }
        }
    }
}
