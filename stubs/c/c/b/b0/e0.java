package c.c.b.b0;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Storage: the running tasks by their reference's gs:// string, guarded by b.
 */
public class e0 {

    public static final e0 c = new e0();

    public final Map<String, WeakReference<d0>> a = new HashMap<>();
    public final Object b = new Object();
}
