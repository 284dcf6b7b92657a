package c.c.b.b0;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stand-in for Firebase Storage: completes the source's task with the downloaded bytes.
 */
public class j implements OnSuccessListener<byte[]> {

    private final c.c.a.b.l.j<byte[]> source;

    public j(l reference, c.c.a.b.l.j<byte[]> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        source.a.setResult(bytes);
    }
}
