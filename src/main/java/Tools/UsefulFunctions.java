/*
 * Converts dp to pixels with the activity's display metrics, truncating; e.g. 10 dp at density 1.5
 * gives 15.
 */
package Tools;

import android.app.Activity;
import android.util.TypedValue;

public class UsefulFunctions {
    public static int convertDpToPx(int dp,Activity act){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, act.getResources().getDisplayMetrics());
    }
}
