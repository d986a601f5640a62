/*
 * Maps Option objects to chosen values and acts as a cache Key. Lookups fall back to each option's
 * default value.
 */
package transform;

import collection.IndexedMap;

import maps.ValueMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final ValueMap values = new ValueMap(0);

    @Override // Key
    public void updateDigest(MessageDigest digest) {
        // Walks the entries in the map's index order and lets each option's digester write its key
        // bytes and value. An option with the default DIGESTER adds nothing.
        int index = 0;
        while (true) {
            IndexedMap map = this.values;
            if (index < map.size) {
                Option option = (Option) map.keyAt(index);
                Object value = this.values.valueAt(index);
                CacheKeyUpdater digester = option.digester;
                // Encodes the key once and caches the bytes on the Option. Two threads racing here
                // just encode the same bytes twice.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                digester.update(option.keyBytes, value, digest);
                index++;
            } else {
                return;
            }
        }
    }

    public Object getValue(Option option) {
        IndexedMap map = this.values;
        // containsKey is checked first, so a value stored as null is returned as null rather than
        // replaced by the default.
        return map.containsKey(option) ? map.get(option) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            return this.values.equals(((Options) o).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
