/*
 * Builds a light confirm dialog whose two buttons either finish Main or dismiss the dialog, and
 * tints both button labels with the colour passed in.
 */
package novels.app.core;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.melvetor.novelsixteen.Main;
import com.melvetor.novelsixteen.R;

/** Asks whether to leave: yes finishes Main, no only closes the dialog. */
public class ExitDialog extends AlertDialog {
    private final int color;

    public ExitDialog(Main main, int color) {
        super(main, R.style.Theme_MaterialComponents_Light_Dialog_Alert); // light by night too, so the colour reads
        this.color = color;
        setMessage("هل تريد الخروج من التطبيق؟");
        setButton(BUTTON_POSITIVE, "نعم", (dialog, which) -> main.finish());
        setButton(BUTTON_NEGATIVE, "لا", (dialog, which) -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons exist only once AlertDialog has created its views, so they are coloured
        // after super.onCreate, not in the constructor.
        getButton(BUTTON_POSITIVE).setTextColor(color);
        getButton(BUTTON_NEGATIVE).setTextColor(color);
    }
}
