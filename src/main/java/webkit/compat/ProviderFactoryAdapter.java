package webkit.compat;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * Implements the ProviderFactory interface by adapting a
 * WebViewProviderFactoryBoundaryInterface.
 **/
public class ProviderFactoryAdapter implements ProviderFactory {
    public WebViewProviderFactoryBoundaryInterface boundary;

    public ProviderFactoryAdapter(WebViewProviderFactoryBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    @Override
    public String[] getSupportedFeatures() {
        // Forwarded unchanged to the boundary.
        return boundary.getSupportedFeatures();
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // The boundary's converter goes through the same castToSuppLibClass step the loader uses for
        // the factory, typed as the converter interface.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebkitToCompatConverterBoundaryInterface.class,
                boundary.getWebkitToCompatConverter()
        );
    }
}
