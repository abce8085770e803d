/*
 * The four kinds an entry can be: regular file, directory, symbolic link, or other.
 */
package unnamed;

public enum EntryType {
    REGULAR_FILE,
    DIRECTORY,
    SYMBOLIC_LINK,
    OTHER
}
