/*
 * Mutable holder of three independent boolean flags, carried as a Payload.
 */
package unnamed;

public final class FlagHolder implements Payload
{
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
}
