/*
 * Builds an AppInfo snapshot for an AppHandle from package manager data, the application id in its
 * options, and process details from ProcessInfo. The static block registers encoders for six data
 * classes in a ClassMap and wraps it in the shared config MainThreadPoster. collectAppInfo calls
 * app.checkNotDeleted before each read from the handle.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

public final class AppInfoCollector {
    public static final AppInfoCollector INSTANCE = new AppInfoCollector();

    public static final MainThreadPoster config;

    static {
        ClassMap mm = new ClassMap();
        mm.register(SessionEvent.class, SessionEventEncoder.INSTANCE);
        mm.register(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        mm.register(DataCollectionStatus.class, DataCollectionStatusEncoder.INSTANCE);
        mm.register(AppInfo.class, AppInfoEncoder.INSTANCE);
        mm.register(AndroidAppInfo.class, AndroidAppInfoEncoder.INSTANCE);
        mm.register(ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
        // The map is flagged configured only after all six registrations are in place.
        mm.configured = true;
        config = new MainThreadPoster(mm, 7);
    }

    public static AppInfo collectAppInfo(AppHandle app) {
        try {
            app.checkNotDeleted();
            Context applicationContext = app.context;
            // Calling getClass() on a value throws NullPointerException when it is null, so these
            // calls act as null checks on the context, application id, build strings and package
            // name.
            applicationContext.getClass();
            String packageName = applicationContext.getPackageName();
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(packageName, 0);
            String longVersionCode;
            // getLongVersionCode exists only from API 28. Older devices fall back to the int
            // versionCode, and both are turned into a decimal string.
            if (Build.VERSION.SDK_INT >= 28) {
                longVersionCode = String.valueOf(packageInfo.getLongVersionCode());
            } else {
                longVersionCode = String.valueOf(packageInfo.versionCode);
            }
            app.checkNotDeleted();
            String str1 = app.options.applicationId;
            str1.getClass();
            Build.MODEL.getClass();
            Build.VERSION.RELEASE.getClass();
            packageName.getClass();
            String versionName = packageInfo.versionName;
            // A missing versionName falls back to the version code string, so a version code of 42
            // gives versionName "42".
            if (versionName == null) {
                versionName = longVersionCode;
            }
            Build.MANUFACTURER.getClass();
            app.checkNotDeleted();
            ProcessDetails e = ProcessInfo.currentProcess(applicationContext);
            app.checkNotDeleted();
            ArrayList f = ProcessInfo.allProcesses(applicationContext);
            AndroidAppInfo q = new AndroidAppInfo(packageName, versionName, longVersionCode, e, f);
            return new AppInfo(str1, q);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

}
