package unnamed;

/** Kind 25: reads a file's bytes into its loader; a failure keeps what the loader had. */
public final class TaggedRunnable implements Runnable {
    public final ObserverBase loader;
    public final byte kind;

    public TaggedRunnable(ObserverBase loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        Outcome outcome;
        try (PathInputStream input = PathIo.newInputStream(loader.source)) {
            outcome = new Success(input.readAllBytes());
        } catch (Exception e) {
            outcome = new Failure(((Outcome) loader.getOutcome()).value(), e);
        }
        loader.setOutcome(outcome);
    }
}
