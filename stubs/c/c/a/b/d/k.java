package c.c.a.b.d;

import android.net.Uri;

import c.c.a.b.l.g0;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Stand-in for Play services' and Firebase's helpers (not served under this name): checks,
 * completed tasks and storage path forms.
 */
public class k {

    /** A task already completed with result. */
    public static <T> g0<T> B(T result) {
        g0<T> task = new g0<>();
        task.setResult(result);
        return task;
    }

    public static void e(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void o(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** The path without leading, trailing or doubled slashes. */
    public static String J(String path) {
        return Arrays.stream(path.split("/")).filter(part -> !part.isEmpty()).collect(Collectors.joining("/"));
    }

    /** The path URL-encoded segment by segment, its slashes kept. */
    public static String K(String path) {
        return Uri.encode(path, "/");
    }
}
