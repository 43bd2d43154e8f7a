/*
 * Checks that NavigatePages.navigateToPage starts the given activity class and turns each inner
 * list into a string extra, with the first element as key and the second as value.
 */
package Tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sydalor.ortablu.ListeActivity;
import com.sydalor.ortablu.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NavigatePagesTest {

    @Test
    public void eachPairBecomesAStringExtraOfTheOpenedScreen() {
        Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();

        // The third element "ignored" is dropped, as the extras count of 2 shows.
        NavigatePages.navigateToPage(activity, ListeActivity.class,
                Arrays.asList(Arrays.asList("tur", "2"), Arrays.asList("from", "menu", "ignored")));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getExtras().size());
        assertEquals("2", opened.getStringExtra("tur"));
        assertEquals("menu", opened.getStringExtra("from"));
    }
}
