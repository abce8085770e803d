package unnamed;

/*
 * Stands in for a library's description of a request, whose items DispatchingCallable's kind 0
 * hands its invoker.
 */
public final class RequestInfo {
    public Details details;

    public static final class Details {
        public Object items;
    }
}
