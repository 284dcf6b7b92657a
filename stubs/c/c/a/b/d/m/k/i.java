package c.c.a.b.d.m.k;

import android.app.Activity;

/**
 * Stand-in for Play services (not served under this name): wraps the activity a LifecycleCallback
 * is tied to.
 */
public class i {
    public final Activity a;

    public i(Activity activity) {
        this.a = activity;
    }
}
