package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import okio.Path;
import okio.internal.ZipEntry;
import okio.internal.ZipFilesKt;

/** Reads a zip's central directory into the index of a zip file system. */
public final class ZipReader {
    private ZipReader() {
    }

    public static ZipEntry readEntry(ZipInput input) throws IOException {
        return ZipFilesKt.readEntry(input.source);
    }

    // Each entry under its path, shortest paths first, with a folder entry made for each parent
    // that the zip doesn't hold, so that every entry can be listed from the root.
    public static LinkedHashMap<Path, ZipEntry> buildIndex(List<ZipEntry> entries) {
        Path root = Path.get("/");
        LinkedHashMap<Path, ZipEntry> index = new LinkedHashMap<>();
        index.put(root, new ZipEntry(root, true, null, 0, 0, 0, 0, null, 0));
        ArrayList<ZipEntry> sorted = new ArrayList<>(entries);
        Collections.sort(sorted, Comparator.comparing(ZipEntry::getCanonicalPath));
        for (ZipEntry entry : sorted) {
            if (index.putIfAbsent(entry.getCanonicalPath(), entry) != null) {
                continue;
            }
            ZipEntry child = entry;
            Path parent = child.getCanonicalPath().parent();
            while (parent != null) {
                ZipEntry parentEntry = index.get(parent);
                if (parentEntry != null) {
                    parentEntry.getChildren().add(child.getCanonicalPath());
                    break;
                }
                parentEntry = new ZipEntry(parent, true, null, 0, 0, 0, 0, null, 0);
                index.put(parent, parentEntry);
                parentEntry.getChildren().add(child.getCanonicalPath());
                child = parentEntry;
                parent = parent.parent();
            }
        }
        return index;
    }

    public static String toHex(int value) {
        return "0x" + Integer.toHexString(value);
    }
}
