package unnamed;

import java.lang.ref.WeakReference;

/**
 * The text of a drawable as its font loads: dirty until it is measured again with the font.
 */
public class FontRequestState {
    public boolean dirty = true;
    public WeakReference listenerRef = new WeakReference(null);
}
