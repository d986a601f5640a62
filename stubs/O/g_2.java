package O;

import java.util.concurrent.Callable;

// Stand-in for the Callable of androidx.core's RequestExecutor under its R8 name g_2.
public interface g_2 extends Callable<Object> {
}
