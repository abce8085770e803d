package unnamed;

public final class ThreadNode {
   /**
    * Shared node with no thread, built by the int constructor.
    */
   public static final ThreadNode sentinel = new ThreadNode(0);

   public volatile ThreadNode next;
   public volatile Thread thread;

   public ThreadNode() {
      // Records the constructing thread, as HFilesUtil.setOwnerThread does.
      thread = Thread.currentThread();
   }

   // Creates a node without a thread, used for the sentinel.
   public ThreadNode(int unused) {}
}
