package unnamed;

import android.os.Build;

public abstract class PendingIntentFlags {
    // PendingIntent.FLAG_MUTABLE on API 31 and above, otherwise no flags
    public static final int PENDING_INTENT_FLAGS = Build.VERSION.SDK_INT >= 31 ? 1 << 25 : 0;
}
