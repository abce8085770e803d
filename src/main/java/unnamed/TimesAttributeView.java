package unnamed;

import java.io.IOException;

/**
 * Sets a file's times; a null time is left as it is.
 */
public interface TimesAttributeView {
    void setTimes(TimestampValue lastModifiedTime, TimestampValue lastAccessTime, TimestampValue createTime)
            throws IOException;
}
