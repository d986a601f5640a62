/*
 * Handles a click by sharing text through given app packages, acting on the wallpaper screen, or
 * sharing the app, depending on kind. The three untyped slots are cast per kind, so the caller
 * must fill them with the types that branch expects; otherwise the click throws
 * ClassCastException. Kinds 0 to 5 pass MainActivity's share helpers one or two package names. The
 * WALLPAPER kind goes to onWallpaperAction, and every other kind takes the app-share path.
 */
package app.tarot.handlers

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import galmevo.tarotspread.tarotkawaii.DiarioTarotResult
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R
import galmevo.tarotspread.tarotkawaii.wallpapers

import java.io.Serializable

import kotlin.jvm.internal.Ref
import runtime.ProgressRef

/** Shares through the app chosen by [kind]; any other kind shares the app itself. */
class ShareClickListener(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Serializable?,
    @JvmField val kind: Int
) : View.OnClickListener {

    /** The wallpaper screen's actions: 0 shares the wallpaper, 1 and 2 choose the lock and the home screen. */
    constructor(fragment: wallpapers, action: Int) : this(fragment, action, null, WALLPAPER)

    override fun onClick(view: View) {
        // Kinds 0 and 4 give shareText two package names; kinds 1, 2, 3 and 5 give
        // shareTextDefault a single one.
        when (kind) {
            0 -> {
                // argument must be a non-null String and extra must be a Ref.ObjectRef, or the casts throw.
                MainActivity.shareText(target as MainActivity, argument as String, extra as Ref.ObjectRef<*>, "org.telegram.messenger", "org.thunderdog.challegram")
            }
            1 -> {
                MainActivity.shareTextDefault(target as MainActivity, argument as String, extra as Ref.ObjectRef<*>, "com.snapchat.android")
            }
            2 -> {
                MainActivity.shareTextDefault(target as MainActivity, argument as String, extra as Ref.ObjectRef<*>, "")
            }
            3 -> {
                MainActivity.shareTextDefault(target as MainActivity, argument as String, extra as Ref.ObjectRef<*>, "com.whatsapp")
            }
            4 -> {
                MainActivity.shareText(target as MainActivity, argument as String, extra as Ref.ObjectRef<*>, "com.facebook.orca", "com.facebook.katana")
            }
            5 -> {
                MainActivity.shareTextDefault(target as MainActivity, argument as String, extra as Ref.ObjectRef<*>, "com.instagram.android")
            }
            // WALLPAPER is -1, outside 0 to 5, so wallpaper actions never reach a share branch;
            // the secondary constructor sets this kind.
            WALLPAPER -> onWallpaperAction(target as wallpapers, argument as Int, view)
            else -> {
                // Any other kind lands here and needs a DiarioTarotResult, an Animation
                // and a ProgressRef in the slots.
                val diarioTarotResult = target as DiarioTarotResult
                val animation = argument as Animation
                val progressRef = extra as ProgressRef
                val text1 = diarioTarotResult.getString(R.string.app_name_share)
                val text2 = diarioTarotResult.getString(R.string.text_share)
                (diarioTarotResult.binding!!.clickImage as ImageView).startAnimation(animation)
                val mainActivity = diarioTarotResult.activity as MainActivity
                val count = progressRef.value
                mainActivity.shareApp()
            }
        }
    }

    private fun onWallpaperAction(fragment: wallpapers, action: Int, view: View) {
        when (action) {
            0 -> {
                // Returns without sharing when nothing is selected or the selection has no image
                // URL; the share gets a fresh, empty ObjectRef.
                val url = fragment.selected.element?.imageUrl ?: return
                MainActivity.shareTextDefault(fragment.activity as MainActivity, url, Ref.ObjectRef<Any?>(), "")
            }
            1 -> {
                // The flag is static and shared by every wallpapers screen. Each click flips it
                // and sets the button to alpha 1 when selected and 0.5 otherwise, so a false flag
                // becomes true with alpha 1.
                wallpapers.lockScreenSelected = !wallpapers.lockScreenSelected
                view.alpha = if (wallpapers.lockScreenSelected) 1f else 0.5f
            }
            else -> {
                // Every action other than 0 and 1, not only 2, toggles the home-screen flag in the
                // same way.
                wallpapers.homeScreenSelected = !wallpapers.homeScreenSelected
                view.alpha = if (wallpapers.homeScreenSelected) 1f else 0.5f
            }
        }
    }

    companion object {
        const val WALLPAPER = -1
    }
}
