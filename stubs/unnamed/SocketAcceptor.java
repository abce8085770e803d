package unnamed;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

/*
 * Stands in for MINA's NIO socket acceptor as the first commit's copy of its acceptor loop
 * (AcceptorWorker) reads it, whose state is not public there: its selector and processor, the
 * queues of bind and unbind requests, the bound channels, the worker that runs the loop, and its
 * disposal.
 */
public final class SocketAcceptor extends IoServiceBase {
    public final SessionProcessor processor;
    public final boolean createdProcessor;
    public final Selector selector;
    public final Queue registerQueue = new ConcurrentLinkedQueue();
    public final Queue cancelQueue = new ConcurrentLinkedQueue();
    public final Map boundHandles = Collections.synchronizedMap(new HashMap());
    public final Semaphore startLock = new Semaphore(1);
    public final AtomicReference acceptorRef = new AtomicReference();
    public final Object disposalLock = new Object();
    public final AcceptRequest disposalFuture = new AcceptRequest(Collections.emptyList());
    public volatile boolean selectable;
    public volatile boolean disposing;

    public SocketAcceptor(SessionProcessor processor, boolean createdProcessor) throws IOException {
        this.processor = processor;
        this.createdProcessor = createdProcessor;
        this.selector = Selector.open();
        this.selectable = true;
    }

    // A listening channel on the address, registered with the selector for accepts.
    public ServerSocketChannel open(SocketAddress address) throws IOException {
        ServerSocketChannel channel = ServerSocketChannel.open();
        try {
            channel.configureBlocking(false);
            channel.socket().setReuseAddress(true);
            channel.socket().bind(address);
            channel.register(selector, SelectionKey.OP_ACCEPT);
            return channel;
        } catch (IOException e) {
            channel.close();
            throw e;
        }
    }

    public void wakeup() {
        selector.wakeup();
    }
}
