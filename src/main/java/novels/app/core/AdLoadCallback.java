/*
 * Logs, once the Mobile Ads SDK finishes starting, the start-up state of each ad network adapter
 * it reports; it keeps no state of its own.
 */
package novels.app.core;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melvetor.novelsixteen.Main;

import java.util.Map;

public class AdLoadCallback implements OnInitializationCompleteListener {

    /**
     * The Main argument is not kept or used.
     */
    public AdLoadCallback(Main main) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        for (Map.Entry<String, AdapterStatus> adapter : status.getAdapterStatusMap().entrySet()) {
            Log.d("AdLoadCallback", adapter.getKey() + ": " + adapter.getValue().getInitializationState());
        }
    }
}
