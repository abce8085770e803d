package unnamed;

/**
 * The watch service of a file system that watches nothing by itself: take() waits until it is
 * closed.
 */
public final class DefaultFileAttributes extends EventDispatcher {
    @Override
    public void close() {
        onClosed();
    }
}
