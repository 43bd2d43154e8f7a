/*
 * Shows the elasticity choice screen: it builds one tappable row for each link in
 * ModelList.secimlerBaglantiList whose matching choice in ModelList.secimlerList has anakategori
 * 1, and records the tapped row's link as ModelList.selectedElasticityBaglanti. A tap highlights
 * that row and, after a 500 ms delay held on the shared handler, opens WeightActivity. The next
 * button does the same at once, but refuses while the selected id is 0. Three kinds of overlay can
 * be stacked over the root layout: an info view, a text info view and a six-slide tutorial pager;
 * the tutorial opens by itself on the first launch recorded in shared preferences. Both the next
 * button and finish clear the handler before leaving, so only one navigation runs.
 */
package com.sydalor.ortablu;

import Adapters.DynamicPagerAdapter;

import Models.ModelList;
import Models.SecimlerBaglantiModel;

import Tools.Alerts;
import Tools.NavigatePages;
import Tools.UsefulFunctions;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ElasticityActivity extends AppCompatActivity {

    ImageView imgUnlem;
    ImageView imgSoru;
    View info;
    View tutorial;
    RelativeLayout rltParent;
    TextView clickHereForMoreInfo;

    LinearLayout icerikLayout;
    /**
     * Holds every row background added to icerikLayout, in insertion order; secimClick walks this
     * list and matches tags so that exactly the tapped row gets the selected background.
     */
    List<LinearLayout> eklenenLayoutlar = new ArrayList<LinearLayout>();
    private DynamicPagerAdapter pagerAdapter = null;
    ViewPager slidePager;
    /**
     * Static, so it is shared by every instance of this activity; it is reset to 0 each time the
     * tutorial opens and raised by the pager listener added in setImages.
     */
    static int swipeCount = 0;
    // A tapped row's move waits here for 500 ms; a later tap, the next button or leaving drops it.
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elasticity);

        imgUnlem = findViewById(R.id.imgUnlem);
        imgSoru = findViewById(R.id.imgSoru);
        rltParent = findViewById(R.id.rltParent);
        // Replaces any earlier selection with a fresh model, so a choice from a previous visit
        // does not carry into this screen; elasticity_click reads its id to decide whether a
        // selection exists.
        ModelList.selectedElasticityBaglanti = new SecimlerBaglantiModel();

        icerikLayout = findViewById(R.id.icerikLayout);

        // For each link, the inner loop looks for choices whose id equals the link's secim_id;
        // only those with anakategori 1 become visible rows, so links to other choices add nothing
        // to the screen.
        for (int i = 0; i < ModelList.secimlerBaglantiList.size(); i++) {
            View newLayout = getLayoutInflater().inflate(R.layout.secim_row, null);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            final TextView secimText = newLayout.findViewById(R.id.secimText);
            for (int j = 0; j < ModelList.secimlerList.size(); j++) {
                if (ModelList.secimlerList.get(j).id == ModelList.secimlerBaglantiList.get(i).secim_id) {
                    secimText.setText(ModelList.secimlerList.get(j).isim);
                    if (ModelList.secimlerList.get(j).anakategori == 1) {
                        newLayout.setLayoutParams(lp);
                        final LinearLayout secimBackground = newLayout.findViewById(R.id.secimBackground);

                        // The row background is detached from the inflated secim_row so it can be
                        // added directly to icerikLayout; a view that still has a parent cannot be
                        // added to another ViewGroup.
                        ViewManager vg = (ViewManager) secimBackground.getParent();
                        vg.removeView(secimBackground);

                        // The link id becomes the tag; secimClick turns it back into an int with
                        // Integer.parseInt and compares tags with equals to find the row to
                        // highlight.
                        secimBackground.setTag(ModelList.secimlerBaglantiList.get(i).id);

                            secimBackground.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    secimClick(v);
                                }
                            });

                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                        double screenWidth = displaymetrics.widthPixels;

                        Rect bounds = new Rect();
                        Paint textPaint = secimText.getPaint();
                        // Measures the label's unwrapped width in pixels with the text view's own
                        // paint, so the font size and typeface match what will be drawn.
                        textPaint.getTextBounds(ModelList.secimlerList.get(j).isim,0,ModelList.secimlerList.get(j).isim.length(),bounds);

                        double width = bounds.width();

                        // Long labels get a narrower, taller text box so they wrap
                        if (width > screenWidth * 0.8){
                            ViewGroup.LayoutParams layoutParams = secimText.getLayoutParams();

                            // Example: on a 1080 px wide screen the limit is 864 px, so a 1000 px
                            // label gets a 700 px wide text box at twice the layout's height.
                            secimText.setLayoutParams(new LinearLayout.LayoutParams((int)(width * 0.7), (int)(layoutParams.height * 2.0)));

                            ViewGroup.LayoutParams layoutParams2 =secimBackground.getLayoutParams();

                            layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // The background keeps 1.9 times its height to hold the taller text
                            // box and wraps its width; new LinearLayout.LayoutParams are built
                            // because icerikLayout is a LinearLayout and setMargins needs margin
                            // params, here adding 10 dp above the row.
                            layoutParams2.height = (int)(layoutParams2.height * 1.9);

                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(layoutParams2.width, layoutParams2.height);
                            layoutParams3.setMargins(0,UsefulFunctions.convertDpToPx(10, this),0,0);

                            secimBackground.setLayoutParams(layoutParams3);
                        }


                        eklenenLayoutlar.add(secimBackground);

                        icerikLayout.addView(secimBackground);


                    }
                }

            }
        }

        imgUnlem.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // info is shared with the clickHereForMoreInfo overlay; the close
                // handlers remove whatever info points to when tapped, which is the most recently
                // inflated overlay.
                info = li.inflate(R.layout.info_view,null);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                info.setLayoutParams(lp);

                rltParent.addView(info);
                // Brings the overlay in front of the rows and any earlier overlay, so it is drawn
                // and receives touches on top.
                info.bringToFront();

                // Tapping either the overlay's root or its close button removes it from rltParent.
                final LinearLayout btnInfo = info.findViewById(R.id.infoParent);
                btnInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(info);
                    }
                });

                final TextView btnClose = info.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rltParent.removeView(info);
                    }
                });
            }
        });

        imgSoru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Each tap inflates and adds a new tutorial view; the field keeps the latest one
                // so the close handlers can remove it.
                tutorial = li.inflate(R.layout.tutorial_view,null);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                tutorial.setLayoutParams(lp);

                rltParent.addView(tutorial);
                tutorial.bringToFront();

                final LinearLayout btnInfo = tutorial.findViewById(R.id.tutorialParent);
                btnInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(tutorial);
                    }
                });

                final TextView btnClose = tutorial.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rltParent.removeView(tutorial);
                    }
                });

                // The pager comes from this tutorial instance, so setImages has to run after it is
                // assigned.
                slidePager = tutorial.findViewById(R.id.slidePager);
                swipeCount = 0;
                setImages();
            }
        });

        // The first-start flag reads as true when it is absent, so the tutorial shows once per
        // fresh install; commit writes false synchronously.
        SharedPreferences wmbPreference = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        boolean isFirstStart = wmbPreference.getBoolean("my_first_time", true);

        if (isFirstStart) {
            // This runs after imgSoru's listener is set above; without that listener the simulated
            // click would do nothing.
            imgSoru.performClick();

            SharedPreferences.Editor editor = wmbPreference.edit();

            editor.putBoolean("my_first_time", false);
            editor.commit();
        }
        clickHereForMoreInfo = findViewById(R.id.clickHereForMoreInfo);

        clickHereForMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Reuses the info field, so the close handlers of whichever overlay was inflated
                // last act on this view.
                info = li.inflate(R.layout.info_view_text,null);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                info.setLayoutParams(lp);

                ((TextView)info.findViewById(R.id.txtBaslik)).setText("ELASTICITY");
                ((TextView)info.findViewById(R.id.txtAciklama)).setText(Html.fromHtml(getString(R.string.elasticityInfo)));

                rltParent.addView(info);
                info.bringToFront();

                final LinearLayout btnInfo = info.findViewById(R.id.infoParent);
                btnInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(info);
                    }
                });

                final TextView btnClose = info.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rltParent.removeView(info);
                    }
                });
            }
        });
    }

    /**
     * Gives slidePager a new DynamicPagerAdapter and fills it with six slides inflated from one
     * layout, each with its own image, step label and message. Slides are added in step order, so
     * page index i shows step i+1.
     */
    public void setImages() {
        pagerAdapter = new DynamicPagerAdapter();
        slidePager.setAdapter(pagerAdapter);

        ArrayList<View> allSlides = new ArrayList<View>();

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View slide1 = li.inflate(R.layout.tutorial_slide_view,null);
        View slide2 = li.inflate(R.layout.tutorial_slide_view,null);
        View slide3 = li.inflate(R.layout.tutorial_slide_view,null);
        View slide4 = li.inflate(R.layout.tutorial_slide_view,null);
        View slide5 = li.inflate(R.layout.tutorial_slide_view,null);
        View slide6 = li.inflate(R.layout.tutorial_slide_view,null);

        ImageView img1 = slide1.findViewById(R.id.slideImage);
        img1.setImageResource(R.mipmap.slide1);
        TextView txt1 = slide1.findViewById(R.id.slideCount);
        txt1.setText("Step #1");
        TextView msg1 = slide1.findViewById(R.id.slideMessage);
        msg1.setText("Choose your denim's elasticity...\nand click next...");

        ImageView img2 = slide2.findViewById(R.id.slideImage);
        img2.setImageResource(R.mipmap.slide2);
        TextView txt2 = slide2.findViewById(R.id.slideCount);
        txt2.setText("Step #2");
        TextView msg2 = slide2.findViewById(R.id.slideMessage);
        msg2.setText("Choose your denim's weight...\nand click next...");

        ImageView img3 = slide3.findViewById(R.id.slideImage);
        img3.setImageResource(R.mipmap.slide3);
        TextView txt3 = slide3.findViewById(R.id.slideCount);
        txt3.setText("Step #3");
        TextView msg3 = slide3.findViewById(R.id.slideMessage);
        msg3.setText("Choose your composition...\nand click next...");

        ImageView img4 = slide4.findViewById(R.id.slideImage);
        img4.setImageResource(R.mipmap.slide4);
        TextView txt4 = slide4.findViewById(R.id.slideCount);
        txt4.setText("Step #4");
        TextView msg4 = slide4.findViewById(R.id.slideMessage);
        msg4.setText("Choose your dyeing method...\nand click next...");

        ImageView img5 = slide5.findViewById(R.id.slideImage);
        img5.setImageResource(R.mipmap.slide5);
        TextView txt5 = slide5.findViewById(R.id.slideCount);
        txt5.setText("Step #5");
        TextView msg5 = slide5.findViewById(R.id.slideMessage);
        msg5.setText("Choose your finish...\nand click calculate...");

        ImageView img6 = slide6.findViewById(R.id.slideImage);
        img6.setImageResource(R.mipmap.slide6);
        TextView txt6 = slide6.findViewById(R.id.slideCount);
        txt6.setText("Step #6");
        TextView msg6 = slide6.findViewById(R.id.slideMessage);
        msg6.setText("You can see your detailed results\nwhen you click on the diagram...");

        // allSlides serves only to supply the slide count for the offscreen page limit below.
        allSlides.add(slide1);
        pagerAdapter.addView(slide1);

        allSlides.add(slide2);
        pagerAdapter.addView(slide2);

        allSlides.add(slide3);
        pagerAdapter.addView(slide3);

        allSlides.add(slide4);
        pagerAdapter.addView(slide4);

        allSlides.add(slide5);
        pagerAdapter.addView(slide5);

        allSlides.add(slide6);
        pagerAdapter.addView(slide6);

        // The adapter is notified only after all six views are added, so the pager picks up the
        // full page count in one go.
        pagerAdapter.notifyDataSetChanged();

        // With six slides the limit is 5, which keeps every page attached from any position, so no
        // slide is torn down and rebuilt while swiping.
        slidePager.setOffscreenPageLimit(allSlides.size() -1);
        slidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Counts each callback in which the pager rests exactly on the third slide (index
                // 2) with no offset; frames that pass over it while still moving have a nonzero
                // offset and are not counted.
                if (position == 2 && positionOffset == 0 && positionOffsetPixels == 0)
                    swipeCount++;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Handles a row tap in three steps: highlights only the tapped row, copies the matching link
     * into ModelList.selectedElasticityBaglanti, then schedules the move to WeightActivity.
     */
    public void secimClick(View view) {
        // The tag is the link id stored in onCreate, so toString followed by parseInt recovers it
        // as an int.
        int secimId = Integer.parseInt(view.getTag().toString());

        for (int i = 0; i < eklenenLayoutlar.size(); i++) {
            if (eklenenLayoutlar.get(i).getTag().equals(view.getTag())) {
                eklenenLayoutlar.get(i).setBackgroundResource(R.drawable.secim_selected_background);
            }
            else
            {
                eklenenLayoutlar.get(i).setBackgroundResource(R.drawable.secim_background);
            }

        }

        // The first link with this id wins; if none matches, the previous selection stays in
        // place.
        for (int i = 0; i < ModelList.secimlerBaglantiList.size(); i++) {
            if (ModelList.secimlerBaglantiList.get(i).id == secimId) {
                ModelList.selectedElasticityBaglanti = ModelList.secimlerBaglantiList.get(i);
                break;
            }
        }

        // Dropping earlier posts first means rapid taps give one navigation: tapping row A at 0 ms
        // and row B at 300 ms cancels A's move and opens WeightActivity at 800 ms with B selected.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigatePages.navigateToPage(ElasticityActivity.this, WeightActivity.class, new ArrayList<>() );
                // Slides the new screen in from the right, the mirror of the animation played in
                // finish.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        }, 500);



    }



    /**
     * Moves on at once, without the 500 ms delay used by secimClick.
     */
    public void elasticity_click(View view) {
        // An id of 0 counts as no selection; the user gets an alert and stays on this screen.
        if (ModelList.selectedElasticityBaglanti.id == 0) {
            Alerts.alert("Please make a selection to proceed.","Make a Selection", ElasticityActivity.this);
            return;
        }

        // Cancels a pending delayed move from secimClick, so WeightActivity is not opened a second
        // time when the delay ends.
        handler.removeCallbacksAndMessages(null);
        NavigatePages.navigateToPage(this, WeightActivity.class, new ArrayList<>() );
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void back_click(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Clears a pending move so it cannot open WeightActivity after this screen has closed. The
        // transition override comes right after super.finish so the reverse slide replaces the
        // default exit animation.
        handler.removeCallbacksAndMessages(null);
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
