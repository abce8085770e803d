package unnamed;

import androidx.lifecycle.MediatorLiveData;

/**
 * A value made from other values.
 */
public class MediatorValue extends MediatorLiveData<Object> {
}
