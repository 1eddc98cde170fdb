/*
 * One list row: a chapter title and its star icon resource.
 */
package novels.app.core;

public class TabItem {
    public String title;
    public int icon;
}
