package unnamed;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Hears when a text appearance's font has loaded or failed to.
 */
public abstract class ByteFormat extends TextAppearanceFontCallback {
    public ByteFormat(int unused) {
    }

    public abstract void onFontRequestFailed(int reason);

    @Override
    public void onFontRetrievalFailed(int reason) {
        onFontRequestFailed(reason);
    }
}
