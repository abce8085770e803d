package unnamed;

import java.io.Serializable;

/**
 * Loading this class constructs one ByteMarker and runs its initialization.
 */
public final class SerializableCheck {

    // The result is unused; only the instance check is evaluated.
    static {
        boolean serializable = (Object) new ByteMarker((byte) 3) instanceof Serializable;
    }
}
