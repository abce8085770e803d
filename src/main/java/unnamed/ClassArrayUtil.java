package unnamed;

public final class ClassArrayUtil {
    private ClassArrayUtil() {
    }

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
}
