/*
 * Keeps the process-wide list of installed providers. install and forScheme both hold LOCK, so a
 * scheme is checked and added in one step and a lookup in this class never sees the list
 * half-changed.
 */
package unnamed;

import java.nio.file.ProviderNotFoundException;
import java.util.ArrayList;

/**
 * The installed providers, the default one first.
 */
public final class FileSystemProviders {
    public static final Object LOCK = new Object();
    public static final ArrayList<DefaultProvider> INSTALLED = new ArrayList<>();

    // A scheme can be installed only once.
    public static void install(DefaultProvider provider) {
        synchronized (LOCK) {
            for (DefaultProvider installed : INSTALLED) {
                // Schemes are compared ignoring case, so "File" clashes with an installed "file".
                if (installed.scheme.equalsIgnoreCase(provider.scheme)) {
                    throw new IllegalStateException("A provider for \"" + provider.scheme + "\" is already installed");
                }
            }
            INSTALLED.add(provider);
        }
    }

    public static DefaultProvider forScheme(String scheme) {
        synchronized (LOCK) {
            for (DefaultProvider installed : INSTALLED) {
                if (installed.scheme.equalsIgnoreCase(scheme)) {
                    return installed;
                }
            }
        }
        // Thrown after the lock is released; an unknown scheme never gives null.
        throw new ProviderNotFoundException("Provider \"" + scheme + "\" not installed");
    }
}
