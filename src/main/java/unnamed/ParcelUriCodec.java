/*
 * Converts Uri values to and from a Parcel. writeUri stores only the Uri's string form. readUri
 * also accepts the layout that Uri.writeToParcel produces: when the leading string matches the Uri
 * class name per me4.F1, it reads a type code and rebuilds the Uri text from its parts before
 * parsing it. Every part string goes through readStringCompat, and readEncodedString chooses
 * between the encoded and decoded copies of a part.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;

import java.lang.reflect.Method;

public abstract class ParcelUriCodec {

    // Lee un Uri en el formato de Uri.writeToParcel: 1 = cadena, 2 = opaco, 3 = jerárquico
    public static final Uri readUri(Parcel parcel) {
        // A null leading string stands for a null Uri, so nothing further is read.
        String value = parcel.readString();
        if (value == null) {
            return null;
        }
        String str = null;
        if (me4.F1(value, Uri.class.getName(), false)) {
            // Code 0 means a null Uri was written, and codes outside 0 to 3 are reported through
            // Log3.fail and give null.
            int i = parcel.readInt();
            if (i == 0) {
                return null;
            }
            if (i != 1) {
                String path = null;
                if (i == 2) {
                    String scheme = readStringCompat(parcel);
                    // When fe4.J1 holds for the scheme and ':', the scheme text alone is parsed
                    // and the remaining parts are not read.
                    if (fe4.J1(scheme, ':')) {
                        str = scheme;
                    } else {
                        String schemeSpecificPart = readEncodedString(parcel);
                        String fragment = readEncodedString(parcel);
                        // The opaque form rebuilds as scheme:part, adding #fragment only when the
                        // fragment is non-empty; scheme tel with part 123 and no fragment gives
                        // tel:123.
                        StringBuilder sb = new StringBuilder(scheme);
                        sb.append(':');
                        sb.append(schemeSpecificPart);
                        if (fragment != null && fragment.length() != 0) {
                            sb.append('#');
                            sb.append(fragment);
                        }
                        str = sb.toString();
                    }
                } else if (i == 3) {
                    String scheme = readStringCompat(parcel);
                    str = scheme;
                    if (scheme == null || !fe4.J1(scheme, ':')) {
                        String authority = readEncodedString(parcel);
                        // True when either the scheme or the authority is non-empty; this decides
                        // below whether a relative path needs a leading slash.
                        boolean hasSchemeOrAuthority = ((scheme == null || scheme.length() == 0) && (authority == null || authority.length() == 0)) ? false : true;
                        int readInt = parcel.readInt();
                        // Code 0 wrote both the encoded and decoded path, so the encoded one is
                        // kept and the decoded one is read and dropped to stay aligned with the
                        // parcel; 1 wrote encoded only, and 2 decoded only.
                        if (readInt == 0) {
                            path = readStringCompat(parcel);
                            readStringCompat(parcel);
                        } else if (readInt != 1) {
                            if (readInt == 2) {
                                String decodedPath = readStringCompat(parcel);
                                // Re-encodes the decoded path while leaving '/' as it is, so a b/c
                                // becomes a%20b/c.
                                path = Uri.encode(decodedPath, "/");
                            } else {
                                Log3.fail(readInt, "Unknown representation ");
                                return null;
                            }
                        } else {
                            path = readStringCompat(parcel);
                        }
                        if (hasSchemeOrAuthority && path != null && path.length() != 0 && !me4.F1(path, "/", false)) {
                            path = "/".concat(path);
                        }
                        String query = readEncodedString(parcel);
                        String fragment = readEncodedString(parcel);
                        // Each part is appended only when present, and query and fragment only
                        // when also non-empty, each with its separator.
                        StringBuilder builder = new StringBuilder();
                        if (scheme != null) {
                            builder.append(scheme);
                            builder.append(':');
                        }
                        if (authority != null) {
                            builder.append("//");
                            builder.append(authority);
                        }
                        if (path != null) {
                            builder.append(path);
                        }
                        if (query != null && query.length() != 0) {
                            builder.append('?');
                            builder.append(query);
                        }
                        if (fragment != null && fragment.length() != 0) {
                            builder.append('#');
                            builder.append(fragment);
                        }
                        str = builder.toString();
                    }
                } else {
                    Log3.fail(i, "Unknown type ID ");
                    return null;
                }
            } else {
                str = readStringCompat(parcel);
            }
            return Uri.parse(str);
        }
        // A leading string that does not match is itself the Uri text, which is the shape writeUri
        // produces.
        return Uri.parse(value);
    }

    public static final void writeUri(Uri uri, Parcel parcel) {
        // Writes one string, or null for a null Uri, which readUri maps back to null.
        parcel.writeString(uri != null ? uri.toString() : null);
    }

    public static final String readStringCompat(Parcel parcel) {
        try {
            // On API 30 and later the parcel is read through the Method held in readString8Method,
            // and below that through readString.
            bh4 lazyMethod = readString8Method;
            if (Build.VERSION.SDK_INT < 30) {
                return parcel.readString();
            }
            return (String) ((Method) lazyMethod.getValue()).invoke(parcel, null);
        } catch (Throwable throwable) {
            // Any Throwable, including an InvocationTargetException as it stands, leaves unchecked
            // through sneakyThrow. The throw keyword is there only because sneakyThrow never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    public static final String readEncodedString(Parcel parcel) {
        int readInt = parcel.readInt();
        if (readInt == 0) {
            // Ambas formas escritas: primero la codificada, luego la decodificada
            String encoded = readStringCompat(parcel);
            readStringCompat(parcel);
            return encoded;
        }
        // Code 1 wrote only the encoded string, which is returned as it is.
        if (readInt == 1) {
            return readStringCompat(parcel);
        }
        String str = null;
        // Code 2 wrote only the decoded string. Uri.encode with no allowed characters escapes '/'
        // too, so a/b becomes a%2Fb, and a null string stays null.
        if (readInt == 2) {
            String decoded = readStringCompat(parcel);
            if (decoded != null) {
                str = Uri.encode(decoded);
            }
            return str;
        }
        // Unknown codes go to Log3.fail and give null.
        Log3.fail(readInt, "Unknown representation ");
        return null;
    }

    // Relanza la excepción original sin envolverla
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final bh4 readString8Method = ClassArrayUtil.lazyMethod(Parcel.class, "readString8");
}
