/*
 * Tests the two loading forms of AddLoadingClass. One is a ProgressBar overlay put into a given
 * layout and taken out by close(layout). The other is a single ProgressDialog held in the static
 * pDialog, which add(activity, text) shows, updateMesaj rewrites and close() dismisses and clears.
 */
package Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sydalor.ortablu.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddLoadingClassTest {

    @Test
    public void addsTheLoadingViewOverALayoutAndCloseRemovesIt() {
        // A set-up Main2Activity gives the context and window needed to build views and show a
        // dialog.
        Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        RelativeLayout relative = new RelativeLayout(activity);
        FrameLayout frame = new FrameLayout(activity);

        // For a RelativeLayout the overlay is expected as child 0: a FrameLayout wrapping the
        // ProgressBar. close must leave the host with no children.
        AddLoadingClass.add(relative, activity);
        assertTrue(relative.getChildAt(0) instanceof FrameLayout);
        assertTrue(((FrameLayout) relative.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
        AddLoadingClass.close(relative);
        assertEquals(0, relative.getChildCount());

        // A FrameLayout host takes the overlay as exactly one child as well.
        AddLoadingClass.add(frame, activity);
        assertEquals(1, frame.getChildCount());
        AddLoadingClass.close(frame);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void showsOneProgressDialogWhoseMessageUpdatesUntilClosed() {
        Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();

        AddLoadingClass.add(activity, "Loading");
        ProgressDialog dialog = AddLoadingClass.pDialog;
        assertTrue(dialog.isShowing());
        // A second add while the dialog shows keeps the same instance and its first message, so
        // repeated calls never stack dialogs.
        AddLoadingClass.add(activity, "Again");
        assertSame(dialog, AddLoadingClass.pDialog);
        assertEquals("Loading", shadowOf(dialog).getMessage().toString());
        AddLoadingClass.updateMesaj(activity, "Almost there");
        assertEquals("Almost there", shadowOf(dialog).getMessage().toString());

        // close() must both dismiss the dialog and null the static field that holds it.
        AddLoadingClass.close();
        assertFalse(dialog.isShowing());
        assertNull(AddLoadingClass.pDialog);
    }
}
