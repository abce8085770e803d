package unnamed;

import java.util.AbstractCollection;
import java.util.EnumSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Two behaviours chosen by mode. Mode 0 logs each session event and then passes it on. Mode 1
 * wraps each event whose type is in the target set in a FilterEvent and runs it on the executor;
 * other events go straight to the next filter.
 */
public final class SessionEventFilter extends FilterAdapterBase {

    public static final SessionEventType[] INTERESTING_EVENTS = {
        SessionEventType.EXCEPTION_CAUGHT, SessionEventType.MESSAGE_RECEIVED, SessionEventType.MESSAGE_SENT, SessionEventType.SESSION_CLOSED, SessionEventType.SESSION_IDLE, SessionEventType.SESSION_OPENED
    };

    // 0: logs session events, 1: hands the selected events to an executor
    public byte mode;
    // mode 0: the logger, mode 1: the set of events handed to the executor
    public Object target;
    // mode 0: the logger for received messages, mode 1: the executor
    public final Object executor;

    public SessionEventFilter(ThreadPoolExecutor executor) {
        super((byte) 18);
        this.mode = 1;
        if (executor == null) {
            Log2.throwInvalid("executor");
            // The helper is expected to throw. If it returns, throw null raises a
            // NullPointerException, so construction never continues with a null executor.
            throw null;
        }
        // The first array element is passed both on its own and in the varargs. A set drops the
        // duplicate, so the set holds exactly the six INTERESTING_EVENTS.
        AbstractCollection target = EnumSet.of(INTERESTING_EVENTS[0], INTERESTING_EVENTS);
        this.target = target;
        // SESSION_CREATED may never be dispatched. The set built above never contains it, so this
        // check only fires if INTERESTING_EVENTS gains that type. Target is cleared before
        // throwing.
        SessionEventType f = SessionEventType.SESSION_CREATED;
        if (target.contains(f)) {
            this.target = null;
            ErrorUtils.throwArgument(f, " is not allowed.");
            throw null;
        }
        this.executor = executor;
    }

    @Override
    public final void exceptionCaught(NextFilterHandler nextFilter, NetSession session, Throwable cause) {
        switch (mode) {
            case 0:
                ((Logger2) target).logException("EXCEPTION :", cause);
                nextFilter.exceptionCaught(session, cause);
                return;
            default:
                if (((AbstractCollection) target).contains(SessionEventType.EXCEPTION_CAUGHT)) {
                    dispatch(new FilterEvent(nextFilter, SessionEventType.EXCEPTION_CAUGHT, session, cause));
                } else {
                    nextFilter.exceptionCaught(session, cause);
                }
                return;
        }
    }

    @Override
    public void filterClose (NextFilterHandler nextFilter, NetSession session) {
        switch (mode) {
            case 1:
                // CLOSE and WRITE are not in INTERESTING_EVENTS. With the set built in the
                // constructor, these calls are passed on directly.
                if (((AbstractCollection) target).contains(SessionEventType.CLOSE)) {
                    dispatch(new FilterEvent(nextFilter, SessionEventType.CLOSE, session, null));
                } else {
                    nextFilter.filterClose(session);
                }
                return;
            default:
                super.filterClose(nextFilter, session);
                return;
        }
    }

    @Override
    public void filterWrite (NextFilterHandler nextFilter, NetSession session, PendingWrite writeRequest) {
        switch (mode) {
            case 1:
                if (((AbstractCollection) target).contains(SessionEventType.WRITE)) {
                    dispatch(new FilterEvent(nextFilter, SessionEventType.WRITE, session, writeRequest));
                } else {
                    nextFilter.filterWrite(session, writeRequest);
                }
                return;
            default:
                super.filterWrite(nextFilter, session, writeRequest);
                return;
        }
    }

    /**
     * Logging mode. Both fields hold a logger named after this class, and executor serves as the
     * logger for received messages.
     */
    public SessionEventFilter() {
        super((byte) 18);
        this.mode = 0;
        String str = SessionEventFilter.class.getName();
        this.target = LoggerProvider.getLogger(str);
        this.executor = LoggerProvider.getLogger(str);
    }

    /**
     * Expects executor to be the Executor given to the executor constructor.
     */
    public void dispatch(FilterEvent event) {
        ((Executor) this.executor).execute(event);
    }

