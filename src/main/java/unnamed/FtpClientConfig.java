package unnamed;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The FTP client's settings: the date format of its listings, and where it finds servers.
 */
public final class FtpClientConfig {
    public static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.ROOT);
    public static FtpServerRegistry serverRegistry;
}
