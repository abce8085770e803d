package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.NoSuchElementException;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Uri toUri(FileItem2 path) {
        return Uri.parse(path.toUri().toString());
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    // The first element; an empty one throws NoSuchElementException.
    public static Object first(Iterable iterable) {
        return iterable.iterator().next();
    }
}
