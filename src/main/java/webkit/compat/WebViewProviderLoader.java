/*
 * Chooses the WebView provider factory shared through providerFactory, once, during class
 * initialization. It uses a reflected boundary interface wrapped in ProviderFactoryAdapter, or
 * FallbackProviderFactory when a class is missing.
 */
package webkit.compat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * Obtains a WebViewProviderFactory.
 */
public class WebViewProviderLoader {

    public static final ProviderFactory providerFactory;

    static {
        // A local holds the choice so the final field is assigned exactly once after the try.
        ProviderFactory chosenProviderFactory;
        try {
            InvocationHandler invocationHandler = b.h.b.f_2.p();
            WebViewProviderFactoryBoundaryInterface boundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    WebViewProviderFactoryBoundaryInterface.class, invocationHandler
            );
            chosenProviderFactory = new ProviderFactoryAdapter(boundaryInterface);
        } catch (IllegalAccessException e) {
            // Any rethrown reflection failure aborts class initialization, so later uses of this
            // class fail too.
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            chosenProviderFactory = new FallbackProviderFactory();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        providerFactory = chosenProviderFactory;
    }
}
