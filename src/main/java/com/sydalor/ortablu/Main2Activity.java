/*
 * Shows activity_main2 and offers two click handlers: denimClick opens MainActivity and
 * sustainabilityClick opens ElasticityActivity, each with an empty extras list and a right-to-left
 * slide animation.
 */
package com.sydalor.ortablu;

import Tools.NavigatePages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }

    public void denimClick(View v){
        NavigatePages.navigateToPage(Main2Activity.this, MainActivity.class, new ArrayList<Integer>());
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void sustainabilityClick(View v){
        NavigatePages.navigateToPage(Main2Activity.this, ElasticityActivity.class, new ArrayList<Integer>());
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
