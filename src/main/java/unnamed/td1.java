package unnamed;

import java.io.File;

/**
 * One directory of a file tree walk; a() returns its files one by one, then null.
 */
public abstract class td1 {
    public final File a;

    public td1(File a) {
        this.a = a;
    }

    public abstract File a();
}
