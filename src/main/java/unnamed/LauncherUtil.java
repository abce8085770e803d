package unnamed;

/**
 * Starts a result request that a fragment registered.
 */
public final class LauncherUtil {
    // The launcher takes the input; the fragment that launches needs nothing more here.
    public static void launch(DeliveryCallback launcher, Object input, FragmentHost fragment) {
        launcher.deliver(input);
    }
}
