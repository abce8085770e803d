/*
 * Passes its three constructor arguments unchanged to ViewModelFactoryBase and adds nothing more.
 */
package unnamed;

import android.app.Application;

public final class AppViewModelFactory extends ViewModelFactoryBase {
    public AppViewModelFactory(int i, Application application, boolean z) {
        super(i, application, z);
    }
}
