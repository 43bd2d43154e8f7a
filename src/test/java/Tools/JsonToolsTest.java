/*
 * Tests the JsonTools parsers that turn JSON text into SecimlerModel, SecimlerBaglantiModel and
 * CevapModel. Each key must be present and of the right type. List parsers keep a null slot for an
 * entry they cannot read. Dates are accepted in a zoneless local form and in a UTC form ending in
 * Z. Malformed text with an activity shows an alert whose message names the parser: JT1 for
 * parseSecim, JT2 for parseSecimBaglantilarList, JT3 for parseCevapModel.
 */
package Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sydalor.ortablu.Main2Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import Models.CevapModel;
import Models.SecimlerModel;

@RunWith(RobolectricTestRunner.class)
public class JsonToolsTest {

    /**
     * CHOICE carries every key parseSecim needs, and the tests alter or drop one key at a time
     * from it.
     */
    private static final String CHOICE = "{\"flag\":1,\"abiothic_depletion\":0.3,\"id\":1,\"vid\":1,\"aciklama\":\"a\","
            + "\"anakategori\":1,\"eutrophication\":0.5,\"global_warming_potential\":2,\"sort\":1,\"isim\":\"Rigid\","
            + "\"kod\":\"E1\",\"land_use\":1,\"water_use\":1.5,\"date\":\"2019-05-14T10:30:00\"}";
    /**
     * LINK is the same kind of base for a link. secim_id points at a choice, and parent_baglanti
     * at the link it hangs under.
     */
    private static final String LINK = "{\"flag\":1,\"parent_baglanti\":2,\"id\":5,\"vid\":1,\"secim_id\":3,\"sort\":1,"
            + "\"date\":\"2019-05-14T10:30:00\"}";

    /**
     * Round-trips through JSONObject so one key can be dropped. The output's key order may differ,
     * which no assertion depends on.
     */
    private static String without(String json, String key) throws Exception {
        JSONObject object = new JSONObject(json);
        object.remove(key);
        return object.toString();
    }

    /**
     * put replaces the existing date value.
     */
    private static String withDate(String json, String date) throws Exception {
        return new JSONObject(json).put("date", date).toString();
    }

    @Test
    public void everyKeyIsRequiredAndAnUnreadableEntryStaysAsNull() throws Exception {
        // A null activity is passed wherever no alert is being checked.
        assertEquals("Rigid", JsonTools.parseSecim(CHOICE, null).isim);
        assertNull(JsonTools.parseSecim(without(CHOICE, "kod"), null));
        // A string where a number belongs rejects the whole entry, just like a missing key.
        assertNull(JsonTools.parseSecim(new JSONObject(CHOICE).put("water_use", "much").toString(), null));
        assertEquals(3, JsonTools.parseSecimBaglanti(LINK, null).secim_id);
        assertNull(JsonTools.parseSecimBaglanti(without(LINK, "parent_baglanti"), null));

        // The second element lacks date. The list still has length 2, with null at index 1, so
        // every reader of the list must check each entry.
        ArrayList<SecimlerModel> list = JsonTools.parseSecimlerList("[" + CHOICE + "," + without(CHOICE, "date") + "]", null);
        assertEquals(2, list.size());
        assertNull(list.get(1));

        // Without ek the result is a non-null model whose sonuc stays null, although sonuc is in
        // the text.
        CevapModel missing = JsonTools.parseCevapModel("{\"sonuc\":true,\"mesaj\":\"OK\"}", null);
        assertNull(missing.sonuc);
        CevapModel envelope = JsonTools.parseCevapModel("{\"sonuc\":true,\"mesaj\":\"OK\",\"ek\":[[],[]]}", null);
        // ek is kept as the nested array's JSON text rather than parsed.
        assertEquals("[[],[]]", envelope.ek);
    }

    @Test
    public void datesAreReadInBothFormsAndAnUnreadableOneBecomesNow() throws Exception {
        // The T-separated form without a zone must equal the same wall-clock time parsed in the
        // default zone.
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(local.parse("2019-05-14 10:30:00"), JsonTools.parseSecim(CHOICE, null).date);
        // Text ending in Z is UTC, with or without fractions of a second.
        assertEquals(1557829800000L,
                JsonTools.parseSecimBaglanti(withDate(LINK, "2019-05-14T10:30:00Z"), null).date.getTime());
        // The expected millis equal those of the whole-second form, so the .250 fraction is
        // dropped.
        assertEquals(1557829800000L, JsonTools.parseSecim(withDate(CHOICE, "2019-05-14T10:30:00.250Z"), null).date.getTime());

        // An unreadable date becomes the current time, bounded by two clock reads taken around the
        // call.
        long before = System.currentTimeMillis();
        long read = JsonTools.parseSecim(withDate(CHOICE, "yesterday"), null).date.getTime();
        assertTrue(read >= before && read <= System.currentTimeMillis());
    }

    @Test
    public void malformedTextGivesNullOrAnEmptyModelWithAnAlert() {
        Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();

        // Malformed text makes the list parser return null for the whole list, not a list of
        // nulls. It also shows an AlertDialog.
        assertNull(JsonTools.parseSecimBaglantilarList("not json", activity));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("JT2"));
        assertNull(JsonTools.parseSecim("{", activity));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("JT1"));

        // parseCevapModel gives an empty model rather than null on empty text, with the JT3 alert.
        CevapModel empty = JsonTools.parseCevapModel("", activity);
        assertNull(empty.ek);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("JT3"));
    }
}
