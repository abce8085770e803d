package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a view holder's item animation has ended.
 */
public interface AnimationListener {
    void dispatchAnimationFinished(RecyclerView.ViewHolder holder);
}
