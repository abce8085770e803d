package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

public final class ThemeHelper {
    public static final ExecutorHolder EXECUTOR_HOLDER = new ExecutorHolder();

    private ThemeHelper() {
    }

    /**
     * defaultsMask is the caller's default-argument mask. Every caller passes 13: set as given,
     * and the defaults for the rest, no default style attribute and no default style resource.
     */
    public static ThemeAttrs obtainAttrs(Context context, AttributeSet set, int[] attrs, int defaultsMask) {
        return new ThemeAttrs(context, context.obtainStyledAttributes(set, attrs, 0, 0), null);
    }

    /**
     * A TypedArray whose colour state lists and drawables are loaded through AppCompatResources,
     * so that vector drawables and themed colour lists resolve on every API level. This is not
     * the styleable id array unnamed.ThemeAttrs.
     */
    public static final class ThemeAttrs {
        public final Context context;
        public final TypedArray typedArray;
        public final TypedValue typedValue;

        public ThemeAttrs(Context context, TypedArray typedArray, TypedValue typedValue) {
            this.context = context;
            this.typedArray = typedArray;
            this.typedValue = typedValue;
        }

        public ColorStateList getColorStateList(int index) {
            if (typedArray.hasValue(index)) {
                int resourceId = typedArray.getResourceId(index, 0);
                if (resourceId != 0) {
                    ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                    if (value != null) {
                        return value;
                    }
                }
            }
            return typedArray.getColorStateList(index);
        }

        public Drawable getDrawable(int index) {
            if (typedArray.hasValue(index)) {
                int resourceId = typedArray.getResourceId(index, 0);
                if (resourceId != 0) {
                    return AppCompatResources.getDrawable(context, resourceId);
                }
            }
            return typedArray.getDrawable(index);
        }

        public void recycle() {
            typedArray.recycle();
        }
    }
}
