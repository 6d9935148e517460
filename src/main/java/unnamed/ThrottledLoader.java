/*
 * Sits in a chain of result producers. The constructor checks each object argument for null. For
 * each request, produceResults wraps the consumer in a decoding consumer and passes the wrapper to
 * the delegate producer. Requests from a network or data source get a ProgressiveDecodingConsumer,
 * which carries a ProgressParser built from config plus the policy. All other requests get a
 * SimpleDecodingConsumer. Both wrappers receive this loader and retryCount.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ThrottledLoader implements ResultProducer {
    public final LoaderConfig config;
    public final Executor executor;
    public final ItemCache cache;
    public final DatabaseHelper policy;
    public final ItemStore store;
    public final boolean useCache;
    public final ResultProducer delegate;
    public final int retryCount;
    public final TypedHolder limiter;

    public ThrottledLoader(LoaderConfig config,
                           ExecutorService executor,
                           ItemCache cache,
                           DatabaseHelper policy,
                           ItemStore store,
                           boolean useCache,
                           ResultProducer delegate,
                           int retryCount,
                           TypedHolder logger) {
        // getClass throws NullPointerException for a null argument. useCache and retryCount are
        // primitives and need no check.
        config.getClass();
        executor.getClass();
        cache.getClass();
        policy.getClass();
        store.getClass();
        delegate.getClass();
        logger.getClass();
        this.config = config;
        this.executor = executor;
        this.cache = cache;
        this.policy = policy;
        this.store = store;
        this.useCache = useCache;
        this.delegate = delegate;
        this.retryCount = retryCount;
        // The logger argument is stored as limiter.
        this.limiter = logger;
    }

    @Override
    public final void produceResults(ResultConsumer request, RequestChain chain) {
        request.getClass();
        chain.getClass();
        Diagnostics.verify();
        LoadRequest loadRequest = chain.request;
        DecodingConsumer wrapper;
        // A source is handled progressively if either check passes; the simple consumer is used
        // only when both checks fail.
        if (!UriChecks.isNetworkSource(loadRequest.source) && !SourceChecks.isDataSource(loadRequest.source)) {
            wrapper = new SimpleDecodingConsumer(this, request, chain, retryCount);
        } else {
            ProgressParser tracker = new ProgressParser(config);
            wrapper = new ProgressiveDecodingConsumer(this, request, chain, tracker, policy, retryCount);
        }
        // The delegate sees only the wrapper, and request is reached through it.
        delegate.produceResults(wrapper, chain);
    }
}
