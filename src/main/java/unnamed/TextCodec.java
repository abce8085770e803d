package unnamed;

import java.nio.charset.Charset;

/**
 * A text codec; the shared one is made on first use.
 */
public final class TextCodec {
    public static TextCodec defaultInstance;

    public final byte kind;

    public TextCodec(byte kind) {
        this.kind = kind;
    }

    // Text in the OEM character set that the configuration names, as NetBIOS names are written.
    public static String decode(byte[] buffer, int offset, int length, NetbiosConfig config) {
        return new String(buffer, offset, length, Charset.forName(config.oemEncoding));
    }
}
