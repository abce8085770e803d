/*
 * Turns a callback Bundle from the remote file system provider into the resumption of a waiting
 * ResumeGuard. invoke unpacks RemoteFileSystemProvider$CallbackArgs from the Bundle and resumes
 * the guard with a failure wrapping the reported exception, or with Unit when there is none,
 * returning Unit either way.
 */
package unnamed;

import android.os.Bundle;

import com.dravenex.hfiles.provider.remote.RemoteFileSystemProvider$CallbackArgs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class RemoteCallbackHandler implements Function1 {
    /**
     * All three branches below run the same steps, so mode does not change the outcome.
     */
    public final byte mode;
    public final ResumeGuard callback;

    public RemoteCallbackHandler(ResumeGuard callback, byte mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
          case 0: {
            Unit unit = Unit.INSTANCE;
            Bundle result = (Bundle) obj;
            // A non-Bundle argument fails the cast above, and getClass() throws
            // NullPointerException for null before any resumption.
            result.getClass();
            RemoteFileSystemProvider$CallbackArgs ca =
                    (RemoteFileSystemProvider$CallbackArgs) CollectionUtils.getArgs(result,
                            Reflection.getOrCreateKotlinClass(RemoteFileSystemProvider$CallbackArgs.class));
            Exception exception = ca.errorResult.error;
            // createFailure wraps the exception in Kotlin's Result failure form, so resumeWith
            // receives it as an error rather than a value.
            if (exception != null) {
                callback.resumeWith(ResultKt.createFailure(exception));
            } else callback.resumeWith(unit);
            return unit;
          }
          case 1: {
            Unit unit = Unit.INSTANCE;
            Bundle result = (Bundle) obj;
            result.getClass();
            RemoteFileSystemProvider$CallbackArgs ca = (RemoteFileSystemProvider$CallbackArgs) CollectionUtils.getArgs(result,
                    Reflection.getOrCreateKotlinClass(RemoteFileSystemProvider$CallbackArgs.class));
            Exception exception = ca.errorResult.error;
            if (exception != null) {
                callback.resumeWith(ResultKt.createFailure(exception));
            } else callback.resumeWith(unit);
            return unit;
          }
          default: {
            Unit unit = Unit.INSTANCE;
            Bundle result = (Bundle) obj;
            result.getClass();
            RemoteFileSystemProvider$CallbackArgs callbackArgs = (RemoteFileSystemProvider$CallbackArgs) CollectionUtils.getArgs(result,
                    Reflection.getOrCreateKotlinClass(RemoteFileSystemProvider$CallbackArgs.class));
            Exception exception = callbackArgs.errorResult.error;
            if (exception != null) {
                callback.resumeWith(ResultKt.createFailure(exception));
            } else callback.resumeWith(unit);
            return unit;
          }
        }
    }
}
