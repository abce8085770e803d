/*
 * Enumerates Windows major versions 5, 6 and 10, exposing each number through
 * EnumWithValue.getValue, widened from int to long.
 */
package unnamed;

import com.hierynomus.protocol.commons.EnumWithValue;

public enum WindowsMajorVersion implements EnumWithValue<WindowsMajorVersion> {
    WINDOWS_MAJOR_VERSION_5(5),
    WINDOWS_MAJOR_VERSION_6(6),
    WINDOWS_MAJOR_VERSION_10(10);

    public final long majorVersion;

    private WindowsMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    @Override
    public long getValue() {
        return this.majorVersion;
    }
}
