package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/** Kind 2: the profile installer's write of the app's baseline profile, off the main thread. */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final byte kind;

    public ContextRunnable(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppExecutors.background.execute(() -> ProfileInstaller.writeProfile(context));
    }
}
