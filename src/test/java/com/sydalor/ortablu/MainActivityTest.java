/*
 * Tests the dictionary home screen. It must fill ModelList.list and show one of its entries. Its
 * search dialog filters names by the typed text and opens the picked entry in DetayActivity. Each
 * kind button sets secilenTur before opening ListeActivity.
 */
package com.sydalor.ortablu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import Models.BilgilerModel;
import Models.ModelList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsAnEntryAndSearchOpensTheChosenOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting a second screen before counting catches entries being added twice: there must
        // still be seven.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(7, ModelList.list.size());
        // The shown entry may be any of the seven, so name and text must match the same entry
        // together.
        boolean shown = false;
        for (BilgilerModel entry : ModelList.list) {
            shown |= entry.isim.equals(main.txtName.getText().toString())
                    && entry.aciklama.equals(main.txtAciklama.getText().toString());
        }
        assertTrue(shown);

        main.editText.performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        // Of the seven names only Raw Denim contains den, so this single match shows the filter
        // ignores case.
        Screens.find(search.getWindow().getDecorView(), EditText.class).get(0).setText("DEN");
        ListView names = Screens.find(search.getWindow().getDecorView(), ListView.class).get(0);
        assertEquals(1, names.getAdapter().getCount());
        assertEquals("Raw Denim", names.getAdapter().getItem(0));
        // Picking the item sets secilenBilgi to that name, opens DetayActivity and dismisses the
        // dialog.
        names.performItemClick(null, 0, 0);

        assertEquals("Raw Denim", ModelList.secilenBilgi.isim);
        assertEquals(DetayActivity.class.getName(), Screens.started(main));
        assertFalse(search.isShowing());
    }

    @Test
    public void eachKindOpensItsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Sustainability sets secilenTur to 2 and Denim sets it to 1, each before ListeActivity
        // opens.
        Screens.click(main, "Sustainability");
        assertEquals(2, ModelList.secilenTur);
        assertEquals(ListeActivity.class.getName(), Screens.started(main));
        Screens.click(main, "Denim");
        assertEquals(1, ModelList.secilenTur);
        assertEquals(ListeActivity.class.getName(), Screens.started(main));
    }
}
