package c.c.b.b0;

import c.c.a.b.l.e_2;

/**
 * Stand-in for Firebase Storage: completes the source's task with the download's failure.
 */
public class i implements e_2 {

    private final c.c.a.b.l.j<byte[]> source;

    public i(l reference, c.c.a.b.l.j<byte[]> source) {
        this.source = source;
    }

    @Override
    public void c(Exception exception) {
        source.a.setException(exception);
    }
}
