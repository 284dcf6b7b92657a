package c.c.b.b0;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for Firebase Storage (not served), whose server can't be had: the object
 * gs://BUCKET/PATH is the file BUCKET/PATH in the folder named by the system property
 * storage.dir (default: "storage" in the working folder).
 */
public class d_2 {

    /** The bucket name. */
    public final String c_4;
    public final File folder;

    d_2(String bucket) {
        this.c_4 = bucket;
        // Objects are read from this local folder, not from a Cloud Storage server.
        this.folder = new File(System.getProperty("storage.dir", "storage"));
    }

    /** The storage of the default app. */
    public static d_2 a() {
        return new d_2(c.c.b.d_2.c().bucket);
    }

    public l c(Uri uri) {
        return new l(uri, this);
    }
}
