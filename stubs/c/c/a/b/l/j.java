package c.c.a.b.l;

/**
 * Stand-in for the task library's completion source, whose task the app reads as a field: a completion source; whoever holds it completes a.
 */
public class j<T> {
    public final g0<T> a = new g0<>();
}
