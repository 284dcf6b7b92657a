package webkit.compat;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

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
        // The boundary's converter goes through the same f.a.a.a.a_2.a step the loader uses for
        // the factory, typed as the converter interface.
        return f.a.a.a.a_2.a(
                WebkitToCompatConverterBoundaryInterface.class,
                boundary.getWebkitToCompatConverter()
        );
    }
}
