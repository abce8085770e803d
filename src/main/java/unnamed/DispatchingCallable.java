/*
 * Packs one of several deferred actions into a single callable, chosen by the kind byte, with the
 * inputs held in three untyped slots. Kind 0 calls a factory's invoker with request details and
 * provided values. Kind 1 sends an HTTP PUT with the given headers. Kind 2, and every other kind,
 * look up a declared method by reflection and return it made accessible. Any Throwable, checked or
 * not, is rethrown unchanged from invoke.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DispatchingCallable implements ApkInstaller2 {

    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Picks the branch in invoke and decides how the three slots are cast. If the kind and the
     * slot types don't match, invoke fails with ClassCastException.
     */
    public final byte kind;

    public DispatchingCallable(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        try {
            byte kind = this.kind;
            Object third = this.third;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0: {
                    RequestFactory factory = (RequestFactory) first;
                    ValueProvider provider = (ValueProvider) second;
                    RequestInfo info = (RequestInfo) third;
                    RequestInvoker invoker = factory.invoker;
                    invoker.getClass();
                    // The provider's values are fetched after the invoker has passed its null
                    // check and before the call.
                    List values = provider.values();
                    return invoker.call(info.details.items, values);
                }
                case 1: {
                    ByteDataBody body = (ByteDataBody) first;
                    XmlNamespace namespace = (XmlNamespace) second;
                    Map headers = (Map) third;
                    RequestBuilder builder = new RequestBuilder((byte) 6);
                    builder.method("PUT", body);
                    HttpUrl target = namespace.bodyType;
                    // Checks the target URL for null before it is set on the builder.
                    target.getClass();
                    builder.url = target;
                    // Header keys and values are cast to String, so any other type fails here,
                    // after the method and URL are already set.
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        builder.header((String) entry.getKey(), (String) entry.getValue());
                    }
                    OkHttpClient executor = namespace.executor;
                    HttpRequest request = new HttpRequest(builder);
                    executor.getClass();
                    return new HttpCall(executor, request).execute();
                }
                case 2: {
                    String className = (String) first;
                    String methodName = (String) second;
                    Object[] args = (Object[]) third;
                    // Kind 2 names the owner class by string, so loading it can throw
                    // ClassNotFoundException, which is rethrown through sneakyThrow.
                    Class<?> owner = Class.forName(className);
                    // Parameter types come from ClassArrayUtil.toClasses applied to the argument
                    // array. getDeclaredMethod needs an exact type match and searches only the
                    // owner's own declarations, not inherited ones.
                    Class[] types = ClassArrayUtil.toClasses(args);
                    Class[] typesCopy = Arrays.copyOf(types, types.length);
                    AccessibleObject method = owner.getDeclaredMethod(methodName, Arrays.copyOf(typesCopy, typesCopy.length));
                    // Makes a private method callable later. The method object itself is returned;
                    // it is not invoked here.
                    method.setAccessible(true);
                    return method;
                }
                default: {
                    // Same lookup as kind 2, except the owner already arrives as a Class, so no
                    // class loading happens.
                    Class owner = (Class) first;
                    String methodName = (String) second;
                    Class[] types = ClassArrayUtil.toClasses((Object[]) third);
                    Class[] typesCopy = Arrays.copyOf(types, types.length);
                    AccessibleObject method = owner.getDeclaredMethod(methodName, Arrays.copyOf(typesCopy, typesCopy.length));
                    method.setAccessible(true);
                    return method;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as NoSuchMethodException leave invoke unwrapped, even though
            // invoke declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
