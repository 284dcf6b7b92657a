package c.c.b;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the default Firebase app (not served under this name), made for the running
 * application with the storage bucket of its string resource google_storage_bucket.
 */
public class d_2 {

    private static d_2 instance;

    public final Context context;
    public final String bucket;

    d_2(Context context) {
        this.context = context;
        int id = context.getResources().getIdentifier("google_storage_bucket", "string", context.getPackageName());
        this.bucket = id == 0 ? null : context.getString(id);
    }

    /** The default app of the running application. */
    public static synchronized d_2 c() {
        Context application = ActivityThread.currentApplication();
        if (instance == null || instance.context != application) {
            instance = new d_2(application);
        }
        return instance;
    }
}
