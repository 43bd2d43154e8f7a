/*
 * Shows the list screen for the category chosen earlier. Each ModelList.list entry whose tur
 * equals ModelList.secilenTur becomes a bilgi_row in mainListView, with its name, its description
 * and a search icon placed just after the name. Tapping a row finds the entry by the id in its
 * tag, stores it in ModelList.secilenBilgi and opens DetayActivity; finish plays the reverse
 * slide.
 */
package com.sydalor.ortablu;

import Models.ModelList;

import Tools.NavigatePages;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListeActivity extends AppCompatActivity {

    LinearLayout mainListView;
    private LayoutInflater layoutInflater;

    ScrollView mainScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liste);

        mainScroll = findViewById(R.id.mainScroll);
        mainListView = findViewById(R.id.mainListView);
        layoutInflater = LayoutInflater.from(this);

        for (int a = 0; a < ModelList.list.size(); a++) {

            // secilenTur is set to 1 or 2 by the category handlers in MainActivity before this
            // screen opens; entries of other types are skipped.
            if(ModelList.list.get(a).tur == ModelList.secilenTur){
                View myLayout = layoutInflater.inflate(R.layout.bilgi_row, null);

                TextView txtName = myLayout.findViewById(R.id.txtName);
                TextView txtAciklama = myLayout.findViewById(R.id.txtAciklama);
                ImageView imgSearch = myLayout.findViewById(R.id.imgSearch);
                txtName.setText(ModelList.list.get(a).isim);
                txtAciklama.setText(ModelList.list.get(a).aciklama);




                // Place the search icon right after the name text, sized to its height
                Rect bounds = new Rect();
                Paint textPaint = txtName.getPaint();
                textPaint.getTextBounds(ModelList.list.get(a).isim, 0, ModelList.list.get(a).isim.length(), bounds);
                int height = bounds.height();
                int width = bounds.width();
                // Worked case: a name measuring 300 by 40 px gives an icon 40 px wide with a 320
                // px left margin, so the icon starts 20 px beyond the measured text width.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.setMargins(((width)+20),0,0,0);
                imgSearch.setLayoutParams(params);



                // The tag carries the entry id that the click handler parses back; the loop stops
                // at the first entry with that id, so one tap opens DetayActivity once.
                myLayout.setTag(ModelList.list.get(a).id);
                myLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectedValue = Integer.parseInt(v.getTag().toString());
                        for(int a = 0; a< ModelList.list.size(); a++){
                            if(ModelList.list.get(a).id == selectedValue){
                                ModelList.secilenBilgi = ModelList.list.get(a);


                                NavigatePages.navigateToPage(ListeActivity.this, DetayActivity.class, new ArrayList<Integer>());
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                            }
                        }
                    }
                });
                mainListView.addView(myLayout);
            }
        }
    }

    @Override
    public void finish() {
        // Reverse slide after super.finish, matching the forward slide used when this screen was
        // opened.
        super.finish();
        overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_right );
    }

}
