/*
 * Turns JSON text from the service into model objects. Each list parser reads a JSON array and
 * passes every element, re-serialized as text, to the matching single-object parser, which reads
 * each field with strict getters and then parses the date. parseJson, parseJsonArray and
 * parseCevapModel show an alert with a distinct code when the text is not valid JSON. The model
 * parsers return null on failure, while parseCevapModel returns an empty CevapModel instead.
 */
package Tools;

import Models.CevapModel;
import Models.SecimlerBaglantiModel;
import Models.SecimlerModel;

import android.app.Activity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTools {
    /**
     * Invalid text makes parseJsonArray alert and return null; the length call then throws and
     * this returns null. A failing element becomes a null entry, so three elements with one bad
     * give a three-element list holding one null.
     */
    public static ArrayList<SecimlerModel> parseSecimlerList(String jsonData,Activity act){
        try{
            JSONArray jsonArray = parseJsonArray(jsonData, act);
            ArrayList<SecimlerModel> outList = new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++){
                // Each element goes back to text and through parseSecim, so single and list
                // parsing share one reader.
                outList.add(parseSecim(jsonArray.getJSONObject(i).toString(), act));
            }
            return outList;
        }catch (Exception e){
            return null;
        }
    }
    public static SecimlerModel parseSecim(String jsonData,Activity act){
        try{
            JSONObject jsonObject = parseJson(jsonData, act);
            SecimlerModel outModel= new SecimlerModel();
            // Each getter throws when its key is missing, so one absent field turns the whole
            // record into null through the outer catch.
            outModel.flag=jsonObject.getInt("flag");
            outModel.abiothic_depletion=jsonObject.getDouble("abiothic_depletion");
            outModel.id=jsonObject.getInt("id");
            outModel.vid=jsonObject.getInt("vid");
            outModel.aciklama=jsonObject.getString("aciklama");
            outModel.anakategori=jsonObject.getInt("anakategori");
            outModel.eutrophication=jsonObject.getDouble("eutrophication");
            outModel.global_warming_potential=jsonObject.getDouble("global_warming_potential");
            outModel.sort=jsonObject.getInt("sort");
            outModel.isim=jsonObject.getString("isim");
            outModel.kod=jsonObject.getString("kod");
            outModel.land_use=jsonObject.getDouble("land_use");
            outModel.water_use=jsonObject.getDouble("water_use");
            // Text ending in "Z" is read as UTC. Other text is read in the device's default time
            // zone.
            String t = jsonObject.getString("date");
            DateFormat format;
            if(t.endsWith("Z")){
                // The pattern has no zone or fraction part; parse stops after the seconds and
                // ignores trailing text such as ".123" or "Z".
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            else{
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            }
            try
            {
                outModel.date= format.parse(t);
            }
            catch (ParseException e) {
                // An unreadable date falls back to the current time instead of failing the record.
                outModel.date=new Date();
            }
            return outModel;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Same null rules as parseSecimlerList: a bad array gives null, a bad element a null entry.
     */
    public static ArrayList<SecimlerBaglantiModel> parseSecimBaglantilarList(String jsonData,Activity act){
        try{
            JSONArray jsonArray = parseJsonArray(jsonData, act);
            ArrayList<SecimlerBaglantiModel> outList = new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++){
                outList.add(parseSecimBaglanti(jsonArray.getJSONObject(i).toString(), act));
            }
            return outList;
        }catch (Exception e){
            return null;
        }
    }
    public static SecimlerBaglantiModel parseSecimBaglanti(String jsonData,Activity act){
        try{
            JSONObject jsonObject = parseJson(jsonData, act);
            SecimlerBaglantiModel outModel= new SecimlerBaglantiModel();
            outModel.flag=jsonObject.getInt("flag");
            outModel.parent_baglanti=jsonObject.getInt("parent_baglanti");
            outModel.id=jsonObject.getInt("id");
            outModel.vid=jsonObject.getInt("vid");
            outModel.secim_id=jsonObject.getInt("secim_id");
            outModel.sort=jsonObject.getInt("sort");
            // Date text is handled as in parseSecim: UTC when it ends in "Z", else the default
            // time zone.
            String t = jsonObject.getString("date");
            DateFormat format;
            if(t.endsWith("Z")){
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            else{
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            }
            try
            {
                outModel.date= format.parse(t);
            }
            catch (ParseException e) {
                outModel.date=new Date();
            }
            return outModel;
        }catch (Exception e){
            return null;
        }
    }
    /**
     * After alerting on invalid text it returns null, and the callers' field reads then throw into
     * their own catch.
     */
    public static JSONObject parseJson(String jsonData,Activity activity){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonData);
        } catch (JSONException e) {
            Alerts.alert("Veriler okunurken bir hata oluştu. Hata Kodu: JT1","Hata",activity);
        }
        return jsonObject;
    }
    /**
     * Same as parseJson for arrays, with code JT2; object text such as "{...}" also fails here.
     */
    public static JSONArray parseJsonArray(String jsonData,Activity activity){
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonData);
        } catch (JSONException e) {
            Alerts.alert("Veriler okunurken bir hata oluştu. Hata Kodu: JT2","Hata",activity);
        }
        return jsonArray;
    }

    /**
     * Three outcomes: invalid text alerts with JT3 and returns a model with all fields null; valid
     * text missing sonuc, mesaj or ek returns such a model with no alert; otherwise every field is
     * set.
     */
    public static CevapModel parseCevapModel(String jsonData,Activity activity){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonData);
        } catch (JSONException e) {
            Alerts.alert("Veriler okunurken bir hata oluştu. Hata Kodu: JT3","Hata",activity);
        }
        CevapModel outModel= new CevapModel();
        if(jsonObject==null){
            return outModel;
        }
        try{
            outModel.sonuc=jsonObject.getBoolean("sonuc");
            outModel.mesaj=jsonObject.getString("mesaj");
            // getString turns non-string values into text, so a nested object in ek arrives as its
            // JSON text.
            outModel.ek=jsonObject.getString("ek");
        }catch (JSONException jsse){
            // A fresh model replaces any partly filled one, e.g. sonuc set but mesaj missing.
            outModel= new CevapModel();
        }
        return outModel;
    }
}
