/*
 * Builds the media3 previewing video graph factory by class name through reflection, passes it the
 * stored config, then calls create on the result. Every exception leaves as a
 * VideoFrameProcessingException, wrapped unless it already is one.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

public final class PreviewGraphLoader {

    public final SerializableCheck graphConfig;

    public PreviewGraphLoader(SerializableCheck graphConfig) {
        this.graphConfig = graphConfig;
    }

    public final void create() {
        try {
            // Because the class is loaded by name, it must be present at runtime; if it is
            // missing, a wrapped ClassNotFoundException comes out.
            Object factory = Class.forName("androidx.media3.effect.PreviewingSingleInputVideoGraph$Factory").getConstructor(SerializableCheck.class).newInstance(graphConfig);
            ((PreviewGraphLoader) factory).create();
        } catch (Exception e) {
            VideoFrameProcessingException cause;
            if (e instanceof VideoFrameProcessingException) {
                cause = (VideoFrameProcessingException) e;
            } else {
                cause = new VideoFrameProcessingException(e);
            }

            throw sneakyThrow(cause);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
