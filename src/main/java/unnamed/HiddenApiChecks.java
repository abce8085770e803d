package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Lifts the platform's checks on hidden APIs in the privileged process, through the native
 * library that HiddenApiBypass loads: entries are the signature prefixes it exempts, every class.
 */
public final class HiddenApiChecks {
    public static final List<String> entries = Collections.singletonList("L");

    private HiddenApiChecks() {
    }
}
