/*
 * Builds one of six service objects on demand, chosen by switchCase, which each constructor fixes
 * to its own value from 0 to 5. All variants share the eleven provider fields, but the module type
 * each field holds depends on the constructor. get() casts the fields to the types its branch
 * expects, so a branch works only with the constructor that sets its switchCase. Every get() call
 * builds a new top-level object from whatever the providers and modules return at that moment;
 * cases 1 and 2 hand the work to createServiceBundle and createInfoComponent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class ComponentFactory implements ValueProvider {
    public final DependencyProvider firstDependency;
    public final DependencyProvider thirdDependency;
    public final DependencyProvider fourthDependency;
    public final CachedProvider firstCached;
    public final CachedProvider secondCached;
    public final CachedProvider thirdCached;
    public final DependencyProvider fifthDependency;
    public final DependencyProvider sixthDependency;
    public final DependencyProvider seventhDependency;
    public final DependencyProvider eighthDependency;
    public final DependencyProvider secondDependency;
    /**
     * Selects the branch in get(). It is final and set once by each constructor to 0, 1, 2, 3, 4
     * or 5.
     */
    public final int switchCase;

    /**
     * switchCase 0 variant, for CompositeService. thirdDependency, sixthDependency and
     * eighthDependency must be ProviderPair instances, and seventhDependency must be a
     * ComponentFactory that createInfoComponent can run on, such as one from the switchCase 2
     * constructor.
     */
    public ComponentFactory(SchedulerModule firstDependency, OptionsModule secondDependency, CachedProvider firstCached, ProviderPair thirdDependency, ListenerModule fourthDependency, CachedProvider secondCached, InstanceFactory fifthDependency, ProviderPair sixthDependency, ComponentFactory seventhDependency, ProviderPair eighthDependency, CachedProvider thirdCached) {
        this.switchCase = 0;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.firstCached = firstCached;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.secondCached = secondCached;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
        this.thirdCached = thirdCached;
    }
    
    /**
     * Used by switchCase 1, and its casts line up with that constructor's parameter types: two
     * ExecutionModules, a RequestModule, an AggregatorModule and a SetModule. The tracker is read
     * straight from the RequestModule's requestState field rather than through a provider. The
     * SetModule's set is wrapped in a new ListenerSet on every call.
     */
    public ServiceBundle createServiceBundle() {
        ForegroundExecutor foreground = ((ExecutionModule) this.firstDependency).getForegroundExecutor();
        BackgroundExecutor background = ((ExecutionModule) this.secondDependency).getBackgroundExecutor();
        EventRecorder recorder = (EventRecorder) this.firstCached.get();
        EventFilter filter = (EventFilter) this.thirdDependency.get();
        Tracker tracker = ((RequestModule) this.fourthDependency).requestState.tracker;
        Aggregator aggregator = ((AggregatorModule) this.fifthDependency).getAggregator();
        MetricsCollector metrics = (MetricsCollector) this.secondCached.get();
        Set set = ((SetModule) this.sixthDependency).setProvider.get();
        ListenerSet listenerSet = new ListenerSet(set);
        UpdateScheduler updates = (UpdateScheduler) this.thirdCached.get();
        PolicyValidator validator = (PolicyValidator) ((CachedProvider) this.seventhDependency).get();
        TimeSource timeSource = (TimeSource) this.eighthDependency.get();
        return new ServiceBundle(foreground, background, recorder, filter, tracker, aggregator, metrics, listenerSet, updates, validator, timeSource);
    }

    /**
     * Used by switchCase 2, and by case 0 through a nested factory. The package name comes from
     * the Context held by the ContextModule and is null-checked before use. The list is collected
     * from the global RuntimeSettings instance rather than from a field, so it reflects that
     * shared state at call time. secondCached is passed on wrapped by CachedProvider.lazy instead
     * of being read with get().
     */
    public AppInfoSource createInfoComponent() {
        ConfigSnapshot config = (ConfigSnapshot) this.firstCached.get();
        Reporter reporter = ((ReporterModule) this.firstDependency).getReporter();
        ApplicationInfo applicationInfo = (ApplicationInfo) this.thirdDependency.get();
        String packageName = ((ContextSource) ((ContextModule) this.fourthDependency).contextSource).getContext().getPackageName();
        Checks.checkNotNull(packageName);
        Flag flag = Flags.baseFlag;
        ArrayList list = RuntimeSettings.instance.listSource.collect();
        PackageInfo packageInfo = (PackageInfo) this.fifthDependency.get();
        LazyValue lazyValue = CachedProvider.lazy(this.secondCached);
        IdValue idValue = ((IdModule) this.sixthDependency).get();
        String s = (String) this.thirdCached.get();
        Signal signal = ((SignalModule) this.seventhDependency).getSignal();
        Options options = ((OptionsModule) this.secondDependency).getOptions();
        AuditLog auditLog = (AuditLog) ((CachedProvider) this.eighthDependency).get();
        return new AppInfoSource(config, reporter, applicationInfo, packageName, list, packageInfo, lazyValue, idValue, s, signal, options, auditLog);
    }

    /**
     * Every branch returns a newly constructed object. The casts only hold for the fields as the
     * matching constructor typed them; any other combination throws ClassCastException.
     */
    @Override
    public final Object get() {
        switch (this.switchCase) {
            case 0: {
                Scheduler scheduler = ((SchedulerModule) this.firstDependency).getScheduler();
                Options options = ((OptionsModule) this.secondDependency).getOptions();
                ConfigSnapshot config = (ConfigSnapshot) this.firstCached.get();
                // thirdDependency is a pair of MapProviders, and both maps go into a new
                // RegistryTable.
                ProviderPair maps = (ProviderPair) this.thirdDependency;
                Map map = (Map) ((MapProvider) maps.first).get();
                Map map1 = (Map) ((MapProvider) maps.second).get();
                RegistryTable table = new RegistryTable(23, map, map1, false);
                ListenerRegistry listeners = ((ListenerModule) this.fourthDependency).getListenerRegistry();
                ResponseCache cache = (ResponseCache) this.secondCached.get();
                ForegroundExecutor executor = (ForegroundExecutor) ((InstanceFactory) this.fifthDependency).instance;
                ProviderPair contextPair = (ProviderPair) this.sixthDependency;
                // This single Clock is shared by the FileInserter, the HandlerRegistry and the
                // CompositeService itself.
                Clock clock = Clocks.DEFAULT;
                Checks.checkNotNull(clock);
                // sixthDependency pairs a ContextModule, which supplies the ContextInfo, with an
                // AggregatorModule, which is passed on wrapped by CachedProvider.lazy.
                ContextInfo contextInfo = ((ContextModule) contextPair.first).getContextInfo();
                LazyValue lazyValue = CachedProvider.lazy((AggregatorModule) contextPair.second);
                FileInserter inserter = new FileInserter(clock, contextInfo, lazyValue, 21);
                // Builds a fresh AppInfoSource through the nested factory on every call, rather
                // than calling that factory's get().
                AppInfoSource appInfo = ((ComponentFactory) this.seventhDependency).createInfoComponent();
                Checks.checkNotNull(clock);
                // eighthDependency pairs a MapInstance, whose map is read directly, with a
                // SetModule, whose set is wrapped in a new HandlerSet. Both feed the
                // HandlerRegistry.
                ProviderPair handlerPair = (ProviderPair) this.eighthDependency;
                Map handlers = (Map) ((MapInstance) handlerPair.first).map;
                Checks.checkNotNull(clock);
                Set set = ((SetModule) handlerPair.second).setProvider.get();
                HandlerSet handlerSet = new HandlerSet(set);
                HandlerRegistry registry = new HandlerRegistry(handlers, clock, handlerSet);
                ResultSink sink = (ResultSink) this.thirdCached.get();
                return new CompositeService(scheduler, options, config, table, listeners, cache, executor, inserter, appInfo, clock, registry, sink);
            }
            case 1:
                return createServiceBundle();
            case 2:
                return createInfoComponent();
            // Three of the arguments come from the config of three separate LoaderModules (loader,
            // parser and renderer). The rest are read from providers or modules at call time, in
            // the order the switchCase 3 constructor stored them.
            case 3:
                return new LoaderService(
                        (DataLoader) ((LoaderModule) this.firstDependency).config.loader,
                        (DataParser) ((LoaderModule) this.thirdDependency).config.parser,
                        (DataRenderer) ((LoaderModule) this.fourthDependency).config.renderer,
                        (OutputWriter) this.firstCached.get(),
                        (RegionResolver) this.secondCached.get(),
                        (BatchWorker) this.thirdCached.get(),
                        (RequestState) ((CachedProvider) this.fifthDependency).get(),
                        (Context) this.sixthDependency.get(),
                        ((ExecutionModule) this.seventhDependency).getBackgroundExecutor(),
                        ((ReporterModule) this.eighthDependency).getReporter(),
                        ((OptionsModule) this.secondDependency).getOptions()
                );
            // The RegistryTable passed to ContextBoundService comes from the static
            // SettingsModule.defaults(), not from any field.
            case 4: {
                Context context = (Context) this.firstCached.get();
                LocalStore store = (LocalStore) this.firstDependency.get();
                HealthMonitor monitor = (HealthMonitor) this.secondCached.get();
                Reporter reporter = ((ReporterModule) this.secondDependency).getReporter();
                SettingsStore settings = ((SettingsModule) this.thirdDependency).settings;
                RegistryTable table = SettingsModule.defaults();
                CacheConfig cacheConfig = (CacheConfig) this.thirdCached.get();
                // fourthDependency is declared as a ValueProvider in the switchCase 4 constructor,
                // hence the cast before get().
                GatewayClient gateway = (GatewayClient) ((ValueProvider) this.fourthDependency).get();
                EventChannel channel = (EventChannel) this.fifthDependency.get();
                PermissionChecker permissions = (PermissionChecker) this.sixthDependency.get();
                ValueStore values = (ValueStore) this.seventhDependency.get();
                Dispatcher dispatcher = (Dispatcher) this.eighthDependency.get();
                return new ContextBoundService(context, store, monitor, reporter, table, cacheConfig, gateway, channel, permissions, values, dispatcher);
            }
            // Among the constructors here, only switchCase 5 reaches this branch. All fields are
            // CachedProviders, and the ones stored as DependencyProvider are cast back before
            // get(), except fourthDependency.
            default:
                return new CompositeHandler(
                    (BatchWorker) this.firstCached.get(),
                    (RequestState) this.secondCached.get(),
                    (OutputWriter) this.thirdCached.get(),
                    (WatchRegistry) ((CachedProvider) this.firstDependency).get(),
                    (EventFilter) ((CachedProvider) this.secondDependency).get(),
                    (MessageWriter) ((CachedProvider) this.thirdDependency).get(),
                    (WorkQueue) this.fourthDependency.get(),
                    (LoadBalancer) ((CachedProvider) this.fifthDependency).get(),
                    (WorkExecutor) ((CachedProvider) this.sixthDependency).get(),
                    (FallbackHandler) ((CachedProvider) this.seventhDependency).get(),
                    (PayloadBuilder) ((CachedProvider) this.eighthDependency).get()
                );
        }
    }

    /**
     * switchCase 1 variant, for createServiceBundle. thirdDependency is a plain
     * DependencyProvider, while seventhDependency and eighthDependency are CachedProviders.
     */
    public ComponentFactory(ExecutionModule firstDependency, ExecutionModule secondDependency, CachedProvider firstCached, DependencyProvider thirdDependency, RequestModule fourthDependency, AggregatorModule fifthDependency, CachedProvider secondCached, SetModule sixthDependency, CachedProvider thirdCached, CachedProvider seventhDependency, CachedProvider eighthDependency) {
        this.switchCase = 1;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.firstCached = firstCached;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.secondCached = secondCached;
        this.sixthDependency = sixthDependency;
        this.thirdCached = thirdCached;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * switchCase 3 variant, for LoaderService. Its parameter order differs from the field order:
     * secondDependency, an OptionsModule, is the last argument.
     */
    public ComponentFactory(LoaderModule firstDependency, LoaderModule thirdDependency, LoaderModule fourthDependency, CachedProvider firstCached, CachedProvider secondCached, CachedProvider thirdCached, CachedProvider fifthDependency, CachedProvider sixthDependency, ExecutionModule seventhDependency, ReporterModule eighthDependency, OptionsModule secondDependency) {
        this.switchCase = 3;
        this.firstDependency = firstDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.firstCached = firstCached;
        this.secondCached = secondCached;
        this.thirdCached = thirdCached;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
        this.secondDependency = secondDependency;
    }

    /**
     * switchCase 5 variant, served by the default branch of get(). All eleven arguments are
     * CachedProviders, with the three cached fields listed first.
     */
    public ComponentFactory(CachedProvider firstCached, CachedProvider secondCached, CachedProvider thirdCached, CachedProvider firstDependency, CachedProvider secondDependency, CachedProvider thirdDependency, CachedProvider fourthDependency, CachedProvider fifthDependency, CachedProvider sixthDependency, CachedProvider seventhDependency, CachedProvider eighthDependency) {
        this.switchCase = 5;
        this.firstCached = firstCached;
        this.secondCached = secondCached;
        this.thirdCached = thirdCached;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * switchCase 4 variant, for ContextBoundService. fourthDependency is taken as a ValueProvider,
     * and firstCached must yield a Context.
     */
    public ComponentFactory(CachedProvider firstCached, DependencyProvider firstDependency, CachedProvider secondCached, DependencyProvider secondDependency, DependencyProvider thirdDependency, CachedProvider thirdCached, ValueProvider fourthDependency, DependencyProvider fifthDependency, DependencyProvider sixthDependency, DependencyProvider seventhDependency, DependencyProvider eighthDependency) {
        this.switchCase = 4;
        this.firstCached = firstCached;
        this.firstDependency = firstDependency;
        this.secondCached = secondCached;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.thirdCached = thirdCached;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * switchCase 2 variant, for createInfoComponent. firstDependency must be a ReporterModule and
     * sixthDependency an IdModule, or the casts there fail.
     */
    public ComponentFactory(CachedProvider firstCached, DependencyProvider firstDependency, DependencyProvider thirdDependency, ContextModule fourthDependency, DependencyProvider fifthDependency, CachedProvider secondCached, DependencyProvider sixthDependency, CachedProvider thirdCached, SignalModule seventhDependency, OptionsModule secondDependency, CachedProvider eighthDependency) {
        this.switchCase = 2;
        this.firstCached = firstCached;
        this.firstDependency = firstDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.secondCached = secondCached;
        this.sixthDependency = sixthDependency;
        this.thirdCached = thirdCached;
        this.seventhDependency = seventhDependency;
        this.secondDependency = secondDependency;
        this.eighthDependency = eighthDependency;
    }
}
