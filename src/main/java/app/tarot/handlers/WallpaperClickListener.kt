/*
 * Handles the buttons of the wallpapers screen, with the action chosen by mode. MODE_VIEW and
 * MODE_SAVE turn on the activity's loading indicator and start a Glide bitmap load of the selected
 * item's imageUrl into a WallpaperTarget; saving is refused with a message unless one of the
 * wallpapers unlock flags is set. Any other mode is the unlock action. For a locked item when the
 * user is not premium, it disables the button, hands a DialogListener to MainActivity, makes sure
 * a rewarded ad is loading and starts polling through DispatchRunnable. Otherwise it sets both
 * unlock flags, restyles and rebinds the action buttons, and starts WallpaperRunnable mode 2.
 */
package app.tarot.handlers

import actions.DialogListener
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R
import galmevo.tarotspread.tarotkawaii.wallpapers
import kotlin.jvm.internal.Ref

/**
 * data is a shared Ref whose element is the selected WallpaperItem. Each mode reads it at click
 * time, and the !! on element and imageUrl throw if nothing is selected.
 */
class WallpaperClickListener(
    private val fragment: wallpapers,
    private val data: Ref.ObjectRef<WallpaperItem?>,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            MODE_VIEW -> {
                (this.fragment.activity as MainActivity).toggleLoading(true)
                // The loading indicator is switched on before the request, and nothing in this
                // method turns it off again.
                Glide.with(this.fragment.requireActivity())
                    .asBitmap()
                    .load(this.data.element!!.imageUrl!!)
                    .into(
                        WallpaperTarget(
                            this.fragment,
                            1
                        )
                    )
            }

            // Both flags are read through the wallpapers class, not the fragment instance, so the
            // unlock branch below that sets them enables saving for any wallpapers screen.
            MODE_SAVE -> if (!wallpapers.wallpaperUnlocked && !wallpapers.downloadUnlocked) {
                (this.fragment.activity as MainActivity).showMessage(
                    this.fragment.getString(
                        R.string.err_permissions_download
                    )
                )
            } else {
                val mainActivity: MainActivity = this.fragment.activity as MainActivity
                val url = this.data.element!!.imageUrl!!
                mainActivity.toggleLoading(true)
                // Save loads the image with no transform, downsampled with CENTER_INSIDE so that
                // it fits within the target size and keeps its aspect ratio. Its target is built
                // on the activity with index 0, not on the fragment.
                Glide.with(mainActivity)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions().dontTransform().set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE))
                    .into(
                        WallpaperTarget(
                            mainActivity,
                            0
                        )
                    )
            }

            else -> {
                // The item is treated as locked when the float stored under "wp" plus its id (for
                // id 42, "wp42") is -1.0. Any other value goes straight to the unlock steps below.
                if ((this.fragment.activity as MainActivity).getFloatPref(
                        "wp" + (this.data.element as WallpaperItem).id
                    ) == -1.0f
                ) {
                    // Locked wallpaper: show the loading state and wait for the rewarded ad
                    if (!MainActivity.isPremium) {
                        (this.fragment.activity as MainActivity).toggleLoading(true)
                        // The unlock button is dimmed and disabled so a second
                        // tap cannot start another ad flow while this one is pending.
                        this.fragment.binding!!.loadingIndicator.setVisibility(View.VISIBLE)
                        this.fragment.binding!!.actionButton.setAlpha(0.5f)
                        this.fragment.binding!!.actionButton.setEnabled(false)
                        (this.fragment.activity as MainActivity).iapHelper = DialogListener(
                            this.fragment,
                            this.data,
                            1
                        )
                        // A new rewarded ad is requested only when the activity holds none.
                        if ((this.fragment.activity as MainActivity).rewardedAd == null) {
                            if (!MainActivity.isPremium) {
                                (this.fragment.activity as MainActivity).loadRewardedAd()
                            }
                        }
                        // Polling starts on the main looper with a fresh IntRef counter, and the
                        // return skips the unlock steps below for this tap.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(
                            DispatchRunnable(
                                this.fragment, handler,
                                Ref.IntRef(),
                                0
                            )
                        )
                        return
                    }
                }
                this.fragment.binding!!.blurView.setVisibility(View.INVISIBLE)
                // The log request is sent once per item: the "logwallpaper"+id float stays -1.0
                // until WallpaperRunnable stores 1.0 after the request thread finishes.
                if ((this.fragment.activity as MainActivity).getFloatPref(
                        "logwallpaper" + (this.data.element as WallpaperItem).id
                    ) == -1.0f
                ) {
                    try {
                        Thread(
                            WallpaperRunnable(
                                this.data,
                                this.fragment
                            )
                        ).start()
                    } catch (e: Exception) {
                    }
                }
                // Setting both flags here is what lets a later MODE_SAVE tap pass its check.
                wallpapers.wallpaperUnlocked = true
                wallpapers.downloadUnlocked = true
                // Both action buttons get the same purple tint and background and are then rebound
                // to ShareClickListener with codes 1 and 2.
                val parseColor = Color.parseColor("#BE3FF4")
                this.fragment.binding!!.primaryActionIcon.setImageTintList(ColorStateList.valueOf(parseColor))
                this.fragment.binding!!.primaryActionButton.setBackgroundResource(R.drawable.purple_btn)
                this.fragment.binding!!.secondaryActionIcon.setImageTintList(ColorStateList.valueOf(parseColor))
                this.fragment.binding!!.secondaryActionButton.setBackgroundResource(R.drawable.purple_btn)
                this.fragment.binding!!.secondaryActionButton.setOnClickListener(
                    ShareClickListener(
                        this.fragment,
                        1
                    )
                )
                this.fragment.binding!!.primaryActionButton.setOnClickListener(
                    ShareClickListener(
                        this.fragment,
                        2
                    )
                )
                // Mode 2 of WallpaperRunnable starts the blur and posts mode 0, which loads the
                // preview and binds the view, share and download buttons.
                Thread(
                    WallpaperRunnable(
                        this.fragment,
                        this.data,
                        2
                    )
                ).start()
            }
        }
    }

    /**
     * Only modes 0 and 1 are named. Any other value, such as 2, selects the unlock branch.
     */
    companion object {
        const val MODE_SAVE: Int = 1
        const val MODE_VIEW: Int = 0
    }
}
