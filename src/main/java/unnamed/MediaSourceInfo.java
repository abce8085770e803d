package unnamed;

import java.nio.file.attribute.BasicFileAttributes;

/**
 * The attributes of a file of any of the app's file systems, read once.
 */
public interface MediaSourceInfo extends BasicFileAttributes {
}
