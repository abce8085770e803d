/*
 * Holds a factory and the next y90 link; m stores the value it receives, sets the top bit of
 * flags, and returns what the factory's a produces for this object.
 */
package unnamed;

public final class DeferredCall extends y90
{
    public final ts factory;

    public Object source;
    public int flags;
    public nz3 cursor;
    public Object value;

    public DeferredCall (final ts factory, final y90 next)
    {
        super(next);
        this.factory = factory;
    }

    @Override
    public final Object m (final Object value)
    {
        this.value = value;
        // sign bit marks the call as resumed
        this.flags |= 0x80000000;
        return factory.a(this);
    }
}
