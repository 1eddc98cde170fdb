/*
 * Opens a chapter by hiding Main's tab area and stacking this fragment into R.id.frame, and fills
 * its view from the two resource arrays at the chapter index it was given.
 */
package novels.app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvetor.novelsixteen.Main;
import com.melvetor.novelsixteen.R;

/** Shows one chapter's title and text; contentView is its root view. */
public class ContentFragment extends Fragment {
    public View contentView;

    /** Opens chapter in R.id.frame over Main's tabs, on the back stack. */
    public static void open(Main main, int chapter) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        // The index travels in the arguments so that it survives the fragment being recreated.
        args.putInt("chapter", chapter);
        fragment.setArguments(args);
        main.contentFragment = fragment;
        main.linearLayout.setVisibility(View.GONE);
        // addToBackStack lets back pop it; MainTest expects the tabs to be visible again after
        // that.
        main.fragmentManager.beginTransaction().add(R.id.frame, fragment).addToBackStack(null).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only fragments built by open carry arguments; the index must be valid in both
        // chapter_titles and chapter_texts, or the lookups throw.
        int chapter = getArguments().getInt("chapter");
        contentView = inflater.inflate(R.layout.content, container, false);
        ((TextView) contentView.findViewById(R.id.content_title))
                .setText(getResources().getStringArray(R.array.chapter_titles)[chapter]);
        ((TextView) contentView.findViewById(R.id.content_text))
                .setText(getResources().getStringArray(R.array.chapter_texts)[chapter]);
        return contentView;
    }
}
