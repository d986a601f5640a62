/*
 * Holds a shared lock, an insertion-ordered map of tagged closeables, an insertion-ordered set of
 * untagged closeables and a volatile closed flag, plus a helper that closes one resource.
 */
package app.registry;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {
    public final Object lock = new Object();
    public final LinkedHashMap taggedCloseables = new LinkedHashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();
    public volatile boolean closed;

    /**
     * Skips null; any exception thrown by close is rethrown wrapped in a RuntimeException rather
     * than swallowed.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
