/*
 * Holds a MainThreadPoster, an identifier and a secret. It builds a key string from the identifier
 * and hands each send request to a handler as a SendRunnable, which runs later on that handler's
 * thread.
 */
package unnamed;

import android.os.Handler;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class EventDispatcher {
    public final MainThreadPoster storage;
    public final String identifier;
    public final String secret;

    static {
        StringFog.decrypt("", "");
    }

    public EventDispatcher(MainThreadPoster storage, String apiKey, String secret) {
        this.secret = secret;
        // The apiKey argument is stored as identifier, which buildKey reads.
        this.identifier = apiKey;
        this.storage = storage;
    }

    /**
     * Appends the identifier after a prefix string, then passes the builder to
     * MessageBuilder.format to produce the final key.
     */
    public static String buildKey(EventDispatcher dispatcher) {
        String prefix = StringFog.decrypt("", "");
        String keyValue = dispatcher.identifier;
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(keyValue);
        return MessageBuilder.format(sb, "", "");
    }

    public final void send(EventPayload request, ReportTask task) {
        synchronized (this) {
        }
        Handler handler = MainThreadPoster.getHandler();
        // Nothing is sent here. The runnable gets this dispatcher, the payload, the task and mode
        // 0, and runs when the handler processes it.
        SendRunnable runnable = new SendRunnable(this, request, task, 0);
        handler.post(runnable);
    }
}
