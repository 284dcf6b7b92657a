package c.c.a.b.l;

/**
 * Stand-in for the Play services task API: an on-complete listener.
 */
public interface d_2<T> {
    void a(i<T> task);
}
