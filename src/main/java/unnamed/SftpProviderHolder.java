/*
 * Holds the single SftpFileSystemProvider instance, which is created when the class loads.
 */
package unnamed;

public final class SftpProviderHolder {
    public static final DefaultProvider PROVIDER = new com.dravenex.hfiles.provider.sftp.SftpFileSystemProvider();
}
