package unnamed;

/**
 * Key parameters of a scheme with parameter sets: the set they belong to and whether they are
 * private.
 */
public abstract class KeyBase extends BaseFlag {
    public final Object parameters;

    public KeyBase(Object parameters, boolean isPrivate) {
        super(isPrivate);
        this.parameters = parameters;
    }
}
