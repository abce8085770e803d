package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A source that loads its value in the background and hands it to the callback.
 */
public interface AsyncSource {
    void load(boolean force, Continuation continuation, ResumeCallback callback);
}
