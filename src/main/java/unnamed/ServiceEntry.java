package unnamed;

// Registered by installFileSystemProviders once every provider is in place.
public final class ServiceEntry {
    public static final ServiceEntry INSTANCE = new ServiceEntry();
}
