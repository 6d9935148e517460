package unnamed;

/**
 * Flags for the sequential cache delay.
 */
public abstract class CacheDelayFlags {

    /**
     * Delay in seconds before loading from the sequential cache.
     */
    public static final FlagDefinition SEQUENTIAL_CACHE_DELAY_SECONDS = FlagDefinition.ofLong("gads:sequential_cache_delay_to_load_seconds", -1L);
}
