/*
 * Abstract base that hands its boolean flag to BaseFlag and adds FlagContract.
 */
package unnamed;

public abstract class AbstractFlagged extends BaseFlag implements FlagContract {
   public AbstractFlagged(boolean flag) {
      super(flag);
   }
}
