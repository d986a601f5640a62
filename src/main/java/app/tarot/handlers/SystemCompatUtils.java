/*
 * Static one-call wrappers over pointer icons, wallpapers and JobInfo content triggers, plus a
 * helper that shuts down an executor; none of them keeps state. The content-trigger helpers work
 * as a set: createContentUri builds a trigger, addContentTriggerUri attaches it to a builder, and
 * the two delay setters control when the job runs after content changes.
 */
package app.tarot.handlers;

import android.app.WallpaperManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.PointerIcon;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

// Small framework-compatibility wrappers.
public abstract class SystemCompatUtils {

    public static PointerIcon getHandCursorIcon(Context context) {
        // TYPE_HAND is the system's pointing-hand cursor.
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }

    // Sets the wallpaper for the given targets, without a crop hint, allowing backup.
    public static void setWallpaperBitmap(WallpaperManager wallpaperManager,
                                          Bitmap bitmap, int which) throws IOException {
        // setBitmap returns the wallpaper ID the system assigns, which is discarded here; a failed
        // write surfaces as IOException.
        wallpaperManager.setBitmap(bitmap, null, true, which);
    }

    public static void setContentUpdateDelay(JobInfo.Builder builder, long durationMs) {
        // In milliseconds: each new content change restarts this delay, while the maximum delay
        // below caps the total wait from the first change.
        builder.setTriggerContentUpdateDelay(durationMs);
    }

    public static void setContentTriggerMaxDelay(JobInfo.Builder builder, long durationMs) {
        builder.setTriggerContentMaxDelay(durationMs);
    }

    public static JobInfo.TriggerContentUri createContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void addContentTriggerUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

    public static void noop() {
    }

    // Shuts the executor down and waits until it has terminated; the common
    // ForkJoinPool is left alone above API 23. The first interruption triggers
    // shutdownNow(), and the interrupt flag is restored once waiting is over.
    public static void shutdownAndAwait(ExecutorService executorService) {
        // Example: on API 30, passing commonPool() skips everything, while on API 23 even the
        // common pool is shut down.
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            boolean awaitTerminationAfterShutdown = executorService.isTerminated();
            if (!awaitTerminationAfterShutdown) {
                executorService.shutdown();
                boolean interrupted = false;
                while (!awaitTerminationAfterShutdown) {
                    try {
                        // Each wait lasts at most one day, and the loop repeats until termination
                        // is reported.
                        awaitTerminationAfterShutdown = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            // Later interruptions are absorbed without calling shutdownNow()
                            // again.
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    // The interrupt is restored only after the executor has terminated, so the
                    // caller still sees it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
