package unnamed;

/**
 * The kinds of file that POSIX knows.
 */
public enum PosixFileType {
    UNKNOWN, DIRECTORY, CHARACTER_DEVICE, BLOCK_DEVICE, REGULAR_FILE, FIFO, SYMBOLIC_LINK, SOCKET
}
