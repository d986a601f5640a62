/*
 * Calls public helpers directly, as their callers would, and checks the outcomes through
 * Robolectric shadows, latches and recorded callbacks. The digest helper builds an Options from
 * key/value pairs and returns the SHA-256 of what it writes. Expected digests are therefore the
 * hashes of plain strings made with sha. DispatchRunnable is built with a kind number as its last
 * argument, and one test covers each group of kinds.
 */
package galmevo.tarotspread.tarotkawaii

import android.app.NotificationManager
import android.app.WallpaperManager
import android.app.job.JobInfo
import android.content.*
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED as OFF
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED as ON
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.concurrent.futures.ResolvableFuture
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.ConstraintProxy
import androidx.work.impl.model.WorkSpec
import app.registry.CloseableRegistry
import app.result.ResultContract
import app.tarot.handlers.*
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import coroutine.resume.firstTaskBlock
import coroutine.resume.secondTaskBlock
import engine.Resource
import java.io.IOException
import java.security.MessageDigest
import java.time.Duration
import java.util.concurrent.*
import kotlin.concurrent.thread
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowLog
import task.SuspendTask
import theme.ThemeAttrs
import transform.*

/** The public calls that no screen reaches, each made as its caller would make it. */
@RunWith(RobolectricTestRunner::class)
class LibraryCallsTest {
    // Looked up from RuntimeEnvironment on every access, not stored.
    private val app: Context get() = RuntimeEnvironment.getApplication()

    private fun sha(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())

    private fun digest(vararg entries: Pair<Option, Any?>): ByteArray {
        val options = Options().apply { entries.forEach { values.put(it.first, it.second) } }
        return MessageDigest.getInstance("SHA-256").also { options.updateDigest(it) }.digest()
    }

    @Test
    fun optionsDigestInIndexOrderAndFallBackToDefaults() {
        // Writes the key bytes, then the value's text, so option a with value 1 adds "a1" to the
        // digest.
        val writer = CacheKeyUpdater { key, value, d -> d.update(key); d.update("$value".toByteArray()) }
        val (a, b) = listOf("a", "b").map { Option(it, 0, writer) }
        val ab = digest(a to 1, b to 2)
        // a=1 then b=2 hash as "a1b2". Putting the same entries in the other order changes the
        // digest, so entries are written in the order they were put.
        assertArrayEquals(sha("a1b2"), ab)
        assertFalse(ab.contentEquals(digest(b to 2, a to 1)))
        // keyBytes is computed once: after another digest it is the very same array.
        val cached = a.keyBytes
        digest(a to 1)
        assertSame(cached, a.keyBytes)
        // Option.create takes the default first, then the key. An option made this way writes
        // nothing into the digest, whatever value it holds.
        val quiet = Option.create(5, "quiet")
        assertEquals("quiet" to 5, quiet.key to quiet.value)
        assertArrayEquals(sha(""), digest(quiet to 7))
        // Options compare and hash by key alone: the same key with another default and writer is
        // equal.
        val same = Option("quiet", 9, writer)
        assertTrue(quiet == same && quiet.hashCode() == same.hashCode())
        // Without an entry, getValue gives the default 5. A null stored under an equal option
        // comes back as null instead of the default.
        val options = Options()
        assertEquals(5, options.getValue(quiet))
        options.values.put(same, null)
        assertNull(options.getValue(quiet))
    }

    // Records the tags of the steps applied so far and how often it was recycled.
    private class Res(val trail: String) : Resource {
        var recycled = 0
        override fun recycle() { recycled++ }
    }

    // Wraps its input's trail plus its tag in a new Res and remembers it. With keep, it returns
    // the input unchanged.
    private class Step(val tag: String, val keep: Boolean = false) : Transformation {
        val made = mutableListOf<Res>()
        override fun updateDigest(digest: MessageDigest) {}
        override fun transform(context: Context, r: Resource, w: Int, h: Int): Resource =
            if (keep) r else Res((r as Res).trail + tag).also { made += it }
    }

