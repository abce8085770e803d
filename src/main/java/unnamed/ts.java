package unnamed;

public interface ts {
    // The suspend function that DeferredCall resumes.
    Object a(DeferredCall call);
}
