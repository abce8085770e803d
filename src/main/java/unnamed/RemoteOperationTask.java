/*
 * Runs one path listing on the provider's delegate and sends a result Bundle to the callback. The
 * Bundle is sent whether the listing succeeds or throws an IOException or RuntimeException, and
 * the exception is carried as the error.
 */
package unnamed;

import android.os.Bundle;

import com.dravenex.hfiles.provider.remote.ParcelableException;
import com.dravenex.hfiles.provider.remote.ParcelableObject;
import com.dravenex.hfiles.provider.remote.ParcelablePathListConsumer;
import com.dravenex.hfiles.provider.remote.RemoteFileSystemProvider$CallbackArgs;
import com.dravenex.hfiles.util.RemoteCallback;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/*
	Lists paths through the provider and reports the outcome to the callback.
*/
public final class RemoteOperationTask implements Callable {
	public final RemoteFileServiceStub provider;
	public final RemoteCallback callback;
	public final ParcelableObject pathHolder;
	public final String name;
	public final long position;
	public final ParcelablePathListConsumer consumer;
	
	public RemoteOperationTask(RemoteFileServiceStub provider, RemoteCallback callback, ParcelableObject pathHolder, String name, long position, ParcelablePathListConsumer consumer) {
		this.provider = provider;
		this.callback = callback;
		this.pathHolder = pathHolder;
		this.name = name;
		this.position = position;
		this.consumer = consumer;
	}
	
	@Override
	public final Object call() {
		RemoteFileServiceStub provider = this.provider;
		ParcelableObject pathHolder = this.pathHolder;
		String name = this.name;
		long position = this.position;
		ParcelablePathListConsumer consumer = this.consumer;
		ParcelableException ex = new ParcelableException();
		try {
			// the listing call may throw IOException without declaring it
			if (false) {
				throw (IOException) null;
			}
			DefaultProvider delegate = provider.delegate;
			// The getClass calls act as null checks. A null delegate or path value raises
			// NullPointerException, which the RuntimeException handler records, as it also records
			// a ClassCastException when the delegate is not a PathListingProvider.
			delegate.getClass();
			PathListingProvider lister = (PathListingProvider) delegate;
			Object value = pathHolder.value;
			value.getClass();
			lister.listPaths((FileItem2) value, name, position, consumer.listener);
		} catch (IOException e) {
			ex.setError(e);
		} catch (RuntimeException e) {
			ex.setError(e);
		}
		
		// The exception holder is written into the Bundle along with the Kotlin class of the
		// argument type, then the Bundle is delivered and Unit is returned as the callable's
		// result.
		RemoteFileSystemProvider$CallbackArgs args = new RemoteFileSystemProvider$CallbackArgs(ex);
		KClass argsClass = Reflection.getOrCreateKotlinClass(RemoteFileSystemProvider$CallbackArgs.class);
		Bundle bundle = new Bundle();
		FileUtils.putArgs(bundle, args, argsClass);
		callback.deliverResult(bundle);
		return Unit.INSTANCE;
	}
}
