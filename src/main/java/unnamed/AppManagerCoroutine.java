package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dravenex.hfiles.appmanager.AppManagerActivity;

import kotlin.Unit;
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

    // The icon is kept with the app, and shown if the row still shows it; an app gone meanwhile
    // keeps the placeholder.
    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            Drawable icon = activity.getPackageManager().getApplicationIcon(item.packageName);
            item.icon = icon;
            activity.runOnUiThread(() -> {
                int position = holder.getBindingAdapterPosition();
                if (position >= 0 && position < activity.apps.size() && activity.apps.get(position) == item) {
                    ((ImageView) holder.binding.icon).setImageDrawable(icon);
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
        }
        return Unit.INSTANCE;
    }
}
