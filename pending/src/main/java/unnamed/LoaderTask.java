package unnamed;

public final class LoaderTask implements ApkInstaller2
{
  public final byte kind;
  public final RequestBuilder target;
  public final XmlNamespace source;
  
  public LoaderTask(final XmlNamespace source, final RequestBuilder target) {
    // Kind 0 builds the request from target as it stands.
    this.kind = 0;
    this.source = source;
    this.target = target;
  }
  
  public LoaderTask(final RequestBuilder target, final XmlNamespace source) {
    this.kind = 1;
    this.target = target;
    this.source = source;
  }
  
  @Override
  public final Object create() {
    final byte kind = this.kind;
    final XmlNamespace source = this.source;
    final RequestBuilder target = this.target;
    switch (kind) {
      // Kind 1 copies the source body type onto target before the Request is constructed from it.
      // A null body type throws before any request exists.
      default: {
        final BodyType bodyType = source.bodyType;
        bodyType.getClass();
        target.bodyType = bodyType;
        final Executor2 executor = source.executor;
        final Request request = new Request(target);
        executor.getClass();
        return new CallTask(executor, request).execute();
      }
      case 0: {
        final Executor2 executor = source.executor;
        final Request request = new Request(target);
        executor.getClass();
        return new CallTask(executor, request).execute();
      }
    }
  }
}
