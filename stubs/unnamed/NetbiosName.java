package unnamed;

/*
 * Stands in for jcifs's NetBIOS name (netbios.Name) as NodeStatusResponse reads it: the name, its
 * type byte and its scope.
 */
public final class NetbiosName {
    public final NetbiosConfig config;
    public final String name;
    public final int type;
    public final String scope;

    public NetbiosName(NetbiosConfig config, String name, int type, String scope) {
        this.config = config;
        this.name = name;
        this.type = type;
        this.scope = scope;
    }

    // A node status asked with the wildcard name "*" does not know the host's own name yet.
    public boolean isPlaceholder() {
        return "*".equals(name);
    }
}
