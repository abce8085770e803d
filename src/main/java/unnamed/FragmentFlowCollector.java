package unnamed;

import com.dravenex.hfiles.filejob.FileJobErrorDialogFragment;
import com.dravenex.hfiles.storage.EditServerFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Hands a screen's flow values to its fragment, picked by kind: 1 is the save state of the SMB
 * server form, 3 the "all" box of the file job error dialog.
 */
public final class FragmentFlowCollector implements FlowCollector<Object> {
    public final Object fragment;
    public final byte kind;

    public FragmentFlowCollector(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = (byte) kind;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        switch (kind) {
            case 1:
                ((EditServerFragment) fragment).onSaveState(value);
                break;
            case 3:
                ((FileJobErrorDialogFragment) fragment).setAllChecked((Boolean) value);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
