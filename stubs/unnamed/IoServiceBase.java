package unnamed;

import org.apache.mina.core.session.DefaultIoSessionDataStructureFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Stands in for MINA's AbstractIoService as the first commit's copy of its acceptor loop
 * (AcceptorWorker) reads it, whose fields are not public there: its statistics, its listeners, and
 * the factory of its sessions' attribute maps and write queues.
 */
public abstract class IoServiceBase {
    public static final Logger logger = LoggerFactory.getLogger(IoServiceBase.class);

    public final IoStatistics statistics = new IoStatistics();
    public final ServiceListeners listeners = new ServiceListeners();
    public final Object dataStructureFactory = new DefaultIoSessionDataStructureFactory();
}
