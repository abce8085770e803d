/*
 * Declares the session fields and abstract hooks that other code reads and overrides; the class
 * itself contains no logic.
 */
package unnamed;

import android.view.KeyEvent;

/** media3's session implementation, with the members its merged runnables use. */
public abstract class yi2 {
    public Callbacks g;
    public lj2 h;
    public o04 i;
    public Object p;
    public Object s;

    /**
     * Shares its name with the field g; Java keeps fields and methods in separate namespaces, so
     * the two don't clash.
     */
    public abstract boolean g(ii2 controller);

    public abstract boolean a(KeyEvent keyEvent, boolean doubleTap);

    public abstract boolean h();

    public static class Callbacks {
        public Controllers q;
    }

    public interface Controllers {
        void H(ii2 controller);
    }
}
