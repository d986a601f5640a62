package runtime;

import java.io.Serializable;

/** A mutable int shared between a screen and the listeners it creates. */
public final class ProgressRef implements Serializable {
    /**
     * FragmentTask sets this to 1 once the header has been shown.
     */
    public int value;
}
