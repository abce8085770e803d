package unnamed;

import jcifs.smb.NtlmPasswordAuthenticator;

/**
 * SMB login details: c is the kind of login (1 anonymous, 2 guest, 3 user), d the domain, q the
 * user, x the password; h2 is the context they were made in.
 */
public final class ku2 {
    public int c;
    public String d;
    public String q;
    public String x;
    public byte[] y;
    public boolean g2;
    public c54 h2;

    public ku2(int type) {
        c = type;
    }

    public NtlmPasswordAuthenticator toAuthenticator() {
        NtlmPasswordAuthenticator.AuthenticationType type = c == 1 ? NtlmPasswordAuthenticator.AuthenticationType.NULL
                : c == 2 ? NtlmPasswordAuthenticator.AuthenticationType.GUEST : NtlmPasswordAuthenticator.AuthenticationType.USER;
        return new NtlmPasswordAuthenticator(d, q, x, type);
    }
}
