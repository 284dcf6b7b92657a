package c.c.a.b.l;

/**
 * Stand-in for the Play services task API: a completion source; whoever holds it completes a.
 */
public class j<T> {
    public final g0<T> a = new g0<>();
}
