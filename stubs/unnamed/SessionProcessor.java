package unnamed;

/*
 * Stands in for MINA's I/O processor as the acceptor loop calls it, over the stand-in session: it
 * takes an accepted session, and is disposed with the acceptor that created it.
 */
public interface SessionProcessor {
    void add(SocketSession session);

    void dispose();
}
