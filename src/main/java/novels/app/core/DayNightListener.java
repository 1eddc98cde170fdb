/*
 * Stores the switch's new state as night mode 1 or day 0, then rebuilds Main under it.
 */
package novels.app.core;

import com.mahfa.dnswitch.DayNightSwitch;
import com.melvetor.novelsixteen.Main;

public class DayNightListener implements DayNightSwitch.Listener {
    private final Main main;

    public DayNightListener(Main main) {
        this.main = main;
    }

    @Override
    public void onSwitch(boolean night) {
        main.themePrefs.setNightMode(night ? 1 : 0);
        main.recreate();
    }
}
