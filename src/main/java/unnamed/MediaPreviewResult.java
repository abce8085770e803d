package unnamed;

/**
 * What an image viewer needs before it loads an image: the file's attributes, the image's size
 * (-1 when it can't be decoded) and its MIME type.
 */
public final class MediaPreviewResult {
    public final MediaSourceInfo info;
    public final int width;
    public final int height;
    public final String mimeType;
    // Changes when the file does, so that a request for the changed file isn't served from a cache.
    public final Object key;

    public MediaPreviewResult(MediaSourceInfo info, int width, int height, String mimeType) {
        this.info = info;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        key = info.lastModifiedTime();
    }
}
