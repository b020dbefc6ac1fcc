/*
 * Callbacks that rows use to report a click or a toggle by item index.
 */
package ui.settings;

public interface RowListener {
    void onItemClick(int index);

    void onToggle(int index, boolean checked);
}
