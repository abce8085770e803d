/*
 * Resets a FloatingActionButton's internal image matrix scale to 1 by reflection. It reads the
 * button's private impl object and then invokes setImageMatrixScale on it. Any reflection failure
 * is logged under the tag "xa4" and swallowed, so the button is simply left as it was.
 */
package unnamed;

import android.util.Log;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FabMatrixScaler extends ByteSourceUtils {
    @Override
    public final void resetImageMatrixScale(FloatingActionButton floatingActionButton) {
        try {
            // Reads the button's private "impl" field
            Field implField = floatingActionButton.getClass().getDeclaredField("impl");
            // The field is private, so access checks must be turned off before the get call.
            implField.setAccessible(true);
            Object impl = implField.get(floatingActionButton);

            // Calls setImageMatrixScale(1f), declared on the impl's superclass
            Method setImageMatrixScaleMethod = impl.getClass().getSuperclass().getDeclaredMethod("setImageMatrixScale", float.class);
            setImageMatrixScaleMethod.setAccessible(true);
            setImageMatrixScaleMethod.invoke(impl, 1f);
        } catch (NoSuchMethodException e) {
            Log.e("xa4", "Method setImageMatrixScale not found", e);
        } catch (IllegalAccessException e) {
            Log.e("xa4", "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            Log.e("xa4", "InvocationTargetException", e);
        } catch (NoSuchFieldException e) {
            Log.e("xa4", "Field impl not found", e);
        }
    }
}
