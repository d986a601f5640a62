/*
 * Performs one small task chosen by kind, reading its inputs from three untyped slots and casting
 * them to the types that task needs. The tasks are polling for a rewarded ad, finishing
 * WorkManager futures and worker results, running a Callable and posting its result, updating
 * constraint proxy receivers, tracking a work spec, or forwarding the slots to another object. A
 * constructor fills the slots before the runnable runs. Run reads them without checks, so a slot
 * of the wrong type throws ClassCastException at run time. Kind 0 reposts this same instance on
 * its Handler, so one object can run many times.
 */
package app.tarot.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View

import androidx.core.util.Consumer
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.ConstraintProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver

import com.google.common.util.concurrent.ListenableFuture

import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R
import galmevo.tarotspread.tarotkawaii.wallpapers

import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import kotlin.jvm.internal.Ref

/** Runs one of several small tasks; [kind] selects which one. */
class DispatchRunnable(@JvmField val kind: Int) : Runnable {
    /**
     * The object the task acts on, such as the wallpapers fragment for kind 0 or the Intent for
     * kind 5.
     */
    @JvmField
    var target: Any? = null
    /**
     * Second input: the Handler for kinds 0 and 4, and a String key or description for kinds 1, 3,
     * 6 and 7.
     */
    @JvmField
    var argument: Any? = null
    /**
     * Third input: for kind 0 the Ref.IntRef counting failed checks, for kind 5 the PendingResult
     * that must be finished.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Fills all three slots; the primary constructor alone leaves them null, and a branch that
     * casts a null slot to a non-null type throws.
     */
    constructor(target: Any?, argument: Any?, extra: Any?, kind: Int) : this(kind) {
        this.target = target
        this.argument = argument
        this.extra = extra
    }

