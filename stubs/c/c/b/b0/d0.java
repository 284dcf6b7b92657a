package c.c.b.b0;

import c.c.a.b.l.f_2;

/**
 * Stand-in for Firebase Storage: a storage task; b holds its success listeners.
 */
public class d0<S> {

    public final TaskListeners<f_2<S>> b = new TaskListeners<>();
}
