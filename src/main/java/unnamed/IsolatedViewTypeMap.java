package unnamed;

import android.content.Context;

import coil.ComponentRegistry;
import coil.ImageLoader;

/**
 * Holder whose roles its users pick; as a match result it keeps the regex matcher, as Coil's
 * image loader builder the context and the components.
 */
public class IsolatedViewTypeMap {
    public Object matcher;
    public Context context;
    public ComponentRegistry components;

    public IsolatedViewTypeMap() {
    }

    public IsolatedViewTypeMap(Context context) {
        this.context = context.getApplicationContext();
    }

    public ImageLoader createImageLoader() {
        return new ImageLoader.Builder(context).components(components).build();
    }
}
