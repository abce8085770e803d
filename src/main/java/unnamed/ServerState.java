package unnamed;

import java.util.Objects;

/**
 * An SMB server found on the network: its host address, and the NetBIOS name it answered with.
 */
public final class ServerState {
    public final String server;
    public final String name;

    public ServerState(String server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ServerState && server.equals(((ServerState) other).server)
                && Objects.equals(name, ((ServerState) other).name);
    }

    @Override
    public int hashCode() {
        return server.hashCode();
    }
}
