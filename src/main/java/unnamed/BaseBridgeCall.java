/*
 * Routes bridge calls by name to native handlers and resolves type names to classes for
 * subclasses. handleCall looks the call name up in the handlers map, which subclasses fill through
 * createHandlers, and reports failures instead of throwing them. dispatch records an outgoing call
 * on the tracker, passes one task to MainThreadPoster2.runNow and a flagged copy of it, wrapped in
 * ReportTask, to MainThreadPoster2.post. getName prefers overrideName and otherwise uses a lazily
 * computed, cached name. resolveClass maps primitive type names to their TYPE classes and passes
 * all other names to findClass.
 */
package unnamed;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1d63;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class BaseBridgeCall extends BridgeComponent implements JsCallHandler {
    public static final String EXTRA_TYPE_NAME = StringFog.decrypt("", "");
    public static final String BOOLEAN_TYPE = StringFog.decrypt("", "");
    public static final String BYTE_TYPE = StringFog.decrypt("", "");
    public static final String CHAR_TYPE = StringFog.decrypt("", "");
    public static final String DOUBLE_TYPE = StringFog.decrypt("", "");
    public static final String FLOAT_TYPE = StringFog.decrypt("", "");
    public static final String INT_TYPE = StringFog.decrypt("", "");
    public static final String LONG_TYPE = StringFog.decrypt("", "");
    public static final String OTHER_TYPE_NAME = StringFog.decrypt("", "");
    public static final String SHORT_TYPE = StringFog.decrypt("", "");
    public static final String SPECIAL_TYPE_NAME = StringFog.decrypt("", "");
    public static final String VOID_TYPE = StringFog.decrypt("", "");
    /**
     * Maps call names to NativeFunction handlers; it must be assigned before handleCall runs,
     * because the lookup sits outside the try block and a null map throws to the caller.
     */
    public HashMap handlers;
    /**
     * Recomputed by getCachedName whenever it is null, empty or equal to the sentinel constant.
     */
    public String cachedName;
    public final String logTag;
    /**
     * When non-null, getName returns this value and never consults the cached name.
     */
    public String overrideName;

    public BaseBridgeCall(String str) {
        this.logTag = str;
    }

    public abstract String computeName();

    public abstract HashMap createHandlers();

    public abstract Class findClass(String str);

    @Override
    public final Object handleCall(ActivityTracker activityTracker, String str, ArrayList arrayList, CallParams callParams, ExecutionState executionState) {
        String str2 = this.logTag;
        NativeFunction function = (NativeFunction) this.handlers.get(str);
        try {
            if (function != null) {
                return function.call(arrayList, callParams);
            }
            // A name with no handler is passed to u1d63 together with the tracker, execution state
            // and log tag, and the call then yields null.
            new u1d63(activityTracker, executionState, str2, str).b(str2);
            return null;
        } catch (Exception exception) {
            // Exceptions thrown by a handler are reported under the log tag with the call name and
            // turn into a null result; Errors are not caught here.
            StringBuilder builder = new StringBuilder();
            builder.append(StringFog.decrypt("", ""));
            builder.append(str2);
            StringJoiner.appendAll(builder, "", "", str);
            ErrorReporter2.report(str2, TextBuilders.appendAndBuild(builder, "", ""), exception, null);
            return null;
        }
    }

    public final void dispatch(Forwarder clazzInfo, CallParams armInfo, String str, Object... objArr) {
        try {
            // The target goes first and the varargs follow it: for objArr (a, b) the list becomes
            // (clazzInfo, a, b), and this one list is shared by the tracker record and both tasks.
            ArrayList arrayList = new ArrayList(Arrays.asList(objArr));
            arrayList.add(0, clazzInfo);
            ActivityTracker.record((ActivityTracker) armInfo.tracker, str, true, false, arrayList);
            // Each scheduling step has its own catch, so a failure in the immediate run does not
            // stop the posted run.
            BridgeCallTask task = new BridgeCallTask(armInfo, str, false, arrayList);
            try {
                MainThreadPoster2.runNow(task);
            } catch (Throwable th) {
            }
            // Built from the same name and arguments as the first task, but with the boolean set
            // to true, and posted through ReportTask with 20.
            BridgeCallTask task2 = new BridgeCallTask(armInfo, str, true, arrayList);
            try {
                MainThreadPoster2.post(new ReportTask(task2, 20));
            } catch (Throwable th2) {
            }
        } catch (Throwable th3) {
            // Anything thrown while building the list or recording the call is reported together
            // with this object's string form.
            ErrorReporter2.report(this.logTag, StringFog.decrypt("", "") + this, th3, null);
        }
    }

    /**
     * Synchronized, so concurrent callers do not compute the name at the same time; while
     * computeName keeps returning null, an empty string or the sentinel, every call recomputes it.
     */
    public final synchronized String getCachedName() {
        String str;
        if (TextUtils.isEmpty(this.cachedName) || (str = this.cachedName).equals(StringFog.decrypt("", ""))) {
            this.cachedName = computeName();
        }
        return this.cachedName;
    }

    public String getName() {
        String str = this.overrideName;
        return str != null ? str : getCachedName();
    }

    public boolean isPrimary() {
        return this instanceof PrimaryBridgeCall;
    }

    public boolean isSecondary() {
        return this instanceof SecondaryBridgeCall;
    }

    /**
     * Returns null instead of throwing; logErrors only decides whether a failure is reported.
     */
    public final Class resolveClass(String str, boolean logErrors) {
        try {
            // Names that contain the marker constant are loaded with Class.forName, skipping both
            // the primitive table and findClass.
            if (str.contains(StringFog.decrypt("", ""))) {
                String reflectionTag = SdkLog.TAG;
                try {
                    return Class.forName(str);
                } catch (Throwable th) {
                    if (logErrors) {
                        ErrorReporter2.report(reflectionTag, StringFog.decrypt("", "") + str + StringFog.decrypt("", ""), th, null);
                    }
                    return null;
                }
            }
            // Each case checks the hash first and then confirms with equals, so a hash match alone
            // never returns a primitive class; any name that fails both checks falls through to
            // findClass.
            switch (str.hashCode()) {
                case -1325958191:
                    if (str.equals(DOUBLE_TYPE)) {
                        return Double.TYPE;
                    }
                    break;
                case 104431:
                    if (str.equals(INT_TYPE)) {
                        return Integer.TYPE;
                    }
                    break;
                case 3029738:
                    if (str.equals(BOOLEAN_TYPE)) {
                        return Boolean.TYPE;
                    }
                    break;
                case 3039496:
                    if (str.equals(BYTE_TYPE)) {
                        return Byte.TYPE;
                    }
                    break;
                case 3052374:
                    if (str.equals(CHAR_TYPE)) {
                        return Character.TYPE;
                    }
                    break;
                case 3327612:
                    if (str.equals(LONG_TYPE)) {
                        return Long.TYPE;
                    }
                    break;
                case 3625364:
                    if (str.equals(VOID_TYPE)) {
                        return Void.TYPE;
                    }
                    break;
                case 97526364:
                    if (str.equals(FLOAT_TYPE)) {
                        return Float.TYPE;
                    }
                    break;
                case 109413500:
                    if (str.equals(SHORT_TYPE)) {
                        return Short.TYPE;
                    }
                    break;
            }
            return findClass(str);
        } catch (Throwable th) {
            // Reached for throwables from findClass or from the checks above, such as a null str;
            // they are reported only when logErrors is true, and the method then returns null.
            if (logErrors) {
                StringBuilder builder = new StringBuilder();
                StringJoiner.appendAll(builder, "", "", str);
                String message = TextBuilders.appendAndBuild(builder, "", "");
                ErrorReporter2.report(this.logTag, message, th, null);
            }
        }
        return null;
    }
}
