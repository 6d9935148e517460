/*
 * Logs one info line per adapter under the tag DEBUGADS when Google Mobile Ads initialization
 * completes, giving the adapter name, its initialization state and its description. It holds no
 * state and only reads the status map it is handed.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

import java.util.Map;

public final class InitializationLogListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int i = MainListActivity.DEFAULT_MODE;
        for (Map.Entry<String, AdapterStatus> entry : initializationStatus.getAdapterStatusMap().entrySet()) {
            AdapterStatus value = entry.getValue();
            Log.i("DEBUGADS", "Adapter " + entry.getKey() + ": " + value.getInitializationState() + " (" + value.getDescription() + ")");
        }
    }
}
