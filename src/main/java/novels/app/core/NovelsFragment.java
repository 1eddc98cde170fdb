/*
 * Builds one row per chapter, starred from FavoritesStore, only on its first view; later views
 * reuse the same items and adapter, so their stars change only through updates made to items.
 */
package novels.app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melvetor.novelsixteen.Main;

import java.util.ArrayList;
import java.util.List;

/** The first tab: one row for each chapter, its star showing whether it is a favorite. */
public class NovelsFragment extends Fragment {
    public boolean loaded;
    public boolean changed;
    public ThemeListener listener;
    public Main mainActivity;
    public List<TabItem> items = new ArrayList<>();
    public TabItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loaded lives on the fragment object, so a new fragment reads the store again.
        if (!loaded) {
            FavoritesStore store = FavoritesStore.getInstance(getContext());
            for (int i = 0; i < store.titles.size(); i++) {
                items.add(store.item(i));
            }
            adapter = new TabItemAdapter(listener, store, items);
            loaded = true;
        }
        return adapter.view(getContext());
    }
}
