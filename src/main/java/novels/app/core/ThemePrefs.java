/*
 * Wraps the theme preferences file: night mode and a chosen style resource id are stored
 * separately, and getPrimaryColor turns them into a colour by reading the style's colorPrimary.
 */
package novels.app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import com.melvetor.novelsixteen.R;

/** The stored theme style ("BACK_COLOR") and night mode (1 night, 0 day). */
public class ThemePrefs {
    public final SharedPreferences prefs;
    public int backColor;
    private final Context context;

    private ThemePrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    public static ThemePrefs getInstance(Context context) {
        return new ThemePrefs(context);
    }

    public int getNightMode() {
        // Nothing stored reads as 0, which is day.
        return prefs.getInt("NIGHT_MODE", 0);
    }

    public void setNightMode(int nightMode) {
        prefs.edit().putInt("NIGHT_MODE", nightMode).apply();
    }

    public void setThemeStyle(int style) {
        prefs.edit().putInt("BACK_COLOR", style).apply();
    }

    /** The colorPrimary of the style in force: AppThemeBlack at night, else the stored one. */
    public int getPrimaryColor() {
        // Night overrides the stored style; with no style stored, AppThemePink is used.
        int style = getNightMode() == 1 ? R.style.AppThemeBlack : prefs.getInt("BACK_COLOR", R.style.AppThemePink);
        TypedArray attrs = context.obtainStyledAttributes(style, new int[]{R.attr.colorPrimary});
        // A style without colorPrimary gives 0.
        int color = attrs.getColor(0, 0);
        // TypedArrays are pooled and must be recycled after use.
        attrs.recycle();
        return color;
    }
}
