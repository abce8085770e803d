/*
 * Runs one kind of RecyclerView item animation, chosen by the type byte: 2 returns a moved view to
 * zero translation, 0 fades an item in, 1 crossfades an old and a new holder for a change, and any
 * other value fades an item out. Every override switches on that byte and casts the RecyclerItem
 * to the matching info class, so the item passed in must agree with the type or a
 * ClassCastException follows. Durations come from the AnimationInfo held by the base class.
 * animateMove offsets the view by the negative delta and queues a MoveChangeInfo on the base
 * class's pending list, and animateChange later animates that offset back to zero.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.ArrayList;

public final class MultiTypeItemAnimator extends AnimationBase {
  /**
   * Selects the branch taken in every switch here: 0, 1, 2, or any other value for the fade-out
   * path.
   */
  public final byte type;

  public MultiTypeItemAnimator(AnimationInfo info, byte type) {
    super(info);
    this.type = type;
  }

  @Override
  public void animateChange(RecyclerItem item) {
    switch (this.type) {
      case 2: {
        MoveChangeInfo typedItem = (MoveChangeInfo) item;
        View view = typedItem.holder.itemView;
        // Only axes that moved are animated; e.g. from (10,40) to (10,100) gives deltaX 0 and
        // deltaY 60, so only translationY is animated back to 0.
        int deltaX = typedItem.toX - typedItem.fromX;
        int deltaY = typedItem.toY - typedItem.fromY;

        if (deltaX != 0) {
          ViewCompat
            .animate(view)
            .translationX(0f);
        }
        if (deltaY != 0) {
          ViewCompat
            .animate(view)
            .translationY(0f);
        }

        // ViewCompat.animate returns the animator for this same view, so the duration set next
        // applies to the translation targets set above.
        ViewPropertyAnimatorCompat viewPropertyAnimator_ = ViewCompat.animate(view);
        AnimationInfo animationInfo = (AnimationInfo) super.itemAnimator;

        viewPropertyAnimator_.setDuration(animationInfo.moveDuration);
        this.runAnimation(item, typedItem.holder, viewPropertyAnimator_);
        break;
      }
      case 0: {
        ChangeHolder changeHolder = (ChangeHolder) item;
        ViewPropertyAnimatorCompat animationBase = ViewCompat.animate(changeHolder.holder.itemView);

        animationBase.alpha(1.0f);

        AnimationInfo animationRV = (AnimationInfo) super.itemAnimator;
        animationBase.setDuration(animationRV.addDuration);

        this.runAnimation(item, changeHolder.holder, animationBase);
        break;
      }
      case 1: {
        PairChangeHolder pairChangeHolder = (PairChangeHolder) item;
        AnimationInfo animationInfo = (AnimationInfo) super.itemAnimator;
        short dp = animationInfo.changeDuration;
        // The outgoing holder slides by the layout delta while fading out and the incoming one
        // returns to zero offset while fading in, both over changeDuration; a null holder on
        // either side is skipped.
        if (pairChangeHolder.oldHolder != null) {
          ViewPropertyAnimatorCompat animationSet = ViewCompat.animate(pairChangeHolder.oldHolder.itemView);
          animationSet.setDuration(dp);
          animationSet.translationX(pairChangeHolder.toX - pairChangeHolder.fromX);
          animationSet.translationY(pairChangeHolder.toY - pairChangeHolder.fromY);
          animationSet.alpha(0f);
          this.runAnimation(item, pairChangeHolder.oldHolder, animationSet);
        }

        if (pairChangeHolder.holder != null) {
          ViewPropertyAnimatorCompat animationSet = ViewCompat.animate(pairChangeHolder.holder.itemView);
          animationSet.translationX(0f);
          animationSet.translationY(0f);
          animationSet.setDuration(dp);
          animationSet.alpha(1f);
          this.runAnimation(item, pairChangeHolder.holder, animationSet);
        }
        break;
      }
      default: {
        // Any type other than 0, 1 or 2 arrives here, so the item must then be a
        // RemoveAnimationInfo.
        RemoveAnimationInfo removeAnimationInfo = (RemoveAnimationInfo) item;

        ViewPropertyAnimatorCompat animationFlute = ViewCompat.animate(removeAnimationInfo.holder.itemView);

        AnimationInfo animationInfo = (AnimationInfo) super.itemAnimator;

        animationFlute.setDuration(animationInfo.removeDuration);
        animationFlute.alpha(0f);
        this.runAnimation(item, removeAnimationInfo.holder, animationFlute);
        break;
      }
    }

  }

  @Override
  public void prepareForAnimation(RecyclerItem item, BaseViewHolder baseViewHolder) {
    switch (this.type) {
      case 2: {
        MoveChangeInfo typedItem = (MoveChangeInfo) item;
        View view = baseViewHolder.itemView;
        int deltaX = typedItem.toX - typedItem.fromX;
        int deltaY = typedItem.toY - typedItem.fromY;
        // The animator is first aimed at zero on the moved axes and the view is then snapped
        // there, so no offset left by animateMove remains.
        if (deltaX != 0) {
          ViewCompat
            .animate(view)
            .translationX(0f);
        }

        if (deltaY != 0) {
          ViewCompat
            .animate(view)
            .translationY(0f);
        }

        if (deltaX != 0) {
          view.setTranslationX(0f);
        }

        if (deltaY != 0) {
          view.setTranslationY(0f);
        }

        break;
      }
      case 0: {
        ChangeHolder typedItem = (ChangeHolder) item;
        // Restores full opacity on the holder's view.
        baseViewHolder.itemView.setAlpha(1.0f);
        break;
      }
      case 1: {
        PairChangeHolder typedItem = (PairChangeHolder) item;
        break;
      }
      default: {
        RemoveAnimationInfo typedItem = (RemoveAnimationInfo) item;
        break;
      }
    }
  }

  @Override
  public void dispatchChangeStarting(RecyclerItem item, BaseViewHolder baseViewHolder) {
    // Every branch reports the given holder as finished through the AnimationInfo, whatever the
    // type.
    switch (this.type) {
      case 2: {
        MoveChangeInfo typedItem = (MoveChangeInfo) item;
        ((AnimationInfo) super.itemAnimator).dispatchAnimationFinished(baseViewHolder);
        break;
      }
      case 0: {
        ChangeHolder typedItem = (ChangeHolder) item;
        ((AnimationInfo) super.itemAnimator).dispatchAnimationFinished(baseViewHolder);
        break;
      }
      case 1: {
        PairChangeHolder typedItem = (PairChangeHolder) item;
        AnimationListener listener = (AnimationInfo) super.itemAnimator;
        BaseViewHolder oldHolder = typedItem.oldHolder;
        listener.dispatchAnimationFinished(baseViewHolder);
        break;
      }
      default: {
        RemoveAnimationInfo typedItem = (RemoveAnimationInfo) item;
        ((AnimationInfo) super.itemAnimator).dispatchAnimationFinished(baseViewHolder);
        break;
      }
    }
  }

  @Override
  public void endAnimation(RecyclerItem item) {
    switch (this.type) {
      case 2: {
        MoveChangeInfo typedItem = (MoveChangeInfo) item;
        break;
      }
      case 0: {
        ChangeHolder typedItem = (ChangeHolder) item;
        break;
      }
      case 1: {
        BaseViewHolder oldHolder = ((PairChangeHolder) item).oldHolder;
        break;
      }
      default: {
        RemoveAnimationInfo typedItem = (RemoveAnimationInfo) item;
        break;
      }
    }
  }

  @Override
  public void clearAnimationState(RecyclerItem item, BaseViewHolder baseViewHolder) {
    switch (this.type) {
      case 2: {
        MoveChangeInfo typedItem = (MoveChangeInfo) item;
        break;
      }
      case 0: {
        ChangeHolder typedItem = (ChangeHolder) item;
        break;
      }
      case 1: {
        PairChangeHolder typedItem = (PairChangeHolder) item;
        // Resets alpha and both translations, undoing every property the change animation touches.
        View view = baseViewHolder.itemView;
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        break;
      }
      default: {
        RemoveAnimationInfo removeAnimationInfo = (RemoveAnimationInfo) item;
        baseViewHolder.itemView.setAlpha(1.0f);
        break;
      }
    }
  }

  @Override
  public boolean cancelAnimation(RecyclerItem item, BaseViewHolder baseViewHolder) {
    // A holder is cancelled when it is set and baseViewHolder is either null, meaning any holder,
    // or that same holder: its animated properties are reset, it is reported finished and cleared
    // from the item. The return value says whether the item counts as cancelled.
    boolean animationCancelled = false;

    switch (this.type) {
      case 2: {
        MoveChangeInfo moveItem = (MoveChangeInfo) item;
        BaseViewHolder moveItemHolder = moveItem.holder;
        if (moveItemHolder != null) {
          if (baseViewHolder == null || moveItemHolder == baseViewHolder) {
            moveItemHolder.itemView.setTranslationY(0f);
            moveItemHolder.itemView.setTranslationX(0f);
            ((AnimationInfo) super.itemAnimator).dispatchAnimationFinished(moveItem.holder);
            moveItem.clearHolder(moveItem.holder);

            animationCancelled = true;
          }
        }
        return animationCancelled;
      }
      case 0: {
        ChangeHolder changeHolder = (ChangeHolder) item;
        BaseViewHolder changeHolder2 = changeHolder.holder;
        if (changeHolder2 != null) {
          if (baseViewHolder == null || changeHolder2 == baseViewHolder) {
            changeHolder2.itemView.setAlpha(1.0f);
            ((AnimationInfo) super.itemAnimator).dispatchAnimationFinished(changeHolder.holder);
            changeHolder.clearHolder(changeHolder.holder);
            animationCancelled = true;
          }
        }
        return animationCancelled;
      }
      case 1: {
        AnimationListener listener = (AnimationInfo) super.itemAnimator;
        PairChangeHolder typedItem = (PairChangeHolder) item;

        BaseViewHolder typedItemHolder = typedItem.oldHolder;

        if (typedItemHolder != null &&
          (baseViewHolder == null || typedItemHolder == baseViewHolder)) {
          View view = typedItemHolder.itemView;
          view.setAlpha(1.0f);
          view.setTranslationX(0.0f);
          view.setTranslationY(0.0f);
          listener.dispatchAnimationFinished(typedItem.oldHolder);
          typedItem.clearHolder(typedItem.oldHolder);
        }

        BaseViewHolder typedItemHolder2 = typedItem.holder;

        if (typedItemHolder2 != null &&
          (baseViewHolder == null || typedItemHolder2 == baseViewHolder)) {
          View view2 = typedItemHolder2.itemView;
          view2.setAlpha(1.0f);
          view2.setTranslationX(0.0f);
          view2.setTranslationY(0.0f);
          listener.dispatchAnimationFinished(typedItem.holder);
          typedItem.clearHolder(typedItem.holder);
        }

        // For a pair the result is true only when neither oldHolder nor holder is still set after
        // the steps above; e.g. if only holder matched baseViewHolder and oldHolder remains, false
        // is returned.
        if (typedItem.oldHolder == null && typedItem.holder == null) {
          animationCancelled = true;
        }

        return animationCancelled;
      }
      default: {
        RemoveAnimationInfo removeAnimationInfo = (RemoveAnimationInfo) item;

        BaseViewHolder removeAnimationHolder = removeAnimationInfo.holder;
        if (removeAnimationHolder != null &&
          (baseViewHolder == null || removeAnimationHolder == baseViewHolder)) {
          removeAnimationHolder.itemView.setAlpha(1.0f);
          ((AnimationInfo) super.itemAnimator).dispatchAnimationFinished(removeAnimationInfo.holder);
          removeAnimationInfo.clearHolder(removeAnimationInfo.holder);
          animationCancelled = true;
        }
        return animationCancelled;
      }
    }
  }

  public boolean animateMove(BaseViewHolder holder, int fromX, int fromY, int toX, int toY) {
    View view = holder.itemView;
    // The start point includes any translation still on the view, so a move that interrupts
    // another begins where the view is drawn; e.g. fromX 0 with translationX -20 becomes -20.
    fromX = (int) ((float) fromX + view.getTranslationX());
    fromY = (int) ((float) fromY + holder.itemView.getTranslationY());
    // Runs after the current translation has been read into fromX and fromY, so the start point is
    // captured before the base class resets the holder.
    super.resetAnimation(holder);
    int deltaX = toX - fromX;
    int deltaY = toY - fromY;
    MoveChangeInfo moveInfo = new MoveChangeInfo(holder, fromX, fromY, toX, toY);
    // A zero delta needs no animation: the holder is reported finished at once and false is
    // returned without queuing anything.
    if (deltaX == 0 && deltaY == 0) {
      ((AnimationInfo) super.itemAnimator).dispatchAnimationFinished(holder);
      moveInfo.clearHolder(moveInfo.holder);
      return false;
    } else {
      // The view is pushed back to where it was drawn; e.g. fromX 100 and toX 160 give deltaX 60
      // and translationX -60, which animateChange then animates to 0. The info is queued on
      // pending and true returned.
      if (deltaX != 0) {
        view.setTranslationX((float) (-deltaX));
      }

      if (deltaY != 0) {
        view.setTranslationY((float) (-deltaY));
      }

      ((ArrayList) super.pending).add(moveInfo);
      return true;
    }
  }
}
