package O;

import androidx.core.util.Consumer;

// Stand-in for androidx.core's Consumer under its R8 name h_2.
public interface h_2 extends Consumer<Object> {
}
