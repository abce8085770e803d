/*
 * Static helpers for an Android app that browses local, archive and remote file systems:
 * converting intents and URIs to paths, reading theme attributes, showing styled bars with a toast
 * fallback, reading archive entries, copying over SFTP, binary-field arithmetic and NAF encoding
 * for elliptic curves, media bitstream parsing, little-endian packing and vector path parsing.
 * Related helpers form pipelines. putPathExtra and putPathListExtra write what getPathFromIntent
 * and getPathListFromIntent read back. openArchive feeds openFileReader and readArchiveTree.
 * multiply and square build a wide product that reduce folds back. parsePathData builds the nodes
 * that addNodesToPath replays. Many methods call getClass() on an argument just to throw
 * NullPointerException early when it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.MimeType;
import com.dravenex.hfiles.provider.common.InvalidFileNameException;
import com.dravenex.hfiles.provider.ftp.client.NegativeReplyCodeException;
import com.dravenex.hfiles.provider.sftp.SftpPath;
import com.dravenex.hfiles.provider.sftp.client.ClientException;
import com.dravenex.hfiles.provider.webdav.client.DavIOException;

import com.google.android.material.snackbar.Snackbar;

import java.time.Instant;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.nio.channels.SeekableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Executor;

import java.nio.file.AccessDeniedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;

import jcifs.dcerpc.ndr.NdrBuffer;
import jcifs.dcerpc.ndr.NdrException;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DispatchException;

import net.schmizz.sshj.sftp.OpenMode;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.WNafPreCompInfo;
import org.bouncycastle.math.raw.Interleave;

// The compat TypedArray wrapper, not the styleable id array of the same name in this package.
import unnamed.ThemeHelper.ThemeAttrs;

public abstract class HFilesUtil {
    public static volatile boolean sharedFlag;
    // Set once the start has installed the file-system providers.
    public static volatile boolean installed;
    public static ThemeAttrs cachedAttrs;
    // Frame-size table indexed by frame-rate index, read by parseAc4SyncFrameInfo
    public static final int[] WIDTH_BREAKPOINTS =
            {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
    /**
     * Identity tokens: kotlinx Symbol values are compared by reference, so each marker differs
     * from every other object, including another Symbol with the same name.
     */
    public static final Symbol UNDEFINED_MARKER = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED_MARKER = new Symbol("REUSABLE_CLAIMED");
    /**
     * Shared ThemeAttrs built from three nulls, used as an empty value.
     */
    public static final ThemeAttrs EMPTY_ATTRS = new ThemeAttrs(null, null, null);
    // SMB1 header template (0xFF 'S' 'M' 'B')
    public static final byte[] SMB1_HEADER = {-1, 83, 77, 66, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    // SMB2 header template (0xFE 'S' 'M' 'B', header length 64)
    public static final byte[] SMB2_HEADER = {-2, 83, 77, 66, 64, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final long[] FIELD_CONSTANTS = {878416384462358536L, 3513665537849438403L, -9076969306111048948L,
            585610922974906400L, 34087042L};
    // Bit-length cutoffs used to choose a wNAF window width
    public static final int[] WNAF_WINDOW_CUTOFFS = {13, 41, 121, 337, 897, 2305};
    /**
     * Shared zero-length arrays. generateWindowNaf returns EMPTY_BYTES for a zero scalar, so a
     * caller must not rely on getting a fresh array there.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final ECPoint[] EMPTY_POINTS = new ECPoint[0];

    /**
     * Finishes whatever activity the host returns from requireActivity.
     */
    public static final void finishHost(FragmentHost court) {
        court.getClass();
        court.requireActivity().finish();
    }

    /**
     * Any failure thrown by the dispatcher is rethrown as a DispatchException that carries the
     * dispatcher and the context. The outer catch only passes the throwable on, unchanged, through
     * sneakyThrow.
     */
    public static final void dispatchSafely(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable runnable) {
        try {
            try {
                dispatcher.dispatch(context, runnable);
                return;
            } catch (Throwable e) {
                throw new DispatchException(e, dispatcher, context);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Converts each Bundle into an item with mapper.fromBundle and returns the items as an
     * immutable list in input order. Storage starts with four slots and grows through
     * CapacityHelper.expandedCapacity only when the next element would not fit. A null bundle or a
     * null mapped item throws NullPointerException at getClass(). An empty list gives an immutable
     * list of size 0.
     */
    public static ImmutableObjectArray mapBundlesToItems(BundleMapper mapper, List list) {
        ObjectArrayIterator emptyIterator = ImmutableObjectArray.EMPTY_ITERATOR;
        SharedHelpers.checkNonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int index = 0;
        int size = 0;
        while (index < list.size()) {
            Bundle bundle = (Bundle) list.get(index);
            bundle.getClass();
            Bundleable item = mapper.fromBundle(bundle);
            item.getClass();
            // Asks for room for size + 1 elements. For example, with all four slots full, a fifth
            // item causes a copy into the larger capacity returned.
            int capacity = CapacityHelper.expandedCapacity(items.length, size + 1);
            if (capacity > items.length || 0 != 0) {
                items = Arrays.copyOf(items, capacity);
            }
            int nextSize = size + 1;
            items[size] = item;
            index++;
            size = nextSize;
        }
        // Only the first size slots are exposed. Slots past size stay null and are never read.
        return ImmutableObjectArray.asImmutableList(size, items);
    }

    /**
     * Wraps a throwing isDispatchNeeded in the same way dispatchSafely wraps dispatch, so
     * resumeWith sees a DispatchException from either step.
     */
    public static final boolean isDispatchNeeded(CoroutineDispatcher dispatcher, CoroutineContext context) {
        try {
            try {
                return dispatcher.isDispatchNeeded(context);
            } catch (Throwable e) {
                throw new DispatchException(e, dispatcher, context);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Width 2 yields a plain NAF, wider widths a windowed NAF of k.
    public static byte[] generateWindowNaf(int width, BigInteger k) {
        // Width 2 builds the NAF from 3k XOR k. Bit i of that XOR marks a non-zero digit at
        // position i - 1, and bit i of k gives its sign. Worked: k = 7 gives 3k = 21 (10101), and
        // 21 XOR 7 = 18 (10010). Bit 1 gives naf[0] = -1 because k has bit 1 set, and the top
        // digit is forced to 1. The result is naf = [-1, 0, 0, 1], which is -1 + 8 = 7.
        if (width == 2) {
            if (k.signum() != 0) {
                BigInteger threeK = k.shiftLeft(1).add(k);
                int bitLength = threeK.bitLength();
                int length = bitLength - 1;
                byte[] naf = new byte[length];
                BigInteger diff = threeK.xor(k);
                for (int bit = 1; bit < length; bit++) {
                    if (diff.testBit(bit)) {
                        naf[bit - 1] = (byte) (k.testBit(bit) ? -1 : 1);
                        // Skips the following bit, because a NAF never has two adjacent non-zero
                        // digits.
                        bit++;
                    }
                }
                // The highest set bit of 3k always becomes a +1 digit one place below it. The
                // array has bitLength - 1 slots, so this is the last slot.
                naf[bitLength - 2] = 1;
                return naf;
            }
        } else {
            // Digits must fit in a signed byte. Widths outside [2, 8] are rejected through
            // Failures.fail before any work is done.
            if (width < 2 || width > 8) {
                Failures.fail("'width' must be in the range [2, 8]");
                return null;
            }
            if (k.signum() != 0) {
                // Allows at most bitLength + 1 digits: one more than the bits of k, because a
                // final carry can add a digit above the top bit.
                int maxLength = k.bitLength() + 1;
                byte[] wnaf = new byte[maxLength];
                // pow2 is 2^width, mask keeps the low width bits, and sign is the bit that decides
                // whether a window is read as negative. For width 4 this gives pow2 16, mask 15
                // and sign 8, so the digits are odd values from -7 to 7.
                int pow2 = 1 << width;
                int mask = pow2 - 1;
                int sign = pow2 >>> 1;
                int pos = 0;
                int length = 0;
                boolean carry = false;
                while (pos <= k.bitLength()) {
                    // A bit equal to the pending carry produces no digit. That is either a 0 with
                    // no carry, or a 1 absorbed by the carry, so scanning moves on.
                    if (k.testBit(pos) == carry) {
                        pos++;
                        continue;
                    }
                    // k is shifted so the window starts at bit 0. From then on, pos counts from
                    // this new origin, and the loop bound uses the shrinking k.
                    k = k.shiftRight(pos);
                    int digit = k.intValue() & mask;
                    if (carry) {
                        digit++;
                    }
                    // A window whose sign bit is set is made negative by subtracting 2^width, and
                    // this leaves a carry into the higher bits. Worked with width 3 and k = 7: the
                    // first window 7 becomes -1 with a carry. The carry alone then gives a digit
                    // of 1 three places higher, so wnaf = [-1, 0, 0, 1].
                    if ((digit & sign) != 0) {
                        carry = true;
                    } else {
                        carry = false;
                    }
                    if (carry) {
                        digit -= pow2;
                    }
                    // After the first digit, length already counts the slot of the previous digit.
                    // One is taken off pos so the new digit lands exactly pos places above that
                    // previous digit.
                    if (length > 0) {
                        pos--;
                    }
                    int at = length + pos;
                    length = at + 1;
                    wnaf[at] = (byte) digit;
                    // The next digit can be no closer than width places, so scanning resumes
                    // there.
                    pos = width;
                }
                // Trims the unused tail slots when fewer digits were needed than the worst case.
                if (maxLength > length) {
                    byte[] trimmed = new byte[length];
                    System.arraycopy(wnaf, 0, trimmed, 0, length);
                    return trimmed;
                }
                return wnaf;
            }
        }
        // A zero scalar at a valid width gives the shared empty array.
        return EMPTY_BYTES;
    }

    /**
     * Stores the path as a URI string under the app's path extra. A null path, or one whose toUri
     * returns null, stores a null string under the key instead of leaving the key absent.
     * getPathFromIntent reads this key first.
     */
    public static final void putPathExtra(Intent intent, FileItem2 path) {
        URI uri;
        String value;
        if (path != null && (uri = path.toUri()) != null) {
            value = uri.toString();
        } else {
            value = null;
        }
        intent.putExtra("com.dravenex.hfiles.extra.PATH_URI", value);
    }

    /**
     * Rewrites the buffer as a 7-byte header: four fixed leading bytes, then size as a 24-bit
     * big-endian value. Example: size 0x012345 writes 01 23 45 into bytes 4 to 6. Bits of size
     * above the low 24 are dropped.
     */
    public static void writeMetadataHeader(int size, ParsableBuffer out) {
        out.reset(7);
        byte[] data = out.data;
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        data[4] = (byte) (size >> 16 & 0xff);
        data[5] = (byte) (size >> 8 & 0xff);
        data[6] = (byte) (size & 0xff);
    }

    /**
     * Stores each path's URI in an ArrayList, which is Serializable, so getPathListFromIntent can
     * read the list back with getSerializableExtra. A null element throws when toUri is called on
     * it.
     */
    public static final void putPathListExtra(Intent intent, List list) {
        list.getClass();
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((FileItem2) it.next()).toUri());
        }
        intent.putExtra("com.dravenex.hfiles.extra.PATH_URI_LIST", arrayList);
    }

    /**
     * Follows getBaseContext through wrapper contexts until it reaches an Activity. It returns
     * null as soon as a context is neither an Activity nor a ContextWrapper. A wrapper whose base
     * context is null throws at getClass().
     */
    public static final Activity unwrapActivity(Context context) {
        Context context2 = context;
        while (!(context2 instanceof Activity)) {
            if (!(context2 instanceof ContextWrapper)) {
                return null;
            }
            context2 = ((ContextWrapper) context2).getBaseContext();
            context2.getClass();
        }
        return (Activity) context2;
    }

    /**
     * -1 is Activity.RESULT_OK. No result Intent is attached.
     */
    public static void setResultOk(FragmentHost court) {
        court.getClass();
        court.requireActivity().setResult(-1, null);
    }

    /**
     * Returns the charset used to decode archive entry names. Outside the root process the name
     * comes from SettingValues. There, an unknown or illegal charset name is not replaced with
     * UTF-8; the exception from Charset.forName propagates.
     */
    public static Charset getArchiveNameCharset() {
        // In the root process, the setting is read from SharedPreferences through rootContext. Any
        // failure there, including an unknown charset name, falls back to
        // UTF-8.
        if (RootContextHolder.runningAsRoot) {
            Charset charset;
            try {
                Context context = RootContextHolder.rootContext;
                // Each read of rootContext is checked, because the holder field may be unset.
                // throwUninitialized reports the field by its name.
                if (context == null) {
                    Checks.throwUninitialized("rootContext");
                    throw null;
                }
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);
                Context context2 = RootContextHolder.rootContext;
                if (context2 == null) {
                    Checks.throwUninitialized("rootContext");
                    throw null;
                }
                String string = context2.getString(R.string.pref_key_archive_file_name_encoding);
                string.getClass();
                Context context3 = RootContextHolder.rootContext;
                if (context3 == null) {
                    Checks.throwUninitialized("rootContext");
                    throw null;
                }
                String string2 = context3.getString(R.string.pref_default_value_archive_file_name_encoding);
                string2.getClass();
                // Uses the resource default when the preference key has no stored value.
                String string3 = sharedPreferences.getString(string, string2);
                string3.getClass();
                charset = Charset.forName(string3);
            } catch (Exception e) {
                e.printStackTrace();
                charset = StandardCharsets.UTF_8;
            }
            charset.getClass();
            return charset;
        }
        Charset forName2 = Charset.forName((String) SettingValues.valueOf(SettingKeys.ARCHIVE_FILE_NAME_ENCODING));
        forName2.getClass();
        return forName2;
    }

    /**
     * On API 26 and later the platform tooltip is used directly. On earlier versions, a handler
     * still pending for this view is dropped first. Empty or null text hides an active tooltip on
     * this view and removes the long-click and hover listeners. Otherwise a new TooltipHandler is
     * created for the view; it is not kept here.
     */
    public static void setTooltip(View view, CharSequence fbText) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(view, fbText);
            return;
        }
        TooltipHandler pending = TooltipHandler.pendingHandler;
        if (pending != null && pending.anchor == view) {
            TooltipHandler.setPendingHandler(null);
        }
        if (TextUtils.isEmpty(fbText)) {
            TooltipHandler active = TooltipHandler.activeHandler;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new TooltipHandler(view, fbText);
    }

    /**
     * Resolves one attribute through a one-element array, so its value is at index 0. An attribute
     * the theme does not define reads as false. The attrs are recycled in the finally block, after
     * the value has been read.
     */
    public static final boolean getBooleanFromTheme(Context context, int i) {
        context.getClass();
        ThemeAttrs attrs = ThemeHelper.obtainAttrs(context, null, new int[]{i}, 13);
        try {
            return ((TypedArray) attrs.typedArray).getBoolean(0, false);
        } finally {
            attrs.recycle();
        }
    }

    /**
     * Uses the short duration: in showMessage, only duration 1 selects the long bar.
     */
    public static void showMessage(Fragment fragment, CharSequence text) {
        showMessage(fragment.requireContext(), text, 0);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    // Shows a styled bar in the hosting activity, falling back to a toast.
    public static final void showMessage(Context context, CharSequence text, int duration) {
        // Off the main thread, the same call is re-posted to the context's main executor, and this
        // call returns at once. The bar is only ever built on the main thread.
        context.getClass();
        text.getClass();
        if (!Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            ExecutorHolder executorHolder = ThemeHelper.EXECUTOR_HOLDER;
            Executor executor = ContextCompat.getMainExecutor(context);
            executor.getClass();
            executor.execute(new ShowMessageTask(context, text, duration));
            return;
        }
        // Walks through wrapper contexts looking for an Activity. A context that is not a wrapper
        // ends the search with no activity, which leads to the toast.
        Context current = context;
        Typeface typeface;
        Activity activity;
        while (true) {
            boolean isWrapper = current instanceof ContextWrapper;
            typeface = null;
            if (!isWrapper) {
                activity = null;
                break;
            }
            if (current instanceof Activity) {
                activity = (Activity) current;
                break;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        fallback: {
            // A finishing or destroyed activity gets a toast instead. The same happens when the
            // content view is missing, or when any exception occurs while building or showing the
            // bar.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                Throwable failure;
                failed: {
                    MessageBar bar;
                    showBar: {
                        TextView textView;
                        try {
                            View content = activity.findViewById(android.R.id.content);
                            if (content == null) {
                                break fallback;
                            }
                            // Maps duration 1 (Toast.LENGTH_LONG) to Snackbar.LENGTH_LONG, which
                            // is 0. Any other duration becomes LENGTH_SHORT, which is -1.
                            bar = MessageBar.make(content, text, duration == 1 ? 0 : -1);
                            Snackbar.SnackbarLayout layout = bar.view;
                            layout.getClass();
                            // Sizes in dp are converted to pixels and truncated to whole pixels.
                            // For example, 24 dp at density 2.0 gives a 48 px corner radius.
                            float radius = (int) dpToPx(context, 24.0F);
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(0);
                            gradientDrawable.setCornerRadius(radius);
                            gradientDrawable.setColor(-300013253);
                            layout.setBackground(gradientDrawable);
                            layout.setElevation((int) dpToPx(context, 6.0F));
                            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                            ViewGroup.MarginLayoutParams marginLayoutParams;
                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            } else {
                                marginLayoutParams = null;
                            }
                            // Margins apply only when the bar's layout params support them. The
                            // bottom margin adds 12 dp to the 20 dp side margin.
                            if (marginLayoutParams != null) {
                                int margin = (int) dpToPx(context, 20.0F);
                                marginLayoutParams.setMargins(margin, margin, margin,
                                        (int) dpToPx(context, 12.0F) + margin);
                                layout.setLayoutParams(marginLayoutParams);
                            }
                            textView = (TextView) layout.findViewById(R.id.snackbar_text);
                            // If the text view is missing, the text styling and font steps are
                            // skipped, but the bar is still shown.
                            if (textView == null) {
                                break showBar;
                            }
                            textView.setTextColor(-1);
                            textView.setTextSize(2, 13.5F);
                            textView.setMaxLines(3);
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                        typefaceDone: {
                            Exception swallowed;
                            loadFont: {
                                TypedValue value;
                                try {
                                    ThreadLocal typedValueCache = FontLoader.TYPED_VALUE;
                                    // A restricted context skips font loading, and typeface stays
                                    // null when it is applied.
                                    if (context.isRestricted()) {
                                        break loadFont;
                                    }
                                    value = new TypedValue();
                                } catch (Exception e) {
                                    break showBar;
                                }
                                try {
                                    // A failed font load is caught and ignored. The text then
                                    // keeps its current typeface, and the bar is still shown.
                                    typeface = FontLoader.loadFont(context, R.font.app_font, value, 0, null, false,
                                            false);
                                } catch (Exception e) {
                                    swallowed = e;
                                    break typefaceDone;
                                }
                            }
                            try {
                                textView.setTypeface(typeface);
                            } catch (Exception e) {
                                swallowed = e;
                            }
                        }
                    }
                    // Reached after styling, whether or not the text view was found. A failure in
                    // show() goes to the stack trace and then the toast.
                    try {
                        bar.show();
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                // Only failures while building or showing the bar reach this point. They are
                // logged, and the toast below still shows the message.
                failure.printStackTrace();
            }
        }
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Reads the attribute as a ColorStateList and recycles the attrs before returning. A null
     * result throws NullPointerException at getClass(), so the attribute must resolve to a color.
     */
    public static final ColorStateList getColorStateListFromTheme(Context context, int i) {
        ThemeAttrs attrs = ThemeHelper.obtainAttrs(context, null, new int[]{i}, 13);
        ColorStateList colorStateList;
        try {
            colorStateList = attrs.getColorStateList(0);
        } finally {
            attrs.recycle();
        }
        colorStateList.getClass();
        return colorStateList;
    }

    /**
     * Resolves the string resource through the host's context, then shows a short message. getText
     * returns a CharSequence, so styled text is kept.
     */
    public static void showMessageRes(int i, FragmentHost court) {
        court.getClass();
        Context context = court.requireContext();
        CharSequence text = context.getText(i);
        text.getClass();
        showMessage(context, text, 0);
    }

    /**
     * Reads the theme's actionBarSize in whole pixels, or 0 when the theme does not define it.
     */
    public static final int getActionBarSize(Context context) {
        ThemeAttrs attrs = ThemeHelper.obtainAttrs(context, null, new int[]{R.attr.actionBarSize}, 13);
        try {
            return ((TypedArray) attrs.typedArray).getDimensionPixelSize(0, 0);
        } finally {
            attrs.recycle();
        }
    }

    /**
     * Shows a plain string as a short message through the host's context.
     */
    public static void showHostMessage(FragmentHost court, String str) {
        court.getClass();
        str.getClass();
        showMessage(court.requireContext(), str, 0);
    }

    /**
     * Same pattern as getColorStateListFromTheme: the attribute must resolve to a drawable, or
     * getClass() throws.
     */
    public static final Drawable getDrawableFromTheme(Context context, int i) {
        ThemeAttrs attrs = ThemeHelper.obtainAttrs(context, null, new int[]{i}, 13);
        Drawable drawable;
        try {
            drawable = attrs.getDrawable(0);
        } finally {
            attrs.recycle();
        }
        drawable.getClass();
        return drawable;
    }

    /**
     * Context version of showMessageRes.
     */
    public static void showResMessage(Context context, int resId) {
        context.getClass();
        CharSequence text = context.getText(resId);
        text.getClass();
        showMessage(context, text, 0);
    }

    /**
     * Tries four sources in order and returns the first one that gives a path: the app's own
     * URI-string extra, the intent's data URI, the INITIAL_URI parcelable extra, and a non-empty
     * ABSOLUTE_PATH string resolved on the default file system. A source that fails to parse or
     * convert falls through to the next one. Returns null when none of them match.
     */
    public static final FileItem2 getPathFromIntent(Intent intent) {
        intent.getClass();
        String stringExtra = intent.getStringExtra("com.dravenex.hfiles.extra.PATH_URI");
        if (stringExtra != null) {
            // A string that does not parse gives null here, and the method moves on to the data
            // URI.
            URI uri = SharedHelpers.parseOrNull(Reflection.getOrCreateKotlinClass(URI.class), stringExtra);
            if (uri != null) {
                return CoreHelpers.pathFromUri(uri);
            }
        }
        Uri data = intent.getData();
        if (data != null) {
            FileItem2 path = uriToPath(data);
            if (path != null) {
                return path;
            }
        }
        // The class loader is set before reading a parcelable extra, so the Uri is unparcelled
        // with the app's loader.
        intent.setExtrasClassLoader(ClassLoaderHolder.classLoader);
        Uri initialUri = (Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
        if (initialUri != null) {
            FileItem2 path = uriToPath(initialUri);
            if (path != null) {
                return path;
            }
        }
        String stringExtra2 = intent.getStringExtra("org.openintents.extra.ABSOLUTE_PATH");
        String str;
        if (stringExtra2 != null) {
            // An empty string counts as absent.
            str = (String) StringHelpers.takeIfNotEmpty(stringExtra2);
        } else {
            str = null;
        }
        if (str != null) {
            String[] elements = new String[0];
            return DefaultFileSystem.INSTANCE.getPath(str, elements);
        }
        return null;
    }

    /**
     * Squares a field element. In a binary field, squaring only spreads the bits apart, so
     * squareExpand builds the 9-word double-width value and reduce folds it back to five words.
     */
    public static void square(long[] x, long[] z) {
        long[] tt = new long[9];
        squareExpand(x, tt);
        reduce(tt, z);
    }

    /**
     * Prefers the URI list extra written by putPathListExtra. An absent or empty list falls back
     * to getPathFromIntent, wrapped as a one-element list; if that also finds nothing, an empty
     * list is returned. A list element that is not a URI fails with ClassCastException.
     */
    public static final List getPathListFromIntent(Intent intent) {
        intent.getClass();
        List serializableExtra = (List) intent.getSerializableExtra("com.dravenex.hfiles.extra.PATH_URI_LIST");
        Iterable uris = null;
        if (serializableExtra != null) {
            uris = serializableExtra.isEmpty() ? null : serializableExtra;
        }
        if (uris != null) {
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uris, 10));
            for (URI uri : (Iterable<URI>) uris) {
                arrayList.add(CoreHelpers.pathFromUri(uri));
            }
            return arrayList;
        }
        FileItem2 pathFromIntent = getPathFromIntent(intent);
        if (pathFromIntent != null) {
            return CollectionsKt.listOf(pathFromIntent);
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Squares n times in a row, reusing one scratch array: each pass expands z and reduces it back
     * into z. The first squaring happens before n is tested, so an n of 0 or less still squares
     * once. For example, n = 3 computes x^8.
     */
    public static void squareN(int n, long[] x, long[] z) {
        long[] tt = new long[9];
        squareExpand(x, tt);
        while (true) {
            reduce(tt, z);
            if (--n <= 0) {
                return;
            }
            squareExpand(z, tt);
        }
    }

    /**
     * Reads the platform disabledAlpha attribute as a float, or 0 when the theme does not define
     * it.
     */
    public static final float getDisabledAlpha(Context context) {
        context.getClass();
        ThemeAttrs attrs = ThemeHelper.obtainAttrs(context, null, new int[]{android.R.attr.disabledAlpha}, 13);
        try {
            return ((TypedArray) attrs.typedArray).getFloat(0, 0.0F);
        } finally {
            attrs.recycle();
        }
    }

    /**
     * A missing handler activity is reported with the activity_not_found message instead of
     * propagating. Other exceptions still propagate.
     */
    public static void startActivitySafely(FragmentHost court, Intent intent) {
        court.getClass();
        intent.getClass();
        try {
            court.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessageRes(R.string.activity_not_found, court);
        }
    }

    // Number of non-zero digits in the NAF of k.
    public static int nafWeight(BigInteger k) {
        // Worked: for k = 7, 3k XOR k = 21 XOR 7 = 18, which has two set bits. This matches 7 = 8
        // - 1.
        if (k.signum() == 0) {
            return 0;
        }
        return k.shiftLeft(1).add(k).xor(k).bitCount();
    }

    /**
     * Context version of startActivitySafely. The null options bundle means default launch
     * options.
     */
    public static void startActivityOrMessage(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        try {
            context.startActivity(intent, null);
        } catch (ActivityNotFoundException e) {
            showResMessage(context, R.string.activity_not_found);
        }
    }

    // Duration of an Opus packet from its TOC byte and frame-count byte.
    public static long opusPacketDurationUs(byte toc, byte frameCountByte) {
        // frameCountCode is the low two bits. Code 0 means one frame, codes 1 and 2 mean two
        // frames, and code 3 takes the count from the low six bits of frameCountByte.
        int config = toc & 0xff;
        int frameCountCode = toc & 3;
        int frameCount;
        if (frameCountCode != 0) {
            frameCount = 2;
            if (frameCountCode != 1 && frameCountCode != 2) {
                frameCount = frameCountByte & 0x3f;
            }
        } else {
            frameCount = 1;
        }
        // The top five bits select the configuration. Configurations 16 and up use 2.5 ms shifted
        // up by the bandwidth bits. Configurations 12 to 15 use 10 or 20 ms. Lower configurations
        // use 10, 20 or 40 ms, with 60 ms for the fourth bandwidth value. Worked: toc 0xFC has
        // configuration 31 and code 0, so one frame of 2500 << 3 = 20000 us.
        int configIndex = config >> 3;
        int bandwidth = configIndex & 3;
        return (long) frameCount * (configIndex >= 16 ? 2500 << bandwidth
                : configIndex >= 12 ? 10000 << (configIndex & 1) : bandwidth == 3 ? 60000 : 10000 << bandwidth);
    }

    /**
     * Builds a progression over the same endpoints with the given positive step, keeping the
     * range's direction: a source whose step is 0 or less gets the step negated. Example: 10
     * downTo 1 with step 3 gives first 10, last 1 and step -3. A step of 0 or less throws
     * IllegalArgumentException.
     */
    public static IntProgression withStep(int step, IntRange range) {
        range.getClass();
        int positive = step > 0 ? 1 : 0;
        Integer boxedStep = step;
        if (positive == 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
        }
        int first = range.getFirst();
        int last = range.getLast();
        int newStep = range.getStep() <= 0 ? -step : step;
        return new IntProgression(first, last, newStep);
    }

    /**
     * Looks up the named curve's domain parameters through the EC AlgorithmParameters engine, then
     * builds the private key from scalar d with the ECDSA key factory. An unknown curve name
     * surfaces as one of the declared checked exceptions.
     */
    public static PrivateKey createEcPrivateKey(BigInteger d, NamedParameterSpec curve) throws NoSuchAlgorithmException,
            NoSuchProviderException, InvalidKeySpecException, InvalidParameterSpecException {
        ECGenParameterSpec spec = new ECGenParameterSpec(curve.name);
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(spec);
        ECParameterSpec parameterSpec = parameters.getParameterSpec(ECParameterSpec.class);
        ECPrivateKeySpec keySpec = new ECPrivateKeySpec(d, parameterSpec);
        return KeyFactories.get("ECDSA").generatePrivate(keySpec);
    }

    /**
     * Converts in the opposite direction to mapBundlesToItems: each item's toBundle result, in
     * order, in a list presized to the collection.
     */
    public static ArrayList toBundleList(Collection items) {
        ArrayList bundles = new ArrayList<>(items.size());
        for (Bundleable item : (Collection<Bundleable>) items) {
            bundles.add(item.toBundle());
        }
        return bundles;
    }

    /**
     * The varargs are copied into a fresh array before being passed on. The plural form is chosen
     * by quantity.
     */
    public static final String getHostQuantityString(FragmentHost court, int id, int quantity, Object... args) {
        return getQuantityString(court.requireContext(), id, quantity, Arrays.copyOf(args, args.length));
    }

    /**
     * Uses the same growth scheme as mapBundlesToItems, but converts each element with toBundle. A
     * null element throws NullPointerException.
     */
    public static ImmutableObjectArray bundlesToImmutableList(List list) {
        ObjectArrayIterator emptyIterator = ImmutableObjectArray.EMPTY_ITERATOR;
        SharedHelpers.checkNonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int index = 0;
        int size = 0;
        while (index < list.size()) {
            Bundle bundle = ((Bundleable) list.get(index)).toBundle();
            int capacity = CapacityHelper.expandedCapacity(items.length, size + 1);
            if (capacity > items.length || 0 != 0) {
                items = Arrays.copyOf(items, capacity);
            }
            int nextSize = size + 1;
            items[size] = bundle;
            index++;
            size = nextSize;
        }
        return ImmutableObjectArray.asImmutableList(size, items);
    }

    /**
     * Resources choose the plural form from quantity, then format it with args. For example, a
     * quantity of 1 selects the singular form in locales that have one.
     */
    public static final String getQuantityString(Context context, int id, int quantity, Object... args) {
        String quantityString = context.getResources().getQuantityString(id, quantity,
                Arrays.copyOf(args, args.length));
        quantityString.getClass();
        return quantityString;
    }

    /**
     * A null message becomes an empty string. The original exception is kept as the cause.
     */
    public static final DavIOException toDavIOException(IOException e) {
        String message = e.getMessage();
        if (message == null) {
            message = "";
        }
        return new DavIOException(message, e, null, 4);
    }

    /**
     * Returns 0 when the attribute is not set or is not a reference.
     */
    public static final int getResourceIdFromTheme(Context context, int i) {
        ThemeAttrs attrs = ThemeHelper.obtainAttrs(context, null, new int[]{i}, 13);
        try {
            return ((TypedArray) attrs.typedArray).getResourceId(0, 0);
        } finally {
            attrs.recycle();
        }
    }

    /**
     * Maps FTP negative reply codes to file-system exceptions: 530 and 532 become
     * AccessDeniedException, 550 becomes NoSuchFileException, and 553 becomes
     * InvalidFileNameException. Any other code, and any IOException that is not an FTP reply
     * error, becomes a plain FileSystemException. str and str2 fill the file and other-file
     * fields, and the original exception is set as the cause.
     */
    public static final FileSystemException toFileSystemException(IOException e, String str, String str2) {
        FileSystemException fileSystemException;
        if (e instanceof NegativeReplyCodeException) {
            int i = ((NegativeReplyCodeException) e).c;
            fileSystemException = i != 530 ? (i == 532 ? 1 : 0) == 0 ?
                    (i == 550 ? 1 : 0) == 0 ? (i == 553 ? 1 : 0) == 0 ?
                            new FileSystemException(str, str2, e.getMessage()) :
                            new InvalidFileNameException(str, str2, e.getMessage()) :
                            new NoSuchFileException(str, str2, e.getMessage()) :
                    new AccessDeniedException(str, str2, e.getMessage()) :
                    new AccessDeniedException(str, str2, e.getMessage());
        } else {
            fileSystemException = new FileSystemException(str, str2, e.getMessage());
        }
        fileSystemException.initCause(e);
        return fileSystemException;
    }

    /**
     * SEND reads the stream extra and VIEW reads the intent data. Any other action, or no action,
     * returns null. The hash comparisons are a quick pre-check, and equals confirms the action
     * string.
     */
    public static final FileItem2 getPathFromSendOrView(Intent intent) {
        Uri uri;
        String action = intent.getAction();

        if (action == null) {
            uri = null;
        } else if (action.hashCode() != -1173264947) {
            uri = action.hashCode() == -1173171990 && action.equals("android.intent.action.VIEW") ?
                    intent.getData() : null;
        } else if (action.equals("android.intent.action.SEND")) {
            // Set before reading the parcelable extra, as in getPathFromIntent.
            intent.setExtrasClassLoader(ClassLoaderHolder.classLoader);
            Parcelable parcelable = intent.getParcelableExtra("android.intent.extra.STREAM");
            // A stream extra that is not a Uri is ignored.
            uri = parcelable instanceof Uri ? (Uri) parcelable : null;
        } else {
            uri = null;
        }

        return uri == null ? null : uriToPath(uri);
    }

    /**
     * Converts an Android Uri to a path. content URIs go through a java.net.URI. file URIs and
     * URIs with no scheme use their path string on the default file system. Any other scheme
     * returns null. The hash checks pre-select the scheme, and equals confirms it.
     */
    public static final FileItem2 uriToPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null) {
            int hashCode = scheme.hashCode();
            if (hashCode != 3143036) {
                if (hashCode != 951530617 || !scheme.equals("content")) {
                    return null;
                }
                KClass uriClass = Reflection.getOrCreateKotlinClass(URI.class);
                String uriString = uri.toString();
                uriString.getClass();
                // If the string form does not parse, the URI is rebuilt from its decoded parts
                // with the multi-argument constructor, which quotes characters as needed. A
                // failure there is logged and gives null.
                URI javaUri = SharedHelpers.parseOrNull(uriClass, uriString);
                if (javaUri == null) {
                    Reflection.getOrCreateKotlinClass(URI.class);
                    String scheme2 = uri.getScheme();
                    String userInfo = uri.getUserInfo();
                    String host = uri.getHost();
                    int port = uri.getPort();
                    String path = uri.getPath();
                    String query = uri.getQuery();
                    String fragment = uri.getFragment();
                    try {
                        javaUri = new URI(scheme2, userInfo, host, port, path, query, fragment);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        javaUri = null;
                    }
                }
                if (javaUri != null) {
                    return CoreHelpers.pathFromUri(javaUri);
                }
                return null;
            }
            if (!scheme.equals("file")) {
                return null;
            }
        }
        // Reached for the file scheme and for a null scheme. A missing or empty path returns null.
        String path = uri.getPath();
        if (path != null) {
            String nonEmptyPath = (String) StringHelpers.takeIfNotEmpty(path);
            if (nonEmptyPath != null) {
                String[] elements = new String[0];
                return DefaultFileSystem.INSTANCE.getPath(nonEmptyPath, elements);
            }
        }
        return null;
    }

    // Algorithm name with its first dash removed, except for SHA3 names.
    public static String getDigestName(Digest digest) {
        // Example: SHA-256 becomes SHA256, while SHA3-256 keeps its dash. A name that starts with
        // a dash is left unchanged, because only a dash at an index above 0 is removed.
        String algorithmName = digest.getAlgorithmName();
        int dashIndex = algorithmName.indexOf(45);
        if (dashIndex > 0 && !algorithmName.startsWith("SHA3")) {
            String prefix = algorithmName.substring(0, dashIndex);
            dashIndex++;
            algorithmName = prefix.concat(algorithmName.substring(dashIndex));
        }
        return algorithmName;
    }

    /**
     * Turns the half-open range start..endExclusive into a closed range ending at endExclusive -
     * 1. An end of Integer.MIN_VALUE returns the empty range, because subtracting 1 would wrap to
     * Integer.MAX_VALUE. Examples: (0, 5) gives 0..4, and (5, 5) gives 5..4, which is empty.
     */
    public static IntRange rangeUntil(int start, int endExclusive) {
        if (endExclusive <= Integer.MIN_VALUE) {
            IntRange empty = IntRange.Companion.getEMPTY();
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, endExclusive - 1);
    }

    /**
     * Loads a string-array resource through the host's context. getClass() throws if the array is
     * null.
     */
    public static final String[] getStringArrayRes(int i, FragmentHost court) {
        String[] stringArray = court.requireContext().getResources().getStringArray(i);
        stringArray.getClass();
        return stringArray;
    }

    /**
     * Writes the low 16 bits of value, low byte first; higher bits are dropped. Example: 0x1234
     * writes 34 12.
     */
    public static void writeUint16LE(long value, int offset, byte[] data) {
        data[offset] = (byte) (int) value;
        data[offset + 1] = (byte) (int) (value >> 8);
    }

    /**
     * Same as getStringArrayRes, but keeps styled text.
     */
    public static final CharSequence[] getTextArrayRes(int i, FragmentHost court) {
        CharSequence[] textArray = court.requireContext().getResources().getTextArray(i);
        textArray.getClass();
        return textArray;
    }

    /**
     * Writes the low 32 bits, least significant byte first. Example: 0x0A0B0C0D writes 0D 0C 0B 0A
     * starting at offset.
     */
    public static void writeUint32LE(long value, int offset, byte[] data) {
        data[offset] = (byte) (int) value;
        data[offset + 1] = (byte) (int) (value >> 8);
        data[offset + 2] = (byte) (int) (value >> 16);
        data[offset + 3] = (byte) (int) (value >> 24);
    }

    /**
     * Counts how many cutoffs bits reaches, adds 2, and clamps the result to [2, maxWidth]. The
     * cutoffs must be ascending, because the scan stops at the first one above bits. Example with
     * WNAF_WINDOW_CUTOFFS: 256 bits passes 13, 41 and 121 but not 337, so index is 3 and the width
     * is 5.
     */
    public static int getWindowSize(int bits, int maxWidth, int[] cutoffs) {
        int index;
        for (index = 0; index < cutoffs.length && bits >= cutoffs[index]; index++) {}
        return Math.max(2, Math.min(maxWidth, index + 2));
    }

    /**
     * Writes all 64 bits, least significant byte first. data needs eight bytes from offset.
     */
    public static void writeUint64LE(long value, int offset, byte[] data) {
        data[offset] = (byte) (int) value;
        data[offset + 1] = (byte) (int) (value >> 8);
        data[offset + 2] = (byte) (int) (value >> 16);
        data[offset + 3] = (byte) (int) (value >> 24);
        data[offset + 4] = (byte) (int) (value >> 32);
        data[offset + 5] = (byte) (int) (value >> 40);
        data[offset + 6] = (byte) (int) (value >> 48);
        data[offset + 7] = (byte) (int) (value >> 56);
    }

    /**
     * initCause returns Throwable, hence the cast. The cause is set on a freshly built exception,
     * which has no cause yet, so initCause accepts it.
     */
    public static IllegalArgumentException newIllegalArgument(String message, Exception cause) {
        return (IllegalArgumentException) new IllegalArgumentException(message).initCause(cause);
    }

    // Writes milliseconds since 1970 as a Windows FILETIME (100 ns units since 1601); 0 stays 0.
    public static void writeFileTime(long time, int offset, byte[] data) {
        writeUint64LE(time != 0L ? (time + 11644473600000L) * 10000L : time, offset, data);
    }

    public static IllegalStateException newIllegalState(String message, Exception cause) {
        return (IllegalStateException) new IllegalStateException(message).initCause(cause);
    }

    /**
     * Adds two nine-word values in a binary field, where addition is XOR word by word. z may be
     * the same array as x or y, because each word is read before it is written.
     */
    public static void xorField(long[] x, long[] y, long[] z) {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
        z[4] = x[4] ^ y[4];
        z[5] = x[5] ^ y[5];
        z[6] = x[6] ^ y[6];
        z[7] = x[7] ^ y[7];
        long x8 = x[8];
        z[8] = y[8] ^ x8;
    }

    // Splits five 64-bit words into 57-bit limbs.
    public static void expandTo57Bits(long[] x, long[] z) {
        // The limbs start at bits 0, 57, 114 and 171, and the last limb keeps everything from bit
        // 228 up. It fits because reduce leaves only 27 bits in x[4]. Example: z[1] takes bits 57
        // to 63 of x0 together with bits 0 to 49 of x1.
        long x0 = x[0];
        long x1 = x[1];
        long x2 = x[2];
        long x3 = x[3];
        long x4 = x[4];
        z[0] = x0 & 0x1ffffffffffffffL;
        z[1] = (x0 >>> 57 ^ x1 << 7) & 0x1ffffffffffffffL;
        z[2] = (x1 >>> 50 ^ x2 << 14) & 0x1ffffffffffffffL;
        z[3] = (x2 >>> 43 ^ x3 << 21) & 0x1ffffffffffffffL;
        z[4] = x3 >>> 36 ^ x4 << 28;
    }

    /**
     * Registers the callback on the activity's back dispatcher, tied to the fragment's view
     * lifecycle owner. The dispatcher removes the callback when that lifecycle is destroyed.
     */
    public static void addCallback(FragmentHost fragmentHost, OnBackPressedCallback callback) {
        callback.getClass();
        fragmentHost.requireActivity().getOnBackPressedDispatcher().addCallback(
                fragmentHost.getViewLifecycleOwner(), callback);
    }

    // Karatsuba-style carry-less multiplication of two field elements into a 10-word product.
    public static void multiplyExpand(long[] x, long[] y, long[] zz) {
        // Both operands are first split into five 57-bit limbs, so each limb product fits in the
        // two-word output of multiplyWordAccumulate.
        long[] aExp = new long[5];
        long[] bExp = new long[5];
        expandTo57Bits(x, aExp);
        expandTo57Bits(y, bExp);
        // products holds 13 two-word limb products: offsets 0 to 8 for each a_i*b_i, 10 to 16 for
        // pair sums, and 18 to 24 for sums of three or more limbs. zz also serves as the
        // lookup-table scratch for every multiplyWordAccumulate call. Its slot 0 must therefore
        // still be zero, which holds for the fresh array that multiply passes. zz receives the
        // result only afterwards.
        long[] products = new long[26];
        multiplyWordAccumulate(zz, aExp[0], bExp[0], products, 0);
        multiplyWordAccumulate(zz, aExp[1], bExp[1], products, 2);
        multiplyWordAccumulate(zz, aExp[2], bExp[2], products, 4);
        multiplyWordAccumulate(zz, aExp[3], bExp[3], products, 6);
        multiplyWordAccumulate(zz, aExp[4], bExp[4], products, 8);
        long a0 = aExp[0];
        long a01 = a0 ^ aExp[1];
        long b0 = bExp[0];
        long b01 = b0 ^ bExp[1];
        long a2 = aExp[2];
        long a02 = a0 ^ a2;
        long b2 = bExp[2];
        long b02 = b0 ^ b2;
        long a4 = aExp[4];
        long a24 = a2 ^ a4;
        long b4 = bExp[4];
        long b24 = b2 ^ b4;
        long a3 = aExp[3];
        long a34 = a3 ^ a4;
        long b3 = bExp[3];
        long b34 = b3 ^ b4;
        multiplyWordAccumulate(zz, a02 ^ a3, b02 ^ b3, products, 18);
        multiplyWordAccumulate(zz, a24 ^ aExp[1], b24 ^ bExp[1], products, 20);
        long a0134 = a01 ^ a34;
        long b0134 = b01 ^ b34;
        long a01234 = a0134 ^ aExp[2];
        long b01234 = bExp[2] ^ b0134;
        multiplyWordAccumulate(zz, a0134, b0134, products, 22);
        multiplyWordAccumulate(zz, a01234, b01234, products, 24);
        multiplyWordAccumulate(zz, a01, b01, products, 10);
        multiplyWordAccumulate(zz, a02, b02, products, 12);
        multiplyWordAccumulate(zz, a24, b24, products, 14);
        multiplyWordAccumulate(zz, a34, b34, products, 16);
        // Recombines the products into ten 57-bit limbs, r0 to r9, using XOR, since carry-less
        // multiplication has no carries to propagate.
        long r0 = zz[0] = products[0];
        long r9 = products[9];
        zz[9] = r9;
        long p0 = products[0];
        long p01 = products[1] ^ p0;
        long p012 = p01 ^ products[2];
        long r1 = p012 ^ products[10];
        zz[1] = r1;
        long p34 = products[3] ^ products[4];
        long r2 = p012 ^ (p34 ^ (products[11] ^ products[12]));
        zz[2] = r2;
        long p56 = products[5] ^ products[6];
        long p8 = products[8];
        long s = p01 ^ p34 ^ p56 ^ p8;
        long p1314 = products[13] ^ products[14];
        long p18 = products[18];
        long p22 = products[22];
        long p24 = products[24];
        long r3 = s ^ p1314 ^ (p18 ^ p22 ^ p24);
        zz[3] = r3;
        long p78 = products[7] ^ p8;
        long p9 = products[9];
        long p789 = p78 ^ p9;
        long r8 = p789 ^ products[17];
        zz[8] = r8;
        long r7 = p789 ^ p56 ^ (products[15] ^ products[16]);
        zz[7] = r7;
        long p1920 = products[19] ^ products[20];
        long p25 = products[25];
        long p23 = products[23];
        long q = p1920 ^ (p25 ^ p24);
        long r4 = q ^ (p18 ^ p23) ^ (r7 ^ r1);
        zz[4] = r4;
        long p21 = products[21];
        long r5 = q ^ (r2 ^ r8) ^ (p21 ^ p22);
        zz[5] = r5;
        long r6 = p0 ^ s ^ p9 ^ p1314 ^ p21 ^ p23 ^ p25;
        zz[6] = r6;
        // Packs the limbs back into 64-bit words. Limb i starts at bit 57i, so word j takes limb j
        // shifted down by 7j and the next limb shifted up by 57 - 7j. Example: zz[1] = r1 >>> 7 ^
        // r2 << 50 covers bits 64 to 127.
        zz[0] = r0 ^ r1 << 57;
        zz[1] = r1 >>> 7 ^ r2 << 50;
        zz[2] = r2 >>> 14 ^ r3 << 43;
        zz[3] = r3 >>> 21 ^ r4 << 36;
        zz[4] = r4 >>> 28 ^ r5 << 29;
        zz[5] = r5 >>> 35 ^ r6 << 22;
        zz[6] = r6 >>> 42 ^ r7 << 15;
        zz[7] = r7 >>> 49 ^ r8 << 8;
        zz[8] = r8 >>> 56 ^ r9 << 1;
        // Only bit 63 of r9 spills into the tenth word. For inputs below 2^283 the product has at
        // most 565 bits, so this word is 0, which is why reduce reads only nine words.
        zz[9] = r9 >>> 63;
    }

    /**
     * Throws through Failures.fail with "Failed requirement." unless isValidMimeType accepts the
     * string.
     */
    public static final void requireValidMimeType(String str) {
        str.getClass();
        if (isValidMimeType(str)) {
            Parcelable.Creator<MimeType> creator = MimeType.CREATOR;
            return;
        }
        Failures.fail("Failed requirement.");
    }

    // Carry-less 57x57-bit multiply into z[zOff..zOff+1], using table as scratch.
    public static void multiplyWordAccumulate(long[] table, long x, long y, long[] z, int zOff) {
        // Fills table[1..7] with the carry-less products y*1 to y*7. For example, table[3] = y ^ y
        // << 1 and table[6] = table[3] << 1. table[0] is read but never written here, so it must
        // already be zero.
        table[1] = y;
        long y3 = table[3] = (table[2] = y << 1) ^ y;
        table[5] = (table[4] = y << 2) ^ y;
        table[7] = (table[6] = y3 << 1) ^ y;
        // The lowest 3 bits of x are handled first. The loop then takes 9 bits at a time from bit
        // 48 downward (48, 39, 30, 21, 12, 3) with three table lookups per step. Each partial
        // product is split between lo and hi, where hi gets the bits pushed above bit 63. x must
        // fit in 57 bits, as expandTo57Bits produces.
        long lo = table[(int) x & 7];
        long hi = 0L;
        int shift = 48;
        do {
            int bits = (int) (x >>> shift);
            long term = table[bits & 7] ^ table[bits >>> 3 & 7] << 3 ^ table[bits >>> 6 & 7] << 6;
            lo ^= term << shift;
            // >>> -shift shifts right by 64 - shift, because Java uses only the low six bits of
            // the shift count. This recovers the bits that term << shift pushed out of lo.
            hi ^= term >>> -shift;
            shift -= 9;
        } while (shift > 0);
        // The output is renormalized to 57-bit limbs: z[zOff] gets the low 57 bits, and z[zOff +
        // 1] gets the rest. The mask term contributes only when bit 56 of y is set, because y << 7
        // >> 63 spreads that bit over the whole word. It adds back product bits lost when table
        // entries built from a full 57-bit y overflow 64 bits after their shifts.
        z[zOff] = 0x1ffffffffffffffL & lo;
        z[zOff + 1] = ((x & 0x100804020100800L & y << 7 >> 63) >>> 8 ^ hi) << 7 ^ lo >>> 57;
    }

    /**
     * Attaches the view model's saved-state controller, found under the androidx saved-state tag,
     * to the registry once. If the controller is absent or already attached, nothing happens. If
     * the lifecycle is in CREATED or DESTROYED, a RecreateObserver is added to the lifecycle.
     * Otherwise the registry is asked to run RecreateObserver on the next recreation.
     */
    public static final void registerSavedState(ViewModelBase viewModel, SavedStateRegistry registry,
            Lifecycle lifecycle) {
        registry.getClass();
        lifecycle.getClass();
        LifecycleObserverHandle controller =
                (LifecycleObserverHandle) viewModel.getTag("androidx.lifecycle.savedstate.vm.tag");
        if (controller != null && !controller.attached) {
            controller.attach(registry, lifecycle);
            Lifecycle.State state = lifecycle.getCurrentState();
            if (state != Lifecycle.State.INITIALIZED && state.compareTo(Lifecycle.State.STARTED) < 0) {
                lifecycle.addObserver(new RecreateObserver(lifecycle, registry, (byte) 1));
                return;
            }
            registry.runOnNextRecreation(RecreateObserver.class);
        }
    }

    /**
     * Squaring in a binary field places a zero between every pair of bits. Words 0 to 3 each
     * expand into two words. Only the low 32 bits of x[4] are expanded, into zz[8], which is
     * enough because reduced elements keep only 27 bits there.
     */
    public static void squareExpand(long[] x, long[] zz) {
        Interleave.expand64To128(x, 0, 4, zz, 0);
        zz[8] = Interleave.expand32to64((int) x[4]);
    }

    // Opus initialization data: header, pre-skip in ns and seek pre-roll in ns.
    public static ArrayList buildOpusInitializationData(byte[] header) {
        // The pre-skip is the little-endian 16-bit count in header bytes 10 and 11, measured in 48
        // kHz samples and converted here to nanoseconds. Example: 312 samples gives 312 * 1e9 /
        // 48000 = 6,500,000 ns. The header must have at least 12 bytes.
        long preSkipNs = ((header[11] & 0xff) << 8 | header[10] & 0xff) * 1000000000L / 48000L;
        ArrayList data = new ArrayList<>(3);
        data.add(header);
        // Both durations are 8-byte longs in the platform's native byte order. The pre-roll is
        // fixed at 80,000,000 ns (80 ms).
        data.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array());
        data.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return data;
    }

    /**
     * Prepares the default provider and registers it as the first installed provider. It throws
     * Error if any provider is already installed, so it can succeed only once per process. The
     * archive provider is always added. The content, document, FTP, FTPS, SFTP, SMB and WebDAV
     * providers are added only outside the root process. A service entry is registered last.
     */
    public static void installFileSystemProviders() {
        DefaultProvider provider = DefaultProviderHolder.PROVIDER;
        provider.prepare();
        // The emptiness check and the add are done under the same lock, so two concurrent calls
        // cannot both install.
        synchronized (FileSystemProviders.LOCK) {
            if (!FileSystemProviders.INSTALLED.isEmpty()) {
                throw new Error("A provider has already been installed");
            }
            FileSystemProviders.INSTALLED.add(provider);
        }
        FileSystemProviders.install(ArchiveProviderHolder.PROVIDER);
        if (!RootContextHolder.runningAsRoot) {
            FileSystemProviders.install(ContentProviderHolder.PROVIDER);
            FileSystemProviders.install(DocumentProviderHolder.PROVIDER);
            FileSystemProviders.install(FtpProviderHolder.PROVIDER);
            FileSystemProviders.install(FtpSecureProviderHolder.IMPLICIT);
            FileSystemProviders.install(FtpSecureProviderHolder.EXPLICIT);
            FileSystemProviders.install(SftpProviderHolder.PROVIDER);
            FileSystemProviders.install(SmbProviderHolder.PROVIDER);
            FileSystemProviders.install(WebDavProviderHolder.PROVIDER);
            FileSystemProviders.install(WebDavSecureProviderHolder.PROVIDER);
        }
        ServiceRegistry.register(ServiceEntry.INSTANCE);
    }

    /**
     * True when both arrays are non-null and the same length, and each pair of nodes has the same
     * command letter and parameter count. Parameter values are not compared. Example: M1,1 L2,2
     * and M5,5 L9,9 match.
     */
    public static boolean sameShape(PathNode[] nodesA, PathNode[] nodesB) {
        if (nodesA == null || nodesB == null || nodesA.length != nodesB.length) {
            return false;
        }
        for (int i = 0; i < nodesA.length; i++) {
            if (nodesA[i].type != nodesB[i].type || nodesA[i].params.length != nodesB[i].params.length) {
                return false;
            }
        }
        return true;
    }

    public static IOException newIOException(String message, Exception cause) {
        return (IOException) new IOException(message).initCause(cause);
    }

    /**
     * trim() strips every character up to U+0020, so a string of only tabs or newlines counts as
     * blank. null also counts as blank.
     */
    public static boolean isNotBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /**
     * Checks only the shape of the string. There must be a '/' after at least one character. A
     * ';', if present, must be at least two characters after the slash. A '+' before any ';' needs
     * at least one character between it and the slash, and at least one character between it and
     * the ';'. Examples: text/plain and application/xml+json pass; /plain and text/;x fail.
     */
    public static final boolean isValidMimeType(String str) {
        int slash = StringsKt.indexOf(str, '/', 0, false);
        if (slash != -1 && 1 <= slash && slash < str.length()) {
            int semicolon = StringsKt.indexOf(str, ';', 0, false);
            if (semicolon != -1 && (semicolon >= str.length() || slash + 2 > semicolon)) {
                return false;
            }
            int plus = StringsKt.indexOf(str, '+', 0, false);
            if (plus != -1 && (semicolon == -1 || plus <= semicolon)) {
                slash += 2;
                if (plus >= (semicolon != -1 ? semicolon - 1 : str.length()) || slash > plus) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Multiplies two five-word field elements. multiplyExpand forms the wide carry-less product in
     * a fresh 10-word array, relying on its slot 0 being zero, and reduce folds that product into
     * five words in z.
     */
    public static void multiply(long[] x, long[] y, long[] z) {
        long[] tt = new long[10];
        multiplyExpand(x, y, tt);
        reduce(tt, z);
    }

    /**
     * Throws for an empty range before looking at val. A NaN val compares false both ways, so it
     * is returned unchanged.
     */
    public static float clampFloat(float val, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        if (val < min) {
            return min;
        }
        return val > max ? max : val;
    }

    /**
     * Scans the entries in order until one has the same name as target, and returns a stream
     * positioned on that entry; the stream takes over the closer. If the archive ends first, the
     * closer is closed and null is returned. Entry names are decoded with the archive name
     * charset, so matching depends on that setting.
     */
    public static ArchiveEntryStream openFileReader(FileItem2 archivePath, List uris, ArchiveEntry target)
            throws IOException {
        archivePath.getClass();
        uris.getClass();
        Charset nameCharset = getArchiveNameCharset();
        Pair opened = openArchive(archivePath, uris);
        ArchiveEntryReader reader = (ArchiveEntryReader) opened.getFirst();
        ReaderCloser closer = (ReaderCloser) opened.getSecond();
        while (true) {
            int found = 0;
            ArchiveEntryStream stream;
            try {
                ArchiveEntry entry = reader.nextEntry(nameCharset);
                if (entry != null) {
                    // A non-matching entry is skipped by continuing, which starts the next
                    // iteration with found reset to 0.
                    if (!Checks.areEqual(entry.name, target.name)) {
                        continue;
                    }
                    found = 1;
                }
                stream = found != 0 ? new ArchiveEntryStream(new EntryStreamSource(reader), closer) : null;
            } catch (Throwable e) {
                // On failure, the archive is closed here only if no stream has taken ownership of
                // the closer.
                if (found == 0) {
                    closer.close();
                }
                throw e;
            }
            if (found == 0) {
                closer.close();
            }
            return stream;
        }
    }

    /**
     * Example: clampInt(15, 0, 10) returns 10. If min is greater than max, it throws no matter
     * what val is.
     */
    public static int clampInt(int val, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        if (val < min) {
            return min;
        }
        return val > max ? max : val;
    }

    // Replays parsed path nodes onto an android.graphics.Path.
    public static void addNodesToPath(PathNode[] nodes, Path path) {
        // current carries state from one node to the next: [0..1] is the current point, [2..3] the
        // last control point used for S and T reflection, and [4..5] the start of the current
        // subpath, which Z returns to.
        float[] current = new float[6];
        char previousCommand = 'm';
        for (PathNode node : nodes) {
            char command = node.type;
            float[] params = node.params;
            float currentX = current[0];
            float currentY = current[1];
            float ctrlPointX = current[2];
            float ctrlPointY = current[3];
            float startX = current[4];
            float startY = current[5];
            // incr is the number of parameters one segment of the command uses. Extra parameters
            // repeat the command; for example, L with four values draws two lines.
            int incr;
            switch (command) {
                case 'A':
                case 'a':
                    incr = 7;
                    break;
                case 'C':
                case 'c':
                    incr = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    incr = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    incr = 4;
                    break;
                case 'Z':
                case 'z':
                    // Z closes the subpath and moves to its start, so following relative commands
                    // count from there. Z carries no parameters, so the loop below does not run
                    // for it.
                    path.close();
                    path.moveTo(startX, startY);
                    currentX = startX;
                    ctrlPointX = currentX;
                    currentY = startY;
                    ctrlPointY = currentY;
                    // falls through
                default:
                    incr = 2;
                    break;
            }
            int k = 0;
            while (k < params.length) {
                float nextX;
                float nextY;
                // Uppercase commands take absolute coordinates, and lowercase commands take
                // offsets from the current point. Each branch computes the new current point in
                // nextX and nextY. A letter outside the known set draws nothing and consumes its
                // parameters two at a time.
                if (command != 'A') {
                    if (command != 'C') {
                        if (command != 'H') {
                            if (command != 'Q') {
                                if (command != 'V') {
                                    if (command != 'a') {
                                        resolved: {
                                            relativeDone: {
                                                if (command != 'c') {
                                                    if (command != 'h') {
                                                        float lastDy;
                                                        if (command != 'q') {
                                                            float stepDy;
                                                            if (command != 'v') {
                                                                if (command == 'L') {
                                                                    float x1 = params[k];
                                                                    int kPlus1 = k + 1;
                                                                    path.lineTo(x1, params[kPlus1]);
                                                                    nextX = params[k];
                                                                    nextY = params[kPlus1];
                                                                    break resolved;
                                                                }
                                                                // Only the first pair of an M starts a new subpath
                                                                // and records its start; further pairs are drawn as
                                                                // lines. For example, M10,10 20,20 gives
                                                                // moveTo(10,10) then lineTo(20,20).
                                                                if (command == 'M') {
                                                                    nextX = params[k];
                                                                    nextY = params[k + 1];
                                                                    if (k > 0) {
                                                                        path.lineTo(nextX, nextY);
                                                                    } else {
                                                                        path.moveTo(nextX, nextY);
                                                                        startX = nextX;
                                                                        startY = nextY;
                                                                    }
                                                                    break resolved;
                                                                }
                                                                if (command == 'S') {
                                                                    // S reflects the previous cubic's second control
                                                                    // point through the current point, but only when the
                                                                    // previous segment was a cubic. Otherwise the
                                                                    // current point itself is the first control point.
                                                                    // Example: after a C ending at (30,30) with second
                                                                    // control point (20,20), S starts with control point
                                                                    // (40,40).
                                                                    if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                                                        currentX = currentX * 2.0F - ctrlPointX;
                                                                        currentY = currentY * 2.0F - ctrlPointY;
                                                                    }
                                                                    float x2 = params[k];
                                                                    int kPlus1 = k + 1;
                                                                    float y2 = params[kPlus1];
                                                                    int kPlus2 = k + 2;
                                                                    float x3 = params[kPlus2];
                                                                    int kPlus3 = k + 3;
                                                                    path.cubicTo(currentX, currentY, x2, y2, x3, params[kPlus3]);
                                                                    ctrlPointX = params[k];
                                                                    ctrlPointY = params[kPlus1];
                                                                    nextX = params[kPlus2];
                                                                    nextY = params[kPlus3];
                                                                    break resolved;
                                                                }
                                                                if (command == 'T') {
                                                                    // T reflects the previous quadratic's control point
                                                                    // in the same way. The reflected point becomes the
                                                                    // control point remembered for the next T.
                                                                    if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                                                        currentX = currentX * 2.0F - ctrlPointX;
                                                                        currentY = currentY * 2.0F - ctrlPointY;
                                                                    }
                                                                    float x1 = params[k];
                                                                    int kPlus1 = k + 1;
                                                                    path.quadTo(currentX, currentY, x1, params[kPlus1]);
                                                                    nextX = params[k];
                                                                    nextY = params[kPlus1];
                                                                    ctrlPointX = currentX;
                                                                    ctrlPointY = currentY;
                                                                    break resolved;
                                                                }
                                                                if (command != 'l') {
                                                                    if (command != 'm') {
                                                                        if (command != 's') {
                                                                            if (command != 't') {
                                                                                nextX = currentX;
                                                                            } else {
                                                                                float reflectY;
                                                                                float reflectX;
                                                                                // Relative t works with offsets. The reflection is
                                                                                // the difference between the current point and the
                                                                                // last control point, or 0,0 after a non-quadratic
                                                                                // segment. The stored control point is converted
                                                                                // back to absolute coordinates.
                                                                                if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                                                                                    reflectY = 0.0F;
                                                                                    reflectX = 0.0F;
                                                                                } else {
                                                                                    reflectX = currentX - ctrlPointX;
                                                                                    reflectY = currentY - ctrlPointY;
                                                                                }
                                                                                float x1 = params[k];
                                                                                int kPlus1 = k + 1;
                                                                                path.rQuadTo(reflectX, reflectY, x1, params[kPlus1]);
                                                                                ctrlPointY = reflectY + currentY;
                                                                                nextX = currentX + params[k];
                                                                                currentY += params[kPlus1];
                                                                                ctrlPointX = reflectX + currentX;
                                                                            }
                                                                            nextY = currentY;
                                                                            break relativeDone;
                                                                        }
                                                                        float reflectX;
                                                                        float reflectY;
                                                                        // Relative s follows the same rule as S, expressed
                                                                        // as an offset. The stored control point is made
                                                                        // absolute by adding the current point.
                                                                        if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C' && previousCommand != 'S') {
                                                                            reflectX = 0.0F;
                                                                            reflectY = 0.0F;
                                                                        } else {
                                                                            reflectY = currentY - ctrlPointY;
                                                                            reflectX = currentX - ctrlPointX;
                                                                        }
                                                                        float x2 = params[k];
                                                                        int kPlus1 = k + 1;
                                                                        float y2 = params[kPlus1];
                                                                        int kPlus2 = k + 2;
                                                                        float x3 = params[kPlus2];
                                                                        int kPlus3 = k + 3;
                                                                        path.rCubicTo(reflectX, reflectY, x2, y2, x3, params[kPlus3]);
                                                                        ctrlPointX = params[k] + currentX;
                                                                        ctrlPointY = params[kPlus1] + currentY;
                                                                        currentX += params[kPlus2];
                                                                        lastDy = params[kPlus3];
                                                                        currentY += lastDy;
                                                                    } else {
                                                                        float dx = params[k];
                                                                        currentX += dx;
                                                                        float dy = params[k + 1];
                                                                        currentY += dy;
                                                                        // A relative m moves only for its first pair and
                                                                        // records the subpath start there. Later pairs draw
                                                                        // relative lines.
                                                                        if (k <= 0) {
                                                                            path.rMoveTo(dx, dy);
                                                                            nextX = currentX;
                                                                            startX = nextX;
                                                                            nextY = currentY;
                                                                            startY = nextY;
                                                                            break relativeDone;
                                                                        }
                                                                        path.rLineTo(dx, dy);
                                                                    }
                                                                } else {
                                                                    float dx = params[k];
                                                                    int kPlus1 = k + 1;
                                                                    path.rLineTo(dx, params[kPlus1]);
                                                                    currentX += params[k];
                                                                    stepDy = params[kPlus1];
                                                                    currentY += stepDy;
                                                                }
                                                            } else {
                                                                path.rLineTo(0.0F, params[k]);
                                                                stepDy = params[k];
                                                                currentY += stepDy;
                                                            }
                                                        } else {
                                                            float dx1 = params[k];
                                                            int kPlus1 = k + 1;
                                                            float dy1 = params[kPlus1];
                                                            int kPlus2 = k + 2;
                                                            float dx2 = params[kPlus2];
                                                            int kPlus3 = k + 3;
                                                            path.rQuadTo(dx1, dy1, dx2, params[kPlus3]);
                                                            ctrlPointX = params[k] + currentX;
                                                            ctrlPointY = params[kPlus1] + currentY;
                                                            currentX += params[kPlus2];
                                                            lastDy = params[kPlus3];
                                                            currentY += lastDy;
                                                        }
                                                    } else {
                                                        path.rLineTo(params[k], 0.0F);
                                                        currentX += params[k];
                                                    }
                                                } else {
                                                    float dx1 = params[k];
                                                    float dy1 = params[k + 1];
                                                    int kPlus2 = k + 2;
                                                    float dx2 = params[kPlus2];
                                                    int kPlus3 = k + 3;
                                                    float dy2 = params[kPlus3];
                                                    int kPlus4 = k + 4;
                                                    float dx3 = params[kPlus4];
                                                    int kPlus5 = k + 5;
                                                    path.rCubicTo(dx1, dy1, dx2, dy2, dx3, params[kPlus5]);
                                                    ctrlPointX = params[kPlus2] + currentX;
                                                    ctrlPointY = params[kPlus3] + currentY;
                                                    currentX += params[kPlus4];
                                                    currentY += params[kPlus5];
                                                }
                                                nextX = currentX;
                                                nextY = currentY;
                                            }
                                        }
                                    } else {
                                        // Relative arc: the endpoint is made absolute before
                                        // drawArc, which starts from the current point. Each flag
                                        // is true for any non-zero value.
                                        int kPlus5 = k + 5;
                                        float endX = params[kPlus5] + currentX;
                                        int kPlus6 = k + 6;
                                        float endY = params[kPlus6] + currentY;
                                        float radiusX = params[k];
                                        float radiusY = params[k + 1];
                                        float rotation = params[k + 2];
                                        boolean largeArc;
                                        if (params[k + 3] != 0.0F) {
                                            largeArc = true;
                                        } else {
                                            largeArc = false;
                                        }
                                        float sweep = params[k + 4];
                                        PathNode.drawArc(path, currentX, currentY, endX, endY, radiusX, radiusY,
                                                rotation, largeArc, sweep != 0.0F);
                                        nextX = currentX + params[kPlus5];
                                        nextY = currentY + params[kPlus6];
                                        ctrlPointX = nextX;
                                        ctrlPointY = nextY;
                                    }
                                } else {
                                    nextX = currentX;
                                    path.lineTo(nextX, params[k]);
                                    nextY = params[k];
                                }
                            } else {
                                float x1 = params[k];
                                int kPlus1 = k + 1;
                                float y1 = params[kPlus1];
                                int kPlus2 = k + 2;
                                float x2 = params[kPlus2];
                                int kPlus3 = k + 3;
                                path.quadTo(x1, y1, x2, params[kPlus3]);
                                ctrlPointX = params[k];
                                ctrlPointY = params[kPlus1];
                                nextX = params[kPlus2];
                                nextY = params[kPlus3];
                            }
                        } else {
                            nextY = currentY;
                            path.lineTo(params[k], nextY);
                            nextX = params[k];
                        }
                    } else {
                        float x1 = params[k];
                        float y1 = params[k + 1];
                        int kPlus2 = k + 2;
                        float x2 = params[kPlus2];
                        int kPlus3 = k + 3;
                        float y2 = params[kPlus3];
                        int kPlus4 = k + 4;
                        float x3 = params[kPlus4];
                        int kPlus5 = k + 5;
                        path.cubicTo(x1, y1, x2, y2, x3, params[kPlus5]);
                        nextX = params[kPlus4];
                        nextY = params[kPlus5];
                        ctrlPointX = params[kPlus2];
                        ctrlPointY = params[kPlus3];
                    }
                } else {
                    // Absolute arc. After any arc, the control point is set to the arc's endpoint.
                    int kPlus5 = k + 5;
                    float endX = params[kPlus5];
                    int kPlus6 = k + 6;
                    PathNode.drawArc(path, currentX, currentY, endX, params[kPlus6], params[k], params[k + 1],
                            params[k + 2], params[k + 3] != 0.0F, params[k + 4] != 0.0F);
                    ctrlPointX = params[kPlus5];
                    nextY = params[kPlus6];
                    ctrlPointY = nextY;
                    nextX = ctrlPointX;
                }
                // Advances the current point after each segment. previousCommand is updated per
                // segment, so repeated S or T segments within one node also reflect.
                k += incr;
                currentX = nextX;
                currentY = nextY;
                previousCommand = command;
            }
            // Saves the node's final state for the next node.
            current[0] = currentX;
            current[1] = currentY;
            current[2] = ctrlPointX;
            current[3] = ctrlPointY;
            current[4] = startX;
            current[5] = startY;
            previousCommand = node.type;
        }
    }

    /**
     * An empty range throws. Example: with 0..10, 12 gives 10 and -3 gives 0.
     */
    public static int clampToRange(int val, IntRange range) {
        int i = range.getLast();
        int i2 = range.getFirst();
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + '.');
        }
        if (val < i2) {
            return i2;
        }
        return val > i ? i : val;
    }

    public static byte[] toNullTerminatedBytes(String s) {
        // The extra byte stays 0 as the terminator. Exactly s.length() encoded bytes are copied,
        // so each character must encode to a single byte in UTF-8.
        byte[] bArr = new byte[s.length() + 1];
        System.arraycopy(s.getBytes(StandardCharsets.UTF_8), 0, bArr, 0, s.length());
        return bArr;
    }

    /**
     * Same rule as clampInt, for long values.
     */
    public static long clampLong(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException(BuilderHelpers.startMessage(
                    "Cannot coerce value to an empty range: maximum ", max, " is less than minimum ")
                    .append(min).append('.').toString());
        }
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * Adding Long.MIN_VALUE flips the sign bit, which turns unsigned order into signed order.
     * Example: a = -1 (all bits set) becomes Long.MAX_VALUE, and b = 1 becomes Long.MIN_VALUE + 1.
     * So -1 compares as greater, and 1 is returned.
     */
    public static int compareUnsigned(long a, long b) {
        long flippedA = a + Long.MIN_VALUE;
        long flippedB = b + Long.MIN_VALUE;
        if (flippedA < flippedB) {
            return -1;
        }
        if (flippedA == flippedB) {
            return 0;
        }
        return 1;
    }

    /**
     * Chooses a window width from the bit length of the curve order, or from field size + 1 when
     * the curve has no order. It adds 3, caps the result at 16, and stores the precomputation
     * under the curve's wNAF key. Example: a 256-bit order gives 5 from getWindowSize, so the
     * width is 8. A point with no curve is left alone.
     */
    public static void configureWnafWindow(ECPoint point) {
        ECCurve curve = point.getCurve();
        if (curve == null) {
            return;
        }
        BigInteger order = curve.getOrder();
        int width = Math.min(16, getWindowSize(order == null ? curve.getFieldSize() + 1 : order.bitLength(), 16,
                WNAF_WINDOW_CUTOFFS) + 3);
        curve.precompute(point, "bc_wnaf", new WnafWindowCallback(width));
    }

    /**
     * Opens the archive as a seekable channel when possible, wrapping a ForceableChannel and any
     * other channel in different input types. If opening the channel fails for any reason, it
     * falls back to a plain input stream. The returned pair holds the reader and a closer that
     * owns both the reader and its source; the caller must close it.
     */
    public static Pair openArchive(FileItem2 archivePath, List uris) throws IOException {
        int handedOff = 0;
        ByteChannelBase channel;
        try {
            SeekableByteChannel seekable = PathIo.newByteChannel(archivePath);
            if (seekable instanceof ForceableChannel) {
                channel = new ForceableChannelInput(seekable);
            } else {
                channel = new PlainChannelInput(seekable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            channel = null;
        }
        if (channel != null) {
            try {
                ArchiveEntryReader reader = new ArchiveEntryReader(channel, uris);
                handedOff = 1;
                ReaderCloser closer = new ReaderCloser(reader, channel);
                return new Pair(reader, closer);
            } catch (Throwable e) {
                // The source is closed here only before the reader has been built. Once handedOff
                // is set, the closer is responsible for it.
                if (handedOff == 0) {
                    channel.close();
                }
                throw e;
            }
        }
        PathInputStream inputStream = PathIo.newInputStream(archivePath);
        try {
            ArchiveEntryReader reader = new ArchiveEntryReader(inputStream, uris);
            handedOff = 1;
            ReaderCloser closer = new ReaderCloser(reader, inputStream);
            return new Pair(reader, closer);
        } catch (Throwable e) {
            if (handedOff == 0) {
                inputStream.close();
            }
            throw e;
        }
    }

    // Walks SEI messages and forwards caption payloads to the outputs.
    public static void consumeSei(long presentationTimeUs, ParsableBuffer buffer, TrackSink[] outputs) {
        // Each SEI message starts with a type and a size. Both are coded as a run of 255 bytes
        // followed by a final byte, so bytes FF 05 give 260. A buffer that ends in the middle of a
        // run gives -1.
        while (true) {
            int remaining = buffer.bytesLeft();
            int userIdentifierMatches = 1;
            // One byte or fewer cannot hold another message header, so parsing stops; a lone
            // trailing byte is ignored.
            if (remaining <= 1) {
                return;
            }
            int payloadType = 0;
            int typeByte;
            do {
                if (buffer.bytesLeft() == 0) {
                    payloadType = -1;
                    break;
                }
                typeByte = buffer.readUnsignedByte();
                payloadType += typeByte;
            } while (typeByte == 255);
            int payloadSize = 0;
            int sizeByte;
            do {
                if (buffer.bytesLeft() == 0) {
                    payloadSize = -1;
                    break;
                }
                sizeByte = buffer.readUnsignedByte();
                payloadSize += sizeByte;
            } while (sizeByte == 255);
            int nextPosition = buffer.position + payloadSize;
            // A size that runs past the remaining data marks the unit as malformed. The rest is
            // skipped by jumping to the limit, which ends the loop on the next pass.
            if (payloadSize != -1 && payloadSize <= buffer.bytesLeft()) {
                // Only type 4 messages of at least 8 bytes are examined. Among those, caption data
                // is identified by a specific country code, one of two provider codes, user data
                // type 3, and for provider 49 a specific user identifier. Other messages are
                // stepped over using their size.
                if (payloadType == 4 && payloadSize >= 8) {
                    int countryCode = buffer.readUnsignedByte();
                    int providerCode = buffer.readUnsignedShort();
                    int userIdentifier = providerCode == 49 ? buffer.readInt() : 0;
                    int userDataTypeCode = buffer.readUnsignedByte();
                    if (providerCode == 47) {
                        buffer.skipBytes(1);
                    }
                    int isCaption;
                    if (countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3) {
                        isCaption = 1;
                    } else {
                        isCaption = 0;
                    }
                    if (providerCode == 49) {
                        if (userIdentifier != 1195456820) {
                            userIdentifierMatches = 0;
                        }
                        isCaption &= userIdentifierMatches;
                    }
                    if (isCaption != 0) {
                        consumeCcData(presentationTimeUs, buffer, outputs);
                    }
                }
            } else {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = buffer.limit;
            }
            // Seeking to nextPosition skips whatever the caption reader left unread, so the next
            // message starts at the declared boundary.
            buffer.setPosition(nextPosition);
        }
    }

    /**
     * Reads a sync frame header: a 16-bit sync word, then a 16-bit size where 65535 escapes to a
     * 24-bit size, then fields that select the sample rate and a frame-rate index. The total size
     * adds the 4- or 7-byte header, plus 2 for one of the two sync word values. Example: a size of
     * 1000 with no escape and the other sync word gives 1004.
     */
    public static Ac4SyncFrameInfo parseAc4SyncFrameInfo(BitReader data) {
        int syncWord = data.readBits(16);
        int frameSize = data.readBits(16);
        int headerSize;
        if (frameSize == 65535) {
            frameSize = data.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        if (syncWord == 44097) {
            totalSize += 2;
        }
        // A 2-bit value of 3 is followed by 2-bit groups, each continued by a flag bit. Their
        // values are not used.
        if (data.readBits(2) == 3) {
            do {
                data.readBits(2);
            } while (data.readBit());
        }
        // The 10-bit sequence counter is kept to choose the sample-count adjustment below.
        int sequenceCounter = data.readBits(10);
        if (data.readBit() && data.readBits(3) > 0) {
            data.skipBits(2);
        }
        int sampleRate;
        if (data.readBit()) {
            sampleRate = 48000;
        } else {
            sampleRate = 44100;
        }
        // At 44.1 kHz, only index 13 has a sample count. At 48 kHz, indices below 14 are looked up
        // in the table, and some then gain one sample depending on counter % 5. Phases 1 and 3 add
        // one for indices 3 and 8, phase 2 for 8 and 11, phase 4 for 3, 8 and 11, and phase 0
        // never. Example: counter 7 with index 8 is phase 2, so one is added. Any other
        // combination gives 0.
        int frameRateIndex = data.readBits(4);
        int[] frameCounts = WIDTH_BREAKPOINTS;
        int sampleCount;
        computed: {
            if (sampleRate == 44100 && frameRateIndex == 13) {
                sampleCount = frameCounts[frameRateIndex];
            } else if (sampleRate == 48000 && frameRateIndex < 14) {
                sampleCount = frameCounts[frameRateIndex];
                int phase = sequenceCounter % 5;
                if (phase != 1) {
                    if (phase == 2) {
                        if (frameRateIndex != 8 && frameRateIndex != 11) {
                            break computed;
                        }
                        sampleCount++;
                        break computed;
                    }
                    if (phase != 3) {
                        if (phase != 4 || frameRateIndex != 3 && frameRateIndex != 8 && frameRateIndex != 11) {
                            break computed;
                        }
                        sampleCount++;
                        break computed;
                    }
                }
                if (frameRateIndex == 3 || frameRateIndex == 8) {
                    sampleCount++;
                }
            } else {
                sampleCount = 0;
            }
        }
        return new Ac4SyncFrameInfo(sampleRate, totalSize, sampleCount);
    }

    /**
     * Continues only if flag bit 0x40 is set. It then skips one byte and takes the low five bits
     * as the construct count, 3 bytes each; for example, flags 0x45 give 15 bytes. Every output
     * gets the same bytes from the same start position. Metadata is written unless the time equals
     * Long.MIN_VALUE + 1.
     */
    public static void consumeCcData(long presentationTimeUs, ParsableBuffer ccDataBuffer, TrackSink[] outputs) {
        int ccFlags = ccDataBuffer.readUnsignedByte();
        if ((ccFlags & 0x40) != 0) {
            ccDataBuffer.skipBytes(1);
            int sampleLength = (ccFlags & 0x1f) * 3;
            int sampleStartPosition = ccDataBuffer.position;
            for (TrackSink output : outputs) {
                ccDataBuffer.setPosition(sampleStartPosition);
                output.sampleData(sampleLength, ccDataBuffer);
                if (presentationTimeUs != -9223372036854775807L) {
                    output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
                }
            }
        }
    }

    /**
     * Returns the curve's wNAF precomputation for point and width, cached under the same key that
     * configureWnafWindow uses, as produced or kept by the callback.
     */
    public static WNafPreCompInfo precomputeWnaf(ECPoint point, int width) {
        ECCurve curve = point.getCurve();
        return (WNafPreCompInfo) curve.precompute(point, "bc_wnaf",
                new WnafPrecompCallback(width, point, curve, (byte) 18));
    }

    /**
     * Copies one SFTP path. A regular file is streamed, a directory is created empty, and a
     * symbolic link is recreated with the same target; attributes are applied afterwards.
     * ATOMIC_MOVE is rejected as unsupported. Client failures become FileSystemException named
     * after the source or target path.
     */
    public static void copySftp(SftpPath source, SftpPath target, CopyOptions options) {
        try {
            boolean copyAttributes = options.copyAttributes;
            boolean replaceExisting = options.replaceExisting;
            ProgressListener listener = options.progressListener;
            if (!options.atomicMove) {
                FileAttributes sourceAttributes;
                try {
                    // With noFollowLinks, lstat reads the link itself. Otherwise stat follows the
                    // link, so a link is copied as the type of its target.
                    if (options.noFollowLinks) {
                        SftpClientPool pool = SftpClientOps.POOL;
                        sourceAttributes = SftpClientOps.lstat(source);
                    } else {
                        SftpClientPool pool = SftpClientOps.POOL;
                        sourceAttributes = SftpClientOps.stat(source);
                    }
                } catch (ClientException e) {
                    String sourceString = source.toString();
                    int code = ClientException.CODE;
                    throw e.toFileSystemException(sourceString, null);
                }
                FileMode sourceMode = sourceAttributes.mode;
                int permissions = sourceMode.permissions;
                int fileType = sourceMode.type;
                int flags = sourceAttributes.flags;
                // The source must report permissions (attribute flag 3 here), because they are
                // copied into the new entry's mode.
                if (!FlagHelpers.hasFlag(3, flags)) {
                    throw new FileSystemException(source.toString(), null, "Missing SSH_FILEXFER_ATTR_PERMISSIONS");
                }
                FileAttributes targetAttributes;
                try {
                    // The target is always examined with lstat. A NoSuchFileException means there
                    // is no target yet; any other failure stops the copy.
                    targetAttributes = SftpClientOps.lstat(target);
                } catch (ClientException e) {
                    String targetString = target.toString();
                    int code = ClientException.CODE;
                    FileSystemException exception = e.toFileSystemException(targetString, null);
                    if (!(exception instanceof NoSuchFileException)) {
                        throw exception;
                    }
                    targetAttributes = null;
                }
                long size;
                // size is used for progress reports. Without the size flag, progress reports 0.
                if (FlagHelpers.hasFlag(1, flags)) {
                    size = sourceAttributes.size;
                } else {
                    size = 0L;
                }
                if (targetAttributes != null) {
                    // Copying a path onto itself does nothing except report the full size as
                    // progress.
                    if (source.equals(target)) {
                        if (listener != null) {
                            listener.onProgress(size);
                        }
                        return;
                    }
                    // An existing target without replaceExisting fails through throwAlreadyExists,
                    // before anything is removed.
                    if (!replaceExisting) {
                        FileExceptions.throwAlreadyExists(source, target);
                        return;
                    }
                }
                // The creation attributes carry only the source's permissions, stored in the mode
                // with attribute flag 4.
                FileMode mode = new FileMode((byte) 4, 0);
                HashMap extensions = new HashMap<>();
                int attributeFlags;
                if (FlagHelpers.hasFlag(3, flags)) {
                    mode = new FileMode((byte) 4, mode.bits() | permissions);
                    attributeFlags = 4;
                } else {
                    attributeFlags = 0;
                }
                FileAttributes createAttributes = new FileAttributes(attributeFlags, 0L, 0, 0, mode, 0L, 0L,
                        extensions);
                int typeCase;
                if (fileType == 0) {
                    typeCase = -1;
                } else {
                    typeCase = SftpSwitchMaps.FILE_TYPE[BuilderHelpers.ordinalOf(fileType)];
                }
                // typeCase 1 streams a regular file, 2 creates a directory, and 3 recreates a
                // symbolic link. Any other type, including type 0, fails with a message naming the
                // type.
                if (typeCase != 1) {
                    if (typeCase != 2) {
                        if (typeCase != 3) {
                            throw new FileSystemException(source.toString(), null,
                                    "type ".concat(FlagHelpers.typeName(fileType)));
                        }
                        String linkTarget;
                        try {
                            SftpClientPool pool = SftpClientOps.POOL;
                            SftpClient client = SftpClientOps.getClient(source.fileSystem.authority);
                            try {
                                linkTarget = client.readLink(source.toString());
                            } catch (IOException e) {
                                throw new ClientException(e);
                            }
                        } catch (ClientException e) {
                            String sourceString = source.toString();
                            int code = ClientException.CODE;
                            throw e.toFileSystemException(sourceString, null);
                        }
                        // If creating the link fails because the target exists and replacing is
                        // allowed, the target is removed and the link is created once more. The
                        // first failure is attached as suppressed to any later error that is
                        // thrown.
                        try {
                            SftpClientOps.symlink(target, linkTarget);
                        } catch (ClientException e) {
                            String targetString = target.toString();
                            int code = ClientException.CODE;
                            FileSystemException exception = e.toFileSystemException(targetString, null);
                            if (exception instanceof FileAlreadyExistsException && replaceExisting) {
                                try {
                                    if (false) {
                                        throw (ClientException) null;
                                    }
                                    SftpClientPool pool = SftpClientOps.POOL;
                                    SftpClientOps.remove(target);
                                } catch (ClientException removeError) {
                                    if (!(removeError.toFileSystemException(target.toString(), null) instanceof NoSuchFileException)) {
                                        ExceptionsKt.addSuppressed(removeError, exception);
                                        throw removeError.toFileSystemException(target.toString(), null);
                                    }
                                }
                                try {
                                    SftpClientPool pool = SftpClientOps.POOL;
                                    SftpClientOps.symlink(target, linkTarget);
                                } catch (ClientException retryError) {
                                    ExceptionsKt.addSuppressed(retryError, exception);
                                    throw retryError.toFileSystemException(target.toString(), null);
                                }
                            } else {
                                throw e.toFileSystemException(target.toString(), null);
                            }
                        }
                        if (listener != null) {
                            listener.onProgress(size);
                        }
                    } else {
                        // An existing target is removed before mkdir. replaceExisting must be true
                        // to reach this point, and a target that has already disappeared is
                        // tolerated.
                        if (targetAttributes != null) {
                            try {
                                if (false) {
                                    throw (ClientException) null;
                                }
                                SftpClientPool pool = SftpClientOps.POOL;
                                SftpClientOps.remove(target);
                            } catch (ClientException e) {
                                String targetString = target.toString();
                                int code = ClientException.CODE;
                                FileSystemException exception = e.toFileSystemException(targetString, null);
                                if (!(exception instanceof NoSuchFileException)) {
                                    throw exception;
                                }
                            }
                        }
                        try {
                            SftpClientPool pool = SftpClientOps.POOL;
                            SftpClientOps.mkdir(target, createAttributes);
                        } catch (ClientException e) {
                            String targetString = target.toString();
                            int code = ClientException.CODE;
                            throw e.toFileSystemException(targetString, null);
                        }
                        if (listener != null) {
                            listener.onProgress(size);
                        }
                    }
                } else {
                    if (targetAttributes != null) {
                        try {
                            if (false) {
                                throw (ClientException) null;
                            }
                            SftpClientPool pool = SftpClientOps.POOL;
                            SftpClientOps.remove(target);
                        } catch (ClientException e) {
                            String targetString = target.toString();
                            int code = ClientException.CODE;
                            FileSystemException exception = e.toFileSystemException(targetString, null);
                            if (!(exception instanceof NoSuchFileException)) {
                                throw exception;
                            }
                        }
                    }
                    ByteChannelBase sourceChannel;
                    try {
                        SftpClientPool pool = SftpClientOps.POOL;
                        // The source is opened read-only with no attributes, and its channel is
                        // read through a stream.
                        EnumSet readFlags = EnumSet.of(OpenMode.READ);
                        readFlags.getClass();
                        FileAttributes emptyAttributes = FileAttributes.EMPTY;
                        emptyAttributes.getClass();
                        sourceChannel = SftpClientOps.open(source, readFlags, emptyAttributes);
                    } catch (ClientException e) {
                        String sourceString = source.toString();
                        int code = ClientException.CODE;
                        throw e.toFileSystemException(sourceString, null);
                    }
                    InputStream inputStream = Channels.newInputStream(sourceChannel);
                    inputStream.getClass();
                    copied: {
                        try {
                            EnumSet writeFlags = EnumSet.of(OpenMode.WRITE, OpenMode.TRUNC, OpenMode.CREAT);
                            writeFlags.getClass();
                            // Without replaceExisting, EXCL makes the open fail if a target
                            // appeared after the earlier lstat check.
                            if (!replaceExisting) {
                                writeFlags.add(OpenMode.EXCL);
                            }
                            ByteChannelBase targetChannel;
                            try {
                                targetChannel = SftpClientOps.open(target, writeFlags, createAttributes);
                            } catch (ClientException e) {
                                String targetString = target.toString();
                                int code = ClientException.CODE;
                                throw e.toFileSystemException(targetString, null);
                            }
                            OutputStream outputStream = Channels.newOutputStream(targetChannel);
                            outputStream.getClass();
                            try {
                                GeneralHelpers.copyStream(inputStream, outputStream, options.progressIntervalMillis,
                                        listener);
                            } catch (Throwable e) {
                                // If copying fails, the output is closed and the partial target is
                                // removed, with any removal error only logged, and the original
                                // failure is rethrown. If closing the output throws instead, that
                                // close error is thrown as a FileSystemException in place of the
                                // original.
                                Throwable copyFailure;
                                try {
                                    copyFailure = e;
                                    try {
                                        outputStream.close();
                                    } catch (IOException closeError) {
                                        throw new ClientException(closeError).toFileSystemException(target.toString(), null);
                                    }
                                } finally {
                                    try {
                                        if (false) {
                                            throw (ClientException) null;
                                        }
                                        SftpClientPool pool = SftpClientOps.POOL;
                                        SftpClientOps.remove(target);
                                    } catch (ClientException removeError) {
                                        removeError.printStackTrace();
                                    }
                                }
                                throw copyFailure;
                            }
                            // A copy that succeeded still fails if closing the output fails; that
                            // failure is reported against the target. The finally block always
                            // closes the input, and a failure there is reported against the
                            // source.
                            Throwable closeFailure;
                            try {
                                outputStream.close();
                                break copied;
                            } catch (IOException e) {
                                try {
                                    throw new ClientException(e).toFileSystemException(target.toString(), null);
                                } catch (Throwable wrapped) {
                                    closeFailure = wrapped;
                                }
                            } catch (Throwable e) {
                                closeFailure = e;
                            }
                            throw closeFailure;
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                throw new ClientException(e).toFileSystemException(source.toString(), null);
                            }
                        }
                    }
                }
                // Afterwards, attributes are set for every file type other than 7. Owner and group
                // are set only with copyAttributes, and permissions whenever the source has them.
                // Times are set when the source has them: modify time is always the source's, and
                // access time is the source's with copyAttributes or the current time otherwise. A
                // setStat failure is logged and does not fail the copy.
                if (fileType != 7) {
                    FileMode targetMode = new FileMode((byte) 4, 0);
                    HashMap targetExtensions = new HashMap<>();
                    int gid;
                    int uid;
                    int setFlags;
                    if (copyAttributes && FlagHelpers.hasFlag(2, flags)) {
                        uid = sourceAttributes.uid;
                        gid = sourceAttributes.gid;
                        setFlags = 2;
                    } else {
                        setFlags = 0;
                        uid = 0;
                        gid = 0;
                    }
                    if (fileType != 7 && FlagHelpers.hasFlag(3, flags)) {
                        setFlags |= 4;
                        targetMode = new FileMode((byte) 4, targetMode.bits() | permissions);
                    }
                    long modifyTime;
                    long accessTime;
                    if (FlagHelpers.hasFlag(4, flags)) {
                        accessTime = copyAttributes ? sourceAttributes.accessTime : Instant.now().getEpochSecond();
                        modifyTime = sourceAttributes.modifyTime;
                        setFlags |= 8;
                    } else {
                        accessTime = 0L;
                        modifyTime = 0L;
                    }
                    FileAttributes newAttributes = new FileAttributes(setFlags, 0L, uid, gid, targetMode,
                            accessTime, modifyTime, targetExtensions);
                    try {
                        SftpClientOps.setStat(target, newAttributes);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            Failures.unsupported("ATOMIC_MOVE");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a new array of newLength, copying the first min(newLength, source.length) values and
     * leaving the rest 0. A negative length goes to ErrorThrowers.throwNegativeSize. Example: [1,
     * 2, 3] with 2 gives [1, 2], and with 5 gives [1, 2, 3, 0, 0].
     */
    public static float[] copyOfFloats(float[] source, int newLength) {
        if (newLength >= 0) {
            int length = source.length;
            if (length < 0) {
                throw new ArrayIndexOutOfBoundsException();
            }
            int min = Math.min(newLength, length);
            float[] copy = new float[newLength];
            System.arraycopy(source, 0, copy, 0, min);
            return copy;
        }
        ErrorThrowers.throwNegativeSize();
        return null;
    }

    /**
     * Builds an entry with only the name and the DIRECTORY type set; every other field is null,
     * false, 0 or NONE. A name ending with '/' is rejected. The empty name, used for the archive
     * root, is allowed.
     */
    public static ArchiveEntry newDirectoryEntry(String name) {
        if (!StringsKt.endsWith(name, "/", false)) {
            return new ArchiveEntry(name, false, null, null, null, EntryType.DIRECTORY, 0L, null, null,
                    EntryFlags.NONE, null);
        }
        Failures.failWith(TextJoin.concat("name ", name, " should not end with a slash"));
        return null;
    }

    // Reads all entries and builds path-to-entry and directory-to-children maps.
    public static Pair readArchiveTree(FileItem2 archivePath, List uris, FileItem2 rootPath)
            throws IOException {
        // All entries are read before the archive is closed, so no stream stays open while the
        // tree is built. A read failure closes the archive and propagates.
        archivePath.getClass();
        uris.getClass();
        rootPath.getClass();
        LinkedHashMap entries = new LinkedHashMap<>();
        Charset charset = getArchiveNameCharset();
        Pair opened = openArchive(archivePath, uris);
        ArchiveEntryReader reader = (ArchiveEntryReader) opened.getFirst();
        ReaderCloser closer = (ReaderCloser) opened.getSecond();
        List entryList;
        try {
            ListBuilder builder = new ListBuilder(10);
            while (true) {
                ArchiveEntry entry = reader.nextEntry(charset);
                if (entry == null) {
                    entryList = CollectionsKt.build(builder);
                    break;
                }
                builder.add(entry);
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(closer, e);
            }
        }
        CloseableKt.closeFinally(closer, null);
        ListIterator iterator = entryList.listIterator(0);
        while (true) {
            ListIterator entryIterator = iterator;
            if (!entryIterator.hasNext()) {
                break;
            }
            ArchiveEntry entry = (ArchiveEntry) entryIterator.next();
            // Entry names are resolved under rootPath and normalized, so a name like a/../b ends
            // up as b under the root. A name that normalizes to the root is dropped, and a name
            // that resolves to the root directly is kept only if it is a directory. The first
            // entry for a path wins over later duplicates.
            FileItem2 entryPath = rootPath.resolve(entry.name);
            if (!entryPath.isAbsolute()) {
                throw new AssertionError("Path must be absolute: " + entryPath);
            }
            if (entryPath.getNameCount() > 0) {
                entryPath = entryPath.normalize();
                if (entryPath.getNameCount() == 0) {
                    continue;
                }
            } else if (entry.type != EntryType.DIRECTORY) {
                continue;
            }
            if (entries.get(entryPath) == null) {
                entries.put(entryPath, entry);
            }
        }
        // The root always has an entry, synthesized as an empty-named directory when the archive
        // has none. It is in place before the parent walk, so that walk always stops at the root
        // and never synthesizes an entry for it.
        if (entries.get(rootPath) == null) {
            entries.put(rootPath, newDirectoryEntry(""));
        }
        LinkedHashMap children = new LinkedHashMap<>();
        children.put(rootPath, new ArrayList<>());
        // Iterates over a snapshot of the keys, because missing ancestors are added to entries
        // during the walk. Each path is added to its parent's child list, each directory gets its
        // own list, and missing ancestors are synthesized as directories until a known parent is
        // reached. Example: a lone a/b/c.txt adds directories a and a/b, with child links root to
        // a, a to a/b, and a/b to c.txt.
        for (FileItem2 entryPath : (List<FileItem2>) CollectionsKt.toList(entries.keySet())) {
            while (true) {
                FileItem2 parent = entryPath.getParent();
                if (parent == null) {
                    break;
                }
                Object entryObject = entries.get(entryPath);
                entryObject.getClass();
                if (((ArchiveEntry) entryObject).type == EntryType.DIRECTORY && children.get(entryPath) == null) {
                    children.put(entryPath, new ArrayList<>());
                }
                Object siblings = children.get(parent);
                if (siblings == null) {
                    siblings = new ArrayList<>();
                    children.put(parent, siblings);
                }
                ((List) siblings).add(entryPath);
                if (entries.containsKey(parent)) {
                    break;
                }
                entries.put(parent, newDirectoryEntry(parent.toString()));
                entryPath = parent;
            }
        }
        return new Pair(entries, children);
    }

    // Splits SVG-style path data into command nodes with their float arguments.
    public static PathNode[] parsePathData(String pathData) {
        // Each token runs from one command letter to the next. e and E do not count as letters,
        // because they mark exponents. Example: M10,20L30 40z gives M [10, 20], L [30, 40] and z
        // [].
        ArrayList nodes = new ArrayList<>();
        int start = 0;
        int end;
        for (end = 1; end < pathData.length(); end++) {
            for (; end < pathData.length(); end++) {
                char ch = pathData.charAt(end);
                // (ch - 90) * (ch - 65) <= 0 holds exactly when ch is between 'A' and 'Z'; the
                // second test does the same for 'a' to 'z'.
                if (((ch - 90) * (ch - 65) <= 0 || (ch - 122) * (ch - 97) <= 0) && ch != 'e'
                        && ch != 'E') {
                    break;
                }
            }
            String token = pathData.substring(start, end).trim();
            if (!token.isEmpty()) {
                float[] values;
                if (token.charAt(0) != 'z' && token.charAt(0) != 'Z') {
                    try {
                        // Every number takes at least one character, so token.length() slots are
                        // always enough; copyOfFloats trims the array to count.
                        float[] results = new float[token.length()];
                        int length = token.length();
                        int count = 0;
                        int startPosition = 1;
                        while (startPosition < length) {
                            int prevWasExponent = 0;
                            int seenDot = 0;
                            int foundSeparator = 0;
                            int endWithNegativeOrDot = 0;
                            int position;
                            for (position = startPosition; position < token.length(); position++) {
                                char ch = token.charAt(position);
                                if (ch != ' ') {
                                    if (ch != 'E' && ch != 'e') {
                                        switch (ch) {
                                            case ',':
                                                prevWasExponent = 0;
                                                foundSeparator = 1;
                                                break;
                                            // A minus that is neither at the start of the number
                                            // nor right after an exponent ends the current number
                                            // and begins the next. So 10-5 reads as 10 and -5,
                                            // while 1e-5 stays one number.
                                            case '-':
                                                if (position != startPosition && prevWasExponent == 0) {
                                                    prevWasExponent = 0;
                                                    foundSeparator = 1;
                                                    endWithNegativeOrDot = 1;
                                                    break;
                                                }
                                                prevWasExponent = 0;
                                                break;
                                            case '.':
                                                // A second dot also starts a new number, so 0.5.5
                                                // reads as 0.5 and .5.
                                                if (seenDot == 0) {
                                                    prevWasExponent = 0;
                                                    seenDot = 1;
                                                    break;
                                                }
                                                prevWasExponent = 0;
                                                foundSeparator = 1;
                                                endWithNegativeOrDot = 1;
                                                break;
                                            default:
                                                prevWasExponent = 0;
                                                break;
                                        }
                                    } else {
                                        prevWasExponent = 1;
                                    }
                                } else {
                                    prevWasExponent = 0;
                                    foundSeparator = 1;
                                }
                                if (foundSeparator != 0) {
                                    break;
                                }
                            }
                            if (startPosition < position) {
                                results[count] = Float.parseFloat(token.substring(startPosition, position));
                                count++;
                            }
                            // When a minus or a dot split two numbers, that character belongs to
                            // the next number, so scanning restarts on it rather than after it.
                            if (endWithNegativeOrDot != 0) {
                                startPosition = position;
                            } else {
                                startPosition = position + 1;
                            }
                        }
                        values = copyOfFloats(results, count);
                    } catch (NumberFormatException e) {
                        // A malformed number is rethrown with the offending token in the message.
                        ErrorThrowers.throwWithCause(TextJoin.concat("error in parsing \"", token, "\""), e);
                        return null;
                    }
                } else {
                    values = new float[0];
                }
                char type = token.charAt(0);
                nodes.add(new PathNode(type, values));
            }
            start = end;
        }
        // A lone final command letter, such as a trailing z, is never reached by the loop body, so
        // it is added here with no values.
        if (end - start == 1 && start < pathData.length()) {
            char type = pathData.charAt(start);
            float[] values = new float[0];
            nodes.add(new PathNode(type, values));
        }
        return (PathNode[]) nodes.toArray(new PathNode[0]);
    }

    /**
     * Example: bytes 34 12 read as 0x1234.
     */
    public static int readUint16LE(byte[] data, int offset) {
        return (data[offset] & 0xff) + ((data[offset + 1] & 0xff) << 8);
    }

    /**
     * Reads four bytes, least significant first. The shift of the top byte can make the result
     * negative; for example, FF FF FF FF reads as -1.
     */
    public static int readInt32LE(byte[] data, int offset) {
        return (data[offset] & 0xff) + ((data[offset + 1] & 0xff) << 8) + ((data[offset + 2] & 0xff) << 16)
                + ((data[offset + 3] & 0xff) << 24);
    }

    /**
     * Builds a new node for each entry with PathNode's copy constructor, in a new array.
     */
    public static PathNode[] deepCopyNodes(PathNode[] source) {
        PathNode[] copy = new PathNode[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathNode(source[i]);
        }
        return copy;
    }

    /**
     * Combines eight bytes: the 32-bit word at offset as an unsigned low half, and the word at
     * offset + 4 shifted up 32 places.
     */
    public static long readUint32LE(byte[] data, int offset) {
        return (readInt32LE(data, offset) & 0xffffffffL) + ((long) readInt32LE(data, offset + 4) << 32);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp multiplied by the display
     * density. For example, 24 dp at density 2.5 is 60 px.
     */
    public static final float dpToPx(Context context, float dp) {
        context.getClass();
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    // Reads a Windows FILETIME as milliseconds since 1970.
    public static long readFileTime(byte[] data, int offset) {
        // Reverses writeFileTime for non-zero values: 100 ns ticks divided by 10000 give
        // milliseconds, and the 1601-to-1970 offset is subtracted. Unlike writeFileTime, a stored
        // 0 gets no special case.
        int low = readInt32LE(data, offset);
        return ((long) readInt32LE(data, offset + 4) << 32 | low & 0xffffffffL) / 10000L - 11644473600000L;
    }

    /**
     * Rounds half away from zero, except that a non-zero size never rounds to 0: 0.3 px becomes 1,
     * and -0.3 px becomes -1.
     */
    public static final int dpToPxInt(Context context, int dp) {
        float px = dpToPx(context, dp);
        int rounded = (int) (px >= 0.0F ? 0.5F + px : px - 0.5F);
        if (rounded != 0) {
            return rounded;
        }
        if (px == 0.0F) {
            return 0;
        }
        if (px > 0.0F) {
            return 1;
        }
        return -1;
    }

    // Reduces a 9-word product modulo the field polynomial into five words.
    public static void reduce(long[] xx, long[] z) {
        // The result keeps 27 bits in z[4], so an element occupies 283 bits. Bits from 283 upward
        // are folded down using taps at 0, 5, 7 and 12, which the shifts encode. Each high word is
        // XORed into one word at left shifts of 37, 42, 44 and 49, and into the next word at right
        // shifts of 27, 22, 20 and 15.
        long x0 = xx[0];
        long x1 = xx[1];
        long x2 = xx[2];
        long x3 = xx[3];
        long x4 = xx[4];
        long x5 = xx[5];
        long x6 = xx[6];
        long x7 = xx[7];
        long x8 = xx[8];
        // t combines word 4 with the top of word 8's fold. Its bits above 27 are folded once more
        // into z[0] through u.
        long t = x4 ^ (x8 >>> 27 ^ x8 >>> 22 ^ x8 >>> 20 ^ x8 >>> 15);
        long u = t >>> 27;
        z[0] = x0 ^ (x5 << 37 ^ x5 << 42 ^ x5 << 44 ^ x5 << 49) ^ u ^ u << 5 ^ u << 7 ^ u << 12;
        z[1] = x1 ^ (x6 << 37 ^ x6 << 42 ^ x6 << 44 ^ x6 << 49) ^ (x5 >>> 27 ^ x5 >>> 22 ^ x5 >>> 20 ^ x5 >>> 15);
        z[2] = x2 ^ (x7 << 37 ^ x7 << 42 ^ x7 << 44 ^ x7 << 49) ^ (x6 >>> 27 ^ x6 >>> 22 ^ x6 >>> 20 ^ x6 >>> 15);
        z[3] = x3 ^ (x8 << 37 ^ x8 << 42 ^ x8 << 44 ^ x8 << 49) ^ (x7 >>> 27 ^ x7 >>> 22 ^ x7 >>> 20 ^ x7 >>> 15);
        z[4] = 0x7ffffffL & t;
    }

    // Resumes a continuation, dispatching or running it on the event loop when needed.
    public static final void resumeWith(Continuation continuation, Object result) {
        // For a dispatched continuation, the result is stored as its state, with a failure wrapped
        // in CompletedExceptionally, and handed to the dispatcher when the dispatcher asks for
        // dispatch. Otherwise it runs on this thread's unconfined event loop. If that loop is
        // already running, the task is queued and runs after the current work; if not, it runs
        // here inline.
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation task = (DispatchedContinuation) continuation;
            CoroutineDispatcher dispatcher = task.dispatcher;
            Continuation delegate = task.continuation;
            CoroutineContext context = delegate.getContext();
            Throwable exception = ResultHelpers.exceptionOrNull(result);
            Object state;
            if (exception == null) {
                state = result;
            } else {
                state = new CompletedExceptionally(exception, false);
            }
            context.getClass();
            if (isDispatchNeeded(dispatcher, context)) {
                task._state = state;
                task.resumeMode = 1;
                context.getClass();
                dispatchSafely(dispatcher, context, task);
                return;
            }
            EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            if (eventLoop.isUnconfinedLoopActive()) {
                task._state = state;
                task.resumeMode = 1;
                eventLoop.dispatchUnconfined(task);
            } else {
                // The use count is raised for the inline run and lowered exactly once afterwards,
                // even when fatal-exception handling itself throws.
                eventLoop.incrementUseCount(true);
                try {
                    context.getClass();
                    Job job = (Job) context.get(Job.Key);
                    // A cancelled job resumes the continuation with its cancellation exception
                    // instead of the result.
                    if (job != null && !job.isActive()) {
                        task.resumeWith(ResultKt.createFailure(job.getCancellationException()));
                    } else {
                        Object countOrElement = task.countOrElement;
                        context.getClass();
                        // The coroutine's thread-context elements are installed around the resume
                        // and restored in the finally block, unless an undispatched coroutine
                        // takes over clearing them.
                        Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                        UndispatchedCoroutine undispatched;
                        if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                            undispatched = CoroutineContextKt.updateUndispatchedCompletion(delegate, context,
                                    oldValue);
                        } else {
                            undispatched = null;
                        }
                        try {
                            delegate.resumeWith(result);
                        } finally {
                            if (undispatched == null || undispatched.clearThreadContext()) {
                                ThreadContextKt.restoreThreadContext(context, oldValue);
                            }
                        }
                    }
                    // Drains the unconfined tasks queued during the resume before the loop is
                    // released.
                    while (eventLoop.processUnconfinedEvent()) {}
                } catch (Throwable e) {
                    try {
                        task.handleFatalException$kotlinx_coroutines_core(e);
                    } catch (Throwable fatal) {
                        eventLoop.decrementUseCount(true);
                        throw fatal;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
            return;
        }
        // Any other continuation is resumed directly on the calling thread.
        continuation.resumeWith(result);
    }

    /**
     * Lock-based compare-and-set: the field is replaced only if it still holds exactly expect,
     * compared by reference, and the return value says whether the swap happened. It is atomic
     * only with respect to other writers that hold the same future's monitor.
     */
    public boolean casListeners(FutureState future, ListenerNode expect, ListenerNode update) {
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
        }
        return true;
    }

    /**
     * Same compare-and-set for the value field; expect is compared with ==, not equals.
     */
    public boolean casValue(FutureState future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
        }
        return true;
    }

    /**
     * Same compare-and-set for the head of the waiter list.
     */
    public boolean casWaiters(FutureState future, ThreadNode expect, ThreadNode update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
        }
        return true;
    }

    public void onMessageChanged(int code, CharSequence message) {}

    public void onDataChanged(ChangePayload payload) {}

    public void setNextNode(ThreadNode node, ThreadNode next) {
        node.next = next;
    }

    public void setOwnerThread(ThreadNode node, Thread thread) {
        node.thread = thread;
    }

    /**
     * Subclasses read their fields from the NDR buffer in decode, throwing NdrException for data
     * they cannot decode, and write them back in encode.
     */
    public abstract void decode(NdrBuffer stream) throws NdrException;

    public abstract void encode(NdrBuffer stream);

    /**
     * Rethrows any Throwable, checked or not, without declaring it, because the cast to T is
     * erased at runtime. It never returns. Callers write throw sneakyThrow(e) so the surrounding
     * code still ends in a throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
