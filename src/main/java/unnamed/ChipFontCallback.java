/*
 * Font-load callback serving two targets chosen by kind. Kind 0 holds a Chip and refreshes its
 * text once a typeface arrives. Any other kind holds a FontRequestState, marks it dirty and
 * notifies its listener.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipFontCallback extends ByteFormat {
    public final byte kind;

    public final Object target;

    public ChipFontCallback(Object target, byte kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    private void ignoreFailure(int reason) {
    }

    @Override
    public void onFontRequestFailed(int reason) {
        // A failed request leaves a chip untouched. Other kinds still mark the state dirty, so the
        // listener hears of the failure too.
        switch (this.kind) {
            case 0: {
                break;
            }
            default: {
                FontRequestState state = (FontRequestState) this.target;
                state.dirty = true;
                FontStateListener listener = (FontStateListener) state.listenerRef.get();
                if (listener != null) {
                    listener.onStateChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fromHandler) {
        switch (this.kind) {
            case 0: {
                Chip chip = (Chip) this.target;
                ChipContent content = new ChipContent((ChipDrawable) chip.getChipDrawable());
                // Setting the text again makes the chip remeasure with the new typeface. The
                // drawable's text is used only when it shows text; otherwise the chip's current
                // text is reapplied, and layout and a redraw follow.
                chip.setText(content.showsText ? content.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            }
            default: {
                // Only retrievals with fromHandler false mark the state dirty and notify the
                // listener.
                if (!fromHandler) {
                    FontRequestState state = (FontRequestState) this.target;
                    state.dirty = true;
                    FontStateListener listener = (FontStateListener) state.listenerRef.get();
                    if (listener != null) {
                        listener.onStateChanged();
                    }
                }
            }
        }
    }

}
