/*
 * Static image helpers that pick a file for saving and encode a Bitmap as JPEG, PNG, WebP or a
 * hand-built 24-bit BMP. They write the bytes, fall back to the public Pictures directory when
 * needed, and start a media scan for local paths. They also decode size-limited thumbnails through
 * SVG rendering, ImageDecoder, sampled BitmapFactory decoding with EXIF orientation, or an ICO/CUR
 * directory parser, and wrap newer platform calls for windows, accessibility, editor text and
 * video frames. resolveUniqueTarget, encodeBitmap and writeImageBytes cover choosing a file,
 * producing its bytes and storing them, and describeSavedLocation turns the result into a display
 * string. No state is shared, and decodeThumbnail reopens its source through openInputStream2 for
 * each pass, so the source must be readable several times.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ext.SdkExtensions;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.provider.common.ByteStringListPath;
import com.dravenex.hfiles.provider.ftp.client.NegativeReplyCodeException;
import com.dravenex.hfiles.provider.linux.LinuxPath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public abstract class ImageUtils {
    /**
     * Chooses where an encoded image goes. With allowKeep set and a LinuxPath whose lowercase
     * extension already matches format.extension, the input itself is returned so it will be
     * overwritten. Otherwise the name is the base name, an optional "_tag", then the target
     * extension, placed in the file's parent directory. Non-local paths or a null parent use the
     * public Pictures directory instead. A numeric suffix is added until no file with that name
     * exists.
     */
    public static FileItem2 resolveUniqueTarget(FileItem2 file, ImageFormat format, String tag, boolean allowKeep) {
        FileItem2 saveDir;
        // These getClass calls act as null checks: a null file or format throws
        // NullPointerException before any work is done.
        file.getClass();
        format.getClass();

        String fileName = file.getFileName().toString();
        // The base is everything before the last dot, or the whole name when there is no dot; for
        // "IMG.final.PNG" this gives base "IMG.final" and ext "png".
        String base2 = StringUtils2.substringBeforeLast(fileName, '.', fileName);
        String ext2 = StringUtils2.substringAfterLast(fileName, '.', "").toLowerCase(Locale.ROOT);
        ext2.getClass();
        String targetExt = format.extension;

        // A local file that already has the target extension is reused as the target
        if (allowKeep && (file instanceof LinuxPath)) {
            if (ext2.equals(targetExt)) {
                return file;
            }
            // Accepts the four-letter spelling when the target extension is "jpg", so "photo.jpeg"
            // is reused rather than gaining a "photo.jpg" sibling.
            if (ext2.equals("jpeg") && targetExt.equals("jpg")) {
                return file;
            }
        }

        if (file instanceof LinuxPath) {
            // Only local paths keep their own directory; for other providers the image is written
            // to Pictures.
            saveDir = ((ByteStringListPath) file).getParentDirectory();
        } else {
            saveDir = null;
        }
        if (saveDir == null) {
            saveDir = Invoker.fromUri(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toURI());
        }

        // An empty tag adds nothing; tag must not be null because length() is called on it.
        if (tag.length() != 0) {
            base2 = StringFormatter.concat3(base2, "_", tag);
        }

        FileItem2 target = saveDir.resolve(new StringBuilder(base2).append(".").append(targetExt).toString());
        // The counter is appended after the tag: with base "cat", tag "edit" and "cat_edit.jpg"
        // taken, the candidates are "cat_edit_1.jpg", "cat_edit_2.jpg" and so on. The loop has no
        // upper bound and ends only when FileOps.exists returns false.
        int n = 1;
        while (true) {
            target.getClass();
            if (!FileOps.exists(target)) {
                return target;
            }
            String baseName = base2;
            target = saveDir.resolve(new StringBuilder(baseName).append("_").append(n).append(".").append(targetExt).toString());
            n++;
        }
    }

    /**
     * Builds an adaptive Icon whose bitmap is loaded from the given content URI.
     */
    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    /**
     * Returns the encoded bytes of source in the requested format, with quality clamped to 1..100
     * (0 becomes 1, 150 becomes 100). BMP is assembled by hand because Bitmap.CompressFormat has
     * no BMP value; every other format goes through Bitmap.compress.
     */
    public static byte[] encodeBitmap(Bitmap source, ImageFormat format, int quality) {
        int clampedQuality = HFilesUtil.clampInt(quality, 1, 100);
        if (format == ImageFormat.BMP) {
            int width = source.getWidth();
            int height = source.getHeight();
            // Each BMP row holds 3 bytes per pixel, rounded up to a multiple of 4: a width of 5
            // gives 15 bytes rounded to 16, so each row gets one zero pad byte.
            int rowPad = ((width * 3) + 3) / 4 * 4;
            int dataSize = rowPad * height;
            // The 54 bytes are the 14-byte file header plus the 40-byte info header written below;
            // the same 54 is stored as the offset of the pixel data.
            int fileSize = dataSize + 54;
            // The buffer is little-endian, as BMP requires, and allocate returns it zero-filled,
            // so its size exactly matches header plus rows.
            ByteBuffer bb = ByteBuffer.allocate(fileSize).order(ByteOrder.LITTLE_ENDIAN);
            bb.put((byte) 66);
            bb.put((byte) 77);
            bb.putInt(fileSize);
            bb.putInt(0);
            bb.putInt(54);
            bb.putInt(40);
            bb.putInt(width);
            // The height is written as a positive number, which BMP reads as bottom-up rows; this
            // is why the pixel loop starts at the last row.
            bb.putInt(height);
            bb.putShort((short) 1);
            bb.putShort((short) 24);
            bb.putInt(0);
            bb.putInt(dataSize);
            bb.putInt(2835);
            bb.putInt(2835);
            bb.putInt(0);
            bb.putInt(0);
            // getPixels fills one packed ARGB int per pixel, row by row from the top, with stride
            // equal to width.
            int[] argb = new int[width * height];
            source.getPixels(argb, 0, width, 0, 0, width, height);
            int pad = rowPad - (width * 3);
            byte[] zeros = new byte[pad];
            // Rows are emitted from the bottom up. Each pixel is stored blue, green, red, and its
            // alpha byte is dropped.
            for (int y = height - 1; -1 < y; y--) {
                int rowStart = y * width;
                for (int x = 0; x < width; x++) {
                    int pixel = argb[rowStart + x];
                    bb.put((byte) (pixel & 255));
                    bb.put((byte) ((pixel >> 8) & 255));
                    bb.put((byte) ((pixel >> 16) & 255));
                }
                if (pad != 0) {
                    bb.put(zeros);
                }
            }
            // The buffer is filled to exactly 54 + rowPad * height bytes, so array() returns the
            // complete file with no trailing space.
            byte[] bytes = bb.array();
            bytes.getClass();
            return bytes;
        }
        Bitmap point = source;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.CompressFormat compressFormat;
        // The mapping depends on the declaration order of ImageFormat constants; reordering them
        // changes which codec a format gets.
        switch (format.ordinal()) {
            case 0:
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;
            case 1:
                compressFormat = Bitmap.CompressFormat.PNG;
                break;
            case 2:
                // From API 30 the explicit lossy WebP constant is used; older releases only offer
                // the plain WEBP value.
                if (Build.VERSION.SDK_INT >= 30) {
                    compressFormat = Bitmap.CompressFormat.WEBP_LOSSY;
                    break;
                } else {
                    compressFormat = Bitmap.CompressFormat.WEBP;
                    break;
                }
            case 3:
                compressFormat = Bitmap.CompressFormat.PNG;
                break;
            default:
                // An ordinal outside 0..3 reports through AssertUtils and yields null rather than
                // bytes.
                AssertUtils.fail();
                return null;
        }
        if (format == ImageFormat.JPEG) {
            boolean value = source.hasAlpha();
            if (value) {
                // JPEG has no alpha channel, so flatten onto a white background
                Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.getClass();
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(-1);
                int left = 0;
                int top = 0;
                // The source is drawn at the origin over the opaque fill, so the flattened copy
                // has the same size and no transparent pixels.
                canvas.drawBitmap(source, left, top, null);
                point = bitmap;
            }
        }
        // The boolean result of compress is not checked; whatever was written to the stream is
        // returned, possibly nothing.
        boolean compressed = point.compress(compressFormat, clampedQuality, out);
        // Only the temporary flattened copy is recycled; the caller's bitmap is left usable.
        if (point != source) {
            point.recycle();
        }
        byte[] resultBytes = out.toByteArray();
        resultBytes.getClass();
        return resultBytes;
    }

    /**
     * Builds the user-facing "saved to" message from a shortened file name and a folder
     * description. Names over 20 characters are split at the dot index given by
     * StringUtils2.indexOfChar. If the part before it is longer than 12 characters, it is replaced
     * by StringUtils2.take(12, base) plus "..." plus the part from the dot on. Without a dot the
     * whole name is the base and the suffix is empty.
     */
    public static String describeSavedLocation(Context context, FileItem2 file) {
        String sb;
        String fileName = null;
        FileItem2 fileName2 = file.getFileName();
        if (fileName2 != null) {
            fileName = fileName2.toString();
        }
        if (fileName == null) {
            fileName = "";
        }
        String name = fileName;
        int MAX_COMBINED_LENGTH = 20;
        int MAX_NAME_LENGTH = 12;
        if (name.length() > MAX_COMBINED_LENGTH) {
            CharSequence charSequence = name;
            int firstDotIndex = StringUtils2.indexOfChar(charSequence, '.', 0, 6);
            int i = firstDotIndex;
            CharSequence charSequence2 = charSequence.subSequence(0, (i > 0 ? firstDotIndex : name.length()));
            String base = charSequence2.toString();
            String str = i > 0 ? name.substring(firstDotIndex) : "";
            if (base.length() > MAX_NAME_LENGTH) {
                name = StringFormatter.concat3(StringUtils2.take(MAX_NAME_LENGTH, base), "...", str);
            }
        }

        // A missing parent gives an empty path, which falls through to the internal storage label
        // below.
        FileItem2 parent = file.getParent();
        String path = null;
        if (parent != null) {
            path = parent.toString();
        }
        if (path == null) {
            path = "";
        }
        // trimmed starts empty, so an external storage path made only of slashes, such as "/",
        // becomes "". A path that was "" would then equal it and get the internal label, and every
        // absolute path would lose only its leading slash.
        CharSequence trimmed = "";
        String extAbsolutePath = "/storage/emulated/0";
        // Any failure while reading the external storage directory keeps the default
        // "/storage/emulated/0".
        try {
            File externalDir = Environment.getExternalStorageDirectory();
            String absolutePath = externalDir.getAbsolutePath();
            absolutePath.getClass();
            char[] value = {'/'};

            // Strip trailing slashes from the external storage path
            int last = absolutePath.length() - 1;
            if (0 <= last) {
                while (true) {
                    int i2 = last - 1;
                    char charAt = absolutePath.charAt(last);
                    char[] chars = value;
                    if (!ArrayUtils.contains(chars, charAt)) {
                        int endIndex = last + 1;
                        trimmed = absolutePath.subSequence(0, endIndex);
                        break;
                    }
                    if (i2 < 0) {
                        break;
                    }
                    last = i2;
                }
            }
            extAbsolutePath = trimmed.toString();
        } catch (Exception e) {
        }

        // The storage root itself, the default emulated root and "/" are all shown as the internal
        // storage label rather than as a path.
        if (path.equals(extAbsolutePath) || path.equals("/storage/emulated/0") || path.equals("/")) {
            String str2 = context.getString(R.string.storage_volume_internal);
            sb = str2;
        } else if (StringUtils3.startsWith(path, extAbsolutePath + "/", false)) {
            sb = StringUtils2.removePrefix(path, extAbsolutePath + "/");
        } else if (StringUtils3.startsWith(path, "/storage/emulated/0/", false)) {
            sb = StringUtils2.removePrefix(path, "/storage/emulated/0/");
        } else if (path.length() > 0) {
            sb = path;
        } else {
            sb = context.getString(R.string.storage_volume_internal);
        }
        sb.getClass();
        return context.getString(R.string.image_edit_saved_location_format, name, sb);
    }

    /**
     * Returns the current window bounds from WindowMetrics, an API 30 call.
     */
    public static Rect getWindowBounds(WindowManager manager) {
        return manager.getCurrentWindowMetrics().getBounds();
    }

    public static void getSdkExtensionVersion(int extension) {
        SdkExtensions.getExtensionVersion(extension);
    }

    /**
     * Returns a frame near timeUs using option 2, MediaMetadataRetriever.OPTION_CLOSEST_SYNC. The
     * BitmapParams overload exists only from API 30, so on older releases, or when bitmapParams is
     * null, the plain overload is used.
     */
    public static final Bitmap getVideoFrame(MediaMetadataRetriever retriever, long timeUs, MediaMetadataRetriever.BitmapParams bitmapParams) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            if (bitmapParams == null) {
                return retriever.getFrameAtTime(timeUs, 2);
            }
            return retriever.getFrameAtTime(timeUs, 2, bitmapParams);
        }
        return retriever.getFrameAtTime(timeUs, 2);
    }

    /**
     * Same as getVideoFrame but asks the retriever to scale the frame to width by height, with the
     * same API 30 split for BitmapParams.
     */
    public static final Bitmap getScaledVideoFrame(MediaMetadataRetriever retriever, long timeUs, int width, int height, MediaMetadataRetriever.BitmapParams bitmapParams) {
        if (Build.VERSION.SDK_INT >= 30) {
            if (bitmapParams == null) {
                return retriever.getScaledFrameAtTime(timeUs, 2, width, height);
            }
            return retriever.getScaledFrameAtTime(timeUs, 2, width, height, bitmapParams);
        }
        return retriever.getScaledFrameAtTime(timeUs, 2, width, height);
    }

    public static CharSequence readStateDescription(AccessibilityNodeInfo node) {
        return node.getStateDescription();
    }

    /**
     * Decodes a thumbnail no larger than about maxSize, trying strategies in order. SVG files are
     * rendered, and on API 28+ files other than .ico/.cur go through ImageDecoder. Next comes a
     * sampled BitmapFactory decode corrected for EXIF orientation, and last an ICO/CUR directory
     * parser with an EXIF thumbnail as fallback. Unreadable input yields null; any Throwable
     * escaping the outer try is rethrown unchanged.
     */
    public static Bitmap decodeThumbnail(int maxSize, FileItem2 path, Context context) {
        try {
            path.getClass();
            String lowerName = path.getFileName().toString();
            if (StringUtils3.endsWith(lowerName, ".svg", true)) {
                try {
                    InputStream inputStream = ImageUtils.openInputStream2(context, path);
                    if (inputStream == null) {
                        return null;
                    }
                    Bitmap bitmap;
                    try {
                        ConnectionSource source = ConnectionSource.parse(inputStream);
                        float docWidth = source.getDocumentWidth();
                        Float floatObj = null;
                        if (docWidth > 0.0f) {
                            floatObj = Float.valueOf(docWidth);
                        }

                        // A missing or non-positive document width defaults to 1024. Each side is
                        // then clamped to 64..maxSize independently, so a 2000x500 document with
                        // maxSize 512 becomes a 512x500 bitmap and a 20-wide document becomes 64
                        // wide.
                        float docWidthValue = floatObj != null ? floatObj.floatValue() : 1024.0f;

                        int roundToInt = FloatUtils.roundToInt(docWidthValue);
                        int width = HFilesUtil.clampInt(roundToInt, 64, maxSize);
                        float docHeight = source.getDocumentHeight();

                        Float floatObj2 = null;
                        if (docHeight > 0.0f) {
                            floatObj2 = Float.valueOf(docHeight);
                        }

                        float docHeightValue = floatObj2 != null ? floatObj2.floatValue() : 1024.0f;
                        int docRoundToInt = FloatUtils.roundToInt(docHeightValue);
                        int height = HFilesUtil.clampInt(docRoundToInt, 64, maxSize);
                        Bitmap.Config config = Bitmap.Config.ARGB_8888;
                        bitmap = Bitmap.createBitmap(width, height, config);
                        bitmap.getClass();

                        Canvas canvas = new Canvas(bitmap);
                        source.render(canvas);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            ByteFormat.closeAndAddSuppressed(inputStream, th);
                            throw th2;
                        }
                    }
                    inputStream.close();
                    return bitmap;
                } catch (Exception e) {
                    return null;
                }
            }
            // ImageDecoder exists from API 28; icon and cursor files skip it and go straight to
            // the BitmapFactory and icon-parser paths.
            if (Build.VERSION.SDK_INT >= 28) {
                if (!StringUtils3.endsWith(lowerName, ".ico", true)) {
                    if (!StringUtils3.endsWith(lowerName, ".cur", true)) {
                        Bitmap bitmap2 = null;
                        try {
                            if (path instanceof LinuxPath) {
                                File file = ((LinuxPath) path).toFile();
                                ImageDecoder.Source source = ImageDecoder.createSource(file);
                                // ImageDecoder passes the decoded header to this listener before
                                // allocating, so the listener built with maxSize can set the
                                // output size.
                                ImageDecoder.OnHeaderDecodedListener decoderCallback = new SizeLimitListener((byte) 0, maxSize);
                                bitmap2 = ImageDecoder.decodeBitmap(source, decoderCallback);
                            } else {
                                // ImageDecoder has no InputStream source, so non-local files are
                                // read fully into memory and wrapped in a ByteBuffer.
                                InputStream iStream = ImageUtils.openInputStream2(context, path);
                                byte[] bytes = null;
                                if (iStream != null) {
                                    try {
                                        bytes = ByteFormat.readBytes(iStream);
                                    } catch (Throwable th) {
                                        try {
                                            throw th;
                                        } catch (Throwable th2) {
                                            ByteFormat.closeAndAddSuppressed(iStream, th);
                                            throw th2;
                                        }
                                    }
                                    iStream.close();
                                }
                                if (bytes != null) {
                                    ByteBuffer buffer = ByteBuffer.wrap(bytes);
                                    ImageDecoder.Source source2 = ImageDecoder.createSource(buffer);
                                    ImageDecoder.OnHeaderDecodedListener decoderCallback2 = new SizeLimitListener((byte) 1, maxSize);
                                    bitmap2 = ImageDecoder.decodeBitmap(source2, decoderCallback2);
                                }
                            }
                            if (bitmap2 != null) {
                                return bitmap2;
                            }
                        } catch (Exception e2) {
                        }
                    }
                }
            }

            // First pass: only the image bounds are read into outWidth and outHeight, without
            // allocating pixels.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            boolean justDecodeBounds = true;
            opts.inJustDecodeBounds = justDecodeBounds;
            InputStream iStream2 = ImageUtils.openInputStream2(context, path);
            if (iStream2 != null) {
                try {
                    BitmapFactory.decodeStream(iStream2, null, opts);
                } catch (Throwable th3) {
                    try {
                        throw th3;
                    } catch (Throwable th4) {
                        ByteFormat.closeAndAddSuppressed(iStream2, th3);
                        throw th4;
                    }
                }
                iStream2.close();
            }

            // Non-positive bounds mean BitmapFactory could not read the header, or the stream
            // could not be opened, so decoding moves on to the icon parser.
            if (opts.outWidth > 0 && opts.outHeight > 0) {
                // Halve the decoded size until both dimensions fit within maxSize
                int sampleSize = 1;
                // For a 4000x3000 image and maxSize 1024: sample 1 gives 4000, 2 gives 2000, 4
                // gives 1000 and 750, so sampleSize ends at 4.
                while (opts.outWidth / sampleSize > maxSize || opts.outHeight / sampleSize > maxSize) {
                    sampleSize *= 2;
                }

                BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
                decodeOpts.inSampleSize = sampleSize;
                decodeOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A mutable ARGB_8888 result lets the orientation step, and callers, work on the
                // pixels directly.
                decodeOpts.inMutable = true;

                InputStream iStream3 = ImageUtils.openInputStream2(context, path);
                Bitmap rawBitmap = null;
                if (iStream3 != null) {
                    try {
                        rawBitmap = BitmapFactory.decodeStream(iStream3, null, decodeOpts);
                    } catch (Throwable th5) {
                        try {
                            throw th5;
                        } catch (Throwable th6) {
                            ByteFormat.closeAndAddSuppressed(iStream3, th5);
                            throw th6;
                        }
                    }
                    iStream3.close();
                }

                if (rawBitmap != null) {
                    // Orientation 1 is the EXIF value for an upright image, used when no tag can
                    // be read.
                    int orientation = 1;
                    InputStream iStream4 = ImageUtils.openInputStream2(context, path);
                    if (iStream4 != null) {
                        try {
                            ExifReader reader = new ExifReader(iStream4);
                            orientation = reader.getIntAttribute(1, "Orientation");
                        } catch (Exception e4) {
                            // Missing or unreadable EXIF data keeps the default orientation
                        } catch (Throwable th7) {
                            try {
                                throw th7;
                            } catch (Throwable th8) {
                                ByteFormat.closeAndAddSuppressed(iStream4, th7);
                                throw th8;
                            }
                        }
                        iStream4.close();
                    }

                    Matrix matrix = new Matrix();
                    // Standard EXIF orientation values: 2 mirrors horizontally, 3 rotates 180
                    // degrees, 4 flips vertically, 5 and 7 combine a 90-degree turn with a mirror,
                    // 6 rotates 90 clockwise and 8 rotates 90 counter-clockwise. Value 1 or any
                    // unknown value returns the decoded bitmap unchanged.
                    switch (orientation) {
                        case 2:
                            matrix.setScale(-1.0f, 1.0f);
                            break;
                        case 3:
                            matrix.setRotate(180.0f);
                            break;
                        case 4:
                            matrix.setRotate(180.0f);
                            matrix.postScale(-1.0f, 1.0f);
                            break;
                        case 5:
                            matrix.setRotate(90.0f);
                            matrix.postScale(-1.0f, 1.0f);
                            break;
                        case 6:
                            matrix.setRotate(90.0f);
                            break;
                        case 7:
                            matrix.setRotate(-90.0f);
                            matrix.postScale(-1.0f, 1.0f);
                            break;
                        case 8:
                            matrix.setRotate(-90.0f);
                            break;
                        default:
                            return rawBitmap;
                    }

                    try {
                        int width = rawBitmap.getWidth();
                        int height = rawBitmap.getHeight();
                        int x = 0;
                        int y = 0;
                        boolean filter = true;
                        // filter set to true smooths the transformed pixels; only non-identity
                        // matrices reach this point.
                        Bitmap rotated = Bitmap.createBitmap(rawBitmap, x, y, width, height, matrix, filter);
                        rotated.getClass();
                        // The sampled source is recycled only when a new bitmap was produced; if
                        // the transform throws, the unrotated bitmap is returned instead.
                        if (rotated != rawBitmap) {
                            rawBitmap.recycle();
                        }
                        return rotated;
                    } catch (Exception e5) {
                        return rawBitmap;
                    }
                }
            }

            // Fallback for icon files: decode the largest entry of the ICO/CUR directory
            InputStream iStream5 = ImageUtils.openInputStream2(context, path);
            if (iStream5 != null) {
                byte[] data;
                try {
                    data = ByteFormat.readBytes(iStream5);
                } catch (Throwable th9) {
                    try {
                        throw th9;
                    } catch (Throwable th10) {
                        ByteFormat.closeAndAddSuppressed(iStream5, th9);
                        throw th10;
                    }
                }
                iStream5.close();
                Bitmap icon = null;
                // 22 bytes is the 6-byte icon header plus one 16-byte directory entry, the
                // smallest file that can hold an image reference.
                if (data.length >= 22) {
                    ByteBuffer header = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                    int reserved = header.getShort() & 0xffff;
                    int type = header.getShort() & 0xffff;
                    int count = header.getShort() & 0xffff;
                    // The header needs a zero reserved field and type 1 (icon) or 2 (cursor), as
                    // in the ICO/CUR format, and between 1 and 256 entries.
                    if (reserved == 0 && (type == 1 || type == 2) && count > 0 && count <= 256) {
                        int directoryEnd = count * 16 + 6;
                        if (data.length >= directoryEnd) {
                            int bestOffset = -1;
                            int bestSize = -1;
                            int bestArea = -1;
                            // Each 16-byte entry is read in order: width, height, two single
                            // bytes, two shorts, then data size and offset. A stored 0 means 256
                            // pixels. The largest area wins and ties go to the larger data size.
                            // For entries 32x32 of 2216 bytes and 0x0 of 67646 bytes, the second
                            // wins with area 65536.
                            for (int entry = 0; entry < count; entry++) {
                                int entryWidth = header.get() & 0xff;
                                int entryHeight = header.get() & 0xff;
                                header.get();
                                header.get();
                                header.getShort();
                                header.getShort();
                                int entrySize = header.getInt();
                                int entryOffset = header.getInt();
                                if (entryWidth == 0) {
                                    entryWidth = 256;
                                }
                                if (entryHeight == 0) {
                                    entryHeight = 256;
                                }
                                int area = entryWidth * entryHeight;
                                // Entries whose data starts inside the directory or runs past the
                                // end of the file are skipped; the sum is done in long so a huge
                                // size cannot wrap around.
                                if (entryOffset >= directoryEnd && entrySize > 0
                                        && ((long) entryOffset + entrySize <= data.length
                                                && (area > bestArea || area == bestArea && entrySize > bestSize))) {
                                    bestSize = entrySize;
                                    bestOffset = entryOffset;
                                    bestArea = area;
                                }
                            }
                            if (bestOffset >= 0 && bestSize > 0) {
                                // Only the first four bytes of the entry are compared against the
                                // PNG signature, and at least 8 bytes of data are required.
                                if (bestSize >= 8 && data[bestOffset] == -119 && data[bestOffset + 1] == 80
                                        && data[bestOffset + 2] == 78 && data[bestOffset + 3] == 71) {
                                    // Entry is stored as PNG
                                    icon = BitmapFactory.decodeByteArray(data, bestOffset, bestSize);
                                } else if (bestSize >= 40) {
                                    // Entry is a bare DIB: prepend a BMP file header
                                    ByteBuffer dibBuffer = ByteBuffer.wrap(data, bestOffset, bestSize);
                                    ByteOrder order = ByteOrder.LITTLE_ENDIAN;
                                    ByteBuffer dib = dibBuffer.order(order);
                                    int dibHeaderSize = dib.getInt();
                                    // A header smaller than 40 bytes is not handled, and icon
                                    // stays null.
                                    if (dibHeaderSize >= 40) {
                                        dib.getInt();
                                        // In icon files the stored height covers both the colour
                                        // rows and the transparency mask, so it is twice the image
                                        // height and is halved here.
                                        int imageHeight = dib.getInt() / 2;
                                        dib.getShort();
                                        int bitCount = dib.getShort() & 0xffff;
                                        // The BMP file is the icon entry with a 14-byte file
                                        // header in front of it.
                                        int bmpSize = bestSize + 14;
                                        ByteArrayOutputStream bmpOut = new ByteArrayOutputStream(bmpSize);
                                        ByteBuffer fileHeader = ByteBuffer.allocate(14).order(order);
                                        fileHeader.put((byte) 66);
                                        fileHeader.put((byte) 77);
                                        fileHeader.putInt(bmpSize);
                                        fileHeader.putInt(0);
                                        // The pixel offset is file header, info header and
                                        // palette: 8 bits per pixel with a 40-byte header gives
                                        // 256 * 4 + 54 = 1078, while 32 bits per pixel has no
                                        // palette and gives 54.
                                        fileHeader.putInt((bitCount <= 8 ? 1 << bitCount : 0) * 4 + (dibHeaderSize + 14));
                                        byte[] dibBytes = ArrayUtils.copyOfRange(data, bestOffset, bestSize + bestOffset);
                                        // The halved height is written into the copy at byte 8 of
                                        // the info header, so BitmapFactory reads only the colour
                                        // rows and not the mask that follows.
                                        ByteBuffer.wrap(dibBytes).order(order).putInt(8, imageHeight);
                                        bmpOut.write(fileHeader.array());
                                        bmpOut.write(dibBytes);
                                        byte[] bmpBytes = bmpOut.toByteArray();
                                        icon = BitmapFactory.decodeByteArray(bmpBytes, 0, bmpBytes.length);
                                    }
                                }
                            }
                        }
                    }
                }
                // When the icon path produced nothing, an EXIF thumbnail embedded in the same
                // bytes is tried, and a failure there leaves null.
                if (icon == null) {
                    icon = null;
                    try {
                        icon = new ExifReader(new ByteArrayInputStream(data)).getThumbnailBitmap();
                    } catch (Exception e6) {
                    }
                }
                return icon;
            }
            return null;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException from reading or closing a stream leave this
            // method unwrapped, even though none are declared.
            throw ImageUtils.<RuntimeException>sneakyThrow(thrown);
        }
    }

    /**
     * Header callback body for ImageDecoder that requests a mutable bitmap and caps both sides at
     * maxSize. A mutable result cannot use hardware memory, so allocator 1,
     * ImageDecoder.ALLOCATOR_SOFTWARE, is set with it. Images already within maxSize keep their
     * size.
     */
    public static final void shrinkToFit(int maxSize, ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.getClass();
        info.getClass();
        source.getClass();
        boolean value = true;
        decoder.setMutableRequired(value);
        int softwareAllocator = 1;
        decoder.setAllocator(softwareAllocator);

        int imageWidth = info.getSize().getWidth();
        int imageHeight = info.getSize().getHeight();

        if (imageWidth <= maxSize) {
            if (imageHeight <= maxSize) {
                return;
            }
        }
        // One factor scales both sides so the aspect ratio is kept: 4000x3000 with maxSize 1000
        // gives factors 0.25 and 0.333. The smaller, 0.25, yields 1000x750.
        float min = Math.min((float) maxSize / imageWidth, (float) maxSize / imageHeight);
        float scaleFactor = min;
        int roundToInt = FloatUtils.roundToInt(imageWidth * scaleFactor);
        // Each side is held at 1 pixel or more: 10000x10 with maxSize 100 scales by 0.01, and the
        // height of 0.1 rounds to 0, so it becomes 1.
        int scaledWidth = roundToInt < 1 ? 1 : roundToInt;
        int roundedHeight = FloatUtils.roundToInt(imageHeight * scaleFactor);
        int scaledHeight = roundedHeight >= 1 ? roundedHeight : 1;
        decoder.setTargetSize(scaledWidth, scaledHeight);
    }

    /**
     * Performs the same steps as shrinkToFit and sets the same target size for the same arguments.
     */
    public static final void shrinkToFitAlt(int maxSize, ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.getClass();
        info.getClass();
        source.getClass();
        boolean value = true;
        decoder.setMutableRequired(value);
        int softwareAllocator = 1;
        decoder.setAllocator(softwareAllocator);

        int imageWidth = info.getSize().getWidth();
        int imageHeight = info.getSize().getHeight();

        if (imageWidth <= maxSize) {
            if (imageHeight <= maxSize) {
                return;
            }
        }
        float min = Math.min((float) maxSize / imageWidth, (float) maxSize / imageHeight);
        float scaleFactor = min;
        int roundToInt = FloatUtils.roundToInt(imageWidth * scaleFactor);
        int scaledWidth = roundToInt < 1 ? 1 : roundToInt;
        int roundedHeight = FloatUtils.roundToInt(imageHeight * scaleFactor);
        int scaledHeight = roundedHeight >= 1 ? roundedHeight : 1;
        decoder.setTargetSize(scaledWidth, scaledHeight);
    }

    /**
     * Opens the path through FileOps first; if that throws, the path's URI is opened through the
     * ContentResolver. Null is returned when both fail, and every caller in this class checks for
     * null.
     */
    public static InputStream openInputStream2(Context context, FileItem2 path) {
        try {
            return FileOps.openInputStream(path);
        } catch (Exception e) {
            try {
                Uri uri = Uri.parse(path.toUri().toString());
                return context.getContentResolver().openInputStream(uri);
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /**
     * Writes bytes to savedLocation and returns where they actually ended up. If opening or
     * writing there throws any Exception, the bytes go to Pictures/HFiles under a free name
     * instead, and failures on that second attempt propagate. Local results are then handed to
     * MediaScanner.
     */
    public static FileItem2 writeImageBytes(Context context, FileItem2 savedLocation, byte[] bytes) throws NegativeReplyCodeException, InterruptedIOException {
        bytes.getClass();
        try {
            PathOutputStream outputStream = FileOps.openOutputStream(savedLocation);
            try {
                outputStream.write(bytes);
                outputStream.flush();
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    ByteFormat.closeAndAddSuppressed(outputStream, th);
                    throw th2;
                }
            }
            outputStream.close();
        } catch (Exception e) {
            // Writing to the original location failed: save a copy under Pictures/HFiles
            File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            FileItem2 pictures = Invoker.fromUri(publicDir.toURI());
            FileItem2 targetDir = pictures.resolve("HFiles");

            File javaFile = targetDir.toFile();
            if (!javaFile.exists()) {
                javaFile.mkdirs();
            }

            String nameStr = savedLocation.getFileName().toString();
            String base = StringUtils2.substringBeforeLast(nameStr, '.', nameStr);
            // The "jpg" default matters only for suffixed retries: if a dotless name "a" is taken,
            // the next candidate is "a_1.jpg". The first candidate always keeps the original name.
            String ext = StringUtils2.substringAfterLast(nameStr, '.', "jpg");
            FileItem2 resolveUniqueTarget = targetDir.resolve(nameStr);
            int count = 1;
            while (true) {
                FileItem2 candidate = resolveUniqueTarget;
                candidate.getClass();
                if (!FileOps.exists(candidate)) {
                    break;
                }
                resolveUniqueTarget = targetDir.resolve(new StringBuilder(base).append("_").append(count).append(".").append(ext).toString());
                count++;
            }
            // The returned location is updated so the caller sees the fallback file, not the one
            // that failed.
            savedLocation = resolveUniqueTarget;

            PathOutputStream outputStream2 = FileOps.openOutputStream(resolveUniqueTarget);
            try {
                outputStream2.write(bytes);
                outputStream2.flush();
            } catch (Throwable th3) {
                try {
                    throw th3;
                } catch (Throwable th4) {
                    ByteFormat.closeAndAddSuppressed(outputStream2, th3);
                    throw th4;
                }
            }
            outputStream2.close();
        }

        // Only LinuxPath results are scanned, and a failing scan is ignored; the written location
        // is returned either way.
        if (savedLocation instanceof LinuxPath) {
            try {
                ScanExecutor executor = MediaScanner.executor;
                File f = ((LinuxPath) savedLocation).toFile();
                f.getClass();
                MediaScanner.scanFile(f, false);
            } catch (Exception e2) {
                return savedLocation;
            }
        }
        return savedLocation;
    }

    /**
     * ORs flag 256, View.SYSTEM_UI_FLAG_LAYOUT_STABLE, into the existing system UI flags so other
     * flags are kept. Then it turns off decor fitting, an API 30 call, so content can lay out
     * behind the system bars.
     */
    public static void enableEdgeToEdge(Window window) {
        View decor = window.getDecorView();
        int existing = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(existing | 256);
        window.setDecorFitsSystemWindows(false);
    }

    /**
     * Only turns off decor fitting, without touching the system UI flags.
     */
    public static void disableFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    /**
     * An offset of 0 tells the input method that text starts at the first character of the
     * editor's content.
     */
    public static void setSurroundingText(EditorInfo info, CharSequence text) {
        int selectionOffset = 0;
        info.setInitialSurroundingSubText(text, selectionOffset);
    }

    /**
     * Sets the accessibility state description, the counterpart of readStateDescription.
     */
    public static void setStateDescriptionText(AccessibilityNodeInfo node, CharSequence text) {
        node.setStateDescription(text);
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is without any
        // wrapping. The RuntimeException return type is never produced; it lets callers write
        // "throw sneakyThrow(t)" so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
