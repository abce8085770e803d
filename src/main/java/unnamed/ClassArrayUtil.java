package unnamed;

import java.lang.reflect.Method;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ClassArrayUtil {
    private ClassArrayUtil() {
    }

    /**
     * The public no-argument method of that name, looked up on first use.
     */
    public static bh4 lazyMethod(Class owner, String name) {
        Lazy lazy = LazyKt.lazy(() -> {
            try {
                return owner.getMethod(name);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        });
        return new bh4() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    // Null checks on crypto parameters.
    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }

    public static void validate(Object value) {
        Objects.requireNonNull(value);
    }
}
