/*
 * Shares one DefaultProvider, built for the "content" scheme, as a static constant.
 */
package unnamed;

public final class ContentProviderHolder {
    public static final DefaultProvider PROVIDER = new DefaultProvider("content");
}
