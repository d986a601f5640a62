/*
 * On each broadcast, sets the same receiver as a daily inexact alarm starting tomorrow at 08:50.
 * It then posts a notification with one of three random titles that opens MainActivity when
 * tapped. Both the alarm and the notification are built from the received context.
 */
package galmevo.tarotspread.tarotkawaii;

import alerts.NotificationBuilder;
import alerts.NotificationPoster;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Calendar;
import java.util.Random;

/**
 * Needs a context that can return the AlarmManager system service. The alarm it sets targets this
 * same class, so each delivery sets up the next one.
 */
public class MemoBroadcast extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Calendar instance = Calendar.getInstance();
        // The next trigger
        // is tomorrow at 08:50 local time, keeping the current seconds. A receipt at 21:13:40
        // schedules 08:50:40.
        instance.set(Calendar.HOUR_OF_DAY, 8);
        instance.set(Calendar.MINUTE, 50);
        instance.add(Calendar.DAY_OF_MONTH, 1);
        // Reusing request code 0 and the same intent makes
        // AlarmManager replace the existing alarm instead of adding another.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(context, MemoBroadcast.class), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP, instance.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
        Intent launchIntent = new Intent(context, MainActivity.class);
        // An existing MainActivity is reused and
        // the activities above it are cleared.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and the same launch intent reuse one PendingIntent for every
        // notification.
        PendingIntent activity = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        // nextInt(3) returns 0 to 2, so nextInt ranges over 1 to 3. The value 3 falls to the last
        // branch and picks the third title.
        int nextInt = new Random().nextInt(3) + 1;
        String title = nextInt == 1 ? "\ud83c\udccf\ud83d\udd4a\ufe0f " + context.getString(R.string.notification_title_1) : nextInt == 2 ? "\ud83c\udccf\ud83d\udd4a\ufe0f " + context.getString(R.string.notification_title_2) : "\ud83c\udccf\ud83d\udd4a\ufe0f " + context.getString(R.string.notification_title_3);
        String text = "\ud83d\udd4a\ufe0f\ufe0f " + context.getString(R.string.notification_text) + " \ud83d\ude07";
        // The channel id passed is the app's package name string.
        NotificationBuilder builder = new NotificationBuilder(context, "galmevo.tarotspread.tarotkawaii");
        builder.contentIntent = activity;
        Notification notification = builder.notification;
        notification.icon = R.drawable.ic_notification_small;
        // The large icon is decoded and scaled to 128 by 128 without filtering.
        builder.setLargeIcon(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_large), 128, 128, false));
        builder.contentTitle = NotificationBuilder.prepareText(title);
        builder.contentText = NotificationBuilder.prepareText(text);
        builder.priority = Notification.PRIORITY_MAX;
        // Auto-cancel removes the notification once the user taps it.
        builder.enableAutoCancel();
        NotificationPoster poster = new NotificationPoster(context);
        try {
            // The alarm is already set above, so a failure while posting is swallowed without
            // stopping the next day's trigger.
            poster.show(builder.build());
        } catch (Exception unused) {
        }
    }
}
