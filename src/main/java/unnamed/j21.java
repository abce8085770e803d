package unnamed;

/**
 * HTTP/2 error codes.
 */
public enum j21 {
    PROTOCOL_ERROR,
    CANCEL
}
