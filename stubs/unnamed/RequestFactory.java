package unnamed;

/*
 * Stands in for a library's factory that DispatchingCallable's kind 0 calls through its invoker;
 * no file holds, creates or passes anything more of it.
 */
public abstract class RequestFactory {
    public RequestInvoker invoker;
}