    // Takes the same objects in another order; the flag only tells the overloads apart.
    constructor(extra: Any?, target: Any?, argument: Any?, kind: Int, reordered: Boolean) : this(kind) {
        // Sets the same fields as the other constructor, so the two differ only in argument order
        // for callers.
        this.extra = extra
        this.target = target
        this.argument = argument
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Checks once a second whether the rewarded ad is ready and gives up after ten tries.
                val handler = argument as Handler
                val fragment = target as wallpapers
                // When the ad is ready it is shown, the loading state is cleared and the action
                // button is re-enabled.
                if ((fragment.activity as MainActivity).rewardedAd != null) {
                    (fragment.activity as MainActivity).showRewardedAd()
                    (fragment.activity as MainActivity).toggleLoading(false)
                    fragment.binding!!.loadingIndicator.visibility = View.GONE
                    fragment.binding!!.actionButton.alpha = 1.0f
                    fragment.binding!!.actionButton.isEnabled = true
                    // Drops any pending repost of this instance so no further checks run.
                    handler.removeCallbacks(this)
                } else {
                    val progressRef = extra as Ref.IntRef
                    // Each miss adds one and reposts after a second. Starting from 0, runs 1 to 10
                    // raise the count to 10 and the eleventh run gives up, about ten seconds after
                    // the first.
                    if (progressRef.element >= 10) {
                        (fragment.activity as MainActivity).loadRewardedAd()
                        // Giving up asks for a new ad load, restores the button and loading UI,
                        // and shows the no_reward string.
                        fragment.binding!!.actionButton.alpha = 1.0f
                        fragment.binding!!.actionButton.isEnabled = true
                        (fragment.activity as MainActivity).toggleLoading(false)
                        fragment.binding!!.loadingIndicator.visibility = View.GONE
                        val mainActivity = fragment.activity as MainActivity
                        mainActivity.showMessage(fragment.getString(R.string.no_reward))
                        handler.removeCallbacks(this)
                    } else {
                        progressRef.element++
                        handler.postDelayed(this, 1000L)
                    }
                }
            }
            1 -> {
                // Starts as true, so an interrupted or failed get still passes true to c.
                var result = true
                try {
                    result = (extra as W0.k_2).get() as Boolean
                } catch (exception: InterruptedException) {
                } catch (exception: ExecutionException) {
                }
                (target as M0.b_2).c(argument as String?, result)
            }
            2 -> {
                val settableFuture = argument as W0.k_2
                val workerWrapper = extra as M0.m_2
                // Waits on target first, so work starts only after that future completes; a
                // throwable from the wait or from startWork goes to the settable future's i
                // instead of j.
                try {
                    (target as ListenableFuture<*>).get()
                    Logger.get().a(M0.m_2.A, "Starting work for " + workerWrapper.l.c)
                    // The future from startWork is kept in y and also handed to j.
                    workerWrapper.y = workerWrapper.m.startWork()
                    settableFuture.j(workerWrapper.y)
                } catch (throwable: Throwable) {
                    settableFuture.i(throwable)
                }
            }
            3 -> {
                val description = argument as String?
                val workerWrapper = extra as M0.m_2
                try {
                    try {
                        // Blocks until the worker's future settles.
                        val result = (target as W0.k_2).get() as ListenableWorker.Result?
                        if (result == null) {
                            // A null result is only logged and leaves o unchanged.
                            Logger.get().b(M0.m_2.A, workerWrapper.l.c + " returned a null result. Treating it as a failure.")
                        } else {
                            Logger.get().a(M0.m_2.A, String.format("%s returned a %s result.", workerWrapper.l.c, result))
                            workerWrapper.o = result
                        }
                    } catch (cancellationException: CancellationException) {
                        Logger.get().d(M0.m_2.A, description + " was cancelled", cancellationException)
                    } catch (interruptedException: InterruptedException) {
                        // Interruption and execution failures get the same failure message; only
                        // cancellation is logged through d.
                        Logger.get().b(M0.m_2.A, description + " failed because it threw an exception/error", interruptedException)
                    } catch (executionException: ExecutionException) {
                        Logger.get().b(M0.m_2.A, description + " failed because it threw an exception/error", executionException)
                    }
                } finally {
                    // Runs on every path, including cancellation and exceptions not caught above.
                    workerWrapper.b()
                }
            }
            4 -> {
                // Stays null if call throws any Exception, so the consumer is then given null.
                var result: Any? = null
                try {
                    result = (target as Callable<*>).call()
                } catch (exception: Exception) {
                }
                // call runs on whatever thread runs this task; only the posted H.d_2 object runs
                // on the handler's thread.
                val resultHolder = extra as Consumer<Any?>?
                (argument as Handler).post(H.d_2(resultHolder, result, 10))
            }
            5 -> {
                val pendingResult = extra as BroadcastReceiver.PendingResult
                val context = argument as Context?
                val intent = target as Intent
                try {
                    // A missing extra counts as false, and that value is passed to V0.g_2.a for
                    // its proxy class.
                    val batteryNotLowEnabled = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryChargingEnabled = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val storageNotLowEnabled = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkStateEnabled = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    Logger.get().a(ConstraintProxyUpdateReceiver.a, "Updating proxies: BatteryNotLowProxy enabled (" + batteryNotLowEnabled + "), BatteryChargingProxy enabled (" + batteryChargingEnabled + "), StorageNotLowProxy (" + storageNotLowEnabled + "), NetworkStateProxy enabled (" + networkStateEnabled + ")")
                    V0.g_2.a(context, ConstraintProxy.BatteryNotLowProxy::class.java, batteryNotLowEnabled)
                    V0.g_2.a(context, ConstraintProxy.BatteryChargingProxy::class.java, batteryChargingEnabled)
                    V0.g_2.a(context, ConstraintProxy.StorageNotLowProxy::class.java, storageNotLowEnabled)
                    V0.g_2.a(context, ConstraintProxy.NetworkStateProxy::class.java, networkStateEnabled)
                } finally {
                    // Runs even if logging or a proxy update throws, so the pending result is
                    // always finished.
                    pendingResult.finish()
                }
            }
            6 -> {
                // Only a spec that exists and for which b() is true is tracked; otherwise nothing
                // happens.
                val workSpec = (target as WorkDatabase).n().h(argument as String?)
                if (workSpec != null && workSpec.b()) {
                    val tracker = extra as T0.b_2
                    // The map update, the list update and the call on o happen under tracker.j, so
                    // other code holding that lock sees them together.
                    synchronized(tracker.j) {
                        tracker.m.put(argument as String?, workSpec)
                        tracker.n.add(workSpec)
                        tracker.o.c(tracker.n)
                    }
                }
            }
            7 -> {
                (target as M0.l_2).g.h(argument as String?, extra as B.c_2?)
            }
            8 -> {
                val connectionClient = target as a1.a_2
                val resultChannel = argument as N1.j
                val pendingRequest = extra as X.r
                val status = a1.B_2.l
                // The numbers and status are passed as they are; the same status is then given to
                // the result channel together with the request's i.
                connectionClient.w(24, 4, status)
                resultChannel.c(status, pendingRequest.i)
            }
            // Kinds 9, 10 and every value above 10 only forward the slots to a1.w_2's C, B or A,
            // and argument and extra swap roles between these calls.
            9 -> {
                (target as a1.w_2).C(argument as L0.k_2?, extra as a1.j?)
            }
            10 -> {
                (target as a1.w_2).B(extra as N1.j?, argument as X.r?)
            }
            else -> {
                (target as a1.w_2).A(argument as X.r?, extra as l0.d_2?)
            }
        }
    }
}
