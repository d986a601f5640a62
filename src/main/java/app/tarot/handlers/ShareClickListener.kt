package app.tarot.handlers

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import galmevo.tarotspread.tarotkawaii.DiarioTarotResult
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R

import java.io.Serializable

import kotlin.jvm.internal.Ref

/** Shares through the app chosen by [kind]; any other kind shares the app itself. */
class ShareClickListener(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Serializable?,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds 0 and 4 pass two candidate packages to shareText. Kinds 1, 2, 3 and 5 pass one
        // package to shareTextDefault.
        when (kind) {
            0 -> {
                // argument must be a non-null String and extra must be c3.n_2, or the casts throw.
                MainActivity.shareText(target as MainActivity, argument as String, extra as c3.n_2, "org.telegram.messenger", "org.thunderdog.challegram")
            }
            1 -> {
                MainActivity.shareTextDefault(target as MainActivity, argument as String, extra as c3.n_2, "com.snapchat.android")
            }
            2 -> {
                MainActivity.shareTextDefault(target as MainActivity, argument as String, extra as c3.n_2, "")
            }
            3 -> {
                MainActivity.shareTextDefault(target as MainActivity, argument as String, extra as c3.n_2, "com.whatsapp")
            }
            4 -> {
                MainActivity.shareText(target as MainActivity, argument as String, extra as c3.n_2, "com.facebook.orca", "com.facebook.katana")
            }
            5 -> {
                MainActivity.shareTextDefault(target as MainActivity, argument as String, extra as c3.n_2, "com.instagram.android")
            }
            else -> {
                // Any kind outside 0 to 5 lands here and needs a DiarioTarotResult, an Animation
                // and an IntRef in the slots.
                val diarioTarotResult = target as DiarioTarotResult
                val animation = argument as Animation
                val progressRef = extra as Ref.IntRef
                val text1 = diarioTarotResult.getString(R.string.app_name_share)
                val text2 = diarioTarotResult.getString(R.string.text_share)
                (diarioTarotResult.binding!!.shareIcon as ImageView).startAnimation(animation)
                val mainActivity = diarioTarotResult.activity as MainActivity
                val count = progressRef.element
                // The icon animation starts before the share call.
                mainActivity.shareApp()
            }
        }
    }
}
