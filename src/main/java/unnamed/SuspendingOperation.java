package unnamed;

public interface SuspendingOperation {
    // The suspend function that OperationContinuation resumes, from the state it keeps.
    Object execute(Object a, Object b, Object c, Object d, Object e, OperationContinuation continuation);
}
