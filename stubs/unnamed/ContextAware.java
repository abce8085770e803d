package unnamed;

import android.content.Context;

/*
 * Stands in for OkHttp's ContextAwarePlatform under the names that the first commit's copy of its
 * Android platform (AndroidPlatform) uses: the application context that the platform is given.
 */
public interface ContextAware {
    void setContext(Context context);

    Context getContext();
}
