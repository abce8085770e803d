/*
 * Resolves a font resource id to a Typeface: it reads the resource's path, returns a cached face
 * when there is one, and otherwise builds one from a font-family XML or a single font file through
 * TypefaceCompat.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;

import org.xmlpull.v1.XmlPullParser;

/**
 * Loads a font resource (a font file or a font-family XML) into a Typeface, as ResourcesCompat
 * does, with its two flags at the caller's hand.
 */
public final class FontLoader {
    // A TypedValue per thread for callers that look a font up repeatedly.
    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    private FontLoader() {
    }

    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
            ResourcesCompat.FontCallback callback, boolean fromLayoutInflater, boolean cachedOnly) {
        Resources resources = context.getResources();
        // With resolveRefs true, references are followed, so value.string holds the final file
        // path or is null for a resource that is not a file.
        resources.getValue(id, value, true);
        if (value.string == null) {
            throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(id) + "\" ("
                    + Integer.toHexString(id) + ") is not a Font: " + value);
        }
        String file = value.string.toString();
        // A path outside res/ gives null, not an error.
        if (!file.startsWith("res/")) {
            return null;
        }
        Typeface cached = TypefaceCompat.findFromCache(resources, id, style);
        // With cachedOnly, no file is ever parsed or read, so a cache miss returns null.
        if (cached != null || cachedOnly) {
            return cached;
        }
        try {
            // The extension picks the route, and the test ignores case, so a name ending in .XML
            // is also read as a family.
            if (file.toLowerCase().endsWith(".xml")) {
                XmlPullParser parser = resources.getXml(id);
                FontResourcesParserCompat.FamilyResourceEntry family = FontResourcesParserCompat.parse(parser, resources);
                // A family XML that parses to nothing yields null.
                if (family == null) {
                    return null;
                }
                return TypefaceCompat.createFromResourcesFamilyXml(context, family, resources, id, style, callback,
                        null, fromLayoutInflater);
            }
            return TypefaceCompat.createFromResourcesFontFile(context, resources, id, file, style);
        } catch (Exception e) {
            throw new Resources.NotFoundException("Failed to read font resource " + file + ": " + e);
        }
    }
}
