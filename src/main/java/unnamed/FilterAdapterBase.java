package unnamed;

/**
 * media3's argument check, under the name that the copied media3 code calls.
 */
public final class FilterAdapterBase {
    private FilterAdapterBase() {
    }

    public static void checkArgument(boolean expression) {
        ParcelUtils.checkArgument(expression);
    }
}
