package unnamed;

import androidx.lifecycle.LiveData;

/**
 * An observable value a view model binds to.
 */
public abstract class ObservableSource extends LiveData<Object> {
}
