/*
 * Maps one Payload to another in a single call.
 */
package unnamed;

public interface Transformer {
    Payload transform(Payload payload);
}
