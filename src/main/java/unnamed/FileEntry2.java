/*
 * Read-only view of one file entry: its attribute and type codes, permission value, modified time,
 * length and name.
 */
package unnamed;

public interface FileEntry2 {
    int getAttributes();

    int getType();

    int getPermission();

    long getModifiedTime();

    long length();

    String getName();
}
