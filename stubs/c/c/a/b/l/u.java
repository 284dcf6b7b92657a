package c.c.a.b.l;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services task API: an on-complete listener entry, run on its executor
 * unless cancelled first.
 */
public class u<T> {

    private final Executor executor;
    private d_2<T> listener;

    public u(Executor executor, d_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public synchronized void cancel() {
        listener = null;
    }

    void run(i<T> task) {
        executor.execute(() -> {
            d_2<T> current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) {
                current.a(task);
            }
        });
    }
}
