/*
 * Returns the base snapshot with its ConfigState rebuilt around a copy of the options and the same
 * name, while the RecordFlags part is passed through as is.
 */
package unnamed;

public final class CopyingState extends StateBase
{

    public CopyingState()
    {
    }

    @Override
    public final StateSnapshot copyState()
    {
        StateSnapshot snapshot = super.copyState();

        ConfigState key = (ConfigState)snapshot.first;
        RecordFlags replacement = (RecordFlags)snapshot.second;

        // Copy the options so the snapshot does not share them
        ConfigState compat = new ConfigState(key.options.copy(),key.name);

        return new StateSnapshot(compat, replacement, (byte)6);
    }
}
