/*
 * A MINA filter that works in one of two modes, chosen by the constructor. The no-argument
 * constructor sets mode 0: it logs session lifecycle events, received messages and sent messages
 * through an SLF4J logger, then forwards each event to the next filter. The executor constructor
 * sets mode 1: for each event whose type is in a fixed set, it wraps the event in an IoFilterEvent
 * and hands it to the executor through dispatch, and every other event is passed straight on. The
 * fields target and executor hold different kinds of object in each mode, so every method casts
 * them according to mode.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.EnumSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.mina.core.filterchain.IoFilter.NextFilter;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.filterchain.IoFilterChain;
import org.apache.mina.core.filterchain.IoFilterEvent;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoEventType;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.WriteRequest;
import org.apache.mina.filter.logging.LogLevel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SessionEventFilter extends IoFilterAdapter {

    /**
     * These are the event types handed off in mode 1. SESSION_CREATED is absent, and the
     * constructor checks for it. CLOSE and WRITE are also absent, so with this set filterClose and
     * filterWrite pass straight on.
     */
    public static final IoEventType[] INTERESTING_EVENTS = {
        IoEventType.EXCEPTION_CAUGHT, IoEventType.MESSAGE_RECEIVED, IoEventType.MESSAGE_SENT, IoEventType.SESSION_CLOSED, IoEventType.SESSION_IDLE, IoEventType.SESSION_OPENED
    };

    // 0: logs session events, 1: hands the selected events to an executor
    public byte mode;
    // mode 0: the logger, mode 1: the set of events handed to the executor
    public Object target;
    // mode 0: the logger for received messages, mode 1: the executor
    public final Object executor;

    public SessionEventFilter(ThreadPoolExecutor executor) {
        super();
        this.mode = 1;
        // Rejects a null executor before it can be stored.
        if (executor == null) {
            Log2.throwIllegalArgument("executor");
            throw null;
        }
        // EnumSet.of(first, rest) is given element 0 as first and the whole array as rest, so
        // element 0 appears twice. The set ignores the duplicate and holds all six types.
        AbstractCollection target = EnumSet.of(INTERESTING_EVENTS[0], INTERESTING_EVENTS);
        this.target = target;
        IoEventType f = IoEventType.SESSION_CREATED;
        // SESSION_CREATED may not be handed to the executor. With the current array this check
        // never fires.
        if (target.contains(f)) {
            this.target = null;
            Log2.throwIllegalArgument(f + " is not allowed.");
            throw null;
        }
        this.executor = executor;
    }

    @Override
    public final void exceptionCaught(NextFilter nextFilter, IoSession session, Throwable cause) {
        switch (mode) {
            case 0:
                ((Logger) target).warn("EXCEPTION :", cause);
                nextFilter.exceptionCaught(session, cause);
                return;
            default:
                // Every mode-1 handler has this shape. If the type is in the set, the event is
                // queued on the executor together with the NextFilter, so the next filter is
                // called only when the executor runs the event. Otherwise the event is forwarded
                // at once on the calling thread.
                if (((AbstractCollection) target).contains(IoEventType.EXCEPTION_CAUGHT)) {
                    dispatch(new IoFilterEvent(nextFilter, IoEventType.EXCEPTION_CAUGHT, session, cause));
                } else {
                    nextFilter.exceptionCaught(session, cause);
                }
                return;
        }
    }

    @Override
    public void filterClose (NextFilter nextFilter, IoSession session) throws Exception {
        switch (mode) {
            case 1:
                // CLOSE is not in the set the constructor builds, so with that set this call
                // forwards directly.
                if (((AbstractCollection) target).contains(IoEventType.CLOSE)) {
                    dispatch(new IoFilterEvent(nextFilter, IoEventType.CLOSE, session, null));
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
    public void filterWrite (NextFilter nextFilter, IoSession session, WriteRequest writeRequest) throws Exception {
        switch (mode) {
            case 1:
                if (((AbstractCollection) target).contains(IoEventType.WRITE)) {
                    dispatch(new IoFilterEvent(nextFilter, IoEventType.WRITE, session, writeRequest));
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
     * Both target and executor get the same logger, named after this class, so either field can
     * serve as the logger in mode 0.
     */
    public SessionEventFilter() {
        super();
        this.mode = 0;
        String str = SessionEventFilter.class.getName();
        this.target = LoggerFactory.getLogger(str);
        this.executor = LoggerFactory.getLogger(str);
    }

    /**
     * Valid only in mode 1. In mode 0 the executor field holds a Logger, and this cast throws
     * ClassCastException.
     */
    public void dispatch(IoFilterEvent event) {
        ((Executor) this.executor).execute(event);
    }

    public void logEvent(String eventName) {
        Logger target = (Logger) this.target;
        // The level is fixed at INFO, so the same logger method is chosen on every call. The
        // switch maps ordinals 0 to 4 onto trace through error.
        switch (LogLevel.INFO.ordinal()) {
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
    public void onPreAdd(IoFilterChain chain, String name, NextFilter nextFilter) {
        // Mode 1 refuses to be added to a chain that already contains this instance. Mode 0
        // accepts any add.
        switch (mode) {
            case 1:
                // look for this filter instance among the chain's entries
                IoFilterChain.Entry entry = chain.getEntry(this);
                // A non-null entry means this exact instance is already in the chain, so the add
                // is refused.
                if (entry != null) {
                    Log2.throwIllegalArgument("You can't add the same filter instance more than once.  Create another instance and add it.");
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void messageReceived(NextFilter nextFilter, IoSession session, Object message) {
        switch (mode) {
            case 0:
                Logger logger = (Logger) this.executor;
                String str = (String) message;
                // The message is cast to String, so a message of any other type throws
                // ClassCastException here. A message that starts with "PASS " after trimming and
                // upper-casing, such as " pass secret", is logged with its argument masked.
                if (str.trim().toUpperCase().startsWith("PASS ")) {
                    logger.info("RECEIVED: PASS *****");
                } else {
                    logger.info("RECEIVED: {}", str);
                }
                nextFilter.messageReceived(session, message);
                return;
            default:
                if (((AbstractCollection) target).contains(IoEventType.MESSAGE_RECEIVED)) {
                    dispatch(new IoFilterEvent(nextFilter, IoEventType.MESSAGE_RECEIVED, session, message));
                } else {
                    nextFilter.messageReceived(session, message);
                }
                return;
        }
    }

    @Override
    public final void messageSent(NextFilter nextFilter, IoSession session, WriteRequest writeRequest) {
        switch (mode) {
            case 0:
                // Logs the original message when there is one and falls back to getMessage when it
                // is null.
                Object request = writeRequest.getOriginalMessage();
                Object message = request == null ? writeRequest.getMessage() : request;
                ((Logger) target).info("SENT: {}", message);
                nextFilter.messageSent(session, writeRequest);
                return;
            default:
                if (((AbstractCollection) target).contains(IoEventType.MESSAGE_SENT)) {
                    dispatch(new IoFilterEvent(nextFilter, IoEventType.MESSAGE_SENT, session, writeRequest));
                } else {
                    nextFilter.messageSent(session, writeRequest);
                }
                return;
        }
    }

    @Override
    public final void sessionClosed(NextFilter nextFilter, IoSession session) {
        switch (mode) {
            case 0:
                // Lifecycle events are logged through logEvent at INFO.
                logEvent("CLOSED");
                nextFilter.sessionClosed(session);
                return;
            default:
                if (((AbstractCollection) target).contains(IoEventType.SESSION_CLOSED)) {
                    dispatch(new IoFilterEvent(nextFilter, IoEventType.SESSION_CLOSED, session, null));
                } else {
                    nextFilter.sessionClosed(session);
                }
                return;
        }
    }

    @Override
    public void sessionCreated(NextFilter nextFilter, IoSession session) throws Exception {
        switch (mode) {
            case 0:
                logEvent("CREATED");
                nextFilter.sessionCreated(session);
                return;
            default:
                // In mode 1, session creation is passed on by the adapter and never dispatched,
                // matching the constructor's ban on SESSION_CREATED in the set.
                super.sessionCreated(nextFilter, session);
                return;
        }
    }

    @Override
    public final void sessionIdle(NextFilter nextFilter, IoSession session, IdleStatus status) {
        switch (mode) {
            case 0:
                logEvent("IDLE");
                nextFilter.sessionIdle(session, status);
                return;
            default:
                if (((AbstractCollection) target).contains(IoEventType.SESSION_IDLE)) {
                    // The idle status travels as the event's parameter, so the next filter
                    // receives it when the executor runs the event.
                    dispatch(new IoFilterEvent(nextFilter, IoEventType.SESSION_IDLE, session, status));
                } else {
                    nextFilter.sessionIdle(session, status);
                }
                return;
        }
    }

    @Override
    public final void sessionOpened(NextFilter nextFilter, IoSession session) {
        switch (mode) {
            case 0:
                logEvent("OPENED");
                nextFilter.sessionOpened(session);
                return;
            default:
                if (((AbstractCollection) target).contains(IoEventType.SESSION_OPENED)) {
                    dispatch(new IoFilterEvent(nextFilter, IoEventType.SESSION_OPENED, session, null));
                } else {
                    nextFilter.sessionOpened(session);
                }
                return;
        }
    }
}
