package engine;

/**
 * A loaded resource that holds memory until it is recycled.
 */
public interface Resource {
    /**
     * Frees what the resource holds.
     */
    void recycle();
}
