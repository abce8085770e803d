package unnamed;

/**
 * Where the SFTP client finds servers; set at start.
 */
public final class SftpClientConfig {
    public static SftpServerRegistry serverRegistry;
}
