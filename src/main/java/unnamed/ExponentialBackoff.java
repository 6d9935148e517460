/*
 * Holds the settings and mutable state for retry delays on a scheduled executor: fixed timing
 * constants, a random source for jitter, the current delay and the pending scheduled task.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class ExponentialBackoff {
    public final ScheduledExecutorService executor;
    public final Logger4 policy;
    public final Random random = new Random();
    public long currentDelay;
    public ScheduledFuture pendingTask;
    /**
     * Starts true, and currentDelay starts at 0, because no attempt has run yet.
     */
    public boolean firstAttempt = true;
    public final long initialDelayMillis;
    public final long maxDelayMillis;
    public final double multiplier;
    public final double jitterFactor;

    public ExponentialBackoff(ScheduledExecutorService executor, Logger4 policy) {
        this.executor = executor;
        this.policy = policy;
        this.initialDelayMillis = 1000L;
        this.maxDelayMillis = 30000L;
        this.multiplier = 1.3;
        this.jitterFactor = 0.7;
    }
}
