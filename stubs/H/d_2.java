package H;

import androidx.core.util.Consumer;

// Stand-in for an R8-merged Runnable (d_2); kind 10, the only one used, is androidx.core's RequestExecutor reply:
// it hands the result to the consumer.
public final class d_2 implements Runnable {
    private final Consumer<Object> consumer;
    private final Object result;

    public d_2(Consumer<Object> consumer, Object result, int kind) {
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public void run() {
        consumer.accept(result);
    }
}
