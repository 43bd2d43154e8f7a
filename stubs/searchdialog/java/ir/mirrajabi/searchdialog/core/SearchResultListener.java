// Stand-in for the search dialog library, which no registry here serves: only what the app calls.
package ir.mirrajabi.searchdialog.core;

/**
 * Told which item the user tapped: the dialog, the item and its position among those shown.
 */
public interface SearchResultListener<T extends Searchable> {
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
