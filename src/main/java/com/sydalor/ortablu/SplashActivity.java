/*
 * Shows the splash screen and loads the selection data before moving on. If the device has a
 * connection, it looks up the public callback by name and hands it to AsyncIslemler with the
 * request URL. The callback splits the result into the two ModelList lists and then opens
 * Main2Activity; any failure shows an alert and stays here.
 */
package com.sydalor.ortablu;

import Models.ModelList;

import Tools.Alerts;
import Tools.ApiInfo;
import Tools.AsyncIslemler;
import Tools.JsonTools;
import Tools.NavigatePages;
import Tools.NetworkState;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Without a connection the request is never sent and the screen stays on the splash after
        // the alert.
        if(!NetworkState.isConnected(this)){
            Alerts.alert("Please check your internet connection.", "Connection Error", this);
            return;
        }

        Method method;

        try {
            // The callback is found by reflection, so its name string and String parameter must
            // match the public method below; renaming it leads to the error branch.
            method = SplashActivity.class.getMethod("takipEdilenKategorileriGetirFinish", String.class);
        } catch (NoSuchMethodException e) {
            Alerts.alert("An error occured when downloading data.", "Error", this);
            return;
        }

        String getUrl = ApiInfo.baseUrl + ApiInfo.secimleriGetir;
        AsyncIslemler asyncSecimleriGetir = new AsyncIslemler(this, method, false, "");
        asyncSecimleriGetir.execute(getUrl);
    }

    public void takipEdilenKategorileriGetirFinish(String result) {
        // The answer's ek field is parsed as an array whose first element holds the selections and
        // whose second holds their links.
        JSONArray jsonArrayResult =  JsonTools.parseJsonArray(JsonTools.parseCevapModel(result, this).ek.toString(), this);

        try {
            ModelList.secimlerList = JsonTools.parseSecimlerList(jsonArrayResult.get(0).toString(), this);
            ModelList.secimlerBaglantiList = JsonTools.parseSecimBaglantilarList(jsonArrayResult.get(1).toString(), this);
        } catch (JSONException e) {
            // Without both lists the steps have nothing to show, so the screen stays on the splash.
            e.printStackTrace();
            Alerts.alert("An error occured when downloading data.", "Error", this);
            return;
        }

        // The next screen opens only after both lists are stored, and it is given an empty list.
        NavigatePages.navigateToPage(SplashActivity.this, Main2Activity.class, new ArrayList<>());
    }
}
