/*
 * Builds a scrolling column with one button per theme colour, each painted in that colour, plus a
 * confirm button. Tapping a colour only records it in selectedColor, and confirm hands the click
 * to Main.colorButt, which reads it. enabled follows whether the dialog is on screen.
 */
package novels.app.core;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.graphics.ColorUtils;

import com.melvetor.novelsixteen.Main;

/** Offers one choice for each Main.ThemeColor; its confirm button runs Main.colorButt. */
public class ColorDialog extends Dialog {
    /** For each ThemeColor in its order: the colorPrimary of the style that colorButt stores. */
    private static final int[] COLORS = {0xFFD32F2F, 0xFFE91E63, 0xFF2E7D32, 0xFF1A237E, 0xFF039BE5, 0xFF00A99D,
            0xFFFBC02D, 0xFFEF6C00, 0xFF8B0000, 0xFF616161, 0xFF5D4037, 0xFF7B1FA2};
    public boolean enabled;
    public Main.ThemeColor selectedColor;

    public ColorDialog(Main main) {
        super(main);
        LinearLayout choices = new LinearLayout(main);
        choices.setOrientation(LinearLayout.VERTICAL);
        for (Main.ThemeColor themeColor : Main.ThemeColor.values()) {
            // Indexed by ordinal, so ThemeColor's order must match COLORS and it may hold at most
            // twelve values, or this throws.
            int color = COLORS[themeColor.ordinal()];
            Button choice = new Button(main);
            choice.setText(themeColor.name());
            choice.setBackgroundColor(color);
            // Text is black over light backgrounds: 0xFFFBC02D has a luminance of about 0.58, so
            // black; 0xFF2E7D32 about 0.16, so white.
            choice.setTextColor(ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE);
            // selectedColor stays null until some colour is tapped.
            choice.setOnClickListener(v -> selectedColor = themeColor);
            choices.addView(choice);
        }
        Button confirm = new Button(main);
        confirm.setText("تطبيق");
        confirm.setOnClickListener(main::colorButt);
        choices.addView(confirm);
        ScrollView scroll = new ScrollView(main);
        scroll.addView(choices);
        setContentView(scroll);
    }

    @Override
    protected void onStart() {
        super.onStart();
        enabled = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        enabled = false;
    }
}
