package Models;

import ir.mirrajabi.searchdialog.core.Searchable;

/**
 * One item of MainActivity's search dialog: an entry's name.
 */
public class SearchModel implements Searchable {
    private String title;

    public SearchModel(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
