package unnamed;

import java.io.IOException;
import java.net.Socket;

import org.apache.commons.net.ftp.FTPClient;

/**
 * commons-net's FTP client, with its control socket and a read of one reply, for the keep-alive
 * guard of a transfer.
 */
public class SocketConnection extends FTPClient {
    public Socket getSocket() {
        return _socket_;
    }

    // Reads the next reply; report is whether listeners hear of it, which this client always does.
    public void receive(boolean report) throws IOException {
        getReply();
    }
}
