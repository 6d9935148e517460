/*
 * Maps a failed fetch to a fixed failure result, and may schedule one more attempt with
 * exponential backoff.
 */
package unnamed;

public final class RetryFetchMapper implements ResultMapper {


    public final FetchManager owner;
    public final int attempt;

    public RetryFetchMapper(FetchManager owner, int i) {
        this.owner = owner;
        this.attempt = i;
    }

    @Override
    public final Object apply(Object object) {
        // Retry with exponential backoff while attempts remain.
        if (owner.retryEnabled && attempt < owner.maxRetries) {
            // The delay is baseDelayMillis × 2^attempt. For example, 1000 ms at attempt 3 waits
            // 8000 ms.
            owner.scheduler.schedule(new RetryTask(owner, attempt, 7), owner.baseDelayMillis * ((long) Math.pow(2.0d, (double) attempt)));
        }
        // The failure constant is returned whether or not a retry was scheduled.
        return FetchResult.RESULT_FAILURE_FETCHER_HTTP_RUNTIME_EXCEPTION;
    }
}
