/*
 * Two static helpers. One reports whether a Kotlin coroutine scope is still active; the other
 * joins an Android Address's lines into one comma-separated string.
 */
package unnamed;

import android.location.Address;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class f03 {
    private f03() {
    }

    public static boolean Q(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    // The address's lines joined by commas, or null when it has none.
    public static String formatAddress(Address address) {
        if (address.getMaxAddressLineIndex() < 0) {
            return null;
        }
        StringBuilder text = new StringBuilder(address.getAddressLine(0));
        // With lines "A" and "B" the loop runs only for index 1, giving "A, B".
        for (int i = 1; i <= address.getMaxAddressLineIndex(); i++) {
            text.append(", ").append(address.getAddressLine(i));
        }
        return text.toString();
    }
}
