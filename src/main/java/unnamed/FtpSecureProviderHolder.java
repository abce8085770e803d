package unnamed;

// FTP over TLS: IMPLICIT starts TLS on connect, EXPLICIT upgrades with AUTH TLS.
public final class FtpSecureProviderHolder {
    public static final DefaultProvider IMPLICIT = new DefaultProvider("ftps");
    public static final DefaultProvider EXPLICIT = new DefaultProvider("ftpes");
}
