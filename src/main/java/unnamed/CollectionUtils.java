package unnamed;

import android.net.Uri;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Uri toUri(FileItem2 path) {
        return Uri.parse(path.toUri().toString());
    }
}
