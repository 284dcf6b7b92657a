package c.c.a.b.l;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Stand-in for the task library's own entry: an on-complete listener entry, run on its executor
 * unless cancelled first.
 */
public class u<T> {

    private final Executor executor;
    private OnCompleteListener<T> listener;

    public u(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public synchronized void cancel() {
        listener = null;
    }

    void run(Task<T> task) {
        executor.execute(() -> {
            OnCompleteListener<T> current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) {
                current.onComplete(task);
            }
        });
    }
}