    @Test
    fun multiTransformationAppliesInOrderAndRecyclesOnlyIntermediates() {
        val (a, b) = listOf(Step("a"), Step("b"))
        val input = Res("")
        // On an empty input, a makes "a", the keep step passes that same Res on, and b makes "ab".
        // Only a's output is recycled, once. The caller's input and the final output are left
        // alone, even though the kept step returned its input.
        val out = MultiTransformation(a, Step("-", keep = true), b).transform(app, input, 1, 1) as Res
        assertEquals("ab", out.trail)
        assertEquals(listOf(0, 1, 0), listOf(input.recycled, a.made.single().recycled, out.recycled))
        // Equality follows the steps and their order. An empty chain is refused with
        // IllegalArgumentException.
        assertEquals(MultiTransformation(a, b), MultiTransformation(a, b))
        assertNotEquals(MultiTransformation(a, b), MultiTransformation(b, a))
        assertThrows(IllegalArgumentException::class.java) { MultiTransformation() }
    }

    @Test
    fun closeQuietlyResultContractAndThemeAttrs() {
        // closeQuietly ignores null and closes a given Closeable once. An IOException from close
        // comes back wrapped in a RuntimeException, with the original as its cause.
        CloseableRegistry.closeQuietly(null)
        var closed = 0
        CloseableRegistry.closeQuietly { closed++ }
        assertEquals(1, closed)
        val failure = IOException("disk")
        assertSame(failure, assertThrows(RuntimeException::class.java) {
            CloseableRegistry.closeQuietly { throw failure }
        }.cause)

        val contract = object : ResultContract() {
            override fun createIntent(context: Context, obj: Any?) = Intent("pick")
            override fun parseResult(resultCode: Int, intent: Intent?) = resultCode
        }
        // Without an override, getSynchronousResult gives null, so the contract's result comes
        // from launching its intent.
        assertNull(contract.getSynchronousResult(app, "card"))

        // Under AppTheme, ThemeAttrs reads true and the purple_light and background colours. Under
        // a plain Material theme, it falls back to false and zeros.
        val themed = ThemeAttrs(ContextThemeWrapper(app, R.style.AppTheme))
        assertEquals(listOf(true, ContextCompat.getColor(app, R.color.purple_light),
            ContextCompat.getColor(app, R.color.background)), listOf(themed.flag, themed.primaryAttr, themed.secondaryAttr))
        val plain = ThemeAttrs(ContextThemeWrapper(app, android.R.style.Theme_Material_Light))
        assertEquals(listOf(false, 0, 0), listOf(plain.flag, plain.primaryAttr, plain.secondaryAttr))
    }

    @Test
    fun notificationChannelsJobConstraintsAndReceivers() {
        val manager = app.getSystemService(NotificationManager::class.java)
        // The app channel uses the package name as its id and high importance. The two helpers set
        // its description and turn badges off.
        val channel = NotificationUtils.createAppChannel()
        NotificationUtils.setChannelDescription(channel)
        NotificationUtils.disableBadge(channel)
        assertEquals(listOf(app.packageName, "CANAL TAROT ANGELES", false, NotificationManager.IMPORTANCE_HIGH),
            channel.run { listOf(id, description, canShowBadge(), importance) })
        // Channels created through the manager can be read back by their getters, checked here by
        // importance and name.
        manager.createNotificationChannel(NotificationUtils.createOfflineChannel(NotificationManager.IMPORTANCE_LOW))
        manager.createNotificationChannel(NotificationUtils.createGmsAvailabilityChannel("Play services"))
        assertEquals(NotificationManager.IMPORTANCE_LOW, NotificationUtils.getOfflineChannel(manager).importance)
        assertEquals("Play services", NotificationUtils.getGmsAvailabilityChannel(manager).name)

        val uri = Uri.parse("content://media/external")
        // The helpers write onto the JobInfo.Builder. The built job carries both not-low
        // requirements, the 500 ms and 9000 ms trigger delays, and the content URI with flag 1.
        val builder = JobInfo.Builder(1, ComponentName(app, MemoBroadcast::class.java))
        NotificationUtils.setStorageNotLowRequirement(builder, true)
        NotificationUtils.setBatteryNotLowRequirement(builder, true)
        SystemCompatUtils.setContentUpdateDelay(builder, 500)
        SystemCompatUtils.setContentTriggerMaxDelay(builder, 9000)
        SystemCompatUtils.addContentTriggerUri(builder, SystemCompatUtils.createContentUri(uri, 1))
        val job = builder.build()
        assertTrue(job.isRequireStorageNotLow && job.isRequireBatteryNotLow)
        assertEquals(listOf(500L, 9000L, uri, 1), job.run { listOf(triggerContentUpdateDelay, triggerContentMaxDelay,
            triggerContentUris!![0].uri, triggerContentUris!![0].flags) })

        // Three a1.C_2 instances, each registered through a different helper. The registration
        // record shows the exported flag kept, RECEIVER_NOT_EXPORTED set by the second helper, and
        // the broadcast permission added by the third.
        val (billing, local, play) = List(3) { a1.C_2() }
        NotificationUtils.registerReceiverWithFlags(app, billing, IntentFilter("a"), Context.RECEIVER_EXPORTED)
        NotificationUtils.registerNotExportedReceiver(app, local, IntentFilter("b"))
        NotificationUtils.registerBillingReceiver(app, play, IntentFilter("c"), Context.RECEIVER_EXPORTED)
        val registered = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.associateBy { it.broadcastReceiver }
        assertEquals(Context.RECEIVER_EXPORTED, registered[billing]!!.flags)
        assertEquals(Context.RECEIVER_NOT_EXPORTED, registered[local]!!.flags)
        assertEquals("com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
            registered[play]!!.broadcastPermission)
    }

