package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/*
 * Stands in for the future of a session command's result in media3's controller, whose type is not
 * public there.
 */
public interface SessionFuture extends ListenableFuture {
}
