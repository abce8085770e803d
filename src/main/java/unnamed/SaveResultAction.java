package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told how a write ended (null, or its failure); kind 6 ends the text editor's save run with it.
 */
public final class SaveResultAction implements Function1<Object, Unit> {
    public final ConfigViewModel viewModel;
    public final byte[] bytes;
    public final Object target;
    public final byte kind;

    public SaveResultAction(ConfigViewModel viewModel, byte[] bytes, Object target, byte kind) {
        this.viewModel = viewModel;
        this.bytes = bytes;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object failure) {
        viewModel.errorState.setState(failure == null ? new SuccessResult(target, bytes)
                : new FailureResult(target, (Exception) failure));
        return Unit.INSTANCE;
    }
}
