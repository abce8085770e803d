package unnamed;

/*
 * Stands in for MINA's service listener support, whose fields are not public there: when the
 * service was activated.
 */
public final class ServiceListeners {
    public volatile long activationTime;
}
