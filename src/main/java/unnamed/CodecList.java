/*
 * Bundles several unrelated helpers that share two fields, data and count, whose meaning depends
 * on the constructor that built the instance: a growable list of longs, a fixed-size object pool,
 * a cache of weakly held bitmaps, a digest-based keyed hash, a lazily loaded MediaCodec list,
 * media-button PendingIntents for a session service, the swipe callbacks of the recent-files list,
 * and a reader of variable-length integers. Each method casts data to the type its role expects.
 * Calling a method meant for another role therefore fails with a ClassCastException. The
 * bitmap-cache methods are synchronized, and put triggers cleanUp on a counter.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.recent.RecentFilesActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import coil.memory.MemoryCache;

import kotlin.collections.CollectionsKt;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Xof;
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil;

public class CodecList implements CodecSource {
  /**
   * Eases the per-frame scroll over the first two seconds of a drag and is applied to the
   * elapsed-time ratio.
   */
  public static final ScrollInterpolator DRAG_SCROLL_INTERPOLATOR = new ScrollInterpolator((byte) 1);
  /**
   * Shapes the per-frame scroll limit by how far the item sits out of bounds relative to its size.
   */
  public static final ScrollInterpolator SCROLL_CAP_INTERPOLATOR = new ScrollInterpolator((byte) 2);
  /**
   * Role-specific state: long[], Object[] pool, LinkedHashMap cache, Digest, SecureRandom,
   * MediaCodecInfo[], session service, activity, Notification or ParsableBuffer.
   */
  public Object data;
  /**
   * Size of the list or pool, the hash output length, the MediaCodecList kind, the put counter,
   * the scroll limit, or the running varint byte total.
   */
  public int count;

  /**
   * Kind 8 builds the bitmap cache, kind 9 the varint scratch buffer, and any other kind a 32-slot
   * long list.
   */
  public CodecList(byte kind) {
    switch (kind) {
      case 8:
        data = new LinkedHashMap<>();
        return;
      case 9:
        // Eight bytes suffice: a nonzero first byte allows at most seven extra bytes, so peeks
        // never pass index 7.
        data = new ParsableBuffer(new byte[8]);
        return;
      default:
        data = new long[32];
        return;
    }
  }

  public static void clearView(RecyclerView.ViewHolder holder) {
    View itemView = holder.itemView;
    Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
    if (tag instanceof Float) {
      float floatValue = (Float) tag;
      WeakHashMap viewAnimators = ViewCompatState.viewAnimators;
      itemView.setElevation(floatValue);
    }
    // Clearing the saved elevation lets onChildDraw record it again on the next drag.
    itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
    itemView.setTranslationX(0.0f);
    itemView.setTranslationY(0.0f);
  }

  // Maps start/end direction flags to left/right for the given layout direction.
  public static int convertToAbsoluteDirection(int flags, int layoutDirection) {
    // 0x303030 selects the start and end bits in each of the three flag bytes, and other bits pass
    // through untouched.
    int relativeFlags = flags & 0x303030;
    if (relativeFlags == 0) {
      return flags;
    }
    int result = flags & ~relativeFlags;
    int converted;
    if (layoutDirection == 0) {
      // Left to right, start 0x10 becomes left 0x04 and end 0x20 becomes right 0x08, as in 0x1000
      // to 0x400.
      converted = relativeFlags >> 2;
    } else {
      // Right to left, start shifted by one lands on 0x08, which is right. End lands on 0x10,
      // which is shifted again to 0x04, left. For example, 0x2000 becomes 0x400.
      int shifted = relativeFlags >> 1;
      result |= ~0x303030 & shifted;
      converted = (shifted & 0x303030) >> 2;
    }
    return result | converted;
  }

  // Maps left/right direction flags to start/end for the given layout direction.
  public static int convertToRelativeDirection(int flags, int layoutDirection) {
    // 0xc0c0c selects the left and right bits in each flag byte.
    int absoluteFlags = flags & 0xc0c0c;
    if (absoluteFlags == 0) {
      return flags;
    }
    int result = flags & ~absoluteFlags;
    int converted;
    if (layoutDirection == 0) {
      converted = absoluteFlags << 2;
    } else {
      // Right to left, left 0x04 becomes end 0x20 through two shifts, and right 0x08 shifted by
      // one becomes start 0x10.
      int shifted = absoluteFlags << 1;
      result |= ~0xc0c0c & shifted;
      converted = (shifted & 0xc0c0c) << 2;
    }
    return result | converted;
  }

  /**
   * The key must be exactly count bytes long and the address exactly 32 bytes; any other length
   * reaches Failures.fail.
   */
  public byte[] hashKeyAndAddress(byte[] key, byte[] address) {
    String error;
    if (key.length == count) {
      if (address.length == 32) {
        // Domain value 3 is hashed first as a count-byte big-endian prefix.
        return keyedHash(key, 3, address);
      }
      error = "wrong address length";
    } else {
      error = "wrong key length";
    }
    Failures.fail(error);
    return null;
  }

  public Object acquire() {
    Object[] pool = (Object[]) this.data;
    int size = this.count;
    if (size > 0) {
      size--;
      Object instance = pool[size];
      // Nulling the slot keeps the pool from holding a reference to an instance it handed out.
      pool[size] = null;
      this.count--;
      return instance;
    }
    return null;
  }

  @Override
  public MediaCodecInfo getCodecInfo(int index) {
    MediaCodecInfo[] infos = (MediaCodecInfo[]) this.data;
    if (infos == null) {
      // Loaded once on first use. The no-argument constructor leaves count 0, which is
      // MediaCodecList.REGULAR_CODECS. index is not range-checked.
      infos = new MediaCodecList(count).getCodecInfos();
      this.data = infos;
    }
    return infos[index];
  }

  public void add(long value) {
    int size = this.count;
    long[] values = (long[]) this.data;
    if (size == values.length) {
      // Capacity doubles when full, from 32 to 64 to 128 and so on.
      values = Arrays.copyOf(values, size * 2);
      this.data = values;
    }
    values[this.count++] = value;
  }

  // Drops cache entries whose bitmaps have been garbage collected.
  public void cleanUp() {
    // Resets put's counter so the next automatic purge comes after another run of puts.
    count = 0;
    Iterator iterator = ((LinkedHashMap) data).values().iterator();
    while (iterator.hasNext()) {
      ArrayList entries = (ArrayList) iterator.next();
      // A list holding one entry whose bitmap was collected, or an empty list, drops its whole
      // key.
      if (entries.size() <= 1) {
        BitmapEntry entry = (BitmapEntry) CollectionsKt.firstOrNull(entries);
        if ((entry != null ? (Bitmap) entry.bitmap.get() : null) == null) {
          iterator.remove();
        }
        continue;
      }
      int size = entries.size();
      int removed = 0;
      for (int index = 0; index < size; index++) {
        // Subtracting removed undoes the shift from earlier removals. For [a cleared, b, c
        // cleared], indices 0, 1 and 2 visit positions 0, 0 and 1, which leaves [b].
        int current = index - removed;
        if (((BitmapEntry) entries.get(current)).bitmap.get() == null) {
          entries.remove(current);
          removed++;
        }
      }
      if (entries.isEmpty()) {
        iterator.remove();
      }
    }
  }

  public byte[] keyedHash(byte[] key, int type, byte[] input) {
    int length = this.count;
    // For type 3 and count 32, the prefix is 31 zero bytes followed by 3.
    byte[] prefix = XMSSUtil.toBytesBigEndian(type, length);
    Digest digest = (Digest) this.data;
    digest.update(prefix, 0, prefix.length);
    digest.update(key, 0, key.length);
    digest.update(input, 0, input.length);
    byte[] out = new byte[length];
    // Extendable-output digests are squeezed for exactly count bytes.
    if (digest instanceof Xof) {
      ((Xof) digest).doFinal(out, 0, length);
      return out;
    }
    // A count of 32 with a 64-byte digest keeps the first 32 bytes of the full result.
    if (length < digest.getDigestSize()) {
      byte[] full = new byte[digest.getDigestSize()];
      digest.doFinal(full, 0);
      System.arraycopy(full, 0, out, 0, length);
      return out;
    }
    // Reached when count is at least the digest size, and doFinal writes getDigestSize() bytes
    // from the start of out.
    digest.doFinal(out, 0);
    return out;
  }

  @Override
  public boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
    return codecCapabilities.isFeatureRequired(feature);
  }

  @Override
  public int getCodecCount() {
    MediaCodecInfo[] infos = (MediaCodecInfo[]) this.data;
    if (infos == null) {
      infos = new MediaCodecList(count).getCodecInfos();
      this.data = infos;
    }
    return infos.length;
  }

  public PendingIntent createMediaActionIntent(MediaSession handle, long command) {
    MediaSessionService service = (MediaSessionService) this.data;
    int flags = 0;
    int keyCode;
    // The results are KeyEvent media key codes: 87 next, 88 previous, 86 stop, 90 fast forward, 89
    // rewind and 85 play/pause. Any other command gets 0, KEYCODE_UNKNOWN.
    if (command == 8L || command == 9L) {
      keyCode = 87;
    } else if (command == 6L || command == 7L) {
      keyCode = 88;
    } else if (command == 3L) {
      keyCode = 86;
    } else if (command == 12L) {
      keyCode = 90;
    } else if (command == 11L) {
      keyCode = 89;
    } else if (command == 1L) {
      keyCode = 85;
    } else {
      keyCode = 0;
    }
    Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
    // The session id in the data URI keeps intents of different sessions distinct, because
    // PendingIntent matching compares intent data.
    intent.setData(new Uri.Builder().scheme(MediaSession.class.getName()).appendPath(handle.getId()).build());
    intent.setComponent(new ComponentName(service, service.getClass()));
    intent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(0, keyCode));
    int sdkInt = Util.SDK_INT;
    // From API 26, a play command while nothing is playing goes through
    // getForegroundService instead of getService.
    if (sdkInt >= 26 && command == 1L && !handle.getPlayer().isPlaying()) {
      // The key code doubles as the request code, so each action gets its own PendingIntent.
      return PendingIntent.getForegroundService(service, keyCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }
    // FLAG_IMMUTABLE exists only from API 23, so older versions pass 0.
    return PendingIntent.getService(service, keyCode, intent, sdkInt >= 23 ? PendingIntent.FLAG_IMMUTABLE : flags);
  }

  @Override
  public boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
    return codecCapabilities.isFeatureSupported(feature);
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  public long get(int index) {
    // The bound is count, not the array capacity, so unused slots are rejected.
    if (index < 0 || index >= count) {
      throw new IndexOutOfBoundsException(TextJoin.builderWith(index, "Invalid index ", ", size is ").append(count).toString());
    }
    return ((long[]) data)[index];
  }

  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
    // Pinnable items can be swiped left and right.
    int swipeFlags;
    if (holder instanceof FileViewHolder) {
      swipeFlags = 12;
    } else {
      swipeFlags = 0;
    }
    // The value 12 sits in the idle byte and, shifted by 8, in the swipe byte, giving 0xC0C. The
    // drag byte stays 0, so nothing can be dragged.
    return swipeFlags | swipeFlags << 8;
  }

  public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int outOfBounds, long elapsedMs) {
    int maxScroll = this.count;
    // -1 marks the limit as not yet read, and the dimension is loaded once and then kept in count.
    if (maxScroll == -1) {
      maxScroll = recyclerView.getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
      this.count = maxScroll;
    }
    int abs = Math.abs(outOfBounds);
    int direction = (int) Math.signum(outOfBounds);
    float ratio = Math.min(1.0f, abs * 1.0f / viewSize);
    int cappedScroll = (int) (SCROLL_CAP_INTERPOLATOR.getInterpolation(ratio) * (direction * maxScroll));
    // Elapsed time saturates at two seconds, so 500 ms gives 0.25 and 3000 ms gives 1.
    float timeRatio = elapsedMs <= 2000L ? elapsedMs / 2000.0f : 1.0f;
    float cappedValue = cappedScroll;
    int scroll = (int) (DRAG_SCROLL_INTERPOLATOR.getInterpolation(timeRatio) * cappedValue);
    // A result rounded to zero becomes 1 for positive outOfBounds and -1 otherwise.
    if (scroll == 0) {
      if (outOfBounds > 0) {
        return 1;
      }
      return -1;
    }
    return scroll;
  }

  public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY,
      int actionState, boolean isCurrentlyActive) {
    RecentFilesActivity activity = (RecentFilesActivity) this.data;
    Paint paint = activity.swipePaint;
    RectF rect = activity.swipeRect;
    View itemView = holder.itemView;
    // While swiping a pinnable item, draw the pin background and icon behind it.
    if (actionState == 1 && holder instanceof FileViewHolder) {
      paint.setColor(activity.getColor(R.color.liquid_accent_color));
      float radius = 16.0f * activity.getResources().getDisplayMetrics().density;
      Drawable icon = activity.pinIcon;
      if (icon == null) {
        Drawable loaded = activity.getDrawable(R.drawable.pin_icon_24dp);
        // The icon is mutated before tinting it white, so the tint stays off other users of the
        // drawable, and it is cached on the activity.
        if (loaded != null && (icon = loaded.mutate()) != null) {
          icon.setTint(-1);
        } else {
          icon = null;
        }
        activity.pinIcon = icon;
      }
      int margin = (int) (activity.getResources().getDisplayMetrics().density * 24.0f);
      int iconSize = (int) (24.0f * activity.getResources().getDisplayMetrics().density);
      int top = itemView.getTop();
      // The icon is centred vertically. At density 2 with a 120 px item, the icon is 48 px and
      // starts 36 px below the item top.
      int iconTop = (itemView.getHeight() - iconSize) / 2 + top;
      int iconBottom = iconTop + iconSize;
      // The background grows from the edge the item leaves, inset 4 dp top and bottom. When dX is
      // 0, nothing is drawn.
      if (dX > 0.0f) {
        float left = itemView.getLeft();
        float viewTop = itemView.getTop();
        rect.set(left, activity.getResources().getDisplayMetrics().density * 4.0f + viewTop, itemView.getLeft() + dX,
            itemView.getBottom() - activity.getResources().getDisplayMetrics().density * 4.0f);
        canvas.drawRoundRect(rect, radius, radius, paint);
        int iconLeft = itemView.getLeft() + margin;
        int iconRight = iconSize + iconLeft;
        if (icon != null) {
          icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        }
        if (icon != null) {
          icon.draw(canvas);
        }
      } else if (dX < 0.0f) {
        float left = itemView.getRight() + dX;
        float viewTop = itemView.getTop();
        rect.set(left, activity.getResources().getDisplayMetrics().density * 4.0f + viewTop, itemView.getRight(),
            itemView.getBottom() - activity.getResources().getDisplayMetrics().density * 4.0f);
        canvas.drawRoundRect(rect, radius, radius, paint);
        int iconRight = itemView.getRight() - margin;
        int iconLeft = iconRight - iconSize;
        if (icon != null) {
          icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        }
        if (icon != null) {
          icon.draw(canvas);
        }
      }
    }
    // On the first active frame only, the current elevation is saved in the tag and the item is
    // raised one above its highest sibling; clearView restores it.
    if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
      WeakHashMap viewAnimators = ViewCompatState.viewAnimators;
      Float elevation = itemView.getElevation();
      int childCount = recyclerView.getChildCount();
      float maxElevation = 0.0f;
      for (int i = 0; i < childCount; i++) {
        View childAt = recyclerView.getChildAt(i);
        if (childAt != itemView) {
          WeakHashMap childAnimators = ViewCompatState.viewAnimators;
          float childElevation = childAt.getElevation();
          if (childElevation > maxElevation) {
            maxElevation = childElevation;
          }
        }
      }
      itemView.setElevation(maxElevation + 1.0f);
      itemView.setTag(R.id.item_touch_helper_previous_elevation, elevation);
    }
    itemView.setTranslationX(dX);
    itemView.setTranslationY(dY);
  }

  // Reads a variable-length integer whose length is given by the leading bits of its first byte.
  public long readVarint(ExtractorInput input) throws IOException {
    ParsableBuffer scratch = (ParsableBuffer) this.data;
    byte[] buffer = scratch.data;
    int index = 0;
    // peekFully reads ahead without consuming, so the caller still has to skip the bytes.
    input.peekFully(buffer, 0, 1, false);
    int first = scratch.data[0] & 0xff;
    // A zero first byte carries no length marker and is reported as Long.MIN_VALUE.
    if (first == 0) {
      return Long.MIN_VALUE;
    }
    int mask = 128;
    int extraBytes = 0;
    // Each leading zero bit adds one byte. First byte 0x41 gives mask 0x40 and one extra byte,
    // leaving value 1. A next byte 0x02 then yields 258.
    while ((first & mask) == 0) {
      mask >>= 1;
      extraBytes++;
    }
    int value = first & ~mask;
    input.peekFully(scratch.data, 1, extraBytes, false);
    while (index < extraBytes) {
      byte[] bytes = scratch.data;
      index++;
      value = (bytes[index] & 0xff) + (value << 8);
    }
    // Adds this integer's total length, marker byte included, to the running byte count.
    count = extraBytes + 1 + count;
    return value;
  }

  /**
   * An instance already in the pool goes to Failures.illegalState. Returns false when the pool is
   * full, in which case the instance is not kept.
   */
  public boolean release(Object instance) {
    Object[] pool = (Object[]) this.data;
    int size = this.count;
    for (int i = 0; i < size; i++) {
      // The check compares identity, so an equal but distinct object still goes in.
      if (pool[i] == instance) {
        Failures.illegalState("Already in the pool!");
        return false;
      }
    }
    int current = this.count;
    if (current < pool.length) {
      pool[current] = instance;
      this.count = current + 1;
      return true;
    }
    return false;
  }

  public synchronized void put(MemoryCache.Key key, Bitmap bitmap, Map extras, int bitmapSize) {
    LinkedHashMap cache = (LinkedHashMap) this.data;
    Object existing = cache.get(key);
    if (existing == null) {
      existing = new ArrayList<>();
      cache.put(key, existing);
    }
    ArrayList entries = (ArrayList) existing;
    // The identity hash speeds up the same-bitmap check without holding the bitmap strongly.
    int identityHashCode = System.identityHashCode(bitmap);
    BitmapEntry entry = new BitmapEntry(identityHashCode, new WeakReference<>(bitmap), extras, bitmapSize);
    int entryCount = entries.size();
    int index = 0;
    // Entries are kept ordered by size, largest first.
    while (true) {
      if (index >= entryCount) {
        entries.add(entry);
        break;
      }
      BitmapEntry other = (BitmapEntry) entries.get(index);
      // Inserts before the first entry no larger than the new one. Sizes [300, 100] plus 200 give
      // [300, 200, 100].
      if (bitmapSize < other.size) {
        index++;
        continue;
      }
      // When that entry wraps the same bitmap, it is replaced rather than duplicated.
      if (other.identityHashCode == identityHashCode && other.bitmap.get() == bitmap) {
        entries.set(index, entry);
      } else {
        entries.add(index, entry);
      }
      break;
    }
    // The counter runs from 0, so the 11th put after each purge triggers cleanUp, which resets it.
    if (count++ >= 10) {
      cleanUp();
    }
  }

  public synchronized void trimMemory(int level) {
    // Levels 15 and 80 purge collected entries, while 5 and 20 do not.
    if (level >= 10 && level != 20) {
      cleanUp();
    }
  }

  public CodecList(int count, SecureRandom random) {
    if (random == null) {
      // A null generator falls back to SecureRandoms.getDefault().
      random = SecureRandoms.getDefault();
    } else {
      ThreadLocal threadLocal = SecureRandoms.threadLocal;
    }
    this.data = random;
    this.count = count;
  }

  public CodecList(int maxPoolSize) {
    if (maxPoolSize <= 0) {
      Failures.fail("The max pool size must be > 0");
      // The pool starts empty with count 0, and its capacity is fixed at maxPoolSize.
      throw null;
    }
    data = new Object[maxPoolSize];
  }

  public CodecList(int count, Notification notification) {
    this.count = count;
    this.data = notification;
  }

  /**
   * The recent files' swipe: count is the drag's scroll limit per frame, -1 until it is read.
   */
  public CodecList(RecentFilesActivity activity) {
    this.data = activity;
    this.count = -1;
  }

  public CodecList() {
  }
}
