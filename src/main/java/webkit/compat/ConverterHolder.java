/*
 * Holds one shared converter, built on first use from the loader's provider factory.
 */
package webkit.compat;

public class ConverterHolder {

    public static final  WebkitToCompatConverter compatConverter = new WebkitToCompatConverter(
            WebViewProviderLoader.providerFactory.getWebkitToCompatConverter());

}
