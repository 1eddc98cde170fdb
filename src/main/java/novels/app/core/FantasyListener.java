/*
 * Forwards each side bar tap to Main before acting on it, so Main sees the item even when it is
 * the theme entry.
 */
package novels.app.core;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.github.mzule.fantasyslide.SideBar;
import com.melvetor.novelsixteen.Main;
import com.melvetor.novelsixteen.R;

/** Hands each side bar item to Main, opens ColorDialog for the theme item, and closes the drawer. */
public class FantasyListener implements SideBar.Listener {
    private final Main main;

    public FantasyListener(Main main) {
        this.main = main;
    }

    @Override
    public void onSelect(View view) {
        main.onItemSelected(view);
        if (view.getId() == R.id.theme) {
            main.colorDialog.show();
        }
        // Closing comes last and happens for every item, so the drawer shuts after any dialog
        // opens.
        main.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
