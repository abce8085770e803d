package unnamed;

/** Work put off until its value is first asked for. */
public interface DeferredTask {
    Object call() throws Exception;

    static Object run(DeferredTask task) throws Exception {
        return task.call();
    }
}
