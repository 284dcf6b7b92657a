/*
 * Wraps a boundary converter in a plain holder; the field gives direct access to it.
 */
package webkit.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class WebkitToCompatConverter {
    public final WebkitToCompatConverterBoundaryInterface converter;
    public WebkitToCompatConverter(WebkitToCompatConverterBoundaryInterface converter) {
        this.converter = converter;
    }
}
