package c.c.b.b0;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for Firebase Storage: a reference to the object at the gs:// Uri c_4 in storage d.
 */
public class l {

    public final Uri c_4;
    public final d_2 d;

    public l(Uri uri, d_2 storage) {
        this.c_4 = uri;
        this.d = storage;
    }

    /** The file that holds the object. */
    File file() {
        return new File(d.folder, c_4.getAuthority() + c_4.getPath());
    }

    @Override
    public String toString() {
        return "gs://" + c_4.getAuthority() + c_4.getEncodedPath();
    }
}
