package unnamed;

/**
 * The kinds of file that the app's own viewers open, by MIME type.
 */
public final class MimeTypeChecks {
    private MimeTypeChecks() {
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
