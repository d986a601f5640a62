/*
 * Runs one of four steps in showing an unlocked wallpaper, picked by mode, with a shared Ref
 * holding the selected WallpaperItem. Mode 2 starts an asynchronous blur of the blur view and
 * posts mode 0 onto that view. Mode 0 animates the blur and preview in, loads the preview image
 * into two views with Glide, and binds the view, share and download buttons. Mode 1 sends the item
 * id on a LogRequestThread, waits for it, then runs mode 3 on the UI thread. Mode 3 stores the
 * "logwallpaper"+id flag as 1.0, so WallpaperClickListener does not log that item again.
 */
package app.tarot.handlers

import android.view.View
import android.view.animation.AnimationUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R
import galmevo.tarotspread.tarotkawaii.wallpapers
import kotlin.jvm.internal.Ref
import network.LogRequestThread

class WallpaperRunnable : Runnable {
    private val data: Ref.ObjectRef<WallpaperItem?>
    private val fragment: wallpapers
    private val mode: Int

    /**
     * Modes 0 and 2 are built with this constructor. So is mode 3, which is how mode 1 hands
     * control back to the UI thread.
     */
    constructor(fragment: wallpapers, data: Ref.ObjectRef<WallpaperItem?>, mode: Int) {
        this.fragment = fragment
        this.data = data
        this.mode = mode
    }

    // Runs in mode 1, which sends the wallpaper log request
    constructor(data: Ref.ObjectRef<WallpaperItem?>, fragment: wallpapers) {
        this.data = data
        this.fragment = fragment
        this.mode = 1
    }

    override fun run() {
        when (mode) {
            0 -> {
                // The blur is shown before its zoom-out animation starts, so
                // the animation is seen.
                this.fragment.binding!!.blurView.setVisibility(View.VISIBLE)
                // The zoom-out on the blur and the zoom-in on the preview container start in the
                // same pass.
                val loadAnimation = AnimationUtils.loadAnimation(
                    this.fragment.requireContext(),
                    R.anim.zoom_out
                )
                this.fragment.binding!!.blurView.startAnimation(loadAnimation)
                // The preview and background views both load previewUrl with CenterCrop and
                // dontAnimate, so the only motion comes from these view animations.
                this.fragment.binding!!.previewContainer.startAnimation(
                    AnimationUtils.loadAnimation(
                        this.fragment.requireContext(),
                        R.anim.zoom_in
                    )
                )
                (Glide.with(this.fragment.requireActivity())
                    .load(this.data.element!!.previewUrl!!)
                    .transform(CenterCrop()) as RequestBuilder<*>)
                    .dontAnimate().into(this.fragment.binding!!.previewImage)
                (Glide.with(this.fragment.requireActivity())
                    .load(this.data.element!!.previewUrl!!)
                    .transform(CenterCrop()) as RequestBuilder<*>)
                    .dontAnimate().into(this.fragment.binding!!.backgroundImage)
                (this.fragment.activity as MainActivity)
                    .addAnimToBtnShare(this.fragment.binding!!.viewButton)
                (this.fragment.activity as MainActivity)
                    .addAnimToBtnShare(this.fragment.binding!!.shareButton)
                (this.fragment.activity as MainActivity)
                    .addAnimToBtnShare(this.fragment.binding!!.downloadButton)
                // The view and download buttons both use WallpaperClickListener over the same
                // holder and differ only in mode.
                this.fragment.binding!!.viewButton.setOnClickListener(
                    WallpaperClickListener(
                        this.fragment,
                        this.data,
                        WallpaperClickListener.Companion.MODE_VIEW
                    )
                )
                this.fragment.binding!!.shareButton.setOnClickListener(
                    ShareClickListener(
                        this.fragment,
                        0
                    )
                )
                this.fragment.binding!!.downloadButton.setOnClickListener(
                    WallpaperClickListener(
                        this.fragment,
                        this.data,
                        WallpaperClickListener.Companion.MODE_SAVE
                    )
                )
            }

            1 -> {
                // The id is passed as one-element parallel arrays, with the field name "id" and
                // the item's id as its value.
                val t =
                    LogRequestThread(
                        "https://wallpapers.example/wicca/wallpaperLog.php",
                        "POST",
                        arrayOf<String>("id"),
                        arrayOf<String>(
                            (this.data.element as WallpaperItem).id
                        )
                    )
                t.start()
                // Wait for the request to finish before storing the log flag
                while (t.isAlive()) {
                }
                // requireActivity throws if the fragment is detached by the time the request ends.
                // Otherwise mode 3 runs on the UI thread to store the flag.
                this.fragment.requireActivity()
                    .runOnUiThread(WallpaperRunnable(this.fragment, this.data, 3))
            }

            2 -> {
                val blurView =
                    this.fragment.binding!!.blurView
                val activity = this.fragment.requireActivity()
                // scaleFactor and bounceFactor come from MainActivity's companion and are passed
                // through unchanged. The blur starts before mode 0 makes the view visible.
                blurView.blurAsync(
                    activity, blurView,
                    MainActivity.scaleFactor,
                    MainActivity.bounceFactor
                )
                // Posting to the view queues mode 0 on the main thread, so its view work runs
                // there even though WallpaperClickListener starts this mode on a new Thread.
                this.fragment.binding!!.blurView.post(
                    WallpaperRunnable(
                        this.fragment,
                        this.data,
                        0
                    )
                )
            }

            else -> (this.fragment.activity as MainActivity).putFloatPref(
                1.0f,
                "logwallpaper" + (this.data.element as WallpaperItem).id
            )
        }
    }
}
