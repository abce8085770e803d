/*
 * Strings encoded with it take two bytes per BMP character, low byte first.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * NTLM's Unicode: UTF-16, little-endian.
 */
public final class Encodings {
    public static final Charset UNICODE = StandardCharsets.UTF_16LE;
}
