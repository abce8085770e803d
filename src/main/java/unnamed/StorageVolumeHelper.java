/*
 * Static helpers around StorageVolume: primary check, directory lookup, an intent for picking a
 * document tree on the volume, and a display label. Results branch on SDK level: on API 30 and
 * later the directory comes from getDirectory, and on older releases from the path read
 * reflectively through getPathMethod, but only while the volume state is mounted or mounted_ro.
 * Reflection failures are rethrown unchecked through sneakyThrow, so callers see the original
 * exception without a throws clause.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import com.dravenex.hfiles.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public abstract class StorageVolumeHelper {
  public static final boolean isPrimaryVolume(StorageVolume storageVolume) {
    // The getClass calls here and below only force a NullPointerException on null arguments or
    // results.
    storageVolume.getClass();
    return storageVolume.isPrimary();
  }

  public static final File getDirectoryFile(StorageVolume storageVolume) {
    if (Build.VERSION.SDK_INT >= 30) {
      return storageVolume.getDirectory(); // require API 30
    } else {
      String state = storageVolume.getState();
      state.getClass();
      // Any other state yields null, so callers on older releases must handle a missing directory.
      return state.equals("mounted") || state.equals("mounted_ro") ? new File(StorageVolumeHelper.getPathString(storageVolume)) : null;
    }
  }

  public static final Intent openTreeIntent(StorageVolume storageVolume) {
    if (Build.VERSION.SDK_INT >= 29) {
      Intent intent = storageVolume.createOpenDocumentTreeIntent();
      intent.getClass();
      return intent;
    } else {
      Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
      // Before API 29 the initial URI is built by hand for the external storage provider: emulated
      // volumes use the root id primary, others their UUID.
      intent.putExtra("android.provider.extra.INITIAL_URI", DocumentsContract.buildRootUri("com.android.externalstorage.documents", storageVolume.isEmulated() ? "primary" : storageVolume.getUuid()));
      intent.putExtra("android.provider.extra.SHOW_ADVANCED", true);
      return intent;
    }
  }

  /**
   * Resolved lazily through ClassArrayUtil; getPathString casts its value to Method and invokes it
   * with no arguments.
   */
  public static final Executors2 getPathMethod = ClassArrayUtil.lazyMethod(StorageVolume.class, "getPath");

  static {
    ClassArrayUtil.lazyMethod(StorageVolume.class, "getPathFile");
  }

  public static final String getPathString(StorageVolume storageVolume) {
    try {
      storageVolume.getClass();
      Method method = (Method) getPathMethod.getValue();
      Object result = method.invoke(storageVolume, (Object[]) null);
      result.getClass();
      return (String) result;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static final String getDisplayName(StorageVolume storageVolume, Context context) {
    final List stringList = Arrays.asList(new String[]{" shared", "Shared ", " dùng chung", "Dùng chung "});
    boolean bool = true;
    storageVolume.getClass();
    context.getClass();
    if (storageVolume.isPrimary()) {
      String str = context.getString(R.string.storage_volume_internal);
      str.getClass();
      return str;
    } else {
      String name;
      try {
        name = storageVolume.getDescription(context);
      } catch (Exception e) {
        name = "";
      }
      name.getClass();
      // Removes every listed phrase from the description in turn; if getDescription threw, the
      // name is empty and the loop leaves it so.
      for (int i = 0; i < stringList.size(); i++) {
        name = StringUtils3.replaceAll(name, (String) stringList.get(i), "", bool);
      }
      return name;
    }
  }

  // Rethrows checked exceptions from reflection without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
