/*
 * TabItemAdapter calls updateTab, then toggleItemIcon, with the same chapter index and code.
 */
package novels.app.core;

/** Told by both tabs when a chapter's star is tapped: code 1 adds a favorite, 0 removes it. */
public interface ThemeListener {
    void updateTab(String title, int code, int index);

    void toggleItemIcon(int id, int code);
}
