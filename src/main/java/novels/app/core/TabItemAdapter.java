/*
 * Binds TabItems to tab_item rows and wraps itself in a new RecyclerView on request. A row finds
 * its chapter by looking its title up in FavoritesStore; a star tap writes the flipped state to
 * the store, then tells the ThemeListener so the tabs can follow.
 */
package novels.app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetor.novelsixteen.Main;
import com.melvetor.novelsixteen.R;

import java.util.List;

/** The rows of either tab: a title that opens its chapter and a star that makes it a favorite or not. */
public class TabItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TabItem> items;
    private final ThemeListener listener;
    private final FavoritesStore store;

    public TabItemAdapter(ThemeListener listener, FavoritesStore store, List<TabItem> items) {
        this.listener = listener;
        this.store = store;
        this.items = items;
    }

    public RecyclerView view(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(this);
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        TabItem item = items.get(position);
        // If two chapters share a title, indexOf gives the first, so both rows act on that
        // chapter.
        int chapter = store.titles.indexOf(item.title);
        ((TextView) row.itemView.findViewById(R.id.item_title)).setText(item.title);
        ImageView star = row.itemView.findViewById(R.id.item_star);
        star.setImageResource(item.icon);
        // The row's context must be Main for this cast to hold.
        row.itemView.setOnClickListener(v -> ContentFragment.open((Main) v.getContext(), chapter));
        star.setOnClickListener(v -> {
            // code is 1 when the chapter was not a favorite and now becomes one, 0 otherwise; the
            // store is written before the listener runs, and item.icon is left to the listener.
            int code = store.isFavorite(chapter) ? 0 : 1;
            store.setFavorite(chapter, code == 1);
            listener.updateTab(item.title, code, chapter);
            listener.toggleItemIcon(chapter, code);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
