/*
 * Base class for file jobs run by FileJobService. Each instance takes a unique id when it is
 * constructed, subclasses implement run, and service must be assigned before getService is called.
 */
package unnamed;

import com.dravenex.hfiles.filejob.FileJobService;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class FileJob {
    public final int id;
    public FileJobService service;

    public static final AtomicInteger idGenerator = new AtomicInteger(1000);

    public FileJob() {
        int current, next;
        // Compare-and-set loop, so concurrent constructors never receive the same id. Ids run from
        // 1000 to 900,000,000 and then restart at 1000; for example, a current value of
        // 900,000,000 becomes this job's id and sets the next value to 1000.
        do {
            current = idGenerator.get();
            next = (current >= 900_000_000) ? 1000 : current + 1;
        } while (!idGenerator.compareAndSet(current, next));
        id = current;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public JobInfo createJob() {
        return null;
    }

    public abstract void run() throws IOException;

    public final FileJobService getService() {
        FileJobService service = this.service;
        // Throws Kotlin's uninitialized-property exception when no service has been set.
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        return service;
    }
}
