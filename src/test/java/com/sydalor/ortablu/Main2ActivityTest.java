/*
 * Checks the start menu, tapping buttons found by their text: Denim opens the dictionary's
 * MainActivity and Sustainability opens the first calculator step.
 */
package com.sydalor.ortablu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void denimOpensTheDictionaryAndSustainabilityTheCalculator() {
        Main2Activity menu = Robolectric.buildActivity(Main2Activity.class).setup().get();

        // Screens.started consumes each start, so each check sees only its own tap.
        Screens.click(menu, "Denim");
        assertEquals(MainActivity.class.getName(), Screens.started(menu));
        Screens.click(menu, "Sustainability");
        assertEquals(ElasticityActivity.class.getName(), Screens.started(menu));
    }
}
