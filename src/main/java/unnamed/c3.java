package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class c3 {
    // A future whose state the app's own code keeps.
    public interface e extends ListenableFuture {
    }

    // The value of a cancelled future.
    public static final class a {
    }
}
