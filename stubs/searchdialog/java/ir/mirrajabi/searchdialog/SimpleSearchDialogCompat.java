// Stand-in for the search dialog library, which no registry here serves: only what the app calls.
package ir.mirrajabi.searchdialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

/**
 * A search field over the items' titles. Typing keeps the items whose title contains the text,
 * ignoring case; tapping one hands it to the listener.
 */
public class SimpleSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat {
    private final ArrayList<T> items;
    private final ArrayList<T> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    /**
     * The filter is not used by this stand-in: the items are always narrowed by title.
     */
    public SimpleSearchDialogCompat(Context context, String title, String searchHint, Filter filter,
                                    ArrayList<T> items, final SearchResultListener<T> listener) {
        super(context);
        this.items = items;
        if (title.isEmpty()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(title);
        }

        EditText searchField = new EditText(context);
        searchField.setHint(searchHint);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchField);
        layout.addView(listView);
        setContentView(layout);

        narrow("");
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                narrow(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onSelected(SimpleSearchDialogCompat.this, shown.get(position), position);
            }
        });
    }

    private void narrow(String text) {
        String wanted = text.toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        for (T item : items) {
            if (item.getTitle().toLowerCase(Locale.ROOT).contains(wanted)) {
                shown.add(item);
                adapter.add(item.getTitle());
            }
        }
    }
}
