package unnamed;

import java.util.ArrayList;

/**
 * Entries registered at start, each once, in order.
 */
public final class ServiceRegistry {
    public static final ArrayList<ServiceEntry> ENTRIES = new ArrayList<>();

    public static void register(ServiceEntry entry) {
        synchronized (ENTRIES) {
            if (!ENTRIES.contains(entry)) {
                ENTRIES.add(entry);
            }
        }
    }
}
