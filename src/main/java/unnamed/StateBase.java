package unnamed;

/**
 * Keeps a configuration and its record flags; copyState hands both out together.
 */
public abstract class StateBase {
    public ConfigState config;
    public RecordFlags flags;

    public StateSnapshot copyState() {
        return new StateSnapshot(config, flags, (byte) 6);
    }
}
