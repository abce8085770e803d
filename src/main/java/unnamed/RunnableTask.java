package unnamed;

/**
 * Work to run, such as on each draw of a list.
 */
public interface RunnableTask extends Runnable {
}
