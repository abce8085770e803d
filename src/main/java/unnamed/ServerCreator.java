package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The app's view-model base; everything its callers use comes from androidx's ViewModel.
 */
public class ServerCreator extends ViewModel {
}
