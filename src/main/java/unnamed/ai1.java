package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** An androidx fragment: its view (G2), made by C. */
public abstract class ai1 {
    public View G2;

    public abstract View C(LayoutInflater inflater, ViewGroup container);
}
