package alerts;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Posts the app's daily notification; a new one replaces the last. */
public final class NotificationPoster {
    /**
     * One fixed id, so each show replaces the notification still on screen instead of adding
     * another.
     */
    public static final int NOTIFICATION_ID = 1;

    private final Context context;

    public NotificationPoster(Context context) {
        this.context = context;
    }

    @SuppressWarnings("MissingPermission")
    public void show(Notification notification) {
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
    }
}
