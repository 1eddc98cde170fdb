/*
 * Drives a fully set-up Main under Robolectric. It checks chapter opening, favorites and their
 * persistence, colour and night themes, drawer gestures with the back and exit flow, and ad
 * refresh threading. The main looper is paused, so helpers advance it by hand, and main is re-read
 * because theme changes recreate the activity.
 */
package com.melvetor.novelsixteen;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdRequest;
import java.time.Duration;
import java.util.ArrayList;
import novels.app.core.AdRefreshTask;
import novels.app.core.TabItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
    Main main = controller.get();

    /** Records the thread of a banner load instead of asking the ad network. */
    @Implements(className = "com.google.android.gms.ads.BaseAdView")
    public static class ShadowAdView extends ShadowViewGroup {
        static Thread loader;

        @Implementation
        protected void loadAd(AdRequest request) {
            loader = Thread.currentThread();
        }
    }

    void idle(int ms) {
        // Runs queued main-looper work that falls due within ms of simulated time, such as delayed
        // posts and animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void click(View view) {
        view.performClick();
        idle(100);
        main = controller.get(); // the click may have recreated Main
    }

    void click(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Finds views whose text matches and clicks the first one.
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        click(views.get(0));
    }

    View row(Fragment tab, int position) {
        return ((RecyclerView) tab.getView()).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The favorites tab's chapters, then the first tab's stars. */
    String tabs() {
        // Example: favorites 0, 1 and 3, with stars on chapters 0, 1 and 3 of four, give
        // "013++-+".
        String shown = "";
        for (TabItem item : main.favoritesFragment.items) {
            shown += main.favoritesFragment.store.titles.indexOf(item.title);
        }
        for (TabItem item : main.novelsFragment.items) {
            shown += item.icon == 2131165323 ? "+" : "-";
        }
        return shown;
    }

    boolean drawerOpen() {
        idle(1000);
        // The drawer slides through computeScroll, which normally runs while drawing; calling it
        // lets the settle finish.
        main.drawerLayout.computeScroll(); // a drawn frame settles the drawer
        idle(0);
        return main.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    void touch(int action, int x, long time) {
        // Every event has y 500; time is its event time in ms, which sets the fling speed.
        main.dispatchTouchEvent(obtain(0, time, action, x, 500, 0));
    }

    int toolbarColor() {
        return ((ColorDrawable) main.toolbar.getBackground()).getColor();
    }

    boolean tabTinted(int tab, int color) {
        // True when the tab icon has a source-in tint of exactly that colour.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN).equals(main.tabLayout.getTabAt(tab).getIcon().getColorFilter());
    }

    @Test
    public void chapterOpensOverTabsAndBackClosesIt() {
        // Row 2 is chapter 2, since the first tab lists every chapter in order.
        click(row(main.novelsFragment, 2));
        assertEquals(main.getResources().getStringArray(R.array.chapter_texts)[2],
                ((TextView) main.findViewById(R.id.content_text)).getText().toString());
        assertEquals(View.GONE, main.linearLayout.getVisibility());
        main.onBackPressed();
        idle(2100);
        assertNull(main.fragmentManager.findFragmentById(R.id.frame));
        assertEquals(View.VISIBLE, main.linearLayout.getVisibility());
    }

    @Test
    public void favoritesKeepChapterOrderAndLast() {
        // Starred as 3, 1, 0; the expected string shows that the favorites tab still lists 0, 1,
        // 3.
        for (int chapter : new int[]{3, 1, 0}) {
            click(row(main.novelsFragment, chapter).findViewById(R.id.item_star));
        }
        assertEquals("013++-+", tabs());
        main.viewPager.setCurrentItem(1);
        // Row 1 of the favorites tab is chapter 1; un-starring it drops it there and clears its
        // star in the first tab.
        click(row(main.favoritesFragment, 1).findViewById(R.id.item_star));
        assertEquals("03+--+", tabs());
        // A new Main reads the stored favorites again, so the same string shows they persisted.
        main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals("03+--+", tabs());
    }

    @Test
    public void chosenColourRecreatesMainAndLastsThroughSplashButNoChoiceChangesNothing() throws Exception {
        Main before = main;
        click(main.findViewById(R.id.theme));
        // Confirming with no colour chosen must keep the same Main and leave the dialog open.
        click(main.colorDialog, "تطبيق");
        assertSame(before, main);
        assertTrue(main.colorDialog.isShowing());
        click(main.colorDialog, "Green");
        click(main.colorDialog, "تطبيق");
        int green = 0xFF2E7D32;
        assertEquals(green, toolbarColor());
        assertTrue(tabTinted(1, green));
        // The splash screen must show the chosen colour too.
        SpalshScreen splash = Robolectric.setupActivity(SpalshScreen.class);
        assertEquals(green, ((ColorDrawable) splash.findViewById(R.id.splash_layout).getBackground()).getColor());
        Robolectric.buildActivity(SpalshScreen.class).setup().destroy(); // left early
        Thread.sleep(6000); // the splash timer counts real time
        idle(0);
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Only one start of Main is recorded for this splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void nightSwitchTogglesBlackTheme() {
        int day = toolbarColor();
        click(main.findViewById(R.id.switch_mode));
        // 0xFF212121 is the toolbar colour expected at night.
        assertEquals(0xFF212121, toolbarColor());
        assertTrue(tabTinted(0, 0xFFFFFFFF));
        click(main.findViewById(R.id.switch_mode));
        assertEquals(day, toolbarColor());
    }

    @Test
    public void drawerGesturesAndBackBeforeExitDialog() {
        // A 300 px move right in 40 ms is a fling fast enough to open the drawer.
        touch(ACTION_DOWN, 100, 0);
        touch(ACTION_MOVE, 250, 20);
        touch(ACTION_UP, 400, 40);
        assertTrue(drawerOpen());
        // A slow 100 px move left over one second; the drawer is expected to be closed after it.
        touch(ACTION_DOWN, 300, 2000);
        touch(ACTION_UP, 200, 3000);
        assertFalse(drawerOpen());
        main.drawerLayout.openDrawer(GravityCompat.START);
        assertTrue(drawerOpen());
        main.onBackPressed();
        assertFalse(drawerOpen());
        // The first back only closes the drawer; no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog(), "لا");
        // No dismisses the dialog and keeps Main running; yes then finishes it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || main.isFinishing());
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog(), "نعم");
        assertTrue(main.isFinishing());
    }

    @Test
    @Config(shadows = ShadowAdView.class, instrumentedPackages = "com.google.android.gms.ads")
    public void oneAdManagerAndRefreshOnMainThreadUntilDestroyed() throws Exception {
        // A second Main must reuse the same AdManager.
        assertSame(main.adManager, Robolectric.buildActivity(Main.class).setup().get().adManager);
        assertTrue(main.adManager.context instanceof Application);
        ShadowAdView.loader = null;
        // A plain thread plays the Timer's part, so run happens off the main thread.
        Thread timer = new Thread(new AdRefreshTask(main));
        timer.start();
        timer.join();
        // The load has not happened yet, because run only posted it.
        assertNull(ShadowAdView.loader);
        idle(0);
        assertSame(Looper.getMainLooper().getThread(), ShadowAdView.loader);
        controller.pause().stop().destroy();
        // Destroying Main must cancel its Timer; java.util.Timer throws IllegalStateException on
        // schedule once it is cancelled.
        assertThrows(IllegalStateException.class, () -> main.timer.schedule(new AdRefreshTask(main), 0));
    }
}
