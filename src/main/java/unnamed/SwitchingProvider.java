/*
 * Dependency provider that builds a new object on each get, choosing by providerId which binding
 * to construct. Each binding is built from the module instance in moduleProvider and a value
 * fetched from dependencyProvider. The two-argument constructor fixes providerId at 0, and the
 * three-argument one takes it explicitly.
 */
package unnamed;

import android.content.Context;

public final class SwitchingProvider implements Provider {
    public final ModuleProvider moduleProvider;
    public final DependencyProvider dependencyProvider;
    public final int providerId;
    public SwitchingProvider(ModuleProvider moduleProvider, DependencyProvider dependencyProvider) {
        this.providerId = 0;
        this.moduleProvider = moduleProvider;
        this.dependencyProvider = dependencyProvider;
    }
    @Override
    public final Object get() {
        // Ids 3, 5 and the default all build a ContextBinding, passing variant 0, 1 and 2
        // respectively.
        switch (this.providerId) {
            case 0:
                // moduleProvider.instance is cast to the type each case expects, so an id that
                // does not match the supplied module throws ClassCastException.
                ModuleConfig moduleConfig = (ModuleConfig) this.moduleProvider.instance;
                // dependencyProvider.get is called again on every get, before the new object is
                // built.
                ConfigDependency configDependency = (ConfigDependency) this.dependencyProvider.get();
                return new CacheHolder(22, moduleConfig, configDependency);
            case 1:
                InjectedService injectedService = (InjectedService) this.dependencyProvider.get();
                ServiceModule serviceModule = (ServiceModule) this.moduleProvider.instance;
                return new ServiceBinding(injectedService, serviceModule);
            case 2:
                Context context = (Context) this.dependencyProvider.get();
                ContextModule contextModule = (ContextModule) this.moduleProvider.instance;
                DefaultOption defaultOption = DefaultOptions.DEFAULT;
                // The default option is checked for null before it is bound.
                NullChecks.requireNonNull(defaultOption);
                return new ContextOptionBinding(context, contextModule, defaultOption, 0);
            case 3:
                Context context2 = (Context) this.dependencyProvider.get();
                ContextModule contextModule2 = (ContextModule) this.moduleProvider.instance;
                return new ContextBinding(context2, contextModule2, 0);
            case 4:
                Context context3 = (Context) this.dependencyProvider.get();
                ContextSource contextSource = (ContextSource) this.moduleProvider.instance;
                return new ContextAdapter(context3, contextSource);
            case 5:
                Context context4 = (Context) this.dependencyProvider.get();
                ContextOwner contextOwner = (ContextOwner) this.moduleProvider.instance;
                return new ContextBinding(context4, contextOwner, 1);
            // Covers id 6 and any value outside 0 to 5, including negatives.
            default:
                Context context5 = (Context) this.dependencyProvider.get();
                ContextHolder contextHolder = (ContextHolder) this.moduleProvider.instance;
                return new ContextBinding(context5, contextHolder, 2);
        }
    }

    /**
     * The argument order differs from the other constructor: the dependency comes first, then the
     * module, then the id.
     */
    public SwitchingProvider(DependencyProvider dependencyProvider, ModuleProvider moduleProvider, int providerId) {
        this.providerId = providerId;
        this.dependencyProvider = dependencyProvider;
        this.moduleProvider = moduleProvider;
    }
}
