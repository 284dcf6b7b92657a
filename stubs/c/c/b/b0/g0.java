package c.c.b.b0;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Stand-in for Firebase Storage: the download of a reference's bytes. A() reads them through the
 * processor p at once, listed in e0.c while it runs, then tells the success listeners (b) the bytes
 * or the failure listeners (c_4) the failure.
 */
public class g0 extends d0<byte[]> {

    public final l reference;
    public k p;
    public final TaskListeners<OnFailureListener> c_4 = new TaskListeners<>();
    private int state = 1;

    public g0(l reference) {
        this.reference = reference;
    }

    /** Moves the task to newState; true when that changed its state. */
    public boolean z(int newState, boolean userInitiated) {
        if (state == newState) {
            return false;
        }
        state = newState;
        return true;
    }

    public void A() {
        String key = reference.toString();
        synchronized (e0.c.b) {
            e0.c.a.put(key, new WeakReference<>(this));
        }
        try {
            // This reads the whole file on the calling thread, unlike Firebase Storage, which runs
            // downloads on its own background executor.
            byte[] bytes = p.read();
            b.fire(listener -> listener.onSuccess(bytes));
        } catch (IOException e) {
            c_4.fire(listener -> listener.onFailure(e));
        } finally {
            synchronized (e0.c.b) {
                e0.c.a.remove(key);
            }
        }
    }
}