    public void logEvent(String eventName) {
        Logger2 target = (Logger2) this.target;
        // The level comes from a fixed argument. Ordinals 0 to 4 map to trace through error; any
        // other value logs nothing.
        switch (LogLevels.ordinalOf(3)) {
            case 0:
                target.trace(eventName);
                return;
            case 1:
                target.debug(eventName);
                return;
            case 2:
                target.info(eventName);
                return;
            case 3:
                target.warn(eventName);
                return;
            case 4:
                target.error(eventName);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPreAdd(FilterChainImpl chain, String name, NextFilterHandler nextFilter) {
        switch (mode) {
            case 1:
                // look for this filter instance among the chain's entries
                FilterEntry entry = chain.head.next;
                while (true) {
                    if (entry == chain.tail) {
                        entry = null;
                        break;
                    }
                    if (entry.filter == this) {
                        break;
                    }
                    entry = entry.next;
                }
                // In mode 1 one instance may sit in a chain only once. Mode 0 allows repeats.
                if (entry != null) {
                    Log2.throwInvalid("You can't add the same filter instance more than once.  Create another instance and add it.");
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void messageReceived(NextFilterHandler nextFilter, NetSession session, Object message) {
        switch (mode) {
            case 0:
                Logger2 logger = (Logger2) this.executor;
                // In mode 0 messages must be Strings; any other type fails this cast.
                String str = (String) message;
                // Trimming and upper-casing also catch forms such as " pass x", so the text after
                // the command is masked instead of logged.
                if (str.trim().toUpperCase().startsWith("PASS ")) {
                    logger.info("RECEIVED: PASS *****");
                } else {
                    logger.logFormat("RECEIVED: {}", str);
                }
                nextFilter.messageReceived(session, message);
                return;
            default:
                if (((AbstractCollection) target).contains(SessionEventType.MESSAGE_RECEIVED)) {
                    dispatch(new FilterEvent(nextFilter, SessionEventType.MESSAGE_RECEIVED, session, message));
                } else {
                    nextFilter.messageReceived(session, message);
                }
                return;
        }
    }

    @Override
    public final void messageSent(NextFilterHandler nextFilter, NetSession session, PendingWrite writeRequest) {
        switch (mode) {
            case 0:
                Object request = writeRequest.originalMessage;
                // Logs originalMessage when it is set, and falls back to message when it is null.
                Object message = request == null ? writeRequest.message : request;
                ((Logger2) target).logFormat("SENT: {}", message);
                nextFilter.messageSent(session, writeRequest);
                return;
            default:
                if (((AbstractCollection) target).contains(SessionEventType.MESSAGE_SENT)) {
                    dispatch(new FilterEvent(nextFilter, SessionEventType.MESSAGE_SENT, session, writeRequest));
                } else {
                    nextFilter.messageSent(session, writeRequest);
                }
                return;
        }
    }

    @Override
    public final void sessionClosed(NextFilterHandler nextFilter, NetSession session) {
        switch (mode) {
            case 0:
                logEvent("CLOSED");
                nextFilter.sessionClosed(session);
                return;
            default:
                if (((AbstractCollection) target).contains(SessionEventType.SESSION_CLOSED)) {
                    dispatch(new FilterEvent(nextFilter, SessionEventType.SESSION_CLOSED, session, null));
                } else {
                    nextFilter.sessionClosed(session);
                }
                return;
        }
    }

    @Override
    public void sessionCreated(NextFilterHandler nextFilter, NetSession session) {
        switch (mode) {
            case 0:
                logEvent("CREATED");
                nextFilter.sessionCreated(session);
                return;
            default:
                // SESSION_CREATED is never dispatched to the executor; it is handled here on the
                // calling thread.
                super.sessionCreated(nextFilter, session);
                return;
        }
    }

    @Override
    public final void sessionIdle(NextFilterHandler nextFilter, NetSession session, IdleState status) {
        switch (mode) {
            case 0:
                logEvent("IDLE");
                nextFilter.sessionIdle(session, status);
                return;
            default:
                if (((AbstractCollection) target).contains(SessionEventType.SESSION_IDLE)) {
                    dispatch(new FilterEvent(nextFilter, SessionEventType.SESSION_IDLE, session, status));
                } else {
                    nextFilter.sessionIdle(session, status);
                }
                return;
        }
    }

    @Override
    public final void sessionOpened(NextFilterHandler nextFilter, NetSession session) {
        switch (mode) {
            case 0:
                logEvent("OPENED");
                nextFilter.sessionOpened(session);
                return;
            default:
                if (((AbstractCollection) target).contains(SessionEventType.SESSION_OPENED)) {
                    dispatch(new FilterEvent(nextFilter, SessionEventType.SESSION_OPENED, session, null));
                } else {
                    nextFilter.sessionOpened(session);
                }
                return;
        }
    }
}
