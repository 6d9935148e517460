/*
 * Pairs the application-wide context with an SdkConfig, both fixed at construction.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {
    public final Context appContext;
    public final SdkConfig sdkConfig;

    public AppContextHolder(Application application, SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        // Stores the context obtained from the Application, not the Application itself.
        this.appContext = application.getApplicationContext();
    }
}
