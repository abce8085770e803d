package unnamed;

/** What a frame callback runs on the next frame. */
public interface FrameAction {
    void run();
}
