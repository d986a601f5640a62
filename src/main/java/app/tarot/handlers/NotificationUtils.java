/*
 * Static helpers, each making one framework call on a notification channel, job builder,
 * notification manager or context that the caller passes in; no state is kept between calls.
 * Channel IDs are fixed literals, and each getter looks up the same ID its matching creator uses.
 * NotificationManager.getNotificationChannel returns null until a channel with that ID has been
 * registered, so a getter called before registration gives null.
 */
package app.tarot.handlers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

// Wrappers around notification channel, job scheduling and receiver registration APIs.
public abstract class NotificationUtils {

    /**
     * Must be applied before the channel is registered with the manager, because the system
     * ignores later changes to the badge setting.
     */
    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void setStorageNotLowRequirement(JobInfo.Builder builder, boolean requiresStorageNotLow) {
        builder.setRequiresStorageNotLow(requiresStorageNotLow);
    }

    /**
     * Uses a fixed ID and high importance, and the user-visible name is a literal rather than a
     * string resource.
     */
    public static NotificationChannel createAppChannel() {
        return new NotificationChannel("galmevo.tarotspread.tarotkawaii", "TAROT ANGELES", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Unlike the other two creators, this one takes its importance from the caller.
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel createGmsAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel getGmsAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * Sets the same literal description on whatever channel is passed in.
     */
    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("CANAL TAROT ANGELES");
    }

    public static void setBatteryNotLowRequirement(JobInfo.Builder builder, boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    public static void noop() {
    }

    public static void registerReceiverWithFlags(Context context,
                                                 a1.C_2 receiver,
                                                 IntentFilter filter, int flags) {
        // The flags are passed through unchanged, so the caller decides whether the receiver is
        // exported.
        context.registerReceiver(receiver, filter, flags);
    }

    public static void registerNotExportedReceiver(Context context,
                                                   BroadcastReceiver receiver,
                                                   IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    // Only senders holding the Play Billing broadcast permission can reach the receiver.
    public static void registerBillingReceiver(Context context,
                                               BroadcastReceiver receiver,
                                               IntentFilter filter, int flags) {
        // Passing a null scheduler means broadcasts are delivered on the main thread.
        context.registerReceiver(receiver, filter,
                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }
}
