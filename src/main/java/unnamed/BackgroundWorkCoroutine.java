/*
 * Runs one of twenty small coroutine bodies, chosen by caseIndex: UI updates after background
 * work, image and media decoding, SMB server listing, install dialogs and charset conversion. A
 * caller builds an instance with a case number, an owner and an argument. For each start, l makes
 * a fresh copy of the same case; for the cases that need it, that copy stores the incoming scope
 * as its owner. h then runs the copy's m with the Unit value. m either returns a value that h
 * passes back (cases 4, 5, 6, 10, 12, 17 and 19) or returns the Unit value. Any throwable from a
 * case leaves m unchanged through sneakyThrow, so checked exceptions reach the caller as they are.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LiveData;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.appmanager.AppManagerActivity;
import com.dravenex.hfiles.file.MimeType;
import com.dravenex.hfiles.filelist.FileListFragment;
import com.dravenex.hfiles.safe.SafeFolderActivity;
import com.dravenex.hfiles.storage.EditSftpServerFragment;
import com.dravenex.hfiles.viewer.image.ImageCropActivity;
import com.dravenex.hfiles.viewer.image.ImageViewerFragment;
import com.dravenex.hfiles.viewer.media.MediaPlaybackService;
import com.dravenex.hfiles.viewer.text.TextEditorFragment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLStreamHandler;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import jcifs.NameServiceClient;
import jcifs.RuntimeCIFSException;
import jcifs.smb.SmbException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.ProducerScope;

import sun.misc.Unsafe;

/**
 * Coroutine body shared by several screens; {@link #caseIndex} selects which block runs.
 */
public final class BackgroundWorkCoroutine extends ig4 implements hl1 {
    /**
     * Selects the block that h, l and m run. Values 0 to 18 pick explicit cases. Any other value
     * falls to the default branch that encodes text; in practice that is 19, set by the
     * two-argument constructor.
     */
    public final byte caseIndex;

    /**
     * Not final, because l assigns the running coroutine scope to it on the copy for cases 2, 6,
     * 7, 8, 9, 16 and 18 (a producer scope in case 8). In the other cases the constructor sets it
     * to the screen, service, counter holder, error or result that the case acts on.
     */
    public Object owner;

    /**
     * The case's input, such as a file, list, fragment, charset or text. It is copied unchanged
     * into every instance that l creates.
     */
    public final Object argument;

    /**
     * Builds case 19, which turns text into bytes using the charset held by the view model. The
     * owner is the view model and the argument is the text, matching what the default branches of
     * l and m read.
     */
    public BackgroundWorkCoroutine(String text, ConfigViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 19;
        this.argument = text;
        this.owner = viewModel;
    }

