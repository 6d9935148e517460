package unnamed;

import android.app.ActivityManager;
import android.content.Context;

// Holds the runtime and the device memory information read from the activity manager.
public final class MemoryStats {
    public final Runtime runtime;
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;

    static {
        Bootstrap.init();
    }

    public MemoryStats(Context context) {
        runtime = Runtime.getRuntime();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
    }
}
