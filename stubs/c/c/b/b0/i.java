package c.c.b.b0;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Stand-in for Firebase Storage: completes the source's task with the download's failure.
 */
public class i implements OnFailureListener {

    private final c.c.a.b.l.j<byte[]> source;

    public i(l reference, c.c.a.b.l.j<byte[]> source) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception exception) {
        source.a.setException(exception);
    }
}
