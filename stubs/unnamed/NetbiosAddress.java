package unnamed;

/*
 * Stands in for jcifs's NbtAddress, whose constructor and fields are not public there: a NetBIOS
 * name, the IPv4 address it was found at, its node type, and whether a node status confirmed it.
 */
public final class NetbiosAddress {
    public NetbiosName hostName;
    public final int address;
    public final int nodeType;
    public boolean resolved;

    public NetbiosAddress(NetbiosName hostName, int address, int nodeType) {
        this.hostName = hostName;
        this.address = address;
        this.nodeType = nodeType;
    }
}
