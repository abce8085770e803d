/*
 * Builds FTP server NIO listeners that share one data-connection configuration, with passive ports
 * from an empty set and a 300-second idle limit. The constructor creates that configuration once.
 * Each createConnection call then makes a new listener from it and the current maxThreads value.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Set;

import org.apache.ftpserver.DataConnectionConfiguration;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServerConfigurationException;
import org.apache.ftpserver.impl.DefaultDataConnectionConfiguration;
import org.apache.ftpserver.impl.PassivePorts;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.nio.NioListener;
import org.slf4j.LoggerFactory;

public final class DataConnectionFactory {
    public final DataConnectionConfiguration config;
    public final short timeoutSeconds;
    /**
     * The listeners' port. Read on every createConnection call, so a change affects only later
     * connections.
     */
    public int maxThreads = 21;

    public DataConnectionFactory() {
        LoggerFactory.getLogger(DataConnectionConfigurationFactory.class);
        Set ports = Collections.EMPTY_SET;
        // PassivePorts refuses a null set, and takes an empty one as port 0, any free port.
        PassivePorts portRange = new PassivePorts(ports, true);
        try {
            // getByName(null) resolves to the loopback address and the results are discarded; any
            // UnknownHostException is rethrown as a configuration error.
            InetAddress.getByName(null);
            InetAddress.getByName(null);
        } catch (UnknownHostException e) {
            throw new FtpServerConfigurationException("Unknown host", e);
        }
        this.config = new DefaultDataConnectionConfiguration(300, null, true, false, null, 0, null, portRange, null, false, false);
        this.timeoutSeconds = 300;
    }

    public final Listener createConnection() {
        try {
            InetAddress.getByName(null);
        } catch (UnknownHostException e) {
            throw new FtpServerConfigurationException("Unknown host", e);
        }
        // Each call returns a fresh listener. maxThreads goes in the listener's port position and
        // timeoutSeconds is passed as its idle timeout.
        return new NioListener(null, this.maxThreads, false, null, this.config, this.timeoutSeconds, null);
    }
}
