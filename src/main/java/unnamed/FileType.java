package unnamed;

/**
 * File type enumeration.
 */
public enum FileType {
    /**
     * Regular file.
     */
    REGULAR_FILE,

    /**
     * Directory.
     */
    DIRECTORY,

    /**
     * Symbolic link.
     */
    SYMBOLIC_LINK,

    /**
     * Other file type.
     */
    OTHER
}
