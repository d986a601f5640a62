/*
 * Handles clicks for several screens through one listener: the integer kind given at construction
 * picks a branch, and that branch casts payload and target to the types it expects. Branches cover
 * closing a popup, playing or pausing article narration (downloading missing audio first), closing
 * the exit screen, reading picked cards aloud, sharing, and gating reverse-card selection behind a
 * rewarded ad. The card-reading branches index into CardPicker.pickedCards, so cards must be
 * picked before those buttons are clicked. Pairing a kind with the wrong payload or target types
 * fails only at click time, with a ClassCastException.
 */
package app.tarot.handlers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import audio.AudioPlayer
import carousel.CarouselSelectListener
import galmevo.tarotspread.tarotkawaii.Article
import galmevo.tarotspread.tarotkawaii.CaraDariaTarotResult
import galmevo.tarotspread.tarotkawaii.CardPicker
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.MenuFragment
import galmevo.tarotspread.tarotkawaii.R
import galmevo.tarotspread.tarotkawaii.Result
import galmevo.tarotspread.tarotkawaii.SinoTarotResult
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import playback.MusicPlaybackState
import tasks.PlayMusicTask

/**
 * The meaning of payload and target depends on kind; some branches keep shared toggle state in a
 * Ref, so repeated clicks alternate behavior.
 */
