/*
 * Static helpers that start an activity with string extras, finish the current one, or start one
 * on a cleared task.
 */
package Tools;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public class NavigatePages {
    public static void navigateToPage(Activity activity, Class name, List<?> extras){
        // extras must hold two-string lists of key then value; e.g. [["id","5"]] puts extra id =
        // "5". Other element types fail with ClassCastException when read.
        List<List<String>> sendingData = (List<List<String>>) extras;
        Intent i = new Intent(activity, name);
        for(int j=0;j<sendingData.size();j++){
            i.putExtra(sendingData.get(j).get(0),sendingData.get(j).get(1));
        }
        activity.startActivity(i);
    }
    public static void navigateBack(Activity activity){
        activity.finish();
    }
    public static void navigateAndRemovePrevious(Activity activity,Class name){
        Intent rIntent = new Intent(activity,name);
        // CLEAR_TASK with NEW_TASK empties the current task, so the new activity is its only entry
        // and back does not return.
        rIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(rIntent);
    }
}
