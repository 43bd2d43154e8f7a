/*
 * Runs one HTTP POST off the UI thread and hands the reply body to a callback method on the
 * activity through reflection. The constructor stores the activity, callback, whether to show a
 * progress dialog, and the request body; execute takes the URL as its first argument. onPreExecute
 * shows the dialog, doInBackground sends the body and reads the reply, and onPostExecute dismisses
 * the dialog and invokes mtd on act with the body. A non-200 reply yields an empty string; a
 * failure also shows an alert, and whatever was read so far still reaches the callback.
 */
package Tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncIslemler extends AsyncTask<String, String, String> {

    public Activity act;
    /**
     * Reply body, set in onPostExecute just before the callback runs.
     */
    public String jsonIcerik="";
    /**
     * Must be a method of act's class taking one String; it is invoked with act as receiver.
     */
    public Method mtd;
    public ProgressDialog pDialog;
    public boolean needLoading=true;
    public String parameters;
    public AsyncIslemler(Activity _activity,Method methodToInvoke,boolean _needLoading,String paramters){
        // With a null activity or method only an alert is shown and every field keeps its default.
        if(_activity!=null && methodToInvoke!=null){
            this.act=_activity;
            this.mtd=methodToInvoke;
            this.needLoading=_needLoading;
            this.parameters=paramters;
        }else{
            Alerts.alert("Veriler indirilemedi. Hata Kodu: AI1","Hata",_activity);
        }
    }

    /**
     * Before starting background thread
     * Show Progress Dialog
     * */
    @Override
    protected void onPreExecute() {
        if(needLoading) {
            try{
                super.onPreExecute();
                pDialog = new ProgressDialog(act);
                pDialog.setMessage("Yükleniyor Lütfen Bekleyiniz.");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }catch (Exception e){
                // If building or showing the dialog throws here, the same steps are retried
                // through runOnUiThread.
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog = new ProgressDialog(act);
                        pDialog.setMessage("Yükleniyor Lütfen Bekleyiniz.");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(false);
                        pDialog.show();
                    }
                });
            }
        }
    }

    /**
     * getting dataString in background thread
     */
    @Override
    protected String doInBackground(String... args) {
        String cevap = "";
        HttpURLConnection urlConnection = null;
        try{
            try {
                // args[0] is the target URL; setDoOutput must be set before getOutputStream to
                // send a body.
                urlConnection = (HttpURLConnection) new URL(args[0]).openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // parameters is written as-is as the UTF-8 request body, with no content type set
                // here.
                writer.write(parameters);
                writer.flush();
                writer.close();
                os.close();
                // Only status 200 is read; any other code, such as 404 or 500, leaves the result
                // empty.
                if(urlConnection.getResponseCode()==200){
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    urlConnection.getInputStream()));
                    String inputLine;
                    // readLine drops line terminators, so a multi-line reply is joined without
                    // newlines.
                    while ((inputLine = in.readLine()) != null) {
                        cevap += inputLine;
                    }
                }else{
                    cevap="";
                }
            }catch(Exception e){
                // doInBackground runs off the UI thread, so the alert is posted to it.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Alerts.alert("Veriler indirilemedi. Hata Kodu: AI2", "Hata", act);
                        AddLoadingClass.close(new RelativeLayout(act));
                    }
                });
            }
        }finally {
            // Runs on success and failure alike, releasing the connection.
            if(urlConnection!=null)
                urlConnection.disconnect();
        }
        return cevap;
    }

    /**
     * After completing background task
     * Dismiss the progress dialog
     * **/
    @Override
    protected void onPostExecute(final String json) {
        super.onPostExecute(json);
        jsonIcerik=json;
        // onPostExecute already runs on the UI thread, where runOnUiThread executes the action at
        // once.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (pDialog != null)
                        pDialog.dismiss();
                    // A method that is not accessible raises IllegalAccessException (code AI4); an
                    // exception thrown inside the callback arrives wrapped as
                    // InvocationTargetException (code AI5).
                    mtd.invoke(act, jsonIcerik);
                } catch (IllegalAccessException e) {
                    Alerts.alert("Veriler indirilemedi. Hata Kodu: AI4","Hata",act);
                    AddLoadingClass.close(new RelativeLayout(act));
                } catch (InvocationTargetException e) {
                    Alerts.alert("Veriler indirilemedi. Hata Kodu: AI5","Hata",act);
                    AddLoadingClass.close(new RelativeLayout(act));
                }
            }
        });
    }
}
