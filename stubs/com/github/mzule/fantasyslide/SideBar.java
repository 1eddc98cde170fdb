// Stand-in for the fantasyslide widget library (not served): a vertical layout that hands each
// tapped child to its listener.
package com.github.mzule.fantasyslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SideBar extends LinearLayout {

    public interface Listener {
        void onSelect(View view);
    }

    private Listener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFantasyListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> listener.onSelect(v));
    }
}
