/*
 * Pairs a source sequence with a filter function and picks the iterator by the selector byte. A
 * value of 0 yields a SequenceIterator and anything else an IteratorWrapper, each built around
 * this object.
 */
package unnamed;

import java.util.Iterator;

public final class SwitchingIterable implements ItemSequence {
  public final byte $switchingField;
  public final ItemSequence source;

  public final ElementFunction filter;

  public SwitchingIterable(ItemSequence sequence, ElementFunction filter, byte switchingField) {
    this.$switchingField = switchingField;
    this.source = sequence;
    this.filter = filter;
  }

  @Override
  public final Iterator iterator() {
    switch (this.$switchingField) {
      case 0:
        return new SequenceIterator(this);
      default:
        return new IteratorWrapper(this);
    }
  }
}
