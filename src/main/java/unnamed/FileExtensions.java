/*
 * Finds and removes file extensions and treats a compression suffix as part of a two-part
 * extension. For "a.tar.gz", stripCompressionExtension returns "tar.gz" and stripArchiveExtension
 * returns "a".
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class FileExtensions {
    public static final List compressedExtensions = ListUtils.listOf(new String[]{"bz", "bz2", "gz", "sit", "xz", "Z"});

    public static final String stripArchiveExtension(String str) {
        String stripCompressionExtension = stripCompressionExtension(str);
        // The extra 1 also drops the dot. An empty extension, such as a name without a dot, leaves
        // the name unchanged.
        return stripCompressionExtension.length() > 0 ? StringUtils2.dropLast(stripCompressionExtension.length() + 1, str) : str;
    }

    public static final String stripCompressionExtension(String str) {
        String str2 = str;
        String f2 = StringUtils2.substringAfterLast(str2, '.', "");
        if (compressedExtensions.isEmpty()) {
            return f2;
        }
        Iterator it = compressedExtensions.iterator();
        while (true) {
            if (!it.hasNext()) {
                return f2;
            }
            // The match ignores case, so "GZ" and "z" count as compressed too.
            if (f2.equalsIgnoreCase((String) it.next())) {
                // For "a.tar.gz", this drops ".gz" to get "a.tar" and then takes "tar".
                String f22 = StringUtils2.substringAfterLast(StringUtils2.dropLast(f2.length() + 1, str2), '.', "");
                if (f22.length() > 0) {
                    return StringFormatter.concat(f22, ".", f2);
                }
                return f2;
            }
        }
    }
}
