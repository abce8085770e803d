package unnamed;

public final class WebDavProviderHolder {
    public static final DefaultProvider PROVIDER = new DefaultProvider("dav");
}
