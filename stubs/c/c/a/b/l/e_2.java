package c.c.a.b.l;

/**
 * Stand-in for the Play services task API: an on-failure listener.
 */
public interface e_2 {
    void c(Exception exception);
}
