/*
 * An Outcome that carries data along with the exception; value returns the data, not the
 * exception.
 */
package unnamed;

public final class Failure extends Outcome {
    public final Object data;
    public final Exception exception;

    public Failure(Object data, Exception exception) {
        this.data = data;
        this.exception = exception;
    }

    @Override
    public Object value() {
        return data;
    }
}
