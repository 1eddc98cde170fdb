/*
 * Hosts the app's main screen: a toolbar with a side drawer, a two-tab pager of novel contents and
 * favorites, a banner ad refreshed by a timer, and a theme picker with a day/night switch.
 * onCreate wires the views, builds the pager with its two fragments and tints the tab icons for
 * the stored night mode. getTheme reads the stored theme on every call, so recreate() after a
 * color pick redraws with the new style. Every touch passes through dispatchTouchEvent, which
 * closes the drawer on a leftward swipe and feeds a gesture detector before normal dispatch. Back
 * closes the drawer first, then animates away an open content fragment, and otherwise offers to
 * exit. updateTab and toggleItemIcon keep the fragments' lists and adapters in step.
 */
package com.melvetor.novelsixteen;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import c.m.c.l0;

import com.github.mzule.fantasyslide.FantasyDrawerLayout;
import com.github.mzule.fantasyslide.SideBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

import novels.app.core.AdLoadCallback;
import novels.app.core.AdManager;
import novels.app.core.AdRefreshTask;
import novels.app.core.ColorDialog;
import novels.app.core.ContentFragment;
import novels.app.core.DayNightListener;
import novels.app.core.DrawerListener;
import novels.app.core.ExitDialog;
import novels.app.core.FantasyListener;
import novels.app.core.FavoritesFragment;
import novels.app.core.FavoritesStore;
import novels.app.core.NovelsFragment;
import novels.app.core.TabItem;
import novels.app.core.TabPagerAdapter;
import novels.app.core.ThemeListener;
import novels.app.core.ThemePrefs;

import java.util.Timer;

public class Main extends AppCompatActivity implements ThemeListener {


    public static final int ZERO = 0;
    public l0 transactionHolder;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public GestureDetectorCompat touchHelper;
    public FragmentManager fragmentManager;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public NovelsFragment novelsFragment = new NovelsFragment();
    public FavoritesFragment favoritesFragment = new FavoritesFragment();
    public boolean flag;
    /**
     * Set true when an ACTION_UP closed the drawer by swiping, and cleared on the next ACTION_UP.
     * Being a boxed Boolean, it must be assigned before the first release is dispatched, as
     * onCreate does.
     */
    public Boolean swipeFlag;
    public AdView adView;
    /**
     * X of the last ACTION_DOWN, compared with the release X in dispatchTouchEvent.
     */
    public int downX;
    public FantasyDrawerLayout drawerLayout;
    public LinearLayout linearLayout;
    public ThemePrefs themePrefs;
    /**
     * Style that getTheme applies whenever night mode is 1, in place of the chosen color style.
     */
    public int defaultTheme = R.style.AppThemeBlack;
    public int backColor;
    public int nightMode;
    public com.mahfa.dnswitch.DayNightSwitch dayNightSwitch;
    /**
     * Position of the most recent touch event of any kind, updated on every dispatch.
     */
    public int touchX, touchY;
    public ColorDialog colorDialog;
    public ContentFragment contentFragment;
    public AdManager adManager;
    /**
     * Runs AdRefreshTask on its own background thread. It is cancelled in onDestroy so the task
     * stops with the activity.
     */
    public Timer timer;
    public int cycleLength;
    public int cycleIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means no saved fragment state is restored, so
        // the pager always starts with the fragments created below.
        super.onCreate(null);
        setContentView(R.layout.activity_main);

        timer = new Timer();
        cycleLength = 3;
        cycleIndex = 1;
        themePrefs = ThemePrefs.getInstance(this);

        drawerLayout = findViewById(R.id.drawerLayout);
        touchHelper = new GestureDetectorCompat(this, new DrawerListener(drawerLayout));

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        linearLayout = findViewById(R.id.linear_layout);
        toolbar = findViewById(R.id.tool_bar1);
        swipeFlag = false;

