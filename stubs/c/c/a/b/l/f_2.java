package c.c.a.b.l;

/**
 * Stand-in for the Play services task API: an on-success listener.
 */
public interface f_2<T> {
    void d(T result);
}
