// Stand-in for the search dialog library, which no registry here serves: only what the app calls.
package ir.mirrajabi.searchdialog.core;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

/**
 * The dialog handed to a SearchResultListener, so that it can dismiss it.
 */
public class BaseSearchDialogCompat extends AppCompatDialog {
    protected BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
