/*
 * Builds an OkHttp request from a Request.Builder and runs it synchronously on the client held by
 * an XmlNamespace, returning the Response. The constructor's argument order sets kind. Kind 1
 * first points the builder at source.bodyType, while kind 0 builds the request as already
 * configured.
 */
package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class LoaderTask implements ApkInstaller2
{
  /**
   * Set only by the constructors: 0 when the source comes first, 1 when the builder comes first.
   */
  public final byte kind;
  public final Request.Builder target;
  public final XmlNamespace source;
  
  public LoaderTask(final XmlNamespace source, final Request.Builder target) {
    this.kind = 0;
    this.source = source;
    this.target = target;
  }
  
  public LoaderTask(final Request.Builder target, final XmlNamespace source) {
    this.kind = 1;
    this.target = target;
    this.source = source;
  }
  
  @Override
  public final Object invoke() {
    final byte kind = this.kind;
    final XmlNamespace source = this.source;
    final Request.Builder target = this.target;
    switch (kind) {
      default: {
        final HttpUrl bodyType = source.bodyType;
        // A null bodyType fails here with NullPointerException before the builder's URL is
        // changed.
        bodyType.getClass();
        target.url(bodyType);
        final OkHttpClient executor = source.executor;
        final Request request = target.build();
        // The client is null-checked after build(), so a null executor still lets build() run
        // first.
        executor.getClass();
        return execute(executor, request);
      }
      case 0: {
        final OkHttpClient executor = source.executor;
        final Request request = target.build();
        executor.getClass();
        return execute(executor, request);
      }
    }
  }

  // The call's IOException goes on unchecked, as a Kotlin lambda throws it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> Object execute(OkHttpClient client, Request request) throws T {
    try {
      return client.newCall(request).execute();
    } catch (IOException e) {
      throw (T) e;
    }
  }
}
