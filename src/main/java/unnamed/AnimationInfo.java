/*
 * Runs RecyclerView item animations in four phases. Each animate call only queues a record in the
 * pending list of one of four MultiTypeItemAnimator kinds. runPendingAnimations then starts them
 * in order: removals at once, moves and changes after the removal time, and adds after both.
 * endAnimation and endAnimations cut records short, and dispatchFinishedWhenDone reports to
 * RecyclerView once every kind is idle.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * The file list's item animator: rows that go fade out, then the rows that stay move and a changed
 * row cross-fades into its new view, then new rows fade in; each kind runs through its
 * MultiTypeItemAnimator.
 */
public final class AnimationInfo extends SimpleItemAnimator implements AnimationListener {
    /**
     * Durations in milliseconds that runPendingAnimations uses to space the phases; changeDuration
     * is a short and is widened when combined with the long delays.
     */
    public long addDuration = 120;
    public long removeDuration = 120;
    public long moveDuration = 250;
    public short changeDuration = 250;
    /**
     * Each kind keeps its own pending, waiting and active lists, and the byte passed is the only
     * difference between the four instances.
     */
    public final MultiTypeItemAnimator adds = new MultiTypeItemAnimator(this, (byte) 0);
    public final MultiTypeItemAnimator changes = new MultiTypeItemAnimator(this, (byte) 1);
    public final MultiTypeItemAnimator moves = new MultiTypeItemAnimator(this, (byte) 2);
    public final MultiTypeItemAnimator removes = new MultiTypeItemAnimator(this, (byte) 3);

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ends anything running or queued for this holder, so the removal starts from the view's
        // current state.
        endAnimation(holder);
        RemoveAnimationInfo info = new RemoveAnimationInfo();
        info.holder = (BaseViewHolder) holder;
        removes.pending.add(info);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Hidden now so the new row does not show before its delayed fade-in starts.
        holder.itemView.setAlpha(0f);
        adds.pending.add(new ChangeHolder((BaseViewHolder) holder));
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        return moves.animateMove((BaseViewHolder) holder, fromX, fromY, toX, toY);
    }

    // The new view starts where the old one was drawn, unseen, and the old one from its place.
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX,
            int fromY, int toX, int toY) {
        // The same holder on both sides means only its position changed, so it is handled as a
        // move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // The mid-animation translation and alpha are read before endAnimation and then put back,
        // so the cross-fade continues from where the old view was drawn.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        float alpha = oldHolder.itemView.getAlpha();
        endAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            // Offsets the new view back to the old view's drawn spot: fromY 100, toY 300 and old
            // translationY 20 give -(300-100-20) = -180, placing it at 120, where the old view
            // appeared.
            newHolder.itemView.setTranslationX(-(int) (toX - fromX - translationX));
            newHolder.itemView.setTranslationY(-(int) (toY - fromY - translationY));
            newHolder.itemView.setAlpha(0f);
        }
        changes.pending.add(new PairChangeHolder((BaseViewHolder) oldHolder, (BaseViewHolder) newHolder, fromX,
                fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // These are read before runPending, because runPending empties the pending lists.
        boolean removals = !removes.pending.isEmpty();
        boolean moving = !moves.pending.isEmpty();
        boolean changing = !changes.pending.isEmpty();
        removes.runPending(0);
        // Moves and changes wait out the removal time only if there were removals.
        long delay = removals ? removeDuration : 0;
        moves.runPending(delay);
        changes.runPending(delay);
        // Adds wait for the removals plus the longer of moves and changes: with removals and moves
        // but no changes, the delay is 120 + max(250, 0) = 370.
        adds.runPending(delay + Math.max(moving ? moveDuration : 0, changing ? changeDuration : 0));
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        // Stops what runs on the view first, then drops the holder's queued records in every kind.
        holder.itemView.animate().cancel();
        for (MultiTypeItemAnimator kind : new MultiTypeItemAnimator[] { removes, moves, changes, adds }) {
            kind.endNotStarted((BaseViewHolder) holder);
        }
        // Reports finished only if that left every kind idle.
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        for (MultiTypeItemAnimator kind : new MultiTypeItemAnimator[] { removes, moves, changes, adds }) {
            kind.endNotStarted(null);
            kind.cancelRunning();
        }
        // Reported unconditionally here, after every queue has been cleared and every running
        // animation cancelled.
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return removes.isRunning() || moves.isRunning() || changes.isRunning() || adds.isRunning();
    }

    /**
     * Called after each animation ends and after each endAnimation, and reports finished only when
     * all four kinds are idle.
     */
    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
