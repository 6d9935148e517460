/*
 * Builds one new object per create() call, choosing what to build by the kind code fixed at
 * construction. Most kinds take the Context from the ContextProvider at call time rather than
 * holding one.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Creates context-dependent components; {@code kind} selects which one.
 */
public final class LazyServiceFactory implements InstanceProvider {
    /**
     * Values 0 to 11 select specific objects; any other value falls through to the default branch
     * and builds a PlayCoreKitStore.
     */
    public final int kind;
    public final ContextProvider contextSource;

    public LazyServiceFactory(ContextProvider contextSource, int kind) {
        this.kind = kind;
        this.contextSource = contextSource;
    }

    @Override
    public final Object create() {
        int kind = this.kind;
        ContextProvider contextSource = this.contextSource;
        switch (kind) {
            case 0:
                Context context0 = contextSource.getContext();
                return new AppIdMapper(context0);
            case 1:
                Context context1 = contextSource.getContext();
                return new DeviceInfoProvider(context1);
            case 2:
                ApplicationInfo appInfo = contextSource.getContext().getApplicationInfo();
                // Fails fast if the context reports no ApplicationInfo.
                Checks.checkNotNull(appInfo);
                return appInfo;
            case 3:
                // Only built when the flag is switched on
                Context context3 = contextSource.getContext();
                AdFlag flag = AdFlags.PRIVACY_CONFIG_ENABLED;
                Object flagValue = AdSettings.INSTANCE.flagStore.get(flag);
                // The stored flag value is cast to Boolean, so when it is false this kind makes
                // create return null.
                Object privacyConfig = ((Boolean)flagValue).booleanValue() ? PrivacyConfigs.fromContext(context3) : null;
                return privacyConfig;
            case 4:
                Context context4 = contextSource.getContext();
                // The detector runs on the app-wide background executor.
                return new AnrDetectorImpl(context4, AppContainer.INSTANCE.executors.background());
            case 5:
                return Logger4.forContext(contextSource.getContext());
            case 6:
                Context context6 = contextSource.getContext();
                return new PackageUpdatePrefs(context6);
            case 7:
                Context context7 = contextSource.getContext();
                return new MessageStore(context7);
            case 8:
                Context context8 = contextSource.getContext();
                return new MessageStorage(context8);
            case 9:
                Context context9 = contextSource.getContext();
                AdExecutor value9 = AdExecutors.BACKGROUND;
                Checks.checkNotNull(value9);
                return new RemoteConfigProvider(context9, value9);
            case 10:
                AdExecutor value10 = AdExecutors.BACKGROUND;
                Checks.checkNotNull(value10);
                Context context10 = contextSource.getContext();
                // Kinds 10 and 11 both build a RemoteConfigSource but use different constructors,
                // one taking the executor first and the other the context first, each with its own
                // trailing int.
                return new RemoteConfigSource(value10, context10, 2);
            case 11:
                Context context11 = contextSource.getContext();
                AdExecutor value11 = AdExecutors.BACKGROUND;
                Checks.checkNotNull(value11);
                return new RemoteConfigSource(context11, value11, 6);
            default:
                Context contextDefault = contextSource.getContext();
                return new PlayCoreKitStore(contextDefault);
        }
    }
}
