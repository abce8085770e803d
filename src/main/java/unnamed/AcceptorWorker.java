/*
 * Runs a socket server's acceptor loop on its own thread. Each pass binds the server channels
 * queued for binding, waits on the selector, turns ready accepts into sessions handed to the
 * processor, and unbinds the channels queued for cancelling. Bound channels live in the server's
 * boundHandles map, keyed by local address, and the register and unregister steps keep that map in
 * step. The worker keeps a running count of bound handles. When the count reaches zero, it gives
 * up the shared acceptor slot and ends, unless requests are still queued and it wins the slot
 * back. If the loop ends while the server is disposing, the worker tears down the processor and
 * the selector.
 */
package unnamed;

import j$.util.DesugarCollections;
import j$.util.concurrent.ConcurrentHashMap;

import java.net.SocketAddress;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.mina.core.session.IoSessionInitializationException;

public final class AcceptorWorker implements Runnable {

    public final SocketAcceptor server;

    public AcceptorWorker(final SocketAcceptor server) {
        this.server = server;
    }

    /**
     * Drains the selected keys and treats each element as a server channel. A session is built
     * only if that channel's key on the server selector is still valid and acceptable, and
     * accept() returns a channel. A null channel or a skipped key leaves the session null, and the
     * loop moves on.
     */
    public final void acceptPendingConnections(final SelectionKeyIterator it) throws Exception {
        for (SocketSession session; ((Iterator) it.delegate).hasNext();) {
            final ServerSocketChannel ssc = (ServerSocketChannel) it.next();
            // The key must leave the selected set before it is handled. Otherwise it stays there
            // and comes back on the next pass even when no new connection is pending.
            it.remove();
            final SocketAcceptor server = this.server;
            final SessionProcessor processor = server.processor;
            session = null;
            final SelectionKey key;
            if (ssc != null) {
                key = ssc.keyFor(server.selector);
            } else {
                key = null;
            }
            if (key != null && key.isValid() && key.isAcceptable()) {
                try {
                    final SocketChannel channel = ssc.accept();
                    if (channel != null) {
                        session = new SocketSession(server, processor, channel);
                    }
                } catch (Throwable e) {
                    // Only a "Too many open files" failure is absorbed. It is logged, and the
                    // thread sleeps 50 ms so it does not spin while descriptors are exhausted. Any
                    // other error leaves this method, and run() reports it.
                    if (!"Too many open files".equals(e.getMessage())) {
                        throw e;
                    }
                    IoServiceBase.logger.warn(
                            "Error Calling Accept on Socket - Sleeping Acceptor Thread. Check the ulimit parameter", e);
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e1) {
                    }
                }
            }

            if (session == null) {
                continue;
            }

            // A new session starts with the service's activation time as its last read and write time
            final IoServiceBase service = this.server;
            final IoStatistics statistics = service.statistics;
            final ReentrantLock readLock = statistics.lock;
            readLock.lock();
            long lastReadTime;
            try {
                lastReadTime = statistics.lastReadTime;
            } finally {
                readLock.unlock();
            }
            // Each timestamp is read under the statistics lock and seeded only while it is still
            // 0. The first session after activation sets it, and later sessions leave it alone.
            // The read and the write use separate lock acquisitions.
            if (lastReadTime == 0L) {
                final IoStatistics readStatistics = service.statistics;
                final long activationTime = service.listeners.activationTime;
                final ReentrantLock lock = readStatistics.lock;
                lock.lock();
                try {
                    readStatistics.lastReadTime = activationTime;
                } finally {
                    lock.unlock();
                }
            }
            final IoStatistics writeStatistics = service.statistics;
            final ReentrantLock writeLock = writeStatistics.lock;
            writeLock.lock();
            long lastWriteTime;
            try {
                lastWriteTime = writeStatistics.lastWriteTime;
            } finally {
                writeLock.unlock();
            }
            if (lastWriteTime == 0L) {
                final IoStatistics updatedStatistics = service.statistics;
                final long activationTime = service.listeners.activationTime;
                final ReentrantLock lock = updatedStatistics.lock;
                lock.lock();
                try {
                    updatedStatistics.lastWriteTime = activationTime;
                } finally {
                    lock.unlock();
                }
            }

            try {
                // getClass() here only forces a null check on the factory. A missing factory
                // therefore fails as an exception that is wrapped in
                // IoSessionInitializationException, while that exception type itself passes
                // through unwrapped.
                session.service.dataStructureFactory.getClass();
                session.attributeMap = new AttributeMap((byte) 4);
            } catch (IoSessionInitializationException e) {
                throw e;
            } catch (Exception e) {
                throw new IoSessionInitializationException("Failed to initialize an attributeMap.", e);
            }
            try {
                session.service.dataStructureFactory.getClass();
                session.writeRequestQueue = new AttributeMap((byte) 5);
            } catch (IoSessionInitializationException e) {
                throw e;
            } catch (Exception e) {
                throw new IoSessionInitializationException("Failed to initialize a writeRequestQueue.", e);
            }
            // The session reaches the processor only after both structures exist. A failure above
            // propagates out of the method, and the session is never added.
            session.processor.add(session);
        }
    }

    /**
     * Takes queued bind requests one at a time. For each address of a request it opens a channel
     * and stores it under the address the socket actually bound to. On success the request is
     * marked done and the method returns the number of new channels, leaving later requests for
     * the next pass. If opening an address throws, the exception is stored on the request and the
     * method moves to the next queued request. Returns 0 once the queue is empty.
     */
    public final int registerPendingServers() {
        final SocketAcceptor server = this.server;
        while (true) {
            AcceptRequest request = (AcceptRequest) server.registerQueue.poll();
            if (request == null) {
                return 0;
            }

            int nHandles = 0;
            final Map<SocketAddress, ServerSocketChannel> newChannels = new ConcurrentHashMap<>();
            final List<SocketAddress> localAddresses = DesugarCollections.unmodifiableList(request.localAddresses);

            try {
                for (final SocketAddress socketAddress : localAddresses) {
                    final ServerSocketChannel channel = server.open(socketAddress);
                    newChannels.put(channel.socket().getLocalSocketAddress(), channel);
                }

                // Channels are published only after every address of the request has opened. For
                // example, if the second of two addresses fails, the first channel never enters
                // boundHandles.
                server.boundHandles.putAll(newChannels);

                request.setDone();
                nHandles += newChannels.size();
                return nHandles;
            } catch (Exception e) {
                request.setException(e);
            } finally {
                // On failure, the channels already opened for this request have their keys
                // cancelled and are closed. Each close error is reported without stopping the
                // others, and the selector is then woken.
                if (request.getException() != null) {
                    for (final ServerSocketChannel handle : newChannels.values()) {
                        try {
                            final ServerSocketChannel key = handle;
                            final SelectionKey selectionKey = key.keyFor(server.selector);
                            if (selectionKey != null) {
                                selectionKey.cancel();
                            }
                            handle.close();
                        } catch (Exception e2) {
                            ExceptionReporter.instance.report(e2);
                        }
                    }
                    server.wakeup();
                }
            }
        }
    }

    /**
     * Takes every queued cancel request. Each address's channel is removed from boundHandles, its
     * key is cancelled, the channel is closed and the selector is woken. Addresses that are not
     * bound are skipped. A channel whose close throws is reported but still counted, because run()
     * subtracts this total from its handle count. Each request is marked done after all its
     * addresses are processed.
     */
    public final int unregisterPendingServers() {
        int nHandles = 0;
        final SocketAcceptor server = this.server;
        while (true) {
            AcceptRequest request = (AcceptRequest) server.cancelQueue.poll();
            if (request == null) {
                break;
            }
            for (final SocketAddress socketAddress : (List<SocketAddress>) DesugarCollections.unmodifiableList(request.localAddresses)) {
                final ServerSocketChannel channel = (ServerSocketChannel) server.boundHandles.remove(socketAddress);
                if (channel == null) {
                    continue;
                }
                try {
                    final ServerSocketChannel key = channel;
                    final SelectionKey selectionKey = key.keyFor(server.selector);
                    if (selectionKey != null) {
                        selectionKey.cancel();
                    }
                    channel.close();
                    server.wakeup();
                } catch (Exception e) {
                    ExceptionReporter.instance.report(e);
                } finally {
                    ++nHandles;
                }
            }
            request.setDone();
        }
        return nHandles;
    }

    @Override
    public final void run() {
        // Releasing startLock lets whoever waits on it go ahead once this thread is running.
        this.server.startLock.release();
        int nHandles = 0;
        while (this.server.selectable) {
            try {
                nHandles += this.registerPendingServers();
                // Blocks until a key is ready or wakeup() is called, for example after a bind
                // failure or an unbind.
                final int selected = this.server.selector.select();

                claimed:
                {
                    // With no bound handles, the shared slot is cleared. For example, a pass that
                    // binds one channel and a later cancel of it bring the count back to 0, and
                    // the thread then stops unless a request arrived in the meantime.
                    if (nHandles == 0) {
                        this.server.acceptorRef.set(null);
                        if (this.server.registerQueue.isEmpty() && this.server.cancelQueue.isEmpty()) {
                            break;
                        }
                        final AtomicReference sharedWorkerRef = this.server.acceptorRef;
                        // Keep running only if this worker becomes the active acceptor
                        do {
                            if (sharedWorkerRef.compareAndSet(null, this)) {
                                break claimed;
                            }
                        } while (sharedWorkerRef.get() == null);
                        break;
                    }
                }
                if (selected > 0) {
                    final SocketAcceptor server = this.server;
                    this.acceptPendingConnections(new SelectionKeyIterator(server.selector.selectedKeys(), (byte)2));
                }
                nHandles -= this.unregisterPendingServers();
            } catch (ClosedSelectorException e) {
                ExceptionReporter.instance.report(e);
                break;
            } catch (Exception e2) {
                ExceptionReporter.instance.report(e2);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e3) {
                    ExceptionReporter.instance.report(e3);
                }
            }
        }

        // Cleanup runs only if disposal was requested while the acceptor was still selectable. The
        // processor is disposed only when this acceptor created it. The selector is closed under
        // disposalLock after disposing is checked again. disposalFuture is completed in the
        // innermost finally, so waiters are released even if either step throws.
        if (this.server.selectable && this.server.disposing) {
            this.server.selectable = false;
            try {
                final SocketAcceptor server = this.server;
                if (server.createdProcessor) {
                    server.processor.dispose();
                }
            } finally {
                try {
                    Object lock = this.server.disposalLock;
                    synchronized (lock) {
                        if (this.server.disposing) {
                            final SocketAcceptor server = this.server;
                            if (server.selector != null) {
                                server.selector.close();
                            }
                        }
                    }
                } catch (Exception e4) {
                    ExceptionReporter.instance.report(e4);
                } finally {
                    this.server.disposalFuture.setDone();
                }
            }
        }
    }
}
