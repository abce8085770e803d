package unnamed;

import jcifs.context.CIFSContextWrapper;

/**
 * The shared SMB client context with other login details.
 */
public final class uk extends CIFSContextWrapper {
    public uk(c54 context, ku2 auth) {
        super(context.context.withCredentials(auth.toAuthenticator()));
    }
}
