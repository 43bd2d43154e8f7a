// Stand-in for the search dialog library, which no registry here serves: only what the app calls.
package ir.mirrajabi.searchdialog.core;

/**
 * An item that the search dialog lists and narrows by its title.
 */
public interface Searchable {
    String getTitle();
}
