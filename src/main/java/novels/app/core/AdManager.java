/*
 * Holds one Context; MainTest expects a single instance, shared by every Main, holding the
 * Application.
 */
package novels.app.core;

import android.content.Context;

public class AdManager {
    public static AdManager instance;
    public final Context context;

    public AdManager(Context context) {
        this.context = context;
    }
}
