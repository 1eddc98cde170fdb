// Stand-in for the dnswitch widget library (not served): a bar shown light by day and dark at
// night; each tap flips it and tells the listener the new night state.
package com.mahfa.dnswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DayNightSwitch extends View {

    public interface Listener {
        void onSwitch(boolean night);
    }

    private Listener listener;
    private boolean night;

    public DayNightSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        show(false);
    }

    /** The stand-in shows each state at once, without an animation. */
    public void setDuration(int duration) {
    }

    /** Shows night without telling the listener. */
    public void a() {
        show(true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        show(!night);
        listener.onSwitch(night);
        return super.performClick();
    }

    private void show(boolean night) {
        this.night = night;
        setBackgroundColor(night ? 0xFF282846 : 0xFFFFE082);
    }
}
