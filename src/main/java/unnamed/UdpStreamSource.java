/*
 * Media data source that reads bytes from UDP datagrams at the host and port in the URI, and joins
 * the group when the address is multicast. open binds the socket, and read hands out each received
 * packet's bytes across as many calls as the caller needs. close leaves the group, closes the
 * socket and resets state. open must run before read; close may be called at any time and reports
 * the transfer end only after a successful open.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.UdpDataSource;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Objects;

public final class UdpStreamSource extends BaseDataSource {

    /**
     * A single reusable 2000-byte buffer; receive truncates datagrams longer than this.
     */
    public final byte[] packetBuffer;
    public final DatagramPacket packet;

    public Uri uri;
    public DatagramSocket socket;
    public MulticastSocket multicastSocket;
    public InetAddress address;

    public boolean opened;

    /**
     * Bytes of the current packet not yet returned; zero means the next read must receive a new
     * datagram.
     */
    public int remainingBytes;


    public UdpStreamSource() {
        super(/* isNetwork= */ true);
        packetBuffer = new byte[2000];
        packet = new DatagramPacket(packetBuffer, 0, 2000);
    }

    @Override
    public long open(DataSpec dataSpec) throws UdpDataSource.UdpDataSourceException {
        uri = dataSpec.uri;
        String host = uri.getHost();
        // A URI without a host fails here with NullPointerException before any socket is created.
        Objects.requireNonNull(host);
        int port = uri.getPort();

        transferInitializing(dataSpec);
        try {
            address = InetAddress.getByName(host);
            InetSocketAddress socketAddress = new InetSocketAddress(address, port);

            if (address.isMulticastAddress()) {
                multicastSocket = new MulticastSocket(socketAddress);
                multicastSocket.joinGroup(address);
                socket = multicastSocket;
            } else {
                socket = new DatagramSocket(socketAddress);
            }
            // Each receive waits at most 8000 ms; a timeout surfaces in read as error code 2002.
            socket.setSoTimeout(8000);

        } catch (SecurityException e) {
            throw new UdpDataSource.UdpDataSourceException(e, 2006);

        } catch (IOException e) {
            throw new UdpDataSource.UdpDataSourceException(e, 2001);
        }

        // Set only after binding succeeds, so close signals the transfer end only for a source
        // that was opened.
        opened = true;
        transferStarted(dataSpec);
        // The length of the stream is unknown.
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws UdpDataSource.UdpDataSourceException {
        if (readLength == 0) {
            return 0;
        }
        if (remainingBytes == 0) {
            // We've read all of the data from the current packet. Get another.
            try {
                Objects.requireNonNull(socket).receive(packet);
            } catch (SocketTimeoutException e) {
                throw new UdpDataSource.UdpDataSourceException(e, 2002);
            } catch (IOException e) {
                throw new UdpDataSource.UdpDataSourceException(e, 2001);
            }
            remainingBytes = packet.getLength();
            bytesTransferred(remainingBytes);
        }
        // Offset of the unread data in the buffer: with a 1200-byte packet and 700 bytes
        // remaining, copying starts at 500.
        int packetOffset = packet.getLength() - remainingBytes;
        int bytesToRead = Math.min(remainingBytes, readLength);
        System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesToRead);
        remainingBytes -= bytesToRead;
        return bytesToRead;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        uri = null;
        if (multicastSocket != null) {
            try {
                Objects.requireNonNull(address);
                // A failure to leave the group is ignored, so the socket still gets closed.
                multicastSocket.leaveGroup(address);
            } catch (IOException e) {
                // Do nothing.
            }
            multicastSocket = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        address = null;
        remainingBytes = 0;
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

}
