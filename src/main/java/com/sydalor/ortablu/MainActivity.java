/*
 * Start screen: subscribes the device to the "all" messaging topic, fills ModelList through
 * BilgileriDoldur and shows one randomly chosen entry. Tapping the search field opens a dialog
 * listing every entry name. Picking a name stores the matching entry in ModelList.secilenBilgi and
 * opens DetayActivity. The two category handlers set ModelList.secilenTur before opening
 * ListeActivity, which filters by it.
 */
package com.sydalor.ortablu;

import Models.ModelList;
import Models.SearchModel;

import Tools.NavigatePages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    EditText editText;
    TextView txtName, txtAciklama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseMessaging.getInstance().subscribeToTopic("all");

        setContentView(R.layout.activity_main);

        editText = findViewById(R.id.editText);
        txtName = findViewById(R.id.txtName);
        txtAciklama = findViewById(R.id.txtAciklama);

        ModelList.BilgileriDoldur();
        // nextInt needs a positive bound, so the list must be non-empty here; with 40 entries the
        // index falls between 0 and 39.
        int randomSayi = new Random().nextInt(ModelList.list.size());
        txtName.setText(ModelList.list.get(randomSayi).isim);
        txtAciklama.setText(ModelList.list.get(randomSayi).aciklama);




        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initData runs on every tap, so the dialog lists the names ModelList.list holds
                // at that moment.
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(MainActivity.this, "", "SEARCH", null, initData(), new SearchResultListener<Searchable>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable searchable, int i) {

                        editText.setText(searchable.getTitle());
                        // Matches by name with no break, so every entry sharing the chosen name is
                        // stored in turn and each opens DetayActivity; with unique names this
                        // happens once.
                        for(int a = 0; a < ModelList.list.size(); a++){
                            if(ModelList.list.get(a).isim.equals(searchable.getTitle())){
                                ModelList.secilenBilgi = ModelList.list.get(a);
                                baseSearchDialogCompat.dismiss();

                                NavigatePages.navigateToPage(MainActivity.this, DetayActivity.class, new ArrayList<Integer>());
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        }
                    }
                });
                searchDialogCompat.show();
            }
        });
    }

    /**
     * Builds one SearchModel per entry in list order, carrying only the name; duplicate names give
     * duplicate results.
     */
    private ArrayList<SearchModel> initData() {
        ArrayList<SearchModel> itemModels = new ArrayList<>();

        for(int a = 0; a < ModelList.list.size(); a++){
            itemModels.add(new SearchModel(ModelList.list.get(a).isim));
        }

        return itemModels;
    }

    public void denimClick(View v){
        // The value 1 selects the first category in ListeActivity's tur filter;
        // sustainabilityClick uses 2.
        ModelList.secilenTur = 1;

        NavigatePages.navigateToPage(MainActivity.this, ListeActivity.class, new ArrayList<Integer>());
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void sustainabilityClick(View v){
        ModelList.secilenTur = 2;

        NavigatePages.navigateToPage(MainActivity.this, ListeActivity.class, new ArrayList<Integer>());
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
