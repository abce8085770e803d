package unnamed;

/*
 * Stands in for jcifs's configuration as its NetBIOS packets read it: the OEM character set that
 * names are written in.
 */
public final class NetbiosConfig {
    public final String oemEncoding;

    public NetbiosConfig(String oemEncoding) {
        this.oemEncoding = oemEncoding;
    }
}
