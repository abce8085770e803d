package unnamed;

import android.view.View;

/**
 * View changes that transitions make, for API levels before 29: setFrame through reflection,
 * and the visibility as a plain setVisibility.
 */
public class ViewUtilsBase {
    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        try {
            java.lang.reflect.Method setFrame = View.class.getDeclaredMethod("setFrame", int.class, int.class, int.class, int.class);
            setFrame.setAccessible(true);
            setFrame.invoke(view, left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            view.layout(left, top, right, bottom);
        }
    }
}
