/*
 * A flow collector with two modes chosen by constructor. Mode 0 records each emitted ServerState.
 * It adds the state to a shared set, passes a LoadingState built from a list of that set to the
 * given SafeFolderItem, and adds the state to a second, insertion-ordered set. Mode 1 forwards
 * each value to the wrapped collector inside the captured coroutine context, without dispatching.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class CollectingFlowCollector implements StateCollector {
    public final byte kind;
    public final Object context;
    public final Object state;
    public final Serializable buffer;

    public CollectingFlowCollector(StateCollector safeCollector, CoroutineContext context) {
        this.kind = 1;
        this.context = context;
        // Thread-context elements are computed once here and reused for every emit, not looked up
        // per value.
        this.state = ThreadContextKt.threadContextElements(context);
        this.buffer = new ActivityTaskCoroutine(safeCollector, null, (byte) 10);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte kind = this.kind;
        Object result = Unit.INSTANCE;
        Serializable buffer = this.buffer;
        Object state = this.state;
        Object context = this.context;
        switch (kind) {
            case 0:
                final ServerState entry = (ServerState) value;
                Collection<ServerState> collection = (Set) context;
                // A state that is already in the set is not added again, but a new snapshot is
                // still published.
                collection.add(entry);
                final LoadingState snapshot = new LoadingState(CollectionUtils.toList(collection));
                ((SafeFolderItem)state).update(snapshot);
                ((LinkedHashSet)buffer).add(entry);
                break;
            default:
                Object result2 = ChannelFlowKt.withContextUndispatched((CoroutineContext) context, value, state, (ActivityTaskCoroutine)buffer, continuation);
                // If the downstream emit suspends, COROUTINE_SUSPENDED is passed back so the
                // caller suspends too. Otherwise Unit is returned.
                if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result2;
                }
                break;
        }
        return result;
    }

    public CollectingFlowCollector(Set<ServerState> context, SafeFolderItem state, LinkedHashSet<ServerState> buffer) {
        this.kind = 0;
        this.context = context;
        this.state = state;
        this.buffer = buffer;
    }
}
