/*
 * A single-constant option, accepted wherever a file open option or copy option is expected.
 */
package unnamed;

import java.nio.file.CopyOption;
import java.nio.file.OpenOption;

public enum LinkOption implements OpenOption, CopyOption {
    NOFOLLOW_LINKS;
}
