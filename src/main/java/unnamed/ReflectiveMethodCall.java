package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a method of a receiver, by its name and JVM signature; two references are equal
 * when receiver, owner, name and signature are.
 */
public final class ReflectiveMethodCall extends FunctionReferenceImpl implements CallbackDescriptor {
    public ReflectiveMethodCall(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
