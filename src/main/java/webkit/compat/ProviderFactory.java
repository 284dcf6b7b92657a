package webkit.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Gives the supported features and the WebkitToCompatConverter of a WebView provider.
 **/
public interface ProviderFactory {
    /**
     * Names of the features the provider reports as supported.
     */
    String[] getSupportedFeatures();
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
