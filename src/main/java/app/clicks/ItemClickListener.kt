/*
 * Routes a tap on a list or carousel item to one of six behaviours chosen by the action code fixed
 * at construction. Each branch casts the shared ItemSource to the concrete holder or adapter it
 * expects, so an action paired with the wrong target type throws ClassCastException on click. The
 * branches start a spread with loading and a language task, open a card's meaning, launch or look
 * up an app, hand an image to a navigator, scroll a carousel, or pass a wallpaper to a static
 * callback.
 */
package app.clicks

import android.content.Intent
import android.net.Uri
import android.view.View
import app.tarot.handlers.LanguageTask
import app.tarot.handlers.SpreadCardHolder
import androidx.navigation.Navigation
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import galmevo.tarotspread.tarotkawaii.CardPicker
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R
import galmevo.tarotspread.tarotkawaii.cartas
import galmevo.tarotspread.tarotkawaii.wallpapers
import adapters.ItemSource
import apps.AppInfo
import java.util.Locale
import kotlin.jvm.internal.Ref

class ItemClickListener(
    val target: ItemSource,
    val position: Int,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Codes 0 to 4 pick a handler; any other value, negative ones included, falls to the
        // wallpaper branch.
        when(action) {
            0 -> start(target as ListHolder, position)
            1 -> animate(target as CarouselAdapter, position)
            2 -> openApp(target as ListHolder, position)
            3 -> viewImage(target as ItemAdapter, position)
            4 -> resizeCarousel(target as CarouselAdapter, position)
            else -> {
                target as ImageHolder
                wallpapers.callback?.invoke(
                    target.items[position]
                )
            }
        }
    }

    private fun start(target: ListHolder, position: Int) {
        // A fresh holder replaces the global state, carrying over only the spread.
        MainActivity.navigationState =
            SpreadCardHolder().apply {
                spread =
                    (target.items[position] as SpreadCardHolder).spread
            }

        target.activity.toggleLoading(true)

        // Falls back to English when the device language has no translation
        val holder = Ref.ObjectRef<String>().apply {
            element = Locale.getDefault().language
            // For example "ja" becomes "en", while "pt" is kept.
            if(element !in arrayOf("es", "pt", "fr", "de", "it", "en", "pl"))
                element = "en"
        }
        Thread(LanguageTask(holder, target.activity, 3)).start()

        target.activity.maybeShowInterstitial()
    }

    private fun animate(target: CarouselAdapter, position: Int) {
        // The counter goes 1, 2, 3; on the third tap it resets to 0 and may show an interstitial.
        cartas.counter ++
        if(cartas.counter > 2) {
            cartas.counter = 0
            target.activity.maybeShowInterstitial()
        }
        cartas.loaded = true
        // Only slot 0 of pickedCards is written here, and items[position] must hold an Int card id.
        CardPicker.pickedCards[0] = target.items[position] as Int
        // rootView must already be set, or this throws NullPointerException.
        Navigation.findNavController(target.rootView!!).navigate(R.id.newInstSpreadFragment)
        MainActivity.currentScreen = "meaning"
    }

    private fun openApp(target: ListHolder, position: Int) {
        with(target) {
            // Both appId and link must be non-null, or the tap throws before anything launches.
            val packageName = (items[position] as AppInfo).appId!!
            val storeLink = (items[position] as AppInfo).link!!
            with(activity) {
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                // A null launch intent means there is no launchable app for the package, so the
                // store link is opened instead.
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(launchIntent)
                } else {
                    startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(storeLink)
                    ))
                }
            }
        }
    }

    private fun viewImage(target: ItemAdapter, position: Int) {
        with(target) {
            // Without a navigator the tap does nothing.
            MainActivity.navigator ?: return
            MainActivity.navigator?.onItemSelected(items[position])
        }
    }

    private fun resizeCarousel(target: CarouselAdapter, position: Int) {
        with(target) {
            val recycler = carousel
            recycler.smoothScrollToPosition(position)
        }

    }
}
