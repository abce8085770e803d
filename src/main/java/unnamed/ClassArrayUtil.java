package unnamed;

import android.content.Intent;

import java.util.Objects;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Static helpers; a class that implements it is a task whose body run() gives a value.
 */
public interface ClassArrayUtil {
    Object run();

    /**
     * The public no-argument method of that name, looked up on first use.
     */
    public static Executors2 lazyMethod(Class owner, String name) {
        return new Executors2(() -> {
            try {
                return owner.getMethod(name);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    // An intent that starts the app's own component of that class.
    public static Intent createIntent(KClass type) {
        return new Intent(ScalarMultiplier.getApplication(), JvmClassMappingKt.getJavaClass(type));
    }

    // Null checks on crypto parameters.
    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }

    public static void validate(Object value) {
        Objects.requireNonNull(value);
    }

    // The classes of the arguments, as a method lookup takes them.
    public static Class[] toClasses(Object[] args) {
        Class[] types = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i].getClass();
        }
        return types;
    }
}
