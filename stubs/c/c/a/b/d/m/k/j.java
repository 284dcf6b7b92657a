package c.c.a.b.d.m.k;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services (not served under this name): one activity's LifecycleCallbacks by
 * tag, each told when the activity stops. The app's activities are AndroidX lifecycle owners.
 */
public class j {

    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    public j(Activity activity) {
        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            // Only ON_STOP reaches the callbacks in this stub. Play services also passes a
            // LifecycleCallback the activity's other events, such as onStart and onDestroy.
            if (event == Lifecycle.Event.ON_STOP) {
                ArrayList<LifecycleCallback> stopped;
                synchronized (this) {
                    stopped = new ArrayList<>(callbacks.values());
                }
                for (LifecycleCallback callback : stopped) {
                    callback.onStop();
                }
            }
        });
    }

    /** The callback registered under tag, or null. */
    public synchronized <T extends LifecycleCallback> T e(String tag, Class<T> type) {
        return type.cast(callbacks.get(tag));
    }

    public synchronized void a(String tag, LifecycleCallback callback) {
        callbacks.put(tag, callback);
    }
}
