/*
 * Builds a Store fed by two inputs: the given source and a label that starts as empty text. Each
 * input is registered with its own StoreCallback kind, 0 for the source and 1 for the label.
 */
package unnamed;

public abstract class StoreBinding extends ViewModelBase {
    public final ObservableSource source;
    public final Store store;
    public final LabelText label;
    public final PendingQueue pending;

    public StoreBinding(ObservableSource source) {
        this.source = source;
        this.label = new LabelText("");
        this.store = new Store();
        // The store's source and label fields are set before either input is registered.
        this.store.source = source;
        this.store.label = this.label;
        {
            StoreCallback sourceCallback = new StoreCallback(this.store, (byte) 0);
            this.store.addInput(source, new Binding(sourceCallback, (byte) 7));
            StoreCallback labelCallback = new StoreCallback(this.store, (byte) 1);
            this.store.addInput(this.label, new Binding(labelCallback, (byte) 7));
        }
        this.pending = new PendingQueue();
    }
}
