package unnamed;

import com.dravenex.hfiles.appmanager.AppManagerActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A suspend block of the app manager's list, as CompositeAdapter launches it; kind 0 loads an app's
 * icon, off the main thread, for the row that shows it.
 */
public final class AppManagerCoroutine implements Function2<Object, Object, Object> {
    public final AppManagerActivity activity;
    public final AppInfo item;
    public final AppViewHolder holder;
    public final byte kind;

    public AppManagerCoroutine(AppManagerActivity activity, AppInfo item, AppViewHolder holder, Continuation continuation,
            byte kind) {
        this.activity = activity;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    // ImageActionCoroutine's icon role: the icon is kept with the app, and shown if the row still
    // shows it; an app gone meanwhile keeps the placeholder.
    @Override
    public Object invoke(Object scope, Object continuation) {
        return new ImageActionCoroutine().loadAppIcon(activity, item, holder, (Continuation) continuation);
    }
}
