/*
 * Keys and values share an index in two parallel arrays, and every lookup scans the first size
 * slots with Objects.equals, so null keys work and each lookup takes linear time. put replaces the
 * value of a known key in place and otherwise appends, so entries keep insertion order, while
 * equals and hashCode ignore that order.
 */
package collection;

import java.util.Arrays;
import java.util.Objects;

/**
 * A small map kept in two arrays, in insertion order. size is the number of entries.
 */
public class IndexedMap {
    public int size;
    private Object[] keys;
    private Object[] values;

    public IndexedMap(int capacity) {
        keys = new Object[capacity];
        values = new Object[capacity];
    }

    private int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Indexes from size up to capacity minus one give null; larger ones throw
     * ArrayIndexOutOfBoundsException.
     */
    public Object keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return values[index];
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public Object get(Object key) {
        int index = indexOf(key);
        return index >= 0 ? values[index] : null;
    }

    /**
     * Returns the value the key had before, or null.
     */
    public Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        if (size == keys.length) {
            // Doubling with a floor of 4 lets a map built with capacity 0 grow: 0 becomes 4, then
            // 8, then 16.
            int capacity = Math.max(4, size * 2);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    /**
     * Equal when both hold the same mappings, in any order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Maps of different sizes are rejected first; after that, each key must be found in other
        // with an equal value.
        if (!(o instanceof IndexedMap) || ((IndexedMap) o).size != size) {
            return false;
        }
        IndexedMap other = (IndexedMap) o;
        for (int i = 0; i < size; i++) {
            int index = other.indexOf(keys[i]);
            if (index < 0 || !Objects.equals(values[i], other.values[index])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            // A sum of per-entry XORs gives the same hash in any entry order, as equals requires.
            hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keys[i]).append('=').append(values[i]);
        }
        return sb.append('}').toString();
    }
}
