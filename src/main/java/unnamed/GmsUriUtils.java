/*
 * Builds package names with a "#" suffix for the calling app and hands out a cached content Uri
 * for the measurement key; the cache is guarded by the class lock.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.collection.ArrayMap;

public abstract class GmsUriUtils {
    /**
     * Appends "#" and the context's package name, so "flags" in package "com.app" becomes
     * "flags#com.app"; a name that already contains "#" throws IllegalArgumentException.
     */
    public static String buildSubpackageName(Context context, String str) {
        if (!str.contains("#")) {
            String packageName = context.getPackageName();
            StringBuilder sb = new StringBuilder(str.length() + 1 + String.valueOf(packageName).length());
            sb.append(str);
            sb.append("#");
            sb.append(packageName);
            return sb.toString();
        }
        String valueOf = String.valueOf(str);
        throw new IllegalArgumentException(valueOf.length() != 0 ? "The passed in package cannot already have a subpackage: ".concat(valueOf) : new String("The passed in package cannot already have a subpackage: "));
    }

    /**
     * The synchronized method and the inner block take the same class lock, so the check and the
     * insert happen together; the first call parses the Uri, and later calls return that same
     * cached instance.
     */
    public static synchronized Uri getPhenotypeUri() {
        Uri uri;
        synchronized (GmsUriUtils.class) {
            ArrayMap arrayMap = uriCache;
            uri = (Uri) arrayMap.get("com.google.android.gms.measurement");
            if (uri == null) {
                Uri parse = Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode("com.google.android.gms.measurement"));
                arrayMap.put("com.google.android.gms.measurement", parse);
                uri = parse;
            }
        }
        return uri;
    }

    public static final ArrayMap uriCache = new ArrayMap();
}
