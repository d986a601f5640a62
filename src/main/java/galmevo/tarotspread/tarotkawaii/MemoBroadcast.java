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
 * Each receipt reschedules the daily alarm first, then posts a notification.
 */
public class MemoBroadcast extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Calendar instance = Calendar.getInstance();
        // Calendar fields 11, 12 and 5 are HOUR_OF_DAY, MINUTE and DAY_OF_MONTH. The next trigger
        // is tomorrow at 08:50 local time, keeping the current seconds. A receipt at 21:13:40
        // schedules 08:50:40.
        instance.set(11, 8);
        instance.set(12, 50);
        instance.add(5, 1);
        // 67108864 is FLAG_IMMUTABLE. Reusing request code 0 and the same intent makes
        // AlarmManager replace the existing alarm instead of adding another.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(context, (Class<?>) MemoBroadcast.class), 67108864);
        ((AlarmManager) context.getSystemService("alarm")).setInexactRepeating(0, instance.getTimeInMillis(), 86400000L, broadcast);
        Intent launchIntent = new Intent(context, (Class<?>) MainActivity.class);
        // For intents, 67108864 is FLAG_ACTIVITY_CLEAR_TOP. An existing MainActivity is reused and
        // the activities above it are cleared.
        launchIntent.setFlags(67108864);
        PendingIntent activity = PendingIntent.getActivity(context, 0, launchIntent, 67108864);
        Calendar.getInstance().get(7);
        // The result is 1 to 3, choosing one of three title strings.
        int nextInt = new Random().nextInt(3) + 1;
        String title = nextInt == 1 ? "\ud83c\udccf\ud83d\udd4a\ufe0f " + context.getString(2131886331) : nextInt == 2 ? "\ud83c\udccf\ud83d\udd4a\ufe0f " + context.getString(2131886332) : "\ud83c\udccf\ud83d\udd4a\ufe0f " + context.getString(2131886333);
        String text = "\ud83d\udd4a\ufe0f\ufe0f " + context.getString(2131886334) + " \ud83d\ude07";
        NotificationBuilder builder = new NotificationBuilder(context, "galmevo.tarotspread.tarotkawaii");
        builder.contentIntent = activity;
        Notification notification = builder.notification;
        notification.icon = 2131230957;
        // The large icon is scaled to 128x128 px without filtering.
        builder.setLargeIcon(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), 2131230898), 128, 128, false));
        builder.contentTitle = NotificationBuilder.prepareText(title);
        builder.contentText = NotificationBuilder.prepareText(text);
        builder.priority = 2;
        builder.enableAutoCancel();
        NotificationPoster poster = new NotificationPoster(context);
        try {
            // Posting failures are ignored. The alarm is already rescheduled above, so a failed
            // post still leaves tomorrow's alarm.
            poster.show(builder.build());
        } catch (Exception unused) {
        }
    }
}
