package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelUtils {
    private ViewModelUtils() {
    }

    // Cancelled when the view model is cleared.
    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    // A load that starts again keeps showing the value that it had.
    public static LoadingState toLoading(Outcome state) {
        return new LoadingState(state.value());
    }
}
