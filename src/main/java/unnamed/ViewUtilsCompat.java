/*
 * Static facade that chooses a view-utility implementation once, at class load, and forwards each
 * call to it.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtilsCompat {
    
   public static final TaggedProperty TRANSLATION_ALPHA;
   public static ViewUtilsBase impl;
   
   static {
      // API 29 and above gets ViewUtilsApi29; older releases use ViewUtilsBase.
      if (Build.VERSION.SDK_INT >= 29) {
         impl = new ViewUtilsApi29();
      } else {
         impl = new ViewUtilsBase();
      }
      
      // Only the translationAlpha property is kept in a field.
      TRANSLATION_ALPHA = new TaggedProperty(
          Float.class, "translationAlpha", (byte) 16);
          
      new TaggedProperty(Rect.class, "clipBounds", (byte) 17);
   }
   
   public static void setTransitionVisibility(View view, int visibility) {
      impl.setTransitionVisibility(view, visibility);
   }
   
   public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
      impl.setLeftTopRightBottom(view, left, top, right, bottom);
   }
}
