package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class SharedHelpers {
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /**
     * Builds an instance of type from its String constructor (URI(String), for example). A
     * constructor that rejects the text gives null; a type without one is an error.
     */
    public static <T> T parseOrNull(KClass type, String text) {
        Class<?> javaClass = JvmClassMappingKt.getJavaClass(type);
        try {
            return (T) javaClass.getConstructor(String.class).newInstance(text);
        } catch (InvocationTargetException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(javaClass.getName() + " has no public String constructor", e);
        }
    }
}
