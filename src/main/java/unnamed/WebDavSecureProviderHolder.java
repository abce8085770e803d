package unnamed;

public final class WebDavSecureProviderHolder {
    public static final DefaultProvider PROVIDER = new DefaultProvider("davs");
}
