package unnamed;

/**
 * The same Kotlin function reference as FunctionReferenceBase, under the name its other callers use.
 */
public abstract class FunctionReference extends FunctionReferenceBase {
    public FunctionReference(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }
}
