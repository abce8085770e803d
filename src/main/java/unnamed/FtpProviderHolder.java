package unnamed;

public final class FtpProviderHolder {
    public static final DefaultProvider PROVIDER = new DefaultProvider("ftp");
}
