/*
 * Parses EXIF data from the stream during construction. getIntAttribute returns defaultValue when
 * the tag is missing or its value is not an integer.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * AndroidX's EXIF reader, with the default value first.
 */
public final class ExifReader extends ExifInterface {
    public ExifReader(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    public int getIntAttribute(int defaultValue, String tag) {
        return getAttributeInt(tag, defaultValue);
    }
}
