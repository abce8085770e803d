/*
 * Routes the outcome of a permission or settings request back to a file list fragment, with kind
 * choosing among five request types (0 to 3, and any other value). createCallback describes the
 * fragment method to invoke for that kind by its name and JVM signature. onResult applies the
 * Boolean result to the fragment's view model or opens a follow-up dialog. equals and hashCode
 * rest entirely on the descriptor that createCallback builds, so two instances match when their
 * descriptors do.
 */
package unnamed;

import android.Manifest;

import com.dravenex.hfiles.filelist.FileListFragment;

public final class FileListPermissionCallback implements ResultListener, ResultSupplier
{
	public final byte kind;
	public final FileListFragment fragment;

	public FileListPermissionCallback(FileListFragment fragment, byte kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final CallbackDescriptor createCallback()
	{
		// Each call builds a fresh descriptor; "(Z)V" is the JVM signature of a method that takes
		// one boolean and returns void.
		switch (kind)
		{
			case 0:
				return new ReflectiveMethodCall(1, fragment, FileListFragment.class, "onRequestAllFilesAccessResult", "onRequestAllFilesAccessResult(Z)V", 0);
			case 1:
				return new ReflectiveMethodCall(1, fragment, FileListFragment.class, "onRequestNotificationPermissionInSettingsResult", "onRequestNotificationPermissionInSettingsResult(Z)V", 0);
			case 2:
				return new ReflectiveMethodCall(1, fragment, FileListFragment.class, "onRequestNotificationPermissionResult", "onRequestNotificationPermissionResult(Z)V", 0);
			case 3:
				return new ReflectiveMethodCall(1, fragment, FileListFragment.class, "onRequestStoragePermissionInSettingsResult", "onRequestStoragePermissionInSettingsResult(Z)V", 0);
			// Every kind outside 0 to 3, for example 4, maps to the storage permission result.
			default:
				return new ReflectiveMethodCall(1, fragment, FileListFragment.class, "onRequestStoragePermissionResult", "onRequestStoragePermissionResult(Z)V", 0);
		}
	}

	@Override
	public final void onResult(Object result)
	{
		byte kind = this.kind;
		FileListFragment fragment = this.fragment;

		// result must be a non-null Boolean, because unboxing null throws NullPointerException.
		switch (kind)
		{
			case 0:
				boolean isGranted = (Boolean)result;

				// The requesting flag is cleared whether or not access was granted, and the view
				// model reloads only on a grant.
				fragment.getViewModel().setRequestingStoragePermission(false);

				if (isGranted)
					fragment.getViewModel().reload();
				break;

			case 1:
				// A denial here leaves the notification request pending and opens no dialog.
				if ((Boolean)result)
					fragment.getViewModel().notificationPermissionRequest.setValue(false);
				break;

			case 2:
				if ((Boolean)result)
					fragment.getViewModel().notificationPermissionRequest.setValue(false);
				else
				{
					// When the system says a rationale should be shown, the explanation dialog
					// opens; otherwise the dialog that points to settings opens.
					if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
						FileUtils.showDialog(new NotificationRationaleDialog(), fragment);
					else
						FileUtils.showDialog(new NotificationSettingsDialog(), fragment);
				}

				break;

			case 3:
				isGranted = (Boolean)result;

				fragment.getViewModel().setRequestingStoragePermission(false);

				if (isGranted)
					fragment.getViewModel().reload();
				break;

			default:
				// Unlike kinds 0 and 3, a denial here keeps the requesting flag set.
				if ((Boolean)result)
				{
					fragment.getViewModel().setRequestingStoragePermission(false);
					fragment.getViewModel().reload();
				}
				else
				{
					if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
						FileUtils.showDialog(new StorageRationaleDialog(), fragment);
					else
						FileUtils.showDialog(new StorageSettingsDialog(), fragment);
				}
		}
	}

	@Override
	public final boolean equals(Object o)
	{
		byte kind = this.kind;

		switch (kind)
		{
			case 0:
				// Matches any object that is both a listener and a supplier and whose descriptor
				// equals this one's, so the other object need not be this class.
				return o instanceof ResultListener && o instanceof ResultSupplier && createCallback().equals(((ResultSupplier)o).createCallback());
			case 1:
				return o instanceof ResultListener && o instanceof ResultSupplier && createCallback().equals(((ResultSupplier)o).createCallback());
			case 2:
				return o instanceof ResultListener && o instanceof ResultSupplier && createCallback().equals(((ResultSupplier)o).createCallback());
			case 3:
				return o instanceof ResultListener && o instanceof ResultSupplier && createCallback().equals(((ResultSupplier)o).createCallback());
			default:
				return o instanceof ResultListener && o instanceof ResultSupplier && createCallback().equals(((ResultSupplier)o).createCallback());
		}
	}

	@Override
	public final int hashCode()
	{
		// Hashes the same descriptor that equals compares, which keeps the two consistent.
		switch (kind)
		{
			case 0:
				return createCallback().hashCode();
			case 1:
				return createCallback().hashCode();
			case 2:
				return createCallback().hashCode();
			case 3:
				return createCallback().hashCode();
			default:
				return createCallback().hashCode();
		}
	}
}