    /**
     * Entry point given the scope and continuation. It builds a fresh instance through l, so this
     * instance's owner is never overwritten, then runs that instance's m with the Unit value.
     * Cases 4, 5, 6, 10, 12, 17 and the default hand m's result back; all others drop it and
     * return the Unit value.
     */
    @Override
    public final Object h(Object value, Object continuation) {
        byte index = this.caseIndex;
        Unit unit = nq4.a;
        switch (index) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
            }
            case 6: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 8: {
                // Case 8 is the only one started with a ProducerScope. l stores it as owner, and m
                // uses it both as the scope and as the producer passed on.
                ProducerScope producer = (ProducerScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, producer)).m(unit);
                return unit;
            }
            case 9: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
            }
            case 11: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 12: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
            }
            case 13: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 15: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 16: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            case 17: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
            }
            case 18: {
                CoroutineScope scope = (CoroutineScope) value;
                ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((BackgroundWorkCoroutine) l((Continuation) continuation, scope)).m(unit);
            }
        }
    }

    /**
     * Creates a new instance of the same case with owner and argument copied. For cases 2, 6, 7,
     * 8, 9, 16 and 18, the constructor used leaves owner empty, and the passed value (the running
     * scope) is stored there instead, because those cases need the scope in m. The casts match the
     * types m reads, so an argument of the wrong type fails here with a ClassCastException.
     */
    @Override
    public final Continuation l(Continuation continuation, Object value) {
        byte index = this.caseIndex;
        Object arg = this.argument;
        switch (index) {
            case 0:
                return new BackgroundWorkCoroutine((AppManagerActivity) this.owner, (String) arg, continuation, (byte) 0);
            case 1:
                return new BackgroundWorkCoroutine((AppManagerActivity) this.owner, (ArrayList) arg, continuation, (byte) 1);
            case 2: {
                BackgroundWorkCoroutine coroutine = new BackgroundWorkCoroutine((EditSftpServerFragment) arg, continuation, (byte) 2);
                coroutine.owner = value;
                return coroutine;
            }
            case 3:
                return new BackgroundWorkCoroutine((oe3) this.owner, (FileListFragment) arg, continuation, (byte) 3);
            case 4:
                return new BackgroundWorkCoroutine((ImageCropActivity) this.owner, (FileItem2) arg, continuation, (byte) 4);
            case 5:
                return new BackgroundWorkCoroutine((ImageViewerFragment) this.owner, (FileItem2) arg, continuation, (byte) 5);
            case 6: {
                BackgroundWorkCoroutine coroutine = new BackgroundWorkCoroutine((Function0) arg, continuation, (byte) 6);
                coroutine.owner = value;
                return coroutine;
            }
            case 7: {
                BackgroundWorkCoroutine coroutine = new BackgroundWorkCoroutine((ProducerScope) arg, continuation, (byte) 7);
                coroutine.owner = value;
                return coroutine;
            }
            case 8: {
                BackgroundWorkCoroutine coroutine = new BackgroundWorkCoroutine((LiveData) arg, continuation, (byte) 8);
                coroutine.owner = value;
                return coroutine;
            }
            case 9: {
                BackgroundWorkCoroutine coroutine = new BackgroundWorkCoroutine((LifecycleCoroutineScopeImpl) arg, continuation, (byte) 9);
                coroutine.owner = value;
                return coroutine;
            }
            case 10:
                return new BackgroundWorkCoroutine((MediaPlaybackService) this.owner, (MediaItem) arg, continuation, (byte) 10);
            case 11:
                return new BackgroundWorkCoroutine((Activity) this.owner, (Context) arg, continuation, (byte) 11);
            case 12:
                return new BackgroundWorkCoroutine((Exception) this.owner, (Context) arg, continuation, (byte) 12);
            case 13:
                return new BackgroundWorkCoroutine((SafeFolderActivity) this.owner, (File) arg, continuation, (byte) 13);
            case 14:
                return new BackgroundWorkCoroutine((oe3) this.owner, (SafeFolderActivity) arg, continuation, (byte) 14);
            case 15:
                return new BackgroundWorkCoroutine((SafeFolderActivity) this.owner, (List) arg, continuation, (byte) 15);
            case 16: {
                BackgroundWorkCoroutine coroutine = new BackgroundWorkCoroutine((TextEditorFragment) arg, continuation, (byte) 16);
                coroutine.owner = value;
                return coroutine;
            }
            case 17:
                return new BackgroundWorkCoroutine((Success) this.owner, (Charset) arg, continuation, (byte) 17);
            case 18: {
                BackgroundWorkCoroutine coroutine = new BackgroundWorkCoroutine((ConfigViewModel) arg, continuation, (byte) 18);
                coroutine.owner = value;
                return coroutine;
            }
            default:
                // The default branch rebuilds case 19 through the text-first constructor, which
                // puts the view model back into owner.
                return new BackgroundWorkCoroutine((String) arg, (ConfigViewModel) this.owner, continuation);
        }
    }

    /**
     * Does the whole work of the current case and returns its value. Every case first passes
     * result to c15.j0 before touching owner or argument.
     */
    @Override
    public final Object m(Object result) {
        try {
            byte index = this.caseIndex;
            // 8 is View.GONE. Case 15 uses it with 0 (View.VISIBLE) to show or hide its views.
            int gone = 8;
            Unit outcome = null;
            // Shared between cases. Case 7 uses it to mark that the previous character was a
            // percent sign; case 10 uses it to mark that the item is a video.
            boolean flag = false;
            switch (index) {
                case 0: {
                    c15.j0(result);
                    Context context = (AppManagerActivity) owner;
                    // The argument string fills the placeholder in the copy-success text shown to
                    // the user.
                    String message = context.getString(R.string.app_manager_copy_apk_success, (String) argument);
                    HFilesUtil.showToast(context, message, 0);
                    return nq4.a;
                }
                case 1: {
                    c15.j0(result);
                    AppManagerActivity activity = (AppManagerActivity) owner;
                    // The contents are replaced in place rather than swapping the list, so code
                    // holding appList sees the new items.
                    ArrayList list = activity.appList;
                    list.clear();
                    list.addAll((ArrayList) argument);
                    AppManagerBinding binding = activity.binding;
                    if (binding == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    ((ProgressBar) binding.progressBar).setVisibility(8);
                    activity.refreshList();
                    return nq4.a;
                }
                case 2: {
                    CoroutineScope scope = (CoroutineScope) owner;
                    c15.j0(result);
                    EditSftpServerFragment fragment = (EditSftpServerFragment) argument;
                    // Variants 0 and 1 of SftpEditLoadCoroutine are handed to bh0.y0 together with
                    // the scope that l stored as owner.
                    bh0.y0(scope, null, new SftpEditLoadCoroutine(fragment, null, (byte) 0), 3);
                    bh0.y0(scope, null, new SftpEditLoadCoroutine(fragment, null, (byte) 1), 3);
                    return nq4.a;
                }
                case 3: {
                    c15.j0(result);
                    // The count comes from the c field of the oe3 owner. When it is above zero,
                    // say 3, it fills the success text; otherwise the no-change text shows. The
                    // view model reloads in both branches.
                    int count = ((oe3) owner).c;
                    FileListFragment fragment = (FileListFragment) argument;
                    if (count > 0) {
                        HFilesUtil.showMessage(fragment, fragment.getString(R.string.batch_rename_success, Integer.valueOf(count)));
                    } else {
                        HFilesUtil.showMessage(fragment, fragment.getString(R.string.batch_rename_no_change));
                    }
                    fragment.getViewModel().reload();
                    return nq4.a;
                }
                case 4: {
                    c15.j0(result);
                    // The application context is used for decoding, not the activity itself. The
                    // getClass call only forces a null check.
                    Context applicationContext = ((ImageCropActivity) owner).getApplicationContext();
                    applicationContext.getClass();
                    // The decoded thumbnail is returned, and h passes it back to the caller.
                    return ImageUtils.decodeThumbnail(4096, (FileItem2) argument, applicationContext);
                }
                case 5: {
                    c15.j0(result);
                    FileItem2 file = (FileItem2) argument;
                    // The attributes are read first and used twice: to resolve the mime type and
                    // as part of the returned MediaPreviewResult.
                    MediaSourceInfo info = FileOps.readAttributes(file);
                    FileNameResolver.INSTANCE.getClass();
                    String mimeType = FileNameResolver.resolveMimeType(file, info);
                    HFilesUtil.requireValidMimeType(mimeType);
                    // Only the image bounds and type are read, not the pixels
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // The stream is closed on both paths: through closeFinally on failure, which
                    // keeps the original error, and by close after a successful decode.
                    ArchiveInputStream stream = FileOps.openInputStream(file);
                    try {
                        BitmapFactory.decodeStream(stream, null, options);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(stream, e);
                        }
                    }
                    stream.close();
                    // Because inJustDecodeBounds is set, the decoder only fills these out fields;
                    // no bitmap is kept.
                    int width = options.outWidth;
                    int height = options.outHeight;
                    String outMimeType = options.outMimeType;
                    // The decoder's mime type overrides the resolved one only when it is non-null
                    // and valid. For example, a resolved image/png with a decoder result of
                    // image/jpeg gives image/jpeg; an invalid decoder type is dropped and
                    // image/png stays.
                    if (outMimeType != null) {
                        if (HFilesUtil.isValidMimeType(outMimeType)) {
                            Parcelable.Creator<MimeType> creator = MimeType.CREATOR;
                        } else {
                            outMimeType = null;
                        }
                        if (outMimeType != null) {
                            mimeType = outMimeType;
                        }
                    }
                    return new MediaPreviewResult(info, width, height, mimeType);
                }
                case 6: {
                    CoroutineScope scope = (CoroutineScope) owner;
                    c15.j0(result);
                    // Runs the blocking Function0 argument on the current thread. threadState is
                    // registered with invokeOnCompletion on the job of the scope's context, and
                    // any InterruptedException is turned into a CancellationException.
                    CoroutineContext context = scope.getCoroutineContext();
                    Function0 block = (Function0) argument;
                    InterruptedException interruption;
                    interrupted: {
                        yj4 threadState;
                        try {
                            // The unreachable throw lets the compiler accept the InterruptedException handler
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            threadState = new yj4();
                            // The handle returned by invokeOnCompletion is kept in threadState.X.
                            threadState.X = JobKt.getJob(context).invokeOnCompletion(true, true, threadState);
                            boolean swapped;
                            do {
                                Unsafe unsafe = uh.a;
                                long offset = yj4.Y;
                                // The loop reads the int state at offset yj4.Y. A 0 is swapped for
                                // 0, which ends the loop; 2 or 3 also end it; any other value goes
                                // to yj4.p.
                                int state = unsafe.getIntVolatile(threadState, offset);
                                if (state != 0) {
                                    if (state != 2 && state != 3) {
                                        yj4.p(state);
                                        throw null;
                                    }
                                    break;
                                }
                                swapped = unsafe.compareAndSwapInt(threadState, offset, state, 0);
                            } while (!swapped);
                        } catch (InterruptedException e) {
                            interruption = e;
                            break interrupted;
                        }
                        Object value;
                        try {
                            // The block runs here. threadState.o() is called on both the failure
                            // path and the success path, before the error is rethrown or the value
                            // returned.
                            value = block.invoke();
                        } catch (Throwable e) {
                            try {
                                if (false) {
                                    throw (InterruptedException) null;
                                }
                                threadState.o();
                                throw e;
                            } catch (InterruptedException e2) {
                                interruption = e2;
                                break interrupted;
                            }
                        }
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            threadState.o();
                            return value;
                        } catch (InterruptedException e) {
                            interruption = e;
                        }
                    }
                    // An InterruptedException from any of the three guarded sections ends here,
                    // attached as the cause of a CancellationException.
                    throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                            .initCause(interruption);
                }
                case 7: {
                    Unit unit = nq4.a;
                    CoroutineScope scope = (CoroutineScope) owner;
                    c15.j0(result);
                    Object smbFileState = e84.g2;
                    URLStreamHandler handler = c54.c().y;
                    URL url = new URL((URL) null, "smb://", handler);
                    c54 context = c54.c();
                    c54 defaults = c54.c();
                    String userInfo = url.getUserInfo();
                    t73 config = defaults.q;
                    String defaultDomain = config.R;
                    String defaultUser = config.S;
                    // Defaults used when the config has none: user GUEST and an empty password.
                    if (defaultUser == null) {
                        defaultUser = "GUEST";
                    }
                    String defaultPassword = config.T;
                    if (defaultPassword == null) {
                        defaultPassword = "";
                    }
                    ku2 auth = new ku2(0);
                    auth.y = null;
                    String domain;
                    String password;
                    String user;
                    if (userInfo != null) {
                        String decoded;
                        try {
                            // Percent-decode the user info
                            int length = userInfo.length();
                            // Sized to the input length, the upper bound, since decoding only
                            // shrinks the text.
                            char[] chars = new char[length];
                            int count = 0;
                            // Each % sets flag. The next two characters are then parsed as one hex
                            // byte and turned into a single ASCII char, so "a%41b" becomes "aAb".
                            // The extra charIndex++ skips the second hex digit.
                            for (int charIndex = 0; charIndex < length; charIndex++) {
                                if (flag) {
                                    byte[] hex = {(byte) (Integer.parseInt(userInfo.substring(charIndex, charIndex + 2), 16)
                                            & 0xff)};
                                    chars[count] = new String(hex, 0, 1, "ASCII").charAt(0);
                                    charIndex++;
                                    count++;
                                    flag = false;
                                } else {
                                    char ch = userInfo.charAt(charIndex);
                                    if (ch == '%') {
                                        flag = true;
                                    } else {
                                        chars[count] = ch;
                                        count++;
                                    }
                                }
                            }
                            // Keeps only the count chars written: two fewer than the input for
                            // each escape.
                            decoded = new String(chars, 0, count);
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeCIFSException(e);
                        }
                        // Split "domain;user:password"
                        int length = decoded.length();
                        int pos = 0;
                        int userStart = 0;
                        domain = null;
                        // The scan stops at the first ':'. A ';' before it sets the domain and
                        // moves the user start. For example, "WORK;bob:secret" gives domain WORK,
                        // user bob and password secret; "bob" alone gives user bob with null
                        // domain and password.
                        while (true) {
                            if (pos >= length) {
                                password = null;
                                break;
                            }
                            char ch = decoded.charAt(pos);
                            if (ch == ';') {
                                domain = decoded.substring(0, pos);
                                userStart = pos + 1;
                            } else if (ch == ':') {
                                password = decoded.substring(pos + 1);
                                break;
                            }
                            pos++;
                        }
                        user = decoded.substring(userStart, pos);
                    } else {
                        user = null;
                        password = null;
                        domain = null;
                    }
                    // Each part falls back first to the config default and then to "", so domain,
                    // user and password never stay null.
                    auth.d = domain != null ? domain : defaultDomain != null ? defaultDomain : "";
                    if (user == null) {
                        if (defaultUser != null) {
                            user = defaultUser;
                        } else {
                            user = "";
                        }
                    }
                    auth.q = user;
                    auth.x = password != null ? password : defaultPassword != null ? defaultPassword : "";
                    int type;
                    // Type 2 is chosen for a user named guest in any letter case. Otherwise it is
                    // 3 when any of domain, user or password is non-empty, and 1 only when all
                    // three are empty. Because a missing user becomes GUEST, a URL without user
                    // info and a config without a user lands on 2.
                    if ("guest".equalsIgnoreCase(user)) {
                        type = 2;
                    } else {
                        String authDomain = auth.d;
                        type = authDomain != null && !authDomain.isEmpty() || !auth.q.isEmpty() || !auth.x.isEmpty() ? 3 : 1;
                    }
                    auth.c = type;
                    auth.g2 = false;
                    auth.h2 = defaults;
                    context.getClass();
                    uk credentials = new uk(context, auth);
                    e84 root = new e84(credentials, url);
                    e84[] servers;
                    try {
                        // On an SmbException the stack trace is printed and the case ends with the
                        // Unit value, sending nothing to the producer.
                        servers = root.s();
                    } catch (SmbException e) {
                        e.printStackTrace();
                        return unit;
                    }
                    NameServiceClient cache = c54.c().X;
                    servers.getClass();
                    // Each server gets its own SmbCopyCoroutine, variant 2, through bh0.y0 on this
                    // scope, sharing the cache and the producer from argument.
                    for (e84 server : servers) {
                        ProducerScope producer = (ProducerScope) argument;
                        bh0.y0(scope, null, new SmbCopyCoroutine(server, cache, producer, null, (byte) 2), 3);
                    }
                    return unit;
                }
                case 8: {
                    ProducerScope producer = (ProducerScope) owner;
                    c15.j0(result);
                    LiveData item = (LiveData) argument;
                    // The producer scope serves both as the scope given to bh0.y0 and as the
                    // producer inside SafeFolderMoveCoroutine, variant 2.
                    bh0.y0(producer, null, new SafeFolderMoveCoroutine(item, producer, null, (byte) 2), 3);
                    return nq4.a;
                }
                case 9: {
                    c15.j0(result);
                    CoroutineScope scope = (CoroutineScope) owner;
                    LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) argument;
                    Lifecycle lifecycle = lifecycleScope.getLifecycle$lifecycle_runtime_ktx_release();
                    // DESTROYED is the only state ordered below INITIALIZED. So the observer is
                    // added in every state except DESTROYED; in DESTROYED the scope's job, if
                    // there is one, is cancelled instead.
                    if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                        lifecycle.addObserver(lifecycleScope);
                    } else {
                        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
                        if (job != null) {
                            job.cancel(null);
                        }
                    }
                    return nq4.a;
                }
                case 10: {
                    c15.j0(result);
                    byte marker = MediaPlaybackService.initMarker;
                    Context context = (MediaPlaybackService) owner;
                    MediaItem item = (MediaItem) argument;
                    // Items without a local configuration or URI come back unchanged. Otherwise
                    // metadata is read from the media, and a rebuilt item is returned.
                    MediaItem.LocalConfiguration configuration = item.localConfiguration;
                    if (configuration != null) {
                        Uri uri = configuration.uri;
                        if (uri != null) {
                            MediaMetadata metadata = item.mediaMetadata;
                            Bundle extras = metadata.extras;
                            // The is-video extra sets flag, which later picks the video wording
                            // and allows a frame to be used as artwork.
                            if (extras != null && extras.getBoolean("hfiles_is_video", false)) {
                                flag = true;
                            }
                            String pathString;
                            if (extras != null) {
                                pathString = extras.getString("hfiles_path_string");
                            } else {
                                pathString = null;
                            }
                            String fileName;
                            // The file name falls back in order: the extra, then the URI's last
                            // path segment, then "Video" or "Audio".
                            if (extras == null || (fileName = extras.getString("hfiles_file_name")) == null) {
                                fileName = uri.getLastPathSegment();
                                if (fileName == null) {
                                    fileName = flag ? "Video" : "Audio";
                                }
                            }
                            // Values that cannot be read stay null; later ones are not read after a failure
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            String title = null;
                            String artist = null;
                            String album = null;
                            String bitrate = null;
                            byte[] artwork = null;
                            try {
                                String path;
                                // The data source is tried in order: the path of a file URI, then
                                // the stored path string if that file exists, then the URI through
                                // the service context.
                                if (wz1.d(uri.getScheme(), "file") && (path = uri.getPath()) != null
                                        && path.length() != 0) {
                                    retriever.setDataSource(uri.getPath());
                                } else if (pathString != null && pathString.length() != 0
                                        && new File(pathString).exists()) {
                                    retriever.setDataSource(pathString);
                                } else {
                                    retriever.setDataSource(context, uri);
                                }
                                title = retriever.extractMetadata(7);
                                artist = retriever.extractMetadata(2);
                                album = retriever.extractMetadata(1);
                                bitrate = retriever.extractMetadata(20);
                                byte[] embeddedPicture = retriever.getEmbeddedPicture();
                                // Embedded pictures are scaled. A video without one takes a frame
                                // at one second (the time is in microseconds), or the retriever's
                                // default frame when that returns null. The frame is encoded and
                                // then recycled to free its pixels.
                                artwork = embeddedPicture != null ? BitmapUtils.scaleArtwork(embeddedPicture) : null;
                                if (artwork == null && flag) {
                                    Bitmap frame = retriever.getFrameAtTime(1000000L, 2);
                                    if (frame == null) {
                                        frame = retriever.getFrameAtTime();
                                    }
                                    if (frame != null) {
                                        artwork = BitmapUtils.encodeBitmap(frame);
                                        frame.recycle();
                                    }
                                }
                            } catch (Exception e) {
                            } finally {
                                try {
                                    // Release failures are ignored, as are read failures above. An
                                    // Exception while reading or releasing therefore does not fail
                                    // the case; the values not yet read stay null.
                                    retriever.release();
                                } catch (Exception e) {
                                }
                            }
                            // Blank values count as missing. The title then falls back to the
                            // item's stored title, then to the file name without its last
                            // extension: "track.01.mp3" gives "track.01", and "notes" stays
                            // "notes".
                            if (title != null && StringsKt.isBlank(title)) {
                                title = null;
                            }
                            if (title == null) {
                                CharSequence storedTitle = metadata.title;
                                if (storedTitle == null || (title = storedTitle.toString()) == null || StringsKt.isBlank(title)) {
                                    title = null;
                                }
                                if (title == null) {
                                    title = StringsKt.substringBeforeLast(fileName, '.', fileName);
                                }
                            }
                            if (artist != null && StringsKt.isBlank(artist)) {
                                artist = null;
                            }
                            // The artist falls back to the stored artist, then to the video player
                            // title for videos or the unknown-artist text for audio.
                            if (artist == null) {
                                CharSequence storedArtist = metadata.artist;
                                if (storedArtist == null || (artist = storedArtist.toString()) == null || StringsKt.isBlank(artist)) {
                                    artist = null;
                                }
                                if (artist == null) {
                                    artist = flag ? context.getString(R.string.video_player_title)
                                            : context.getString(R.string.media_unknown_artist);
                                }
                            }
                            if (album != null && StringsKt.isBlank(album)) {
                                album = null;
                            }
                            // The album has no final default and may stay null.
                            if (album == null) {
                                CharSequence storedAlbum = metadata.albumTitle;
                                if (storedAlbum == null || (album = storedAlbum.toString()) == null || StringsKt.isBlank(album)) {
                                    album = null;
                                }
                            }
                            // Artwork read from the media wins over artwork already on the item.
                            if (artwork == null) {
                                artwork = metadata.artworkData;
                            }
                            // The extras are copied into a new Bundle, so the item's own Bundle is
                            // not written to. The file name and both flags are always stored; the
                            // bitrate and path only when known.
                            Bundle baseExtras = extras == null ? new Bundle() : extras;
                            Bundle newExtras = new Bundle(baseExtras);
                            newExtras.putString("hfiles_file_name", fileName);
                            if (bitrate != null) {
                                newExtras.putString("hfiles_bitrate", bitrate);
                            }
                            if (pathString != null) {
                                newExtras.putString("hfiles_path_string", pathString);
                            }
                            newExtras.putBoolean("hfiles_is_video", flag);
                            newExtras.putBoolean("hfiles_metadata_loaded", true);
                            MediaMetadata.Builder builder = new MediaMetadata.Builder();
                            builder.setTitle(title);
                            builder.setArtist(artist);
                            builder.setAlbumTitle(album);
                            builder.setExtras(newExtras);
                            if (artwork != null) {
                                builder.setArtworkData(artwork, 3);
                            }
                            // buildUpon keeps the item's other fields and swaps in only the new
                            // metadata.
                            MediaItem.Builder itemBuilder = item.buildUpon();
                            itemBuilder.setMediaMetadata(builder.build());
                            item = itemBuilder.build();
                        }
                    }
                    return item;
                }
                case 11: {
                    c15.j0(result);
                    ApkInstaller installer = ApkInstaller.INSTANCE;
                    // Any earlier dialog is dismissed before a new loading dialog is created, made
                    // non-cancelable and registered with the installer.
                    installer.dismissDialog();
                    try {
                        Context context = (Activity) owner;
                        // Falls back to the argument context when no activity is given.
                        if (context == null) {
                            context = (Context) argument;
                        }
                        View view = LayoutInflater.from(context)
                                .inflate(R.layout.package_install_loading_dialog, null);
                        LoadingDialog dialog = new LoadingDialog(context);
                        dialog.setCancelable(false);
                        installer.setDialog(dialog);
                    } catch (Exception e) {
                        // A failure while building the dialog is printed, and the case still
                        // returns the Unit value.
                        e.printStackTrace();
                    }
                    return nq4.a;
                }
                case 12: {
                    Context context = (Context) argument;
                    Unit unit = nq4.a;
                    c15.j0(result);
                    Throwable error = (Exception) owner;
                    // A non-null error means the install failed. The dialog is dismissed, and a
                    // toast shows the failure text, ": ", and then the error message, or the
                    // simple class name such as IOException when the message is null.
                    if (error != null) {
                        ApkInstaller installer = ApkInstaller.INSTANCE;
                        installer.dismissDialog();
                        String failed = context.getString(R.string.package_install_failed);
                        String localizedMessage = error.getLocalizedMessage();
                        HFilesUtil.showToast(context,
                                failed + ": "
                                + (localizedMessage == null ? error.getClass().getSimpleName() : localizedMessage), 1);
                    } else {
                        // With no error, the dialog message switches to the installing text. When
                        // there is no dialog or no message view, the case returns before outcome
                        // is assigned.
                        try {
                            LoadingDialog dialog = ApkInstaller.INSTANCE.getDialog();
                            TextView view;
                            if (dialog != null) {
                                view = (TextView) dialog.findViewById(R.id.message);
                            } else {
                                view = null;
                            }
                            if (view == null) {
                                return outcome;
                            }
                            view.setText(R.string.package_install_installing);
                        } catch (Exception e) {
                        }
                    }
                    outcome = unit;
                    return outcome;
                }
                case 13: {
                    c15.j0(result);
                    SafeFolderActivity activity = (SafeFolderActivity) owner;
                    String message = activity.getString(R.string.safe_folder_exported_success, ((File) argument).getName());
                    HFilesUtil.showToast(activity, message, 0);
                    activity.reloadItems();
                    return nq4.a;
                }
                case 14: {
                    SafeFolderActivity activity = (SafeFolderActivity) argument;
                    c15.j0(result);
                    // When the count is zero, nothing is shown and no reload happens.
                    int count = ((oe3) owner).c;
                    if (count > 0) {
                        String message = activity.getString(R.string.safe_folder_imported_success, String.valueOf(count));
                        HFilesUtil.showToast(activity, message, 0);
                        activity.reloadItems();
                    }
                    return nq4.a;
                }
                case 15: {
                    c15.j0(result);
                    SafeFolderActivity activity = (SafeFolderActivity) owner;
                    // The list is replaced in place, as in case 1, and notifyDataSetChanged then
                    // makes the adapter redraw.
                    ArrayList list = activity.items;
                    list.clear();
                    List newItems = (List) argument;
                    list.addAll(newItems);
                    RecyclerView.Adapter adapter = activity.adapter;
                    if (adapter == null) {
                        wz1.G0("adapter");
                        throw null;
                    }
                    adapter.notifyDataSetChanged();
                    int size = newItems.size();
                    // The item count, say 5, fills the count format. The same text appears in the
                    // count view and as the toolbar subtitle.
                    String countText = activity.getString(R.string.trash_items_count_format, Integer.valueOf(size));
                    SafeFolderBinding binding = activity.binding;
                    if (binding == null) {
                        wz1.G0("binding");
                        throw null;
                    }
                    binding.countText.setText(countText);
                    binding = activity.binding;
                    if (binding == null) {
                        wz1.G0("binding");
                        throw null;
                    }
                    ((Toolbar) binding.toolbar).setSubtitle(countText);
                    binding = activity.binding;
                    if (binding == null) {
                        wz1.G0("binding");
                        throw null;
                    }
                    ((LinearLayout) binding.emptyView).setVisibility(newItems.isEmpty() ? 0 : 8);
                    binding = activity.binding;
                    if (binding == null) {
                        wz1.G0("binding");
                        throw null;
                    }
                    ((RecyclerView) binding.recyclerView).setVisibility(!newItems.isEmpty() ? 0 : gone);
                    return nq4.a;
                }
                case 16: {
                    CoroutineScope scope = (CoroutineScope) owner;
                    c15.j0(result);
                    TextEditorFragment fragment = (TextEditorFragment) argument;
                    // The callback must be assigned before addCallback reads it back. Loading
                    // variant 0 is handed to bh0.y0 before registration and variants 1 to 4 after
                    // it, all on this scope.
                    fragment.onBackPressedCallback = new BackPressedCallback(fragment, (byte) 3);
                    bh0.y0(scope, null, new TextEditorLoadCoroutine(fragment, null, (byte) 0), 3);
                    BackPressedCallback callback = fragment.onBackPressedCallback;
                    if (callback == null) {
                        wz1.G0("onBackPressedCallback");
                        throw null;
                    }
                    HFilesUtil.addCallback(fragment, callback);
                    bh0.y0(scope, null, new TextEditorLoadCoroutine(fragment, null, (byte) 1), 3);
                    bh0.y0(scope, null, new TextEditorLoadCoroutine(fragment, null, (byte) 2), 3);
                    bh0.y0(scope, null, new TextEditorLoadCoroutine(fragment, null, (byte) 3), 3);
                    bh0.y0(scope, null, new TextEditorLoadCoroutine(fragment, null, (byte) 4), 3);
                    return nq4.a;
                }
                case 17: {
                    c15.j0(result);
                    // Decodes the successful result's byte array with the given charset. It
                    // mirrors the default case, which encodes text with the view model's charset.
                    byte[] data = (byte[]) ((Success) owner).data;
                    Charset charset = (Charset) argument;
                    charset.getClass();
                    return new String(data, charset);
                }
                case 18: {
                    CoroutineScope scope = (CoroutineScope) owner;
                    c15.j0(result);
                    ConfigViewModel viewModel = (ConfigViewModel) argument;
                    // Both earlier jobs are cancelled and cleared before the Job returned for the
                    // new SftpConnectCoroutine is stored in pendingA. A repeat call therefore
                    // replaces the previous connect job rather than running beside it.
                    Job pending = viewModel.pendingB;
                    if (pending != null) {
                        pending.cancel(null);
                        viewModel.pendingB = null;
                    }
                    Job active = viewModel.pendingA;
                    if (active != null) {
                        active.cancel(null);
                        viewModel.pendingA = null;
                    }
                    viewModel.pendingA = bh0.y0(scope, null, new SftpConnectCoroutine(viewModel, null, (byte) 2), 3);
                    return nq4.a;
                }
                default: {
                    c15.j0(result);
                    String text = (String) argument;
                    // The charset is read from the view model's encoding state when this case
                    // runs. The getClass calls force non-null values for the charset and the
                    // bytes.
                    Object charset = ((ConfigViewModel) owner).encodingState.getState();
                    charset.getClass();
                    byte[] bytes = text.getBytes((Charset) charset);
                    bytes.getClass();
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, passes through unchanged. The throw statement only
            // satisfies the compiler, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used by the cases whose owner is known when the coroutine is made; caseIndex picks the
     * block.
     */
    public BackgroundWorkCoroutine(Object owner, Object argument, Continuation continuation, byte caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Leaves owner null; l fills it with the running scope right after this constructor returns.
     */
    public BackgroundWorkCoroutine(Object argument, Continuation continuation, byte caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.argument = argument;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
