package unnamed;

import java.lang.reflect.Method;

public interface ClassArrayUtil {
    // A hidden method, looked up and made accessible on first use.
    static Executors2 lazyMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        return new Executors2(() -> {
            try {
                Method method = type.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
