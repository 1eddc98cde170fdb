/*
 * Rebuilds its list from FavoritesStore every time its view is made, walking the chapters by index
 * so favorites keep chapter order however they were starred; its rows share the ThemeListener set
 * on listener.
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

/** The favorites tab: one row for each favorite chapter, in chapter order. */
public class FavoritesFragment extends Fragment {
    public ThemeListener listener;
    public FavoritesStore store;
    public List<TabItem> items = new ArrayList<>();
    public TabItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        store = FavoritesStore.getInstance(getContext());
        // Cleared first, because the list object outlives each view and would otherwise gather
        // duplicates.
        items.clear();
        for (int i = 0; i < store.titles.size(); i++) {
            if (store.isFavorite(i)) {
                items.add(store.item(i));
            }
        }
        adapter = new TabItemAdapter(listener, store, items);
        return adapter.view(getContext());
    }

    /** Sets chapter id's row in the first tab back to not-favorite. */
    public void updateItem(int id) {
        // id is a chapter index, which is also that row's position, because the first tab lists
        // every chapter in order; its adapter must already exist.
        NovelsFragment novels = ((Main) getActivity()).novelsFragment;
        novels.items.get(id).icon = 2131165341;
        novels.adapter.notifyItemChanged(id);
    }
}
