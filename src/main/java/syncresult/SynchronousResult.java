package syncresult;

/**
 * A contract's result that is known at once, without launching an intent.
 */
public final class SynchronousResult {
    /**
     * Stored as given, null included, and never changed after construction.
     */
    private final Object value;

    public SynchronousResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
