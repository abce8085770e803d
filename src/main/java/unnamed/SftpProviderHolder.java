package unnamed;

public final class SftpProviderHolder {
    public static final DefaultProvider PROVIDER = new DefaultProvider("sftp");
}
