/*
 * Forwards each delivered object to whatever DeliveryCallback the shared AtomicReference holds at
 * that moment; when it holds null, the object is dropped and a warning is logged.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceForwarder extends DeliveryCallback
{

    public final AtomicReference reference;

    public ReferenceForwarder(AtomicReference reference)
    {
        this.reference = reference;
    }

    @Override
    public final void deliver(Object obj)
    {
        DeliveryCallback ac = (DeliveryCallback)reference.get();
        if(ac != null)
        {
            ac.deliver(obj);
            return;
        } else
        {
            Log2.w("Operation cannot be started before fragment is in created state");
            return;
        }
    }
}
