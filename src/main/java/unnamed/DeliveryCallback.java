package unnamed;

/**
 * Takes the value a caller hands on, such as the input of a result request.
 */
public abstract class DeliveryCallback {
    public abstract void deliver(Object obj);
}
