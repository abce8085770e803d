package unnamed;

import android.app.Activity;

/**
 * Предоставляет метод для регистрации через {@link Activity#registerActivityLifecycleCallbacks}.
 */
public final class ActivityLifecycleRegistrar {
    /**
     * Регистрирует обратные вызовы жизненного цикла через {@link Activity#registerActivityLifecycleCallbacks}.
     *
     * @param activity активность, в которой регистрируются обратные вызовы
     */
    public static void registerLifecycleCallbacks(Activity activity) {
        activity.getClass();
        // Each call registers a new reporter, so calling it twice on one activity doubles the
        // callbacks. Activity-level registration needs API 29.
        activity.registerActivityLifecycleCallbacks(new LifecycleReporter.Impl());
    }
}
