package maps;

import collection.IndexedMap;

/**
 * An IndexedMap whose hash is computed once and kept until the next change.
 */
public final class ValueMap extends IndexedMap {
    private int hash;

    public ValueMap(int capacity) {
        super(capacity);
    }

    @Override
    public Object put(Object key, Object value) {
        // Every put must clear the cached hash, or hashCode would keep returning the value from
        // before the change.
        hash = 0;
        return super.put(key, value);
    }

    @Override
    public int hashCode() {
        // 0 means not computed; a map whose hash really is 0 just recomputes it.
        if (hash == 0) {
            hash = super.hashCode();
        }
        return hash;
    }
}
