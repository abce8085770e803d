/*
 * An Outcome whose value is the data it was built with.
 */
package unnamed;

public final class LoadingState extends Outcome {
    public final Object data;

    public LoadingState(Object data) {
        this.data = data;
    }

    @Override
    public Object value() {
        return data;
    }
}
