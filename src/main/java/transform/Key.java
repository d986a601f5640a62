package transform;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A cache key: it writes what identifies it into a digest.
 */
public interface Key {
    /**
     * Key strings become digest bytes in this charset, so equal keys give equal digests on every
     * device.
     */
    Charset CHARSET = StandardCharsets.UTF_8;

    void updateDigest(MessageDigest digest);
}
