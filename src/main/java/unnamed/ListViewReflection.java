/*
 * Looks up three non-public AbsListView and AdapterView methods once, when the class initialises,
 * and makes them accessible for reflective calls. reflectionReady becomes true only after all
 * three lookups succeed, so callers should check it before invoking any of the Method fields.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {
    public static Method positionSelectorMethod;
    public static Method setNextSelectedPositionIntMethod;
    public static Method setSelectedPositionIntMethod;
    /**
     * Stays false if any lookup throws NoSuchMethodException; fields found before the failure keep
     * their values.
     */
    public static boolean reflectionReady;

    static {
        try {
            Class<?> listViewClass = AbsListView.class;
            Class<?> int_ = int.class;
            Class<?> view = View.class;
            Class<?> bool = boolean.class;
            Class<?> flt = float.class;
            // The signature matched is int, View, boolean, float, float, in that order.
            positionSelectorMethod = listViewClass.getDeclaredMethod(
                    "positionSelector", int_, view, bool, flt, flt);
            positionSelectorMethod.setAccessible(true);
            @SuppressWarnings("rawtypes")
            Class listViewClass_ = AdapterView.class;
            setSelectedPositionIntMethod = listViewClass_.getDeclaredMethod(
                    "setSelectedPositionInt", int_);
            setSelectedPositionIntMethod.setAccessible(true);
            setNextSelectedPositionIntMethod = listViewClass_.getDeclaredMethod(
                    "setNextSelectedPositionInt", int_);
            setNextSelectedPositionIntMethod.setAccessible(true);
            reflectionReady = true;
        } catch (NoSuchMethodException err) {
            err.printStackTrace();
        }
    }
}
