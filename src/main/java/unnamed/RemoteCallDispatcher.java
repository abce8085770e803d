/*
 * Captures a subject, two flags and controller info, and on each notifyCallback passes them with
 * the given int to the client's dispatch.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallDispatcher implements RemoteCallable
{

    public final Subject subject;
    public final boolean flagA;
    public final boolean flagB;
    public final ControllerInfo options;

    public RemoteCallDispatcher(Subject subject, boolean flagA, boolean flagB, ControllerInfo options)
    {
        this.subject = subject;
        this.flagA = flagA;
        this.flagB = flagB;
        this.options = options;
    }

    @Override
    public final void notifyCallback(ClientCallback client, int i) throws RemoteException
    {
        // Only the version of options is sent, and it is read at call time.
        client.dispatch(i, subject, flagA, flagB, options.version);
    }

}
