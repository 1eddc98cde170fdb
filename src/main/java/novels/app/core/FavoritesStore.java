/*
 * Reads the chapter titles from resources and keeps one boolean per chapter in the favorites
 * preferences file. Every getInstance call builds a new object, but all of them share that file,
 * so a star set through one is seen through the rest.
 */
package novels.app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvetor.novelsixteen.R;

import java.util.Arrays;
import java.util.List;

/** The novel's chapter titles and which chapters are favorites, kept in SharedPreferences. */
public class FavoritesStore {
    public final List<String> titles;
    private final SharedPreferences prefs;

    private FavoritesStore(Context context) {
        titles = Arrays.asList(context.getResources().getStringArray(R.array.chapter_titles));
        prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    public static FavoritesStore getInstance(Context context) {
        return new FavoritesStore(context);
    }

    public boolean isFavorite(int chapter) {
        // The key is "favorite" plus the index, for example favorite3 for chapter 3; a chapter
        // never stored counts as not favorite.
        return prefs.getBoolean("favorite" + chapter, false);
    }

    public void setFavorite(int chapter, boolean favorite) {
        prefs.edit().putBoolean("favorite" + chapter, favorite).apply();
    }

    /** Chapter's row: its title, and a star that tells whether it is a favorite. */
    public TabItem item(int chapter) {
        TabItem item = new TabItem();
        item.title = titles.get(chapter);
        // 2131165323 marks a favorite and 2131165341 a non-favorite, here and wherever rows are
        // compared.
        item.icon = isFavorite(chapter) ? 2131165323 : 2131165341;
        return item;
    }

    /** The title of the nearest favorite chapter before index, or null when there is none. */
    public String getTitle(int index) {
        // The search starts below index, so getTitle(0) never loops and gives null.
        for (int i = index - 1; i >= 0; i--) {
            if (isFavorite(i)) {
                return titles.get(i);
            }
        }
        return null;
    }
}
