/*
 * Packs several unrelated callbacks into one class whose kind field picks what each interface
 * method does. apply turns a message or session event into bytes, createComponent supplies
 * Firebase components or scheduled executors, then turns a settings or config result into a
 * finished task, and the failure and activity-result callbacks log an error or hand the result to
 * FullScreenWebViewDisplay. Static helpers build an exception from text and values and throw it,
 * so a caller raises an error in one call; two of them throw a checked IOException without
 * declaring it.
 */
package unnamed;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

public final class ObfuscatedFunctionHolder implements ValueMapper, Releasable, OnFailureListener, SuccessContinuation, ActivityResultCallback {
    /**
     * Set once at construction and read by apply, createComponent and then; a value without its
     * own case falls to that method's default branch.
     */
    public final int kind;

    /**
     * The token is not used; this constructor always creates kind 1, which apply treats as the
     * session-event serializer.
     */
    public ObfuscatedFunctionHolder(Token token) {
        this(1);
    }

    public ObfuscatedFunctionHolder(int kind) {
        this.kind = kind;
    }

    public static void throwIllegalStateWithIndex(int field, String literal) {
        throw new IllegalStateException(literal + field);
    }

    public static void throwRuntimeWithValue(Object value, String literal) {
        throw new RuntimeException(literal + value);
    }

    /**
     * The int is appended as a char, so passing 41 appends ')' after the argument.
     */
    public static void throwIllegalArgumentWithChar(Object argument, String begin, int end) {
        throw new IllegalArgumentException(begin + argument + (char) end);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIoWithValues(String begin, long first, Object field, long end) {
        // sneakyThrow throws before it can return, so the outer throw only makes the statement
        // legal Java; callers receive the IOException though none is declared.
        throw sneakyThrow(new IOException(begin + first + field + end));
    }

    public static void throwRuntimeWithCause(String begin, Object field, Throwable cause) {
        throw new RuntimeException(begin + field, cause);
    }

    /**
     * String.format fills args into format; a pattern that does not match its arguments throws an
     * IllegalFormatException instead.
     */
    public static void throwFormatted(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void throwWrapped(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwIllegalStateWithValue(Object name, String prefix) {
        throw new IllegalStateException(prefix + name);
    }

    public static void throwIo(String message) {
        throw sneakyThrow(new IOException(message));
    }

    public static void throwIllegalStateCause(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    @Override
    public Object apply(Object value) {
        // Every kind except 1 casts the value to ProtoMessage and returns its serialized bytes.
        switch (kind) {
            default:
                return ((ProtoMessage) value).toByteArray();

            case 1: {
                SessionEvent event = (SessionEvent) value;
                // Kind 1 encodes the session event as JSON through the shared config, logs a debug
                // line, and returns the text as UTF-8 bytes.
                String json = AppInfoCollector.config.toJson(event);
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
                return json.getBytes(Encodings.UTF8);
            }
        }
    }

    @Override
    public Object createComponent(UserProfile container) {
        // Kinds 2, 3 and 4 return three separate executors held by ExecutorsRegistrar, kind 5
        // returns the main-thread executor, kinds 13, 14 and 18 go to registrar factories, and all
        // other kinds use FirebaseSessionsRegistrar.a.
        switch (kind) {
            default:
                return FirebaseSessionsRegistrar.a(container);

            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();

            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();

            case 4:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();

            case 5: {
                Object executors = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            }

            case 13:
                return FirebaseInstallationsRegistrar.a(container);

            case 14:
                return FirebasePerfRegistrar.a(container);

            case 18:
                return FirebaseSessionsRegistrar.b(container);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        FullScreenWebViewDisplay.r((ActivityResult) result);
    }

    @Override
    public void onFailure(Exception e) {
        // The failure is only logged under the Crashlytics tag and is not rethrown.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    @Override
    public Task then(Object value) {
        // Both branches return a task already completed with null, so the continuation only
        // signals that the earlier step finished; the cast still throws ClassCastException for a
        // value of the wrong type.
        switch (kind) {
            default: {
                ConfigResult configResult = (ConfigResult) value;
                return Tasks.forResult(null);
            }
            case 15: {
                SettingsResult settingsResult = (SettingsResult) value;
                return Tasks.forResult(null);
            }
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged, even
        // when it is checked.
        throw (T) thrown;
    }
}
