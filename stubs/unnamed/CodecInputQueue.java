package unnamed;

import android.media.MediaCodec;

import androidx.media3.common.util.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/*
 * Stands in for media3's asynchronous codec input queue, which is not public there: the codec, the
 * first failure, the condition that a flush waits on, and the pool of queued buffers' parameters.
 */
public final class CodecInputQueue {
    public static final Object codecLock = new Object();
    private static final ArrayDeque<QueueParams> pool = new ArrayDeque<>();
    public final AtomicReference pendingException = new AtomicReference();
    public final ConditionVariable condition = new ConditionVariable();
    public MediaCodec codec;

    public static void recycle(QueueParams params) {
        synchronized (pool) {
            pool.add(params);
        }
    }
}
