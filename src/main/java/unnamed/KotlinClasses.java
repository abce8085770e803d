package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class KotlinClasses {
    private KotlinClasses() {
    }

    public static KClass of(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    // The class's object type, a box for a primitive.
    public static Class forClass(Class type) {
        return JvmClassMappingKt.getJavaObjectType(of(type));
    }
}
