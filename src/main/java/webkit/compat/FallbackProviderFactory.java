/*
 * WebViewProviderLoader picks this factory when no glue is found, and ConverterHolder then holds a
 * null converter, as WebViewProviderLoaderTest checks.
 */
package webkit.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * The ProviderFactory for a WebView provider without the support-library glue: it supports no
 * features and has no converter.
 */
public class FallbackProviderFactory implements ProviderFactory {

    @Override
    public String[] getSupportedFeatures() {
        // Returns a new empty array on each call, so every feature lookup misses.
        return new String[0];
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // null keeps ConverterHolder loadable: it only wraps the value.
        return null;
    }
}
