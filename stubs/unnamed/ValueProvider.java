package unnamed;

import java.util.List;

/*
 * Stands in for a library's source of the values that DispatchingCallable's kind 0 hands its
 * invoker.
 */
public interface ValueProvider {
    List values();
}
