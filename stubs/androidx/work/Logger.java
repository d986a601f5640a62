package androidx.work;

import android.util.Log;

// Stand-in for WorkManager's Logger (WorkManager not served): a is debug, b error, d info, all to android.util.Log.
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        // Always logged here; WorkManager's Logger drops debug below its set level.
        Log.d(tag, message);
    }

    public void b(String tag, String message) {
        Log.e(tag, message);
    }

    public void b(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void d(String tag, String message, Throwable error) {
        Log.i(tag, message, error);
    }
}
