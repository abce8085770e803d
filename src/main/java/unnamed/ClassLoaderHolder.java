package unnamed;

/**
 * The app's class loader, used to read the app's own Parcelable values out of parcels.
 */
public final class ClassLoaderHolder {
    public static final ClassLoader classLoader = ClassLoaderHolder.class.getClassLoader();
}
