/*
 * Reads and writes one animatable view attribute chosen by kind. get and set switch on the same
 * field, so one instance always addresses the same attribute.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * A property of a view that transitions animate; kind 16 is its transition alpha, 17 its clip
 * bounds.
 */
public final class TaggedProperty extends Property<View, Object> {
    public final byte kind;

    public TaggedProperty(Class type, String name, byte kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(View view) {
        switch (kind) {
            case 16:
                return view.getTransitionAlpha();
            // Every kind other than 16 takes this branch, not only 17.
            default:
                return ViewCompat.getClipBounds(view);
        }
    }

    @Override
    public void set(View view, Object value) {
        switch (kind) {
            case 16:
                // The cast unboxes a Float, so any other value type throws ClassCastException.
                view.setTransitionAlpha((Float) value);
                break;
            default:
                ViewCompat.setClipBounds(view, (Rect) value);
                break;
        }
    }
}
