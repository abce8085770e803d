/*
 * Callable reference to AppInitializers.initializeFileSystemProviders. When invoked, it installs
 * the file system providers, sets the installed flag and queues a SmbConfigRunnable on
 * AppExecutors.background. It then points the FTP, SFTP, SMB and WebDAV client configs at their
 * server registries.
 */
package unnamed;

import java.time.format.DateTimeFormatter;

import java.util.List;

import javax.xml.namespace.QName;

public final class InitFileSystemsAction extends FunctionReferenceBase implements ApkInstaller2 {
    /**
     * Arity 0, together with the method name and descriptor string, identifies the referenced
     * method to the reference base class.
     */
    public static final InitFileSystemsAction INSTANCE = new InitFileSystemsAction(0, 1, AppInitializers.class, "initializeFileSystemProviders", "initializeFileSystemProviders()V");

    public InitFileSystemsAction(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }

    @Override
    public final Object invoke() {
        // Reading these static fields loads their owning classes before the registries are
        // assigned.
        List initializers = AppInitializers.initializers;
        HFilesUtil.installFileSystemProviders();
        // This is set only after installFileSystemProviders returns, so it stays false if that call
        // throws.
        HFilesUtil.installed = true;
        AppExecutors.background.execute(new SmbConfigRunnable());
        DateTimeFormatter dateFormatter = FtpClientConfig.dateFormatter;
        FtpClientConfig.serverRegistry = FtpServerRegistry.INSTANCE;
        SftpServerRegistry sftpRegistry = SftpClientConfig.serverRegistry;
        SftpClientConfig.serverRegistry = SftpServerRegistry.INSTANCE;
        SmbServerRegistry smbRegistry = SmbClientConfig.serverRegistry;
        SmbClientConfig.serverRegistry = SmbServerRegistry.INSTANCE;
        QName[] properties = WebDavClientConfig.properties;
        WebDavClientConfig.serverRegistry = WebDavServerRegistry.INSTANCE;
        return nq4.a;
    }
}
