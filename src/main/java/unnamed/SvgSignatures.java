package unnamed;

import okio.ByteString;

/**
 * What the start of an SVG file holds: a '<', then an "<svg" tag within its first KiB.
 */
public final class SvgSignatures {
    public static final ByteString START_MARKER = ByteString.encodeUtf8("<");
    public static final ByteString TAG_MARKER = ByteString.encodeUtf8("<svg");

    private SvgSignatures() {
    }
}
