package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/*
 * Stands in for the session structures that MINA's data structure factory makes, by kind: 4 is a
 * session's attribute map, 5 its queue of write requests.
 */
public final class AttributeMap {
    public final byte kind;
    public final ConcurrentHashMap attributes;
    public final ConcurrentLinkedQueue writeRequests;

    public AttributeMap(byte kind) {
        this.kind = kind;
        this.attributes = kind == 4 ? new ConcurrentHashMap() : null;
        this.writeRequests = kind == 5 ? new ConcurrentLinkedQueue() : null;
    }
}
