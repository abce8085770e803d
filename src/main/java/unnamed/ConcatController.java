package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * The state of CompositeAdapter's concatenation role (viewType 1): its children in order, each in
 * its wrapper, the RecyclerViews that it is attached to, and the child that bound each view holder.
 */
public final class ConcatController {
    public final CompositeAdapter adapter;
    public final int isolationMode;
    public final ViewTypeStorage codecList = new ViewTypeStorage();
    public final IdStorageFactory idStorageFactory;
    public final ArrayList<ChildAdapterWrapper> wrappers = new ArrayList<>();
    public final ArrayList<WeakReference<RecyclerView>> recyclerViews = new ArrayList<>();
    public final IdentityHashMap<RecyclerView.ViewHolder, ChildAdapterWrapper> viewHolderWrappers = new IdentityHashMap<>();
    // The position result handed back after use, for the next lookup.
    public Asn1Vector recycledHolder;

    public ConcatController(CompositeAdapter adapter, AdapterConfig config) {
        this.adapter = adapter;
        this.isolationMode = config.stableIdMode;
        this.idStorageFactory = new IdStorageFactory(config.stableIdMode);
    }

    public int getWrapperOffset(ChildAdapterWrapper wrapper) {
        int offset = 0;
        for (ChildAdapterWrapper item : wrappers) {
            if (item == wrapper) {
                break;
            }
            offset += item.itemCount;
        }
        return offset;
    }

    // The child that holds a position of the whole list, and the position within it.
    public Asn1Vector getWrapperPosition(int globalPosition) {
        Asn1Vector result = recycledHolder != null && !recycledHolder.inUse ? recycledHolder : new Asn1Vector();
        int localPosition = globalPosition;
        for (ChildAdapterWrapper wrapper : wrappers) {
            if (localPosition < wrapper.itemCount) {
                result.wrapper = wrapper;
                result.localPosition = localPosition;
                result.inUse = true;
                return result;
            }
            localPosition -= wrapper.itemCount;
        }
        throw new IllegalArgumentException("Cannot find wrapper for " + globalPosition);
    }

    public ChildAdapterWrapper findWrapper(RecyclerView.ViewHolder viewHolder) {
        ChildAdapterWrapper wrapper = viewHolderWrappers.get(viewHolder);
        if (wrapper == null) {
            throw new IllegalStateException("Cannot find wrapper for " + viewHolder
                    + ", seems like it is not bound by this adapter: " + this);
        }
        return wrapper;
    }

    // The list restores its scroll state only when no child forbids it, nor waits for its data.
    public void refresh() {
        StateRestorationPolicy policy = StateRestorationPolicy.ALLOW;
        for (ChildAdapterWrapper wrapper : wrappers) {
            StateRestorationPolicy childPolicy = wrapper.adapter.getStateRestorationPolicy();
            if (childPolicy == StateRestorationPolicy.PREVENT
                    || childPolicy == StateRestorationPolicy.PREVENT_WHEN_EMPTY && wrapper.itemCount == 0) {
                policy = StateRestorationPolicy.PREVENT;
                break;
            }
        }
        if (policy != adapter.getStateRestorationPolicy()) {
            adapter.setStateRestorationPolicy(policy);
        }
    }
}
