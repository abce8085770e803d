/*
 * Delivers one player event to a PlayerEventListener. The selector byte picks the item, position
 * or flag callback. The source's fields are read when accept runs, not when the action is built.
 */
package unnamed;

public final class ConsumerAction implements EventConsumer {
  public final byte $switchingField;
  public final PlayerEventSource source;
  public final Integer critPath;

  public ConsumerAction(PlayerEventSource source, Integer value, byte switchingField) {
    this.$switchingField = switchingField;
    this.source = source;
    this.critPath = value;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.$switchingField) {
      case 0:
        ((PlayerEventListener) obj).onItemChanged(this.source.currentItem, this.critPath);
        break;
      case 1:
        ((PlayerEventListener) obj).onPositionChanged(this.source.oldPosition, this.source.newPosition, this.critPath);
        break;
      // Any selector other than 0 or 1 reports a flag change.
      default:
        ((PlayerEventListener) obj).onFlagChanged(this.critPath, this.source.flag);
        break;
    }
  }
}
