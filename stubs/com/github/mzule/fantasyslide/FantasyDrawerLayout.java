// Stand-in for the fantasyslide widget library (not served): a plain DrawerLayout.
package com.github.mzule.fantasyslide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class FantasyDrawerLayout extends DrawerLayout {

    public FantasyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
