package unnamed;

import android.content.Context;

/** EmojiCompat's background loader of the default font config, for the context (a). */
public final class js {
    public final Context a;

    public js(Context a) {
        this.a = a;
    }
}
