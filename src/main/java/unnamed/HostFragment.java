/*
 * Registers a result callback when constructed and launches the registered request only on a first
 * creation. When the fragment is recreated from saved state, it does not launch again.
 */
package unnamed;

import android.os.Bundle;

public final class HostFragment extends FragmentHost {
    public final ReferenceForwarder viewModel;
    public HostFragment() {
        ResultContract loader = new ResultContract((byte) 0);
        this.viewModel = (ReferenceForwarder) this.registerForResult(new HostResultCallback(this, (byte) 0), loader);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            LauncherUtil.launch(this.viewModel, null, this);
        }
    }
}
