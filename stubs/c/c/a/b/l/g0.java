package c.c.a.b.l;

import android.app.Activity;

import c.c.a.b.d.m.k.j;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the task library's own Task, whose queue the app reaches into: a task that
 * completes once, with a result or an exception. Listener entries wait in b until it is complete;
 * each then runs once.
 */
public class g0<T> extends Task<T> {

    public final Queue<T> b = new Queue<>();
    private boolean complete;
    private T result;
    private Exception exception;

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized T getResult() {
        // This stub returns the stored value even before completion or after a failure. Play
        // services' Task throws IllegalStateException or RuntimeExecutionException in those cases.
        return result;
    }

    @Override
    public <X extends Throwable> T getResult(Class<X> exceptionType) {
        // exceptionType is ignored here, whereas Play services' Task throws the failure when it is
        // of that type.
        return getResult();
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public g0<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public g0<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        // The activity is ignored here, so the listener outlives its onStop. Play services' Task
        // removes activity-scoped listeners when the activity stops.
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public g0<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        b.b(new u<>(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(result);
            }
        }));
        u();
        return this;
    }

    @Override
    public g0<T> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public g0<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public g0<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        b.b(new u<>(executor, task -> {
            if (!task.isSuccessful()) {
                listener.onFailure(task.getException());
            }
        }));
        u();
        return this;
    }

    public void setResult(T value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        b.a(this);
    }

    public void setException(Exception failure) {
        synchronized (this) {
            exception = failure;
            complete = true;
        }
        b.a(this);
    }

    /** Runs the queued listeners if the task is complete. */
    public void u() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.a(this);
    }

    /** The listener entries waiting for the task. */
    public static class Queue<T> {
        private final List<u<T>> entries = new ArrayList<>();

        public synchronized void b(u<T> entry) {
            entries.add(entry);
        }

        void a(Task<T> task) {
            List<u<T>> ready;
            synchronized (this) {
                ready = new ArrayList<>(entries);
                entries.clear();
            }
            for (u<T> entry : ready) {
                entry.run(task);
            }
        }
    }

    /** Registered under "TaskOnStopCallback": cancels the entries in b when the activity stops. */
    public static class a_2 extends LifecycleCallback {
        public final List<WeakReference<u<?>>> b = new ArrayList<>();

        public a_2(j host) {
            host.a("TaskOnStopCallback", this);
        }

        @Override
        public void onStop() {
            synchronized (b) {
                for (WeakReference<u<?>> reference : b) {
                    u<?> entry = reference.get();
                    if (entry != null) {
                        entry.cancel();
                    }
                }
                b.clear();
            }
        }
    }
}
