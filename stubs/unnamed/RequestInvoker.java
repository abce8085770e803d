package unnamed;

import java.util.List;

/*
 * Stands in for the invoker of a library's RequestFactory, which DispatchingCallable's kind 0 calls
 * with a request's items and its values.
 */
public interface RequestInvoker {
    Object call(Object items, List values);
}
