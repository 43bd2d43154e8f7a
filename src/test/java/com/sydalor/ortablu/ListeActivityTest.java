/*
 * Checks that ListeActivity lists only the ModelList entries whose tur equals secilenTur, in list
 * order. Tapping a row selects that entry and opens DetayActivity.
 */
package com.sydalor.ortablu;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import Models.ModelList;

@RunWith(RobolectricTestRunner.class)
public class ListeActivityTest {

    @Test
    public void listsTheEntriesOfTheChosenKindAndOpensTheTappedOne() {
        ModelList.BilgileriDoldur();
        ModelList.secilenTur = 2;
        ListeActivity liste = Robolectric.buildActivity(ListeActivity.class).setup().get();

        // tur 2 holds ids 5 to 7, so row 1 is Water Footprint with id 6.
        assertEquals(3, liste.mainListView.getChildCount());
        TextView name = liste.mainListView.getChildAt(1).findViewById(R.id.txtName);
        assertEquals("Water Footprint", name.getText().toString());

        liste.mainListView.getChildAt(1).performClick();
        assertEquals(6, ModelList.secilenBilgi.id);
        assertEquals(DetayActivity.class.getName(), Screens.started(liste));
    }
}
