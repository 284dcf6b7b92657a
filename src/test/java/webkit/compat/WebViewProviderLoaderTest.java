/*
 * Checks how the WebView compatibility layer picks its provider factory. Under Robolectric the
 * loader must fall back to FallbackProviderFactory. The second test builds a boundary interface
 * from InvocationHandlers to show that ProviderFactoryAdapter passes its answers through.
 */
package webkit.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebViewProviderLoaderTest {

    @Test
    public void loaderFallsBackWithoutGlue() {
        assertTrue(WebViewProviderLoader.providerFactory instanceof FallbackProviderFactory);
        assertEquals(0, WebViewProviderLoader.providerFactory.getSupportedFeatures().length);
        assertNull(ConverterHolder.compatConverter.converter);
    }

    @Test
    public void adapterPassesFeaturesAndConverterThrough() {
        InvocationHandler converter = (proxy, method, args) -> null;
        // Answers getSupportedFeatures with one feature, and any other call, such as the converter
        // getter, with the converter handler itself.
        InvocationHandler provider = (proxy, method, args) ->
                method.getName().equals("getSupportedFeatures") ? new String[]{"FORCE_DARK"} : converter;
        ProviderFactory adapter = new ProviderFactoryAdapter(BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebViewProviderFactoryBoundaryInterface.class, provider));
        assertArrayEquals(new String[]{"FORCE_DARK"}, adapter.getSupportedFeatures());
        // The adapter hands back a proxy over that same handler.
        assertSame(converter, Proxy.getInvocationHandler(adapter.getWebkitToCompatConverter()));
    }
}
