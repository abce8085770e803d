package unnamed;

import java.nio.channels.SocketChannel;

/*
 * Stands in for MINA's NIO socket session, which is not public there: the accepted channel, the
 * service and processor it belongs to, and the structures that the acceptor gives it.
 */
public final class SocketSession {
    public final IoServiceBase service;
    public final SessionProcessor processor;
    public final SocketChannel channel;
    public AttributeMap attributeMap;
    public AttributeMap writeRequestQueue;

    public SocketSession(IoServiceBase service, SessionProcessor processor, SocketChannel channel) {
        this.service = service;
        this.processor = processor;
        this.channel = channel;
    }
}
