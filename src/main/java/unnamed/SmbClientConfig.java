package unnamed;

/**
 * Where the SMB client finds servers; set at start.
 */
public final class SmbClientConfig {
    public static SmbServerRegistry serverRegistry;
}
