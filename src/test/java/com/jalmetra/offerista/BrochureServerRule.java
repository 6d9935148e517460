/*
 * A JUnit rule that starts a local BrochureServer before each test with the app's configured user
 * name and password. It then makes that server's proxy selector the process-wide default for the
 * hosts of the API and tracking URLs. After the test it puts the previous selector back and stops
 * the server. waitFor lets tests poll for results that background threads deliver to the main
 * looper.
 */
package com.jalmetra.offerista;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.jalmetra.einkaufszettelmitspracheingabe.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.ProxySelector;
import java.util.function.BooleanSupplier;

import brochureserver.BrochureServer;

/** Starts the brochure server replacement and routes the app's placeholder hosts to it. */
public final class BrochureServerRule extends ExternalResource {
    /**
     * Public so tests can read what the server recorded, such as its trackings().
     */
    public BrochureServer server;
    /**
     * Saved so after() can restore whatever selector was the default before this test.
     */
    private ProxySelector previous;

    @Override
    protected void before() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        server = BrochureServer.start(context.getString(R.string.OfferistaUserName), context.getString(R.string.OfferistaPassword));
        previous = ProxySelector.getDefault();
        ProxySelector.setDefault(server.proxySelector(
                Uri.parse(context.getString(R.string.OfferistaApiBaseUrl)).getHost(),
                Uri.parse(context.getString(R.string.OfferistaTrackingUrl)).getHost()));
    }

    @Override
    protected void after() {
        // Restoring the process-wide default first keeps later tests from being routed to this
        // server.
        ProxySelector.setDefault(previous);
        server.stop();
    }

    /** Runs the main looper until the condition holds (worker threads post their results there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline. Each round idles the looper, checks the condition and sleeps 20 ms,
        // so the condition is checked about every 20 ms until it holds or the deadline passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
