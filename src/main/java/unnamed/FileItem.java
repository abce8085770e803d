package unnamed;

import okhttp3.Request;

/**
 * The OkHttp request that a FileSystemRef builds, to its target.
 */
public final class FileItem {
    public final Request request;

    public FileItem(FileSystemRef builder) {
        this.request = builder.url(builder.target).build();
    }
}
