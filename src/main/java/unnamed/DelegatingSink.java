/*
 * Base for sinks that wrap another DataSink and forward timeout, close and flush to it; subclasses
 * may override close and flush but not timeout or toString.
 */
package unnamed;

public abstract class DelegatingSink implements DataSink {
   public final DataSink delegate;

   public DelegatingSink(DataSink delegate) {
      if(delegate == null) {
         // throw null raises a NullPointerException, so no instance ever holds a null delegate.
         throw null;
      } else {
         this.delegate = delegate;
      }
   }

   @Override
   public final SinkTimeout timeout() {
      return this.delegate.timeout();
   }

   @Override
   public void close() {
      this.delegate.close();
   }

   @Override
   public void flush() {
      this.delegate.flush();
   }

   @Override
   public final String toString() {
      String name = this.getClass().getSimpleName();
      DataSink delegate = this.delegate;
      // Gives the subclass's simple name followed by the delegate's own toString in parentheses.
      return (new StringBuilder(name)).append('(').append(delegate).append(')').toString();
   }
}
