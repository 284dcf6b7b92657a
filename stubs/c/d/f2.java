package c.d;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push notification SDK (not served under this name). Push delivery needs its
 * service and server, which this project does not rebuild: s() keeps and logs what it is given and
 * sends nothing.
 */
public class f2 {

    public static String a = "push";

    /** The settings; the app replaces these defaults at start. */
    public static g G = new g(null, null);

    public static Context context;
    public static String projectNumber;
    public static String appId;

    public static void s(Context context, String projectNumber, String appId, Object openedHandler, Object receivedHandler) {
        f2.context = context;
        f2.projectNumber = projectNumber;
        f2.appId = appId;
        Log.i(a, "init: project number " + projectNumber + ", app id " + appId);
    }

    /** How notifications show while the app is open. */
    public enum n {
        Notification
    }

    /** The settings: the context, the opened (b) and received (c_4) handlers. */
    public static class g {
        public Context a;
        public Object b;
        public Object c_4;
        public boolean d;
        public n e;

        public g(Context context, Object unused) {
            this.a = context;
        }
    }
}
