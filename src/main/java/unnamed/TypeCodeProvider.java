/*
 * Wraps a media3 Format and reports a fixed type code that does not depend on it.
 */
package unnamed;

import androidx.media3.common.Format;

public final class TypeCodeProvider implements TypeCoded {
    public final Format source;

    public TypeCodeProvider(Format source) {
        this.source = source;
    }

    @Override
    public final int getTypeCode() {
        return 1718776947;
    }
}