    @Test
    fun wallpaperFlagsAndShutdownAndAwait() {
        val wallpaper = WallpaperManager.getInstance(app)
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // A bitmap set with FLAG_LOCK is stored for the lock wallpaper only, leaving the system
        // one empty.
        SystemCompatUtils.setWallpaperBitmap(wallpaper, bitmap, WallpaperManager.FLAG_LOCK)
        assertSame(bitmap, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM))

        // shutdownAndAwait lets queued work finish, so the 50 ms task is done and the pool is
        // terminated on return.
        val pool = Executors.newSingleThreadExecutor()
        var done = false
        pool.execute { Thread.sleep(50); done = true }
        SystemCompatUtils.shutdownAndAwait(pool)
        assertTrue(pool.isTerminated && done)
        // Interrupted while waiting: the work is cut short and the interrupt comes back afterwards.
        val blocked = Executors.newSingleThreadExecutor()
        // The latch ensures the long task is already sleeping before the caller interrupts itself,
        // so the cut can be observed.
        val started = CountDownLatch(1)
        var cut = false
        blocked.execute {
            started.countDown()
            try { Thread.sleep(60_000) } catch (e: InterruptedException) { cut = true }
        }
        started.await()
        Thread.currentThread().interrupt()
        SystemCompatUtils.shutdownAndAwait(blocked)
        assertTrue(Thread.interrupted() && blocked.isTerminated && cut)
        // The common ForkJoinPool cannot be shut down. The call runs on a daemon thread, and the
        // join checks within 10 s that it returns instead of blocking.
        val common = thread(isDaemon = true) { SystemCompatUtils.shutdownAndAwait(ForkJoinPool.commonPool()) }
        common.join(10_000)
        assertFalse(common.isAlive)
    }

    // done(value) passes j a ResolvableFuture already set to value. failed passes i an
    // IOException.
    private fun done(value: Any?) = W0.k_2().apply { j(ResolvableFuture.create<Any?>().apply { set(value) }) }

    private fun failed() = W0.k_2().apply { i(IOException()) }
    @Test
    fun dispatchWorkKindsOneToThreeFollowTheirFutures() {
        // Kind 1: the listener hears the id with false after a done input and with true after a
        // failed one.
        val heard = mutableListOf<Pair<String?, Boolean>>()
        val listener = M0.b_2 { id, reschedule -> heard += id to reschedule }
        DispatchRunnable(listener, "w1", done(false), 1).run()
        DispatchRunnable(listener, "w2", failed(), 1).run()
        assertEquals(listOf("w1" to false, "w2" to true), heard)

        val result = ListenableWorker.Result()
        val worker = object : ListenableWorker() {
            override fun startWork() = ResolvableFuture.create<Result>().apply { set(result) }
        }
        // Kind 2: a done input lets the worker start, and its result reaches started. A failed
        // input makes notStarted.get() fail.
        val spec = WorkSpec("Worker", true)
        val started = W0.k_2()
        DispatchRunnable(done(null), started, M0.m_2(spec, worker), 2).run()
        assertSame(result, started.get())
        val notStarted = W0.k_2()
        DispatchRunnable(failed(), notStarted, M0.m_2(spec, worker), 2).run()
        assertTrue(runCatching { notStarted.get() }.isFailure)

        // Kind 3: a done future's result ends up in finished. A cancelled one leaves finished done
        // and o null.
        val finished = M0.m_2(spec, worker)
        DispatchRunnable(done(result), "w3", finished, 3).run()
        assertSame(result, finished.finished.get())
        val cancelled = M0.m_2(spec, worker)
        DispatchRunnable(W0.k_2().apply { cancel(false) }, "w4", cancelled, 3).run()
        assertTrue(cancelled.finished.isDone && cancelled.o == null)
    }

    @Test
    fun dispatchKindsFourToSevenReplyUpdateProxiesAndTrackWork() {
        val replies = mutableListOf<Any?>()
        val handler = Handler(Looper.getMainLooper())
        // Kind 4 posts each reply to the handler, so nothing arrives until the main looper idles.
        // Then the value arrives, and null for the callable that threw.
        DispatchRunnable(Callable { "value" }, handler, Consumer<Any?> { replies += it }, 4).run()
        DispatchRunnable(Callable { throw IOException() }, handler, Consumer<Any?> { replies += it }, 4).run()
        assertTrue(replies.isEmpty())
        TestApp.idle()
        assertEquals(listOf("value", null), replies)

        // Kind 5 runs inside onReceive with the result from goAsync. The two extras switch on the
        // battery-not-low and storage-not-low proxies and switch the other two off. The pending
        // result is finished afterwards.
        var pending: BroadcastReceiver.PendingResult? = null
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                pending = goAsync()
                DispatchRunnable(intent, context, pending, 5).run()
            }
        }, IntentFilter("update"), Context.RECEIVER_NOT_EXPORTED)
        app.sendBroadcast(Intent("update").putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true)
            .putExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", true).setPackage(app.packageName))
        TestApp.idle()
        val proxies = listOf(ConstraintProxy.BatteryNotLowProxy::class.java, ConstraintProxy.BatteryChargingProxy::class.java,
            ConstraintProxy.StorageNotLowProxy::class.java, ConstraintProxy.NetworkStateProxy::class.java)
        assertEquals(listOf(ON, OFF, ON, OFF), proxies.map { app.packageManager.getComponentEnabledSetting(ComponentName(app, it)) })
        assertTrue(Shadow.extract<ShadowBroadcastPendingResult>(pending).future.isDone)

        val spec = WorkSpec("Worker", true)
        // Kind 6 tracks only id c, whose spec was built with true. The spec built with false and
        // the unknown id add nothing.
        val db = WorkDatabase().apply { n().specs["c"] = spec; n().specs["u"] = WorkSpec("Worker", false) }
        val tracker = T0.b_2()
        for (id in listOf("c", "u", "gone")) DispatchRunnable(db, id, tracker, 6).run()
        assertEquals(setOf("c"), tracker.m.keys)
        assertEquals(setOf(spec), tracker.o.watched)
        // Kind 7 leaves w7 among the started entries.
        val workManager = M0.l_2()
        DispatchRunnable(workManager, "w7", B.c_2(), 7).run()
        assertEquals(setOf("w7"), workManager.g.started.keys)
    }

    @Test
    fun dispatchKindsEightToElevenAnswerTheBillingListeners() {
        // Kinds 8 to 10 answer their listeners with the response codes and the token or list size
        // shown. Kind 11 logs its token under BillingService.
        val answers = mutableListOf<String>()
        val consumed = N1.j { result, token -> answers += "${result.responseCode} $token" }
        val client = a1.a_2()
        val requests = a1.w_2(client)
        DispatchRunnable(client, consumed, X.r("t8"), 8).run()
        val params = L0.k_2(B2.b_2(12, false).apply { v(emptyList()) })
        DispatchRunnable(requests, params, a1.j { result, list -> answers += "${result.responseCode} ${list.size}" }, 9).run()
        DispatchRunnable(requests, X.r("t10"), consumed, 10).run()
        assertEquals(listOf("-3 t8", "-1 0", "-1 t10"), answers)
        DispatchRunnable(requests, X.r("t11"), l0.d_2(listOf("pro")), 11).run()
        assertTrue(ShadowLog.getLogsForTag("BillingService").single().msg.contains("t11"))
    }

    @Test
    fun carouselAnimationLaysTheItemsOutAtEachFramesOffset() {
        // Five 100 px items in a carousel. Scrolling to position 2 for one second of looper time
        // leaves the layout offset at 100, with item 2 drawn on top.
        val activity = TestApp.start()
        val carousel = CarouselRecyclerview(activity, null)
        carousel.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 5
            override fun onCreateViewHolder(parent: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(
                TextView(activity).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "$position"
            }
        }
        activity.setContentView(carousel)
        TestApp.idle()
        // The centred item is laid out last, on top.
        fun top() = (carousel.getChildAt(carousel.childCount - 1) as TextView).text
        assertEquals("0", top())
        carousel.smoothScrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(100, (carousel.layoutManager as CarouselLayoutManager).offset)
        assertEquals("2", top())
    }

    @Test
    fun taskBlocksRunTheirTaskOnce() {
        // Each block runs the task once, its yield included, so the two launches add up to two
        // runs.
        var runs = 0
        val task = SuspendTask { yield(); runs++ }
        runBlocking {
            launch(block = firstTaskBlock(task)).join()
            launch(block = secondTaskBlock(task)).join()
        }
        assertEquals(2, runs)
    }

    @Test
    fun wallpaperCallbackObservesTheViewOfAFragmentNotPending() {
        val activity = TestApp.start()
        val menu = TestApp.screen(activity)!!
        val entry = NavHostFragment.findNavController(menu).currentBackStackEntry!!
        // Three k0.g_2 instances: one plain, one whose g already holds the menu's tag paired with
        // false, and one given no owner. After the activity is destroyed, only the first lists the
        // back-stack entry in destroyed.
        val (observing, pending, noOwner) = List(3) { k0.g_2() }
        pending.g += Pair(menu.tag, false)
        WallpaperCallback(observing, menu, entry)(menu.viewLifecycleOwner)
        WallpaperCallback(pending, menu, entry)(menu.viewLifecycleOwner)
        WallpaperCallback(noOwner, menu, entry)(null)
        TestApp.controller!!.pause().stop().destroy()
        assertEquals(listOf(setOf(entry.id), setOf(), setOf()), listOf(observing, pending, noOwner).map { it.destroyed })
    }

    @Test
    fun blurViewCapturesAndBlursTheScreen() {
        val activity = TestApp.start()
        val source = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)
        fun size(b: Bitmap?) = b?.let { it.width to it.height }
        // The last argument scales the output: 1000x600 at 0.25 gives 250x150, and at 0.5 gives
        // 500x300. A third argument of 30 gives null, and so does 0.0001, which leaves less than
        // one pixel.
        assertEquals(250 to 150, size(BlurView.blur(activity, source, 0f, 0.25f)))
        assertEquals(500 to 300, size(BlurView.blur(activity, source, 12f, 0.5f)))
        assertNull(BlurView.blur(activity, source, 30f, 0.5f))
        assertNull(BlurView.blur(activity, source, 12f, 0.0001f))

        val blurView = (TestApp.screen(activity) as MenuFragment).binding!!.selectionBlurView as BlurView
        // Capturing a 500x300 view gives 200x120, 0.4 of each side. A 2 px wide view would be 0.8
        // px wide and gives null.
        assertEquals(200 to 120, size(BlurView.captureView(blurView, View(activity).apply { layout(0, 0, 500, 300) })))
        assertNull(BlurView.captureView(blurView, View(activity).apply { layout(0, 0, 2, 300) }))
        blurView.visibility = View.VISIBLE
        TestApp.idle()
        blurView.blurAsync(activity, blurView, MainActivity.scaleFactor, MainActivity.bounceFactor)
        TestApp.idle()
        val background = (blurView.background as BitmapDrawable).bitmap
        // The blurred background's width is the view width times 0.4 truncated to an int, then
        // times bounceFactor and rounded.
        assertEquals(Math.round((blurView.width * 0.4f).toInt() * MainActivity.bounceFactor), background.width)
    }
}
