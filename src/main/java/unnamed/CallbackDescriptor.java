package unnamed;

/**
 * The function that a callback stands for; callbacks of the same function are equal.
 */
public interface CallbackDescriptor extends kotlin.Function {
}
