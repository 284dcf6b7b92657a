package b.h.b;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for androidx.webkit's glue lookup, which the library keeps inside its package: loads the
 * WebView provider's support-library glue class through the WebView's class loader and asks it for
 * its provider factory.
 */
public class f_2 {

    public static InvocationHandler p()
            throws IllegalAccessException, InvocationTargetException, ClassNotFoundException, NoSuchMethodException {
        Class<?> glue = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false,
                WebView.getWebViewClassLoader());
        return (InvocationHandler) glue.getDeclaredMethod("createGlueProviderFactory").invoke(null);
    }
}
