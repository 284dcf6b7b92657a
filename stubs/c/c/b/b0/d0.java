package c.c.b.b0;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stand-in for Firebase Storage: a storage task; b holds its success listeners.
 */
public class d0<S> {

    public final TaskListeners<OnSuccessListener<S>> b = new TaskListeners<>();
}
