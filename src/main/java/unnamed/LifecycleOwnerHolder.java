package unnamed;

/**
 * Holds the object a role works on, with the tag that picks the role.
 */
public class LifecycleOwnerHolder {
    public final Object target;
    public final byte type;

    public LifecycleOwnerHolder(Object target, byte type) {
        this.target = target;
        this.type = type;
    }
}
