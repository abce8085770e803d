package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.apache.ftpserver.FtpServerConfigurationException;

public final class DataConnectionFactory {
    public final DataConnectionConfig config;
    public final short timeoutSeconds;
    /**
     * Read on every createConnection call, so a change affects only later connections.
     */
    public int maxThreads = 21;

    public DataConnectionFactory() {
        LogProvider.getLogger(DataConnectionSetup.class);
        Set ports = Collections.EMPTY_SET;
        PassivePortRange portRange = new PassivePortRange((byte) 0);
        portRange.logger = LogProvider.getLogger(PassivePortRange.class);
        portRange.random = new Random();
        if (ports == null) {
            NullChecks.reportNull("passivePorts can not be null");
            throw null;
        }
        // an empty port set falls back to port 0
        if (ports.isEmpty()) {
            HashSet defaultPorts = new HashSet<>();
            ports = defaultPorts;
            defaultPorts.add(0);
        }
        // Available ports come from the set as a list; the reserved set is presized to the port
        // count.
        portRange.availablePorts = new ArrayList<>(ports);
        int size = ports.size();
        portRange.reservedPorts = new HashSet<>(size);
        portRange.enabled = true;
        try {
            // A null host resolves to the loopback address; a lookup failure is rethrown as a
            // configuration error.
            InetAddress.getByName(null);
            InetAddress.getByName(null);
        } catch (UnknownHostException e) {
            throw new FtpServerConfigurationException("Unknown host", e);
        }
        this.config = new DataConnectionConfig(portRange, (byte) 0);
        // Data connection timeout in seconds.
        this.timeoutSeconds = 300;
    }

    public final ServerListener createConnection() {
        try {
            InetAddress.getByName(null);
        } catch (UnknownHostException e) {
            throw new FtpServerConfigurationException("Unknown host", e);
        }
        // Every listener shares the same config, and so the same port range.
        return new ServerListener(this.maxThreads, this.config, this.timeoutSeconds);
    }
}
