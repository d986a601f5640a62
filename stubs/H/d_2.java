package H;

// Stand-in for an R8-merged Runnable (d_2); kind 10, the only one used, is androidx.core's RequestExecutor reply:
// it hands the result to the consumer.
public final class d_2 implements Runnable {
    private final O.h_2 consumer;
    private final Object result;

    public d_2(O.h_2 consumer, Object result, int kind) {
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public void run() {
        consumer.accept(result);
    }
}
