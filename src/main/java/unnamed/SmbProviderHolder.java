package unnamed;

public final class SmbProviderHolder {
    public static final DefaultProvider PROVIDER = new DefaultProvider("smb");
}
