/*
 * Error with a fixed message, raised for an operation that is not implemented.
 */
package unnamed;

public final class NotImplementedError
        extends Error {

    public NotImplementedError() {
        super("An operation is not implemented.");
    }
}
