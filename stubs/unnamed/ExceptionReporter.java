package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Stands in for MINA's exception monitor under the names that the first commit's copy of its
 * acceptor loop (AcceptorWorker) uses: it logs what the loop caught and runs on after.
 */
public class ExceptionReporter {
    public static final ExceptionReporter instance = new ExceptionReporter();
    private static final Logger logger = LoggerFactory.getLogger(ExceptionReporter.class);

    public void report(Throwable error) {
        logger.warn("Caught by the acceptor loop", error);
    }
}
