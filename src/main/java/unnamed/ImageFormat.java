package unnamed;

/**
 * The formats an edited image is saved in, with their file extensions. ImageUtils' encoder maps
 * them by declaration order.
 */
public enum ImageFormat {
    JPEG("jpg"), PNG("png"), WEBP("webp"), BMP("bmp");

    public final String extension;

    ImageFormat(String extension) {
        this.extension = extension;
    }

    // By the file name's extension; anything else is saved as JPEG.
    public static ImageFormat fromPath(FileItem2 path) {
        return MultiRoleHandler.detectImageFormat(path);
    }
}
