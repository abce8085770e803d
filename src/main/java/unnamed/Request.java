/*
 * One class serves three roles, chosen by kind, and reuses the same six fields for different data
 * in each. With kind 1 it holds tables of drawable resource ids that getTintList searches to pick
 * a tint ColorStateList, next to static helpers that build button tints, rating-bar layers and
 * color filters. With kind 2 it is an HTTP request built from a RequestBuilder; toBuilder turns it
 * back into a builder, and getExecutor parses cache directives from its headers on first use. With
 * kind 0 it is a one-shot waitable slot: headers holds a lock, body a condition of that lock, and
 * awaitResponse blocks until tags gets a result or error gets a failure. Most methods cast fields
 * to the types one kind stores, so they must only be called on an instance of that kind.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.dravenex.hfiles.R;
import com.hierynomus.smbj.common.SMBRuntimeException;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Pair;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public final class Request {
    // 0: awaitable result, 1: tint resource table, 2: HTTP request
    public final byte kind;

    public final Object url;
    public final Serializable method;
    public final Object headers;
    public final Object body;
    /**
     * tags and error are not final: for kind 0 both start null, and a non-null value in either
     * ends the wait in awaitResponse; getExecutor uses error as a cache slot.
     */
    public Object tags;
    public Object error;

    /**
     * Table constructor (kind 1). getTintList searches the arrays in method, tags and error, and
     * each array groups drawables that share one tint.
     */
    public Request() {
        kind = 1;
        this.url = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.method = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.headers = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.body = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.tags = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.error = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Linear scan; an empty array returns false. Example: contains({5, 9}, 9) is true after two
     * comparisons.
     */
    public static boolean contains(int[] array, int value) {
        for (int id : array) {
            if (id == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList picks the first state set the view matches, so the order disabled, pressed,
     * focused, then the empty set matters: a disabled button gets the disabled color even when it
     * is also pressed.
     */
    public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
        int[] colors = new int[4];
        int colorControlHighlight = TintHelper.themeAttrColor(context, R.attr.colorControlHighlight);
        colors[0] = TintHelper.disabledThemeAttrColor(context, R.attr.colorButtonNormal);
        // Pressed and focused share one color, the result of ColorMath.composite on the highlight
        // and base colors.
        colors[1] = ColorMath.composite(colorControlHighlight, baseColor);
        colors[2] = ColorMath.composite(colorControlHighlight, baseColor);
        // The empty state set matches every state, so this is the resting color; it must stay last
        // or it would hide the entries after it.
        colors[3] = baseColor;
        return new ColorStateList(new int[][]{TintHelper.DISABLED_STATES, TintHelper.PRESSED_STATES, TintHelper.FOCUSED_STATES, TintHelper.EMPTY_STATES}, colors);
    }

    /**
     * i is a dimension resource id; its pixel size sets the width and height of each star.
     */
    public static LayerDrawable createRatingDrawable(DrawableManagerImpl drawableManager, Context context, int i) {
        BitmapDrawable background;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable starDrawable = drawableManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = drawableManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);

        BitmapDrawable progress;
        // The star is used as is only when it is already a BitmapDrawable of exactly that size;
        // otherwise it is drawn into a new ARGB_8888 bitmap of that size, so any drawable type or
        // size works.
        if (!(starDrawable instanceof BitmapDrawable) ||
                starDrawable.getIntrinsicWidth() != dimensionPixelSize ||
                starDrawable.getIntrinsicHeight() != dimensionPixelSize) {

            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            starDrawable.draw(canvas);

            background = new BitmapDrawable(bitmap);
            progress = new BitmapDrawable(bitmap);
        } else {
            background = (BitmapDrawable) starDrawable;
            progress = new BitmapDrawable(background.getBitmap());
        }

        // Both branches make progress a separate drawable from background, so this horizontal
        // repeat tiles the star in progress without changing background.
        progress.setTileModeX(Shader.TileMode.REPEAT);

        BitmapDrawable secondaryProgress;
        if (!(halfStarDrawable instanceof BitmapDrawable) || halfStarDrawable.getIntrinsicWidth() != dimensionPixelSize || halfStarDrawable.getIntrinsicHeight() != dimensionPixelSize) {

            Bitmap halfBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas halfCanvas = new Canvas(halfBitmap);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(halfCanvas);
            secondaryProgress = new BitmapDrawable(halfBitmap);
        } else {
            secondaryProgress = (BitmapDrawable) halfStarDrawable;
        }

        // Layers stack bottom to top, and the ids let a progress widget find each one by
        // android.R.id: background, secondaryProgress, progress.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * i is the color passed to DrawableManager.getPorterDuffColorFilter; a null mode falls back to
     * DrawableManager.tintMode.
     */
    public static void applyColorFilter(Drawable drawable, int i, PorterDuff.Mode mode) {
        if (mode == null) {
            mode = DrawableManager.tintMode;
        }
        // mutate() gives this drawable its own state, so the filter does not spread to other
        // drawables loaded from the same resource.
        drawable.mutate().setColorFilter(DrawableManager.getPorterDuffColorFilter(i, mode));
    }

    /**
     * Expects kind 2, where headers holds Headers. The first call parses them with
     * ResultUtils.parse and stores the result in error; later calls return the stored value
     * without parsing again.
     */
    public CacheDirectives getExecutor() {
        CacheDirectives cacheDirectives = (CacheDirectives) this.error;
        if (cacheDirectives == null) {
            CacheDirectives preset = CacheDirectives.DEFAULT;
            cacheDirectives = ResultUtils.parse((Headers) this.headers);
            this.error = cacheDirectives;
        }
        return cacheDirectives;
    }

    /**
     * Returns the tint for drawable id i, or null when i has none. Single ids are checked before
     * the groups and the first match wins; the group checks need the kind 1 arrays in method, tags
     * and error.
     */
    public ColorStateList getTintList(Context context, int i) {
        if (i == R.drawable.abc_edit_text_material) {
            return xf.f(context, R.color.abc_tint_edittext);
        }
        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
            return xf.f(context, R.color.abc_tint_switch_track);
        }
        if (i == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            // A stateful colorSwitchThumbNormal list from the theme supplies the disabled and
            // default colors; otherwise both come from the single theme color.
            ColorStateList thumbColors = TintHelper.themeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            if (thumbColors == null || !thumbColors.isStateful()) {
                states[0] = TintHelper.DISABLED_STATES;
                colors[0] = TintHelper.disabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = TintHelper.CHECKED_STATES;
                colors[1] = TintHelper.themeAttrColor(context, R.attr.colorControlActivated);
                states[2] = TintHelper.EMPTY_STATES;
                colors[2] = TintHelper.themeAttrColor(context, R.attr.colorSwitchThumbNormal);
            } else {
                // Disabled comes first, so a disabled checked switch gets the disabled color; in
                // both branches checked uses colorControlActivated.
                states[0] = TintHelper.DISABLED_STATES;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = TintHelper.CHECKED_STATES;
                colors[1] = TintHelper.themeAttrColor(context, R.attr.colorControlActivated);
                states[2] = TintHelper.EMPTY_STATES;
                colors[2] = thumbColors.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        }
        if (i == R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonColorStateList(context, TintHelper.themeAttrColor(context, R.attr.colorButtonNormal));
        }
        if (i == R.drawable.abc_btn_borderless_material) {
            // Base color 0 is the transparent ARGB value, so the resting color of a borderless
            // button is transparent.
            return createButtonColorStateList(context, 0);
        }
        if (i == R.drawable.abc_btn_colored_material) {
            return createButtonColorStateList(context, TintHelper.themeAttrColor(context, R.attr.colorAccent));
        }
        if (i == R.drawable.abc_spinner_mtrl_am_alpha || i == R.drawable.abc_spinner_textfield_background_material) {
            return xf.f(context, R.color.abc_tint_spinner);
        }
        if (contains((int[]) this.method, i)) {
            return TintHelper.themeAttrColorStateList(context, R.attr.colorControlNormal);
        }
        if (contains((int[]) this.tags, i)) {
            return xf.f(context, R.color.abc_tint_default);
        }
        if (contains((int[]) this.error, i)) {
            return xf.f(context, R.color.abc_tint_btn_checkable);
        }
        if (i == R.drawable.abc_seekbar_thumb_material) {
            return xf.f(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }

    /**
     * Reverse of the kind 2 constructor. A non-empty tags map is copied into a new LinkedHashMap,
     * so changes on the builder do not affect this request; an empty one becomes EmptyMaps.EMPTY.
     */
    public RequestBuilder toBuilder() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.tags = EmptyMaps.EMPTY;
        requestBuilder.url = (HttpUrl) this.url;
        requestBuilder.method = (String) this.method;
        requestBuilder.body = (RequestBody) this.body;
        Map map = (Map) this.tags;
        requestBuilder.tags = map.isEmpty() ? EmptyMaps.EMPTY : new LinkedHashMap(map);
        requestBuilder.headers = HeaderBuilders.newBuilder((Headers) this.headers);
        return requestBuilder;
    }

    /**
     * Kind 0 only. Both fields are checked under the lock before any wait, so a slot that already
     * holds an outcome returns at once, and a failure wins over a result.
     */
    public Object awaitResponse(long timeout, TimeUnit timeUnit) {
        try {
            Condition condition = (Condition) this.body;
            String name = (String) this.method;
            Logger2 logger = (Logger2) this.url;
            ReentrantLock lock = (ReentrantLock) this.headers;
            lock.lock();
            try {
                Throwable failure = (Throwable) this.error;
                if (failure != null) {
                    throw failure;
                }
                AwaitedResult result = (AwaitedResult) this.tags;
                if (result != null) {
                    return result;
                }
                logger.debug("Awaiting << {} >>", name);
                // A timeout of 0 means no time limit; the loop checks both fields again after each
                // wakeup, so a spurious wakeup just waits again.
                if (timeout == 0) {
                    while (((AwaitedResult) this.tags) == null && ((Throwable) this.error) == null) {
                        condition.await();
                    }
                } else if (!condition.await(timeout, timeUnit)) {
                    return null;
                }
                // A failure set during the wait is logged and thrown again as is.
                Throwable wokenFailure = (Throwable) this.error;
                if (wokenFailure != null) {
                    logger.debugWithCause(name, wokenFailure, "<< {} >> woke to: {}");
                    throw ((Throwable) this.error);
                }
                return (AwaitedResult) this.tags;
            } catch (InterruptedException e) {
                throw new SMBRuntimeException(e);
            } finally {
                lock.unlock();
            }
        } catch (Throwable thrown) {
            // Every Throwable, the stored failure and the wrapped interrupt included, leaves
            // unchanged through sneakyThrow, even a checked one the method does not declare.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Kind 0 prints its name, kind 1 and any unknown kind use Object.toString, and kind 2
        // formats the request.
        switch (kind) {
            case 0:
                return (String) this.method;
            case 1:
            default:
                return super.toString();
            case 2:
                Map map = (Map) this.tags;
                StringBuilder sb = new StringBuilder(32);
                sb.append("Request{method=");
                sb.append((String) this.method);
                sb.append(", url=");
                sb.append((HttpUrl) this.url);
                Headers headerList = (Headers) this.headers;
                if (headerList.size() != 0) {
                    sb.append(", headers=[");
                    int i = 0;
                    // Each header is a kotlin Pair of name and value. i counts entries so a comma
                    // goes before all but the first; a negative i means the int counter
                    // overflowed, and ListUtils.throwIndexOverflow is called.
                    for (Object element : headerList) {
                        int i2 = i + 1;
                        if (i < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        Pair pair = (Pair) element;
                        String name = (String) pair.getFirst();
                        String value = (String) pair.getSecond();
                        if (i > 0) {
                            sb.append(", ");
                        }
                        sb.append(name);
                        sb.append(':');
                        // A header that HeaderChecks.isSensitive flags keeps its name, but its
                        // value is replaced by a mask.
                        if (HeaderChecks.isSensitive(name)) {
                            value = "██";
                        }
                        sb.append(value);
                        i = i2;
                    }
                    sb.append(']');
                }
                // Example: method GET, headers a:1 and b:2 and no tags give Request{method=GET,
                // url=<url>, headers=[a:1, b:2]}; the headers and tags parts are left out when
                // empty.
                if (!map.isEmpty()) {
                    sb.append(", tags=");
                    sb.append(map);
                }
                sb.append('}');
                return sb.toString();
        }
    }

    /**
     * HTTP request constructor (kind 2). A url is required: a null url goes to Log2.fail, and
     * throw null raises a NullPointerException if that call returns. error stays null until
     * getExecutor fills it.
     */
    public Request(RequestBuilder requestBuilder) {
        kind = 2;
        HttpUrl url = (HttpUrl) requestBuilder.url;
        if (url != null) {
            this.url = url;
            this.method = (String) requestBuilder.method;
            this.headers = HeaderBuilders.build((Headers.Builder) requestBuilder.headers);
            this.body = (RequestBody) requestBuilder.body;
            this.tags = ReadOnlyMaps.copyOf((Map) requestBuilder.tags);
            return;
        }
        Log2.fail("url == null");
        throw null;
    }

    /**
     * Waitable slot constructor (kind 0). str is the name shown in log lines and by toString. The
     * condition comes from the same lock because Condition.await needs the lock it was made from
     * to be held; tags and error start null, meaning no outcome yet.
     */
    public Request(String str) {
        kind = 0;
        this.url = j92.b(Request.class);
        this.method = str;
        ReentrantLock reentrantLock = new ReentrantLock();
        this.headers = reentrantLock;
        this.body = reentrantLock.newCondition();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees that branch end.
        throw (T) thrown;
    }
}
