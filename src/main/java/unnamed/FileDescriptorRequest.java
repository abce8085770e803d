package unnamed;

/** Asks for a read-only descriptor of a path; only picks TaskDispatcher's descriptor kind. */
public final class FileDescriptorRequest {
}
