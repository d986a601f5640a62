/*
 * A named option with a default value and a function that writes the option into a cache-key
 * digest. Equality and hashing use the key string alone.
 */
package transform;

import android.text.TextUtils;

public final class Option {
    /**
     * The default digester leaves the digest unchanged.
     */
    public static final CacheKeyUpdater DIGESTER = (keyBytes, value, digest) -> { };
    /**
     * Filled lazily by Options.updateDigest with the key encoded in Key.CHARSET. It is volatile so
     * other threads see the cached bytes.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final CacheKeyUpdater digester;

    public Option(String key, Object value, CacheKeyUpdater digester) {
        // A null or empty key throws here, so key is never empty afterward.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.digester = digester;
    }

    /**
     * Note the argument order: value comes first, then key.
     */
    public static Option create(Object value, String key) {
        return new Option(key, value, DIGESTER);
    }

    @Override 
    public boolean equals(Object o) {
        if (o instanceof Option) {
            return this.key.equals(((Option) o).key);
        }
        return false;
    }

    @Override 
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + "'}";
    }
}
