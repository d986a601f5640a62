package transform;

import java.security.MessageDigest;

/**
 * Writes an option's encoded key and its value into a cache digest.
 */
public interface CacheKeyUpdater {
    /**
     * keyBytes is the option's key already encoded. Implementations write it and the value into
     * digest.
     */
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
