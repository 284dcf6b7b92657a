package c.c.b.b0;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Stand-in for Firebase Storage: a task's listeners of one kind, each run on its executor, or at
 * once without one. One added with an activity is dropped when that activity stops.
 */
public class TaskListeners<L> {

    private final Map<L, Executor> listeners = new LinkedHashMap<>();

    public synchronized void a(Activity activity, Executor executor, L listener) {
        listeners.put(listener, executor);
        if (activity != null) {
            LifecycleCallback.b(new c.c.a.b.d.m.k.i(activity)).a("StorageOnStopCallback" + System.identityHashCode(listener),
                    new LifecycleCallback() {
                        @Override
                        public void onStop() {
                            synchronized (TaskListeners.this) {
                                listeners.remove(listener);
                            }
                        }
                    });
        }
    }

    void fire(Consumer<L> call) {
        Map<L, Executor> current;
        synchronized (this) {
            current = new LinkedHashMap<>(listeners);
        }
        current.forEach((listener, executor) -> {
            if (executor == null) {
                // A listener added without an executor runs at once on the thread that fires it,
                // unlike Firebase Storage, which runs such listeners on the main thread.
                call.accept(listener);
            } else {
                executor.execute(() -> call.accept(listener));
            }
        });
    }
}
