/*
 * Callers fill the public fields and call the setters, then build copies everything into one
 * NotificationCompat.Builder on the given channel. The small icon is read from notification.icon,
 * and build uses no other field of that object. Fields left unset are passed on as null, 0 or
 * false.
 */
package alerts;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/** Collects a notification's parts and builds it through NotificationCompat. */
public final class NotificationBuilder {
    /**
     * In prepareText a 6000-char text keeps only its first 5120 chars.
     */
    private static final int MAX_TEXT_LENGTH = 5120;

    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private boolean autoCancel;
    public PendingIntent contentIntent;
    /** Holds the fields set directly, such as the small icon. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Static and apart from build: null, and text up to the limit, come back unchanged, so callers
     * must apply it to titles or text themselves.
     */
    public static CharSequence prepareText(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    public void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public void enableAutoCancel() {
        autoCancel = true;
    }

    public Notification build() {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setAutoCancel(autoCancel)
                .build();
    }
}
