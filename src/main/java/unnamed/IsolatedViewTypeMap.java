package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

import java.util.Collection;

import coil.ComponentRegistry;
import coil.ImageLoader;

/**
 * Holder whose roles its users pick; as a match result it keeps the regex matcher, as Coil's
 * image loader builder the context and the components, as a concatenated list's child (owner) its
 * view types both ways between the child's own and the list's (storage), as a session's controllers
 * the records of those connected (storage, a collection).
 */
public class IsolatedViewTypeMap {
    public Object matcher;
    public Context context;
    public ComponentRegistry components;
    public Object localToGlobal;
    public Object viewTypeToId;
    public Object storage;
    public Object owner;

    public IsolatedViewTypeMap() {
    }

    public IsolatedViewTypeMap(ViewTypeStorage storage, ChildAdapterWrapper owner) {
        this.storage = storage;
        this.owner = owner;
        this.localToGlobal = new SparseIntArray();
        this.viewTypeToId = new SparseIntArray();
    }

    public IsolatedViewTypeMap(Context context) {
        this.context = context.getApplicationContext();
    }

    public ImageLoader createImageLoader() {
        return new ImageLoader.Builder(context).components(components).build();
    }

    public boolean containsConnection(ConnectionRecord record) {
        return ((Collection) storage).contains(record);
    }

    public void removeConnection(ConnectionRecord record) {
        ((Collection) storage).remove(record);
    }
}
