package c.c.b.b0.l0;

import android.net.Uri;
import android.text.TextUtils;

import c.c.a.b.d.k;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Stand-in for Firebase Storage: parses a reference, gs://BUCKET/PATH or a download URL
 * .../b/BUCKET/o/PATH, into its gs:// Uri; null when it names no bucket.
 */
public class e_2 {

    public static Uri b(String reference) throws UnsupportedEncodingException {
        Uri uri = Uri.parse(reference);
        String bucket;
        String path;
        if ("gs".equalsIgnoreCase(uri.getScheme())) {
            bucket = uri.getAuthority();
            path = uri.getPath();
        } else {
            List<String> segments = uri.getPathSegments();
            int at = segments.indexOf("b");
            if (at < 0 || at + 1 >= segments.size()) {
                return null;
            }
            bucket = segments.get(at + 1);
            path = at + 3 < segments.size() && "o".equals(segments.get(at + 2)) ? segments.get(at + 3) : "";
        }
        if (TextUtils.isEmpty(bucket)) {
            return null;
        }
        return new Uri.Builder().scheme("gs").authority(bucket).encodedPath("/" + k.K(k.J(path == null ? "" : path))).build();
    }
}
