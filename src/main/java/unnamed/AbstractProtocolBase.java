/*
 * Abstract type that extends k1 and implements gt1, declaring no members of its own.
 */
package unnamed;

public abstract class AbstractProtocolBase extends k1 implements gt1 {
}
