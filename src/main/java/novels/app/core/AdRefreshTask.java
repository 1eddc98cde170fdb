/*
 * Each run reloads Main's banner with a new, empty AdRequest.
 */
package novels.app.core;

import com.google.android.gms.ads.AdRequest;
import com.melvetor.novelsixteen.Main;

import java.util.TimerTask;

/** Run by Main's timer on its own thread: reloads the banner on the UI thread. */
public class AdRefreshTask extends TimerTask {
    private final Main main;

    public AdRefreshTask(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        // Views belong to the UI thread, so the load is posted there rather than called on the
        // timer's thread.
        main.runOnUiThread(() -> main.adView.loadAd(new AdRequest.Builder().build()));
    }
}
