package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Kind 6: OkHttp's request builder, with the URL that the request goes to in target.
 */
public class FileSystemRef extends Request.Builder {
    public final byte kind;
    public HttpUrl target;

    public FileSystemRef(byte kind) {
        this.kind = kind;
    }
}
