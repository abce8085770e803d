package unnamed;

import android.content.Context;

/** media3's bitmap loader over data sources, for the context. */
public final class jh0 {
    public final Context context;

    public jh0(Context context) {
        this.context = context;
    }
}
