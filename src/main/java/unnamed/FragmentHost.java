package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's fragment base; everything its callers use comes from androidx's Fragment.
 */
public class FragmentHost extends Fragment {
    // Registers as androidx's Fragment does; the launcher that comes back hands its input on.
    public final Object registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        ActivityResultLauncher launcher = registerForActivityResult(contract, callback);
        return new ReferenceForwarder(new AtomicReference(new DeliveryCallback() {
            @Override
            public void deliver(Object input) {
                launcher.launch(input);
            }
        }));
    }
}
