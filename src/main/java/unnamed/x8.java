package unnamed;

import java.io.File;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Sort keys of the web share listing, chosen by kind: 28 puts folders before files, 29 orders by
 * name regardless of case.
 */
public final class x8 implements Function1<Object, Comparable<?>> {
    public final byte kind;

    public x8(byte kind) {
        this.kind = kind;
    }

    @Override
    public Comparable<?> invoke(Object item) {
        File file = (File) item;
        if (this.kind == 28) {
            return !file.isDirectory();
        }
        return file.getName().toLowerCase(Locale.ROOT);
    }
}
