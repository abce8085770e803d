package unnamed;

/*
 * Stands in for androidx.activity's record of a registered result callback with its contract,
 * which is not public there.
 */
public final class CallbackEntry {
    public ResultListener callback;
}
