/*
 * Feeds flings to the drawer: only a mostly rightward one opens it, and every fling is reported as
 * consumed.
 */
package novels.app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** Opens the drawer on a rightward fling anywhere on the screen. */
public class DrawerListener extends GestureDetector.SimpleOnGestureListener {
    private final DrawerLayout drawer;

    public DrawerListener(DrawerLayout drawer) {
        this.drawer = drawer;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // Example: velocityX 300 with velocityY -400 does not open the drawer, since 300 is not
        // above 400.
        if (velocityX > Math.abs(velocityY)) {
            drawer.openDrawer(GravityCompat.START);
        }
        return true;
    }
}