class ClickHandler(
    val payload: Any,
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Lets callers pass the activity first while the primary constructor stores it as target,
     * after payload.
     */
    constructor(activity: MainActivity, payload: Any, kind: Int) : this(payload, activity, kind)

    override fun onClick(v: View?) {
        // Read on every click, but only kinds 6 and 1 index into it; kind 6 needs at least three
        // entries and kind 1 needs one.
        val cards = CardPicker.pickedCards

        when (kind) {
            // Hides the popup and its dimmed background, then animates the content back in.
            4 -> {
                val animation = payload as Animation
                val mainActivity = target as MainActivity
                mainActivity.binding.popupLayout.visibility = View.GONE
                mainActivity.binding.contentLayout.startAnimation(animation)
                mainActivity.binding.popupBackground.visibility = View.GONE
            }

            // Three cases, checked in order: narration playing means pause it; a player that
            // exists but is stopped means resume it; no player yet means making sure both audio
            // files are on disk.
            0 -> {
                val fragment = payload as Article
                val act = target as MainActivity

                if (fragment.isPlaying) {
                    fragment.binding!!.playButton.setImageResource(R.drawable.ic_play)
                    fragment.isPlaying = false
                    fragment.mediaPlayer?.pause()

                    // Background music is paused together with narration, and its position is
                    // saved in MusicPlaybackState; the saved position is 0 when that player is
                    // unprepared or throws.
                    val playback = MusicPlaybackState.instance
                    if (playback != null) {
                        val player = playback.player as AudioPlayer?
                        if (player != null) {
                            val mediaPlayer = player.mediaPlayer
                            var posMs = 0
                            if (mediaPlayer == null || !player.isPrepared) {
                                posMs = 0
                            } else {
                                try {
                                    player.position = mediaPlayer.currentPosition
                                    val current = player.mediaPlayer
                                    if (current != null && current.isPlaying) {
                                        player.stopUpdates()
                                        player.mediaPlayer!!.pause()
                                        if (player.callback != null) {
                                            // State 4 is what the resume branch below checks
                                            // before restarting background music.
                                            MusicPlaybackState.instance!!.state = 4
                                        }
                                        posMs = player.position
                                    }
                                } catch (e: Exception) {
                                    posMs = 0
                                }
                            }
                            playback.position = posMs
                        }
                    }
                    return
                }

                // Resuming narration restarts background music on a new thread, but only if an
                // earlier pause left the state at 4.
                if (fragment.mediaPlayer != null) {
                    fragment.binding!!.playButton.setImageResource(R.drawable.ic_pause)
                    fragment.isPlaying = true
                    fragment.mediaPlayer?.start()

                    val ctx2 = fragment.requireContext()
                    if (ctx2.applicationContext != null) {
                        val playback = MusicPlaybackState.instance
                        if (playback != null && playback.state == 4 &&
                            (MusicPlaybackState.instance!!.player as AudioPlayer?) != null
                        ) {
                            Thread(PlayMusicTask(ctx2, 2)).start()
                        }
                    }
                    return
                }

                // No player exists yet, so the button icon is cleared while files are resolved or
                // downloaded.
                fragment.binding!!.playButton.setImageDrawable(null)
                val mn = MainActivity.navigationState!!

                val musicEventName = if (mn.musicUrl.isEmpty()) "" else mn.musicUrl.substringAfterLast('/', "")
                    .let { if (it.isNotEmpty()) it else null }!!

                val musicBaseUrl = mn.musicUrl
                // Any default language outside this list falls back to "en"; for example "ja"
                // becomes "en".
                val langs = listOf("es", "pt", "fr", "de", "it", "en", "pl")
                val lang = Locale.getDefault().language
                val safeLang = if (lang in langs) lang else "en"

                val musicUrlTemplate = mn.narrationUrl!!
                // For example, ".../(lang)/intro.mp3" with safeLang "de" becomes
                // ".../de/intro.mp3", and musicUrl becomes "intro.mp3".
                val localizedUrl = musicUrlTemplate.replace("(lang)", safeLang, false)
                val musicUrl = localizedUrl.substringAfterLast('/', "")
                    .let { if (it.isNotEmpty()) it else null }!!

                // Both names are appended on every click that reaches this point.
                if (musicEventName.isNotEmpty()) fragment.musicFiles.add(musicEventName)
                fragment.musicFiles.add(musicUrl)

                val musicDirEvent = File(fragment.requireContext().filesDir, "musica/$musicEventName")
                val musicDirUrl = File(fragment.requireContext().filesDir, "musica/$musicUrl")

                // Both files are cached under filesDir/musica, so playback starts at once and the
                // player fades in. With an empty event name, the first check tests the musica
                // directory itself.
                if (musicDirEvent.exists() && musicDirUrl.exists()) {
                    Article.startPlayback(fragment, musicEventName, musicUrl)
                    val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.smoothfade)
                    fragment.binding!!.playerLayout.startAnimation(anim)
                    fragment.binding!!.playerLayout.visibility = View.VISIBLE
                    return
                }

                // Download whichever audio files are still missing
                fragment.binding!!.loadingView.show()

                // Each missing file gets its own download from its own URL. The load callback
                // receives this file's name first, its companion's name second, then 1 for the
                // event track or 0 for narration.
                if (musicEventName.isNotEmpty() && !File(fragment.requireContext().filesDir, "musica/$musicEventName").exists()) {
                    act.launchAsyncTask(
                        fragment.requireContext(),
                        musicBaseUrl,
                        musicEventName,
                        ClickCallback(2),
                        MusicLoadCallback(fragment, act, musicEventName, musicUrl, 1),
                        ClickCallback(0)
                    )
                }

                if (!File(fragment.requireContext().filesDir, "musica/$musicUrl").exists()) {
                    act.launchAsyncTask(
                        fragment.requireContext(),
                        localizedUrl,
                        musicUrl,
                        ClickCallback(2),
                        MusicLoadCallback(fragment, act, musicUrl, musicEventName, 0),
                        ClickCallback(1)
                    )
                }
            }

            // Closes the exit layout. For non-premium users it destroys any held native ad and, at
            // most once (guarded by isAdVisible), shows the exit dialog when the shared flag is
            // set.
            3 -> {
                val mainActivity = target as MainActivity
                val state = payload as Ref.BooleanRef
                mainActivity.binding.exitLayout.visibility = View.GONE
                try {
                    if (!MainActivity.isPremium) {
                        if (mainActivity.exitAd != null) {
                            mainActivity.binding.exitAdTemplate.nativeAd?.destroy()
                        }
                        if (!mainActivity.isAdVisible && state.element) {
                            mainActivity.isAdVisible = true
                            mainActivity.showExitDialog()
                            mainActivity.exitAd = null
                        }
                    }
                } catch (e: Exception) {
                    // failures while releasing the ad are ignored
                }
            }

            // Text-to-speech toggle for the three-card result. A false flag starts speaking and a
            // true flag stops speech through restartTts.
            6 -> {
                val ref = payload as Ref.BooleanRef
                val result = target as Result
                if (!ref.element) {
                    result.binding!!.actionButton.setImageResource(R.drawable.ic_speak_stop)
                    val main = result.activity as MainActivity
                    // Keys are built from card indexes; for example, card 12 reads "card12title"
                    // and "card12". Html.fromHtml strips markup before speaking.
                    val basePath = "card${cards[0]}"
                    val title = result.lookupString(basePath + "title") + ". " + Html.fromHtml(result.lookupString(basePath)) + ". " +
                            result.lookupString("card${cards[1]}title") + ". " + Html.fromHtml(result.lookupString("card${cards[1]}")) + ". " +
                            result.lookupString("card${cards[2]}title") + ". " + Html.fromHtml(result.lookupString("card${cards[2]}"))
                    // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so any earlier utterance is
                    // dropped.
                    main.tts!!.speak(title, 0, null, "")
                } else {
                    result.binding!!.actionButton.setImageResource(R.drawable.ic_speak)
                    val main = result.activity as MainActivity
                    main.restartTts()
                }
                // The flag lives in a shared BooleanRef, so the next click on the same button
                // takes the other branch.
                ref.element = !ref.element
            }

            // Animates the star button, then hands sharing to the activity's shareApp.
            7 -> {
                val fragment = payload as Result
                val anim = target as Animation
                fragment.binding!!.starButton.startAnimation(anim)
                fragment.getString(R.string.share_subject)
                fragment.getString(R.string.share_body)

                val main = fragment.activity as MainActivity
                fragment.lookupString("shareres")
                main.shareApp()
            }

            // The same sharing flow as kind 7, for the single-card result's flip button.
            2 -> {
                val fragment = payload as CaraDariaTarotResult
                val anim = target as Animation
                fragment.getString(R.string.share_subject)
                fragment.getString(R.string.share_body)

                fragment.binding!!.flipButton.startAnimation(anim)
                val main = fragment.activity as MainActivity
                fragment.getResourceString("shareres")
                main.shareApp()
            }

            // The one-card version of the kind 6 text-to-speech toggle; it needs only
            // pickedCards[0].
            1 -> {
                val state = payload as Ref.BooleanRef
                val fragment = target as CaraDariaTarotResult
                if (!state.element) {
                    fragment.binding!!.speakButton.setImageResource(R.drawable.ic_speak_stop)
                    val main = fragment.activity as MainActivity
                    val title = fragment.getResourceString("card" + cards[0] + "title") + ". " + Html.fromHtml(fragment.getResourceString("card" + cards[0]))
                    main.tts!!.speak(title, 0, null, "")
                } else {
                    fragment.binding!!.speakButton.setImageResource(R.drawable.ic_speak)
                    val main = fragment.activity as MainActivity
                    main.restartTts()
                }
                state.element = !state.element
            }

            // Reverse-card selection. A favorite whose id equals cardPoolB.id must exist, because
            // the lookup result is dereferenced with !!.
            5 -> {
                val fragment = payload as MenuFragment
                @Suppress("UNCHECKED_CAST")
                val handler = target as Ref.ObjectRef<Any?>

                // Kept in a Ref so the CarouselSelectListener created below shares the same card.
                val localHolder = Ref.ObjectRef<TarotCardData?>()
                val pool = MainActivity.cardPoolB
                val favorites = MainActivity.favorites
                var matchingCard: TarotCardData? = null
                for (card in favorites) {
                    if (card.id == pool.id) {
                        matchingCard = card
                        break
                    }
                }
                localHolder.element = matchingCard

                val main = fragment.activity as MainActivity
                val card = localHolder.element!!
                val reverseKey = "reverse${card.id}"
                val reverseVal = main.getStringPref(reverseKey)

                // Selection is free when "reverse<id>" holds a non-empty value, the card type is 1
                // or 2, the user is premium, or the id is empty. Otherwise a rewarded ad gates it.
                if (reverseVal == null || reverseVal.isEmpty()) {
                    if (card.type != 1 && card.type != 2) {
                        if (!MainActivity.isPremium && card.id != "") {
                            main.iapHelper = CarouselSelectListener(fragment, localHolder, handler, 8)
                            if (main.rewardedAd != null) {
                                main.showRewardedAd()
                            } else {
                                // No ad is loaded yet, so one is requested and ReadingStartTask is
                                // posted to the main looper with a fresh counter and this handler.
                                main.loadRewardedAd()
                                MenuFragment.hideBlur(fragment, true)
                                val ref = Ref.IntRef()
                                val loop = Handler(Looper.getMainLooper())
                                loop.post(ReadingStartTask(main, ref, fragment, loop))
                            }
                            return
                        }
                    }
                }

                val event = MainActivity.cardPoolB.id!!
                // The choice is saved in the activity's private preferences under "sel_rev" before
                // navigation switches to that reverse.
                val mainEditor = main.getPreferences(Context.MODE_PRIVATE).edit()
                mainEditor.putString("sel_rev", event)
                mainEditor.apply()
                MainActivity.navHandler?.selectReverse(MainActivity.cardPoolB.id!!)
                fragment.binding!!.selectionBlurView.visibility = View.GONE
            }

            else -> {
                // Any other kind is the sharing flow for SinoTarotResult, animating its result
                // image first.
                val fragment = payload as SinoTarotResult
                val anim = target as Animation
                fragment.binding!!.resultImage.startAnimation(anim)
                fragment.getString(R.string.share_subject)
                fragment.getString(R.string.share_body)

                val main = fragment.activity as MainActivity
                fragment.resolveString("shareres")
                main.shareApp()
            }
        }
    }
}
