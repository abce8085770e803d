package unnamed;

/**
 * A thread with the name its factory gives it.
 */
public class NamedThread extends Thread {
    public NamedThread(Runnable runnable, String name) {
        super(runnable, name);
    }
}
