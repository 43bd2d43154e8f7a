/*
 * Shows a cancelable alert with alertToWhat as title, the given message, and one OK button.
 */
package Tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class Alerts {
    public static void alert(String message,String alertToWhat,Activity act) {
        AlertDialog alertDialog = new AlertDialog.Builder(act).create();
        alertDialog.setCancelable(true);
        alertDialog.setTitle(alertToWhat);
        alertDialog.setMessage(message);
        // OK cancels the dialog; setCancelable(true) above also lets the back key do so.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
