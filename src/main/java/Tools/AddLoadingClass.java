/*
 * Shows and hides two kinds of loading indicator through static state: an inflated loading_view
 * overlay placed in a RelativeLayout or FrameLayout, and one modal ProgressDialog. Each layout
 * overload of add replaces the shared overlay reference, so a layout close removes only the most
 * recently inflated overlay. The dialog is built only while none is open, can have its text
 * changed, and close() dismisses it and clears the reference so a later add builds a fresh one.
 */
package Tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydalor.ortablu.R;

public class AddLoadingClass  {
    /**
     * Most recent overlay from either add overload; close keeps it rather than clearing it.
     */
    static View loading;
    public static ProgressDialog pDialog;

    public static void add(RelativeLayout RL, Activity act){
        LayoutInflater inflater = (LayoutInflater) act.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loading = inflater.inflate(R.layout.loading_view, null);
        // Both dimensions MATCH_PARENT so the overlay covers its whole parent.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        loading.setLayoutParams(lp);
        RL.addView(loading);
    }

    public static void add(FrameLayout FL, Activity act){
        LayoutInflater inflater = (LayoutInflater) act.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loading = inflater.inflate(R.layout.loading_view, null);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        loading.setLayoutParams(lp);
        FL.addView(loading);
    }

    public static void add(Activity act,String mesaj){
        // While a dialog is open a further call is ignored, including its message; use updateMesaj
        // to change the text.
        if (pDialog == null) {
            pDialog = new ProgressDialog(act);
            pDialog.setMessage(mesaj);
            pDialog.setIndeterminate(false);
            // Not cancelable, so the back key cannot dismiss it; only close() removes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public static void updateMesaj(Activity act,String mesaj)
    {
        // Does nothing when no dialog is open.
        if(pDialog != null)
        {
            pDialog.setMessage(mesaj);
        }
    }

    public static void close(RelativeLayout RL){
        if(loading != null){
            RL.removeView(loading);
        }



    }

    public static void close(FrameLayout FL){
        if(loading != null){
            FL.removeView(loading);
        }

    }

    public static void close() {
        if(pDialog != null)
        {
            pDialog.dismiss();
            // Cleared so the next add(Activity, String) creates and shows a new dialog.
            pDialog = null;
        }
    }
}