        // Lazily created application-wide ad manager
        // One AdManager is shared by every activity instance. The lock keeps two threads from each
        // creating one. It gets the application context so it does not hold on to this activity.
        synchronized (AdManager.class) {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(getApplicationContext());
            }
            adManager = AdManager.instance;
        }



        // Starts the OneSignal push SDK. Notifications that arrive while the app is in front are
        // shown as system notifications, and the device is unsubscribed when the user turns
        // notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        setSupportActionBar(toolbar);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close
        );



        // The toggle listens to the drawer so the toolbar icon follows its open state. syncState
        // sets the icon to match the drawer's current state.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();


        colorDialog = new ColorDialog(this);

        SideBar sideBar = findViewById(R.id.leftSideBar);
        sideBar.setFantasyListener(new FantasyListener(this));

        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        novelsFragment = new NovelsFragment();
        favoritesFragment = new FavoritesFragment();
        novelsFragment.loaded = false;
        novelsFragment.changed = false;
        novelsFragment.listener = this;
        novelsFragment.mainActivity = (Main) novelsFragment.getActivity();
        novelsFragment.mainActivity = this;
        favoritesFragment.listener = this;
        // The order of the adds fixes the tab positions: novelsFragment is tab 0 and
        // favoritesFragment is tab 1, which toggleItemIcon relies on.
        pagerAdapter.fragments.add(novelsFragment);
        pagerAdapter.titles.add("محتويات الرواية");
        pagerAdapter.fragments.add(favoritesFragment);
        pagerAdapter.titles.add("المفضلة");
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // return tabs only after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(2131165340);
        tabLayout.getTabAt(1).setIcon(2131165323);
        drawerLayout = findViewById(R.id.drawerLayout);
        drawerLayout.closeDrawer(GravityCompat.START);


        dayNightSwitch = findViewById(R.id.switch_mode);
        // The icons are tinted with SRC_IN, which keeps each icon's shape and replaces its color:
        // white in night mode, otherwise the stored primary color.
        if (themePrefs.getNightMode() == 1) {

            dayNightSwitch.setDuration(200);
            dayNightSwitch.a();
            tabLayout.getTabAt(0).getIcon().setColorFilter(android.graphics.Color.WHITE, PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(1).getIcon().setColorFilter(android.graphics.Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            tabLayout.getTabAt(0).getIcon().setColorFilter(themePrefs.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(1).getIcon().setColorFilter(themePrefs.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
        }
        dayNightSwitch.setListener(new DayNightListener(this));


        // Initializes the Google Mobile Ads SDK, and AdLoadCallback receives the completion.
        MobileAds.initialize(this, new AdLoadCallback(this));


        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // The first refresh runs after 1000 ms, then every 300000 ms (5 minutes), on the timer's
        // thread rather than the UI thread.
        timer.scheduleAtFixedRate(new AdRefreshTask(this), 1000, 300000);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public enum ThemeColor {

        Red,
        Pink,
        Green,
        Blue,
        LightBlue,
        Fairozi,
        Yellow,
        Orange,
        Black,
        Gray,
        Brown,
        Purple
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Main", "onPause: Activity");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("Main", "onRestart: Activity");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("Main", "onResume: Activity");
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Main", "onStop: Activity");

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("Main", "onTouchEvent: " + event.getAction());
        return super.onTouchEvent(event);


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The X of ACTION_DOWN is the start point of the swipe measured on release.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
        }

        // On ACTION_UP, a leftward move of more than 50 px closes the drawer. Example: down at
        // x=300, up at x=200 gives 100 > 50.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (swipeFlag) {
                swipeFlag = false;
            }

            Log.d("Main", "dispatchTouchEvent: " + (downX - (int) ev.getX()));
            if (downX - (int) ev.getX() > 50) {
                drawerLayout.closeDrawer(GravityCompat.START);
                swipeFlag = true;

            }


        }
       // Every event, not just the swipe ends handled above, also goes to the gesture detector,
       // whose DrawerListener was built with the drawer layout. Normal dispatch follows whatever
       // the detector does.
       touchHelper.onTouchEvent(ev);
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();

        Log.d("Main", "x  y  : " + touchX + "  " + touchY);


        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Resources.Theme getTheme() {
        // The framework can call getTheme before onCreate assigns themePrefs, so the prefs are
        // fetched here while the field is still null.
        if (themePrefs == null) {
            themePrefs = ThemePrefs.getInstance(this);
        }
        // The stored BACK_COLOR style is cached both in backColor and in themePrefs.backColor.
        // When no style is stored, it falls back to AppThemePink.
        backColor = themePrefs.backColor = themePrefs.prefs.getInt("BACK_COLOR", R.style.AppThemePink);
        nightMode = themePrefs.getNightMode();

        Resources.Theme theme = super.getTheme();

        // Night mode 1 overrides the color choice: with BACK_COLOR set to AppThemeRed and night
        // mode 1, defaultTheme is applied instead. The force flag true lets the style replace
        // attributes that are already set.
        theme.applyStyle(nightMode == 1 ? defaultTheme : backColor, true);
        return theme;
    }

    @Override
    public void onBackPressed() {
        // A fragment in R.id.frame means a content fragment is open over the pager.
        Fragment content = fragmentManager.findFragmentById(R.id.frame);

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);


        } else if (content != null) {
            if (contentFragment != null) {

                // The circular-reveal animation needs API 21. On older versions the default back
                // handling pops the back stack or finishes the activity instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    destroyContentFragment(contentFragment.contentView);
                } else {


                    super.onBackPressed();
                }
            }


        } else {
            // Show the exit dialog
            new ExitDialog(this, themePrefs.getPrimaryColor()).show();

        }


    }


    /**
     * Code 1 adds a favorite with the given title, and any other code removes favorites with that
     * title. Index chooses where an added entry goes: 0 puts it first, and any other value is
     * looked up through store.getTitle.
     */
    public void updateTab(String title, int code, int index) {
        if (code == 1) {
            // Index 0 always goes at position 0, before every other favorite.
            if (index == 0) {
                if (favoritesFragment.store == null) {
                    favoritesFragment.store = FavoritesStore.getInstance(favoritesFragment.getContext());
                }
                TabItem favorite = new TabItem();
                favorite.title = title;
                favorite.icon = 2131165323;
                favoritesFragment.items.add(0, favorite);
                favoritesFragment.adapter.notifyItemInserted(0);
            } else {
                // Other entries go right after the row whose title matches store.getTitle(index).
                // If none matches, there is no earlier favorite and the entry goes at position 0.
                for (int i = 0; ; i++) {
                    if (i >= favoritesFragment.items.size()) {
                        i = -1;
                    }
                    if (i < 0 || favoritesFragment.items.get(i).title.equals(favoritesFragment.store.getTitle(index))) {
                        TabItem favorite = new TabItem();
                        favorite.title = title;
                        favorite.icon = 2131165323;
                        favoritesFragment.items.add(i + 1, favorite);
                        favoritesFragment.adapter.notifyItemInserted(i + 1);
                        break;
                    }
                }
            }
            // The adapter is pointed at the fragment's list after each change, so it renders what
            // the fragment holds.
            favoritesFragment.adapter.items = favoritesFragment.items;
        } else {
            // Rows whose title equals the given title are removed one at a time, each with its own
            // notifyItemRemoved for its position.
            for (int i = 0; i < favoritesFragment.items.size(); i++) {
                if (title.equals(favoritesFragment.items.get(i).title)) {
                    favoritesFragment.items.remove(i);
                    favoritesFragment.adapter.notifyItemRemoved(i);
                    favoritesFragment.adapter.items = favoritesFragment.items;
                }
            }
        }
    }

    /**
     * On tab 0, the item at list position id flips between two icon resources and only that row is
     * redrawn. On the other tab the change is left to favoritesFragment.updateItem.
     */
    public void toggleItemIcon(int id, int code) {

        if (tabLayout.getSelectedTabPosition() == 0) {
            if (novelsFragment.items.get(id).icon == 2131165341) {
                novelsFragment.items.get(id).icon = 2131165323;
            } else {
                novelsFragment.items.get(id).icon = 2131165341;
            }
            novelsFragment.adapter.notifyItemChanged(id);
            return;
        }
        favoritesFragment.updateItem(id);

    }

    /**
     * Click handler that applies the color picked in colorDialog. Nothing happens unless the
     * dialog is enabled and a color is selected.
     */
    public void colorButt(View v) {
        if (colorDialog.enabled) {

            if (colorDialog.selectedColor != null) {
                switch (colorDialog.selectedColor) {
                    case Red:
                        themePrefs.setThemeStyle(R.style.AppThemeRed);
                        break;
                    case Pink:
                        themePrefs.setThemeStyle(R.style.AppThemePink);
                        break;

                    case Green:
                        themePrefs.setThemeStyle(R.style.AppThemeGreen);
                        break;

                    case Blue:
                        themePrefs.setThemeStyle(R.style.AppThemeDarkBlue);
                        break;

                    case LightBlue:
                        themePrefs.setThemeStyle(R.style.AppThemeLightBlue);
                        break;

                    case Fairozi:
                        themePrefs.setThemeStyle(R.style.AppThemefairozi);
                        break;

                    case Yellow:
                        themePrefs.setThemeStyle(R.style.AppThemeYellow);
                        break;

                    case Orange:
                        themePrefs.setThemeStyle(R.style.AppThemeOrange);
                        break;
                    case Black:
                        themePrefs.setThemeStyle(R.style.AppThemeDarkRed);
                        break;

                    case Gray:
                        themePrefs.setThemeStyle(R.style.AppThemeGray);
                        break;

                    case Brown:
                        themePrefs.setThemeStyle(R.style.AppThemeBrown);
                        break;

                    case Purple:
                        themePrefs.setThemeStyle(R.style.AppThemePurple);
                        break;

                }
                colorDialog.dismiss();
                // Night mode is cleared because getTheme would otherwise apply defaultTheme and
                // hide the chosen color.
                if (themePrefs.getNightMode() == 1) {
                    themePrefs.setNightMode(0);  // change theme mode to light if its dark
                }
                // recreate rebuilds the activity, which calls getTheme again and applies the
                // stored style.
                getTheme();
                recreate();

            }
        }

    }


    /**
     * The reveal is centered on the view's bottom-right corner. Example: a 1080×1920 view starts
     * with a radius of hypot(1080, 1920) ≈ 2203, which exactly reaches the opposite corner.
     */
    public void destroyContentFragment(final View content) {

        int cx = content.getWidth();
        int cy = content.getHeight();
        linearLayout.setVisibility(View.VISIBLE);
        // The clip shrinks from the diagonal to 0 and covers the whole view at the start.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(content, cx, cy,
                (float) Math.hypot(cx, cy), 0);
        circularReveal.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            // The fragment is popped only when the 2000 ms animation ends, so the view stays on
            // screen while its clip shrinks.
            @Override
            public void onAnimationEnd(Animator animator) {
                content.setVisibility(View.INVISIBLE);
                fragmentManager.popBackStack();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        circularReveal.setDuration(2000);
        circularReveal.start();


    }

    /**
     * Logs the clicked view. The theme item is only logged here and triggers no other action.
     */
    public void onItemSelected(View view) {
        Log.d("Main", "onItemSelected: " + view);
        if (view.getId() == R.id.theme) {
            Log.d("Main", "onItemSelected:theme ");
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ad refresh timer so AdRefreshTask does not keep running after the activity is
        // destroyed.
        timer.cancel();
    }
}
