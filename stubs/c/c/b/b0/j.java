package c.c.b.b0;

import c.c.a.b.l.f_2;

/**
 * Stand-in for Firebase Storage: completes the source's task with the downloaded bytes.
 */
public class j implements f_2<byte[]> {

    private final c.c.a.b.l.j<byte[]> source;

    public j(l reference, c.c.a.b.l.j<byte[]> source) {
        this.source = source;
    }

    @Override
    public void d(byte[] bytes) {
        source.a.setResult(bytes);
    }
}
