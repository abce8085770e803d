package unnamed;

import jcifs.Configuration;

/**
 * The SMB client's default domain, user and password.
 */
public final class t73 {
    public final String R;
    public final String S;
    public final String T;

    public t73(Configuration config) {
        R = config.getDefaultDomain();
        S = config.getDefaultUsername();
        T = config.getDefaultPassword();
    }
}
