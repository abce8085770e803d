/*
 * RecyclerView decoration that runs its RunnableTask each time onDraw is called, ignoring the
 * canvas and parent, so the task follows the list's redraws.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

public final class DrawRunnableDecoration extends ItemDecoration {
    public final RunnableTask action;

    public DrawRunnableDecoration(RunnableTask action) {
        this.action = action;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        action.run();
    }
}
