/*
 * Builds signal maps from a source in three ways: base, with the stored context, and without a
 * context. It then passes each map through fillSignals, which writes its own entries into the map
 * and always stores a signal string under the "int" key. That string comes from a future in the
 * map, waited on for up to the first timeout. If that yields nothing, a second future is waited on
 * for up to the second timeout; both timeouts are in milliseconds. Failures in either wait produce
 * an empty string rather than an exception. getEmptySignals skips the source and fillSignals
 * entirely.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SignalFutureProvider implements SignalCollector {
    public final String appId;
    public final Context context;
    public final long firstTimeout;
    public final SignalSource provider;
    public final long secondTimeout;

    public SignalFutureProvider(Context context, AdRequestConfig config, SignalSource source) {
        this.context = context;
        this.appId = config.getAppId();
        firstTimeout = config.getFirstTimeout();
        secondTimeout = config.getSecondTimeout();
        provider = source;
    }

    public final void fillSignals(HashMap hashMap) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        hashMap.put("", this.appId);
        hashMap.put("", new Throwable());
        String signals;
        try {
            ListenableFuture futureSession = (ListenableFuture) hashMap.get("");
            // From API 31 on, only a future that has already completed is read
            if (futureSession == null || ((Build.VERSION.SDK_INT >= 31) && !futureSession.isDone())) {
                signals = "";
            } else {
                // Blocks the calling thread for up to firstTimeout milliseconds.
                AdSignalResult result = (AdSignalResult) futureSession.get(firstTimeout, timeUnit);
                // A result whose signal string has one character or none counts as empty, so the
                // fallback below runs.
                if (result != null && result.getSignals().length() > 1) {
                    signals = result.getSignals();
                } else {
                    signals = "";
                }
            }
        } catch (ClassCastException | InterruptedException | ExecutionException | TimeoutException e) {
            signals = "";
        }
        // The second future is consulted only when the first path produced an empty string.
        if (signals.equals("")) {
            try {
                ListenableFuture future = (ListenableFuture) hashMap.get("");
                if (future != null) {
                    // Blocks for up to secondTimeout milliseconds; a null or empty answer keeps
                    // the signals empty.
                    String s = (String) future.get(secondTimeout, timeUnit);
                    if (!TextChecks.isNullOrEmpty(s)) {
                        signals = s;
                    }
                }
            } catch (InterruptedException | ExecutionException | ClassCastException | TimeoutException e) {
            }
        }
        // The key is written even when the signals are empty, so every filled map contains it.
        hashMap.put("int", signals);
    }

    @Override
    public final HashMap getBaseSignals() {
        HashMap signals = provider.collectBase();
        fillSignals(signals);
        return signals;
    }

    @Override
    public final HashMap getContextSignals() {
        Context context2 = this.context;
        HashMap signals = provider.collectWithContext(context2, null);
        fillSignals(signals);
        return signals;
    }

    @Override
    public final HashMap getEmptySignals() {
        HashMap hashMap = new HashMap();
        // Unlike the other getters, this reads no source and does not call fillSignals.
        hashMap.put("", new Throwable());
        return hashMap;
    }

    @Override
    public final HashMap getNoContextSignals() {
        HashMap signals = provider.collectWithoutContext();
        fillSignals(signals);
        return signals;
    }
}
