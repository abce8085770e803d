/*
 * An Outcome holding data that value() returns unchanged.
 */
package unnamed;

public final class Success extends Outcome {
    public final Object data;

    public Success(Object data) {
        this.data = data;
    }

    @Override
    public Object value() {
        return data;
    }
}
