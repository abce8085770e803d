/*
 * Packs several small coroutine bodies into one class; the kind byte picks the body, and each body
 * works on the object held in target. h builds a fresh instance through l, which carries over kind
 * and target and attaches the completion, then runs m on it with the Unit value nq4.a. The bodies
 * reset a finished server or config state, flush a shared stream writer, measure a file, launch
 * background work, check install permission, list recent files from MediaStore, lock the safe
 * folder, and tear down a lifecycle-bound connection. Kind and target must agree, since each
 * branch casts target to its own type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.recent.RecentFilesActivity;
import com.dravenex.hfiles.safe.SafeFolderActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ProducerScope;
import okio.Okio;

public final class FileTaskContinuation extends ig4 implements hl1 {
   
  /**
   * Chooses the branch in m, h and l, and is copied unchanged into each instance that l makes.
   */
  public final byte kind;
  /**
   * Cast to a different type for each kind. For kind 6 it is the ProducerScope passed to l, not a
   * constructor argument.
   */
  public Object target;
  
  
@Override
  public final Object m(Object $result) {
    byte kind = this.kind;
    Object result = null;
    switch (kind) {
      case 1: {
          c15.j0($result);
          // Case 1 works on the FTP server state. Cases 2, 3, 4 and 11 repeat the same
          // reset-if-finished check on their own holders.
          ResultChannel stateSlotImpl = ((FtpServerHolder) target).serverState;
          // Only an ended run, success or failure, is set back to a fresh ClassEqualityValue (the
          // pending state). Any other state is kept and only logged.
          if (ParcelUtils.isSuccess((OperationResult) stateSlotImpl.getValue())) {
              stateSlotImpl.setValue(new ClassEqualityValue());
            result = nq4.a;
          } else {
              Log2.warn("Check failed.");
          }
          // Returns null when the check fails and nq4.a after a reset, so the two outcomes can be
          // told apart.
          return result;
      } case 2: {
          c15.j0($result);
          ResultChannel stateSlotImpl = ((SmbServerHolder) target).serverState;
          if (ParcelUtils.isSuccess((OperationResult) stateSlotImpl.getValue())) {
              stateSlotImpl.setValue(new ClassEqualityValue());
              result = nq4.a;
          } else {
              Log2.warn("Check failed.");
          }
          return result;
      } case 3: {
          c15.j0($result);
          ResultChannel stateSlotImpl = ((WebDavServerHolder) target).serverState;
          if (ParcelUtils.isSuccess((OperationResult) stateSlotImpl.getValue())) {
              stateSlotImpl.setValue(new ClassEqualityValue());
              result = nq4.a;
          } else {
              Log2.warn("Check failed.");
          }
          return result;
      } case 4: {
          c15.j0($result);
          // Unlike cases 1 to 3, this resets entryState rather than serverState.
          ResultChannel stateSlotImpl = ((ServerHolder) target).entryState;
          if (ParcelUtils.isSuccess((OperationResult) stateSlotImpl.getValue())) {
              stateSlotImpl.setValue(new ClassEqualityValue());
              result = nq4.a;
          } else {
              Log2.warn("Check failed.");
          }
          return result;
      } case 7: {
          c15.j0($result);
          // Stops the service held by target and completes with nq4.a.
          BaseService.stop((BinderHolder) target);
          return nq4.a;
      } case 0: {
          c15.j0($result);
          StreamWriter writer = (StreamWriter) target;
          // Holds the writer's lock, so the flush and the compaction run as one step for any code
          // that also locks the writer.
          synchronized (writer) {
            // There is nothing to do unless the writer is open and not yet closed.
            if (!writer.open || writer.closed) {
                return nq4.a;
            }
            try {
                writer.flush();
            } catch (IOException e) {
                // A failed flush only sets a flag; compaction is still tried.
                writer.flushFailed = true;
            }
              try {
                  // Compacts only once pending reaches 2000: a value of 1999 skips this step, and
                  // 2000 runs it.
                  if (writer.pending >= 2000) {
                      writer.compact();
                  }
              } catch (IOException e) {
                  writer.compactFailed = true;
                  // After a failed compaction, lastError is replaced by a buffered Okio blackhole
                  // sink, which discards whatever is later written to it.
                  writer.lastError = Okio.buffer(Okio.blackhole());
              }
              return nq4.a;
          }
      } case 5: {
          c15.j0($result);
          FileItem2 fileItem2 = (FileItem2) target;
          // Stays 0 when both size lookups fail, or when the first fails and the item is not a
          // LinuxPath.
          long fileItem3Size = 0;
          try {
              fileItem3Size = FileOps.size(fileItem2);
          } catch (Exception e) {
              try {
                  // The fallback is java.io.File.length, which returns 0 for a missing file
                  // instead of throwing.
                  if (fileItem2 instanceof LinuxPath) {
                      fileItem3Size = ((LinuxPath) fileItem2).toFile().length();
                  }
              } catch (Exception ignored) {}
          }
          return Long.valueOf(fileItem3Size);
      } case 6: {
          c15.j0($result);
          ProducerScope b = (ProducerScope) target;
          // Launches a BackgroundWorkCoroutine of kind 7 inside the producer scope that l stored
          // as target.
          CoroutineLauncher.launch(b, null, new BackgroundWorkCoroutine(b, null, (byte) 7), 3);
          return nq4.a;
      } case 8: {
          c15.j0($result);
          // Returns the result of the install-permission check, which h passes back to its caller.
          return ApkInstaller.INSTANCE.checkInstallPermission((Context) target);
      } case 9: {
          c15.j0($result);
          Context context = (RecentFilesActivity) target;
          int i = RecentFilesActivity.MAX_FILES;
          ArrayList arrayList = new ArrayList();
          // Queries the external MediaStore files table for rows with a positive size, newest
          // modification first.
          Uri cUri = MediaStore.Files.getContentUri("external");
          String[] strArr = {"_id", "_data", "_display_name", "_size", "date_modified", "mime_type"};
          try {
              ContentResolver contentResolver = context.getContentResolver();
              String str = "_size > 0";
              // The cursor is kept in result so that the finally block can close it even if
              // reading throws.
              result = contentResolver.query(cUri, strArr,
                      str, null,
                      "date_modified DESC");
              if (result != null) {
                  Cursor cursor = (Cursor) result;
                  int idIdx = cursor.getColumnIndex("_id");
                  int dataIdx = cursor.getColumnIndex("_data");
                  int nameIdx = cursor.getColumnIndex("_display_name");
                  int sizeIdx = cursor.getColumnIndex("_size");
                  int modIdx = cursor.getColumnIndex("date_modified");
                  int mimeIdx = cursor.getColumnIndex("mime_type");
                  int count = 0;
                  // Stops after 300 kept files; rows skipped below do not count toward that limit.
                  while (cursor.moveToNext() && count < 300) {
                      String path = cursor.getString(dataIdx);
                      if (path == null) continue;
                      File f = new File(path);
                      // Skips rows whose path no longer exists on disk or points to a directory.
                      if (!f.exists() || f.isDirectory()) continue;

                      long id = cursor.getLong(idIdx);
                      String name = cursor.getString(nameIdx);
                      if (name == null) name = f.getName();
                      long size = cursor.getLong(sizeIdx);
                      long mod = cursor.getLong(modIdx);
                      // MediaStore date_modified is in seconds, so a value of 5 becomes 5000 ms. A
                      // value of zero or less falls back to the file's own last-modified time,
                      // which is already in milliseconds.
                      if (mod > 0) mod *= 1000;
                      else mod = f.lastModified();
                      String mime = cursor.getString(mimeIdx);
                      // A missing MIME type defaults to the generic binary type before validation.
                      if (mime == null) mime = "application/octet-stream";
                      HFilesUtil.requireValidMimeType(mime);

                      // An indexed size of zero or less falls back to the file's length on disk.
                      RecentFile entry = new RecentFile(id, name, DefaultFileSystem.INSTANCE.getPath(path, new String[0]), size > 0 ? size : f.length(), mod, mime);
                      arrayList.add(entry);
                      count++;
                  }
              }
          } catch (Exception e) {
              // Errors are only printed; the entries collected before the failure are still
              // returned.
              e.printStackTrace();
          } finally {
              if (result != null) {
                  ((Cursor) result).close();
              }
          }

          return arrayList;
      } case 10: {
          c15.j0($result);
          SafeFolderActivity safeFolderActivity = (SafeFolderActivity) target;
          int requestCode = SafeFolderActivity.REQUEST_CODE;
          safeFolderActivity.lock();
          return nq4.a;
      } case 11: {
          c15.j0($result);
          // Same reset-if-finished pattern, but on the view model's StateSlotFlow, through
          // getState and setState.
          StateSlotFlow stateSlotImpl = ((ConfigViewModel) target).errorState;
          if (ParcelUtils.isSuccess((OperationResult) stateSlotImpl.getState())) {
              stateSlotImpl.setState(new ClassEqualityValue());
              result = nq4.a;
          } else {
              Log2.warn("Check failed.");
          }
          return result;
      } default: {
          c15.j0($result);
          ConnectionHolder holder = (ConnectionHolder) target;
          Connection connection = holder.connection;
          // The teardown runs only when a connection is set, but holder.connection is cleared
          // either way.
          if (connection != null) {
              Lifecycle owner = connection.owner;
              // Cancels the job first. It then removes the request from the lifecycle owner if the
              // request is itself an observer, and removes the connection.
              connection.job.cancel(null);
            Object request = connection.request;
            if (request instanceof LifecycleObserver) {
                owner.removeObserver((LifecycleObserver) request);
            }
            owner.removeObserver(connection);
          }
        holder.connection = null;
        return nq4.a;
      }
    }
  }

  @Override
  public final Object h(Object scope, Object completion) {
    // Builds a fresh instance through l and runs its body at once. Kinds 0, 5, 8 and 9 return m's
    // result; every other kind discards it and returns the Unit value.
    int i = this.kind;
    Unit unit = nq4.a;
    switch (i) {
      case 0:
        return ((FileTaskContinuation) l((Continuation) completion, (CoroutineScope) scope)).m(unit);
      case 1:
      case 2:
      case 3:
      case 4:
      case 7:
      case 10:
      case 11:
        ((FileTaskContinuation) l((Continuation) completion, (CoroutineScope) scope)).m(unit);
        return unit;
      case 6:
        ((FileTaskContinuation) l((Continuation) completion, (ProducerScope) scope)).m(unit);
        return unit;
      case 5:
      case 8:
      case 9:
        return ((FileTaskContinuation) l((Continuation) completion, (CoroutineScope) scope)).m(unit);
      default:
        ((FileTaskContinuation) l((Continuation) completion, (CoroutineScope) scope)).m(unit);
        return unit;
    }
  }

  @Override
  public final Continuation l(Continuation completion, Object value) {
    Continuation continuation;
    // Each kind gets a new instance with the same target and the given completion. value is
    // ignored except by kind 6, where it becomes the target.
    switch (this.kind) {
      case 0:
        continuation = new FileTaskContinuation((StreamWriter) this.target, completion, (byte) 0);
        break;
      case 1:
        continuation = new FileTaskContinuation((FtpServerHolder) this.target, completion, (byte) 1);
        break;
      case 2:
        continuation = new FileTaskContinuation((SmbServerHolder) this.target, completion, (byte) 2);
        break;
      case 3:
        continuation = new FileTaskContinuation((WebDavServerHolder) this.target, completion, (byte) 3);
        break;
      case 4:
        continuation = new FileTaskContinuation((ServerHolder) this.target, completion, (byte) 4);
        break;
      case 5:
        continuation = new FileTaskContinuation((FileItem2) this.target, completion, (byte) 5);
        break;
      case 6:
        // Kind 6 goes through the arity constructor, which sets the kind itself, so the target is
        // assigned afterwards.
        FileTaskContinuation scoped = new FileTaskContinuation(2, completion);
        scoped.target = value;
        continuation = scoped;
        break;
      case 7:
        continuation = new FileTaskContinuation((BinderHolder) this.target, completion, (byte) 7);
        break;
      case 8:
        continuation = new FileTaskContinuation((Context) this.target, completion, (byte) 8);
        break;
      case 9:
        continuation = new FileTaskContinuation((RecentFilesActivity) this.target, completion, (byte) 9);
        break;
      case 10:
        continuation = new FileTaskContinuation((SafeFolderActivity) this.target, completion, (byte) 10);
        break;
      case 11:
        continuation = new FileTaskContinuation((ConfigViewModel) this.target, completion, (byte) 11);
        break;
      default:
        // Any kind not listed above, including 12, is rebuilt as kind 12 with a ConnectionHolder
        // target.
        continuation = new FileTaskContinuation((ConnectionHolder) this.target, completion, (byte) 12);
    }

    return continuation;
  }

  /**
   * Constructor for kind 6; target stays null until l sets it.
   */
  public FileTaskContinuation(int arity, Continuation completion) {
    super(arity, completion);
    this.kind = 6;
  }

  /**
   * Constructor for every other kind, with the arity fixed at 2.
   */
  public FileTaskContinuation(Object target, Continuation completion, byte kind) {
    super(2, completion);
    this.kind = kind;
    this.target = target;
  }
}
