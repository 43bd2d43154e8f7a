/*
 * Builds the finish-choice screen from the static lists in ModelList and records the user's pick
 * there. onCreate walks secimlerBaglantiList for links whose parent_baglanti equals the id of
 * ModelList.selectedDyeingMethodBaglanti, which must already be set. For each one it finds the
 * option in secimlerList by secim_id and adds a tappable row to icerikLayout. secimClick
 * highlights the tapped row, stores its link in ModelList.selectedFinishBaglanti and schedules
 * SonucActivity through the shared handler, while finish_click moves on at once when a link is
 * stored. Three buttons stack info, more-info and tutorial overlays on rltParent, and the tutorial
 * fills its pager through setImages.
 */
package com.sydalor.ortablu;

import Adapters.DynamicPagerAdapter;

import Models.ModelList;
import Models.SecimlerBaglantiModel;

import Tools.Alerts;
import Tools.NavigatePages;
import Tools.UsefulFunctions;

import android.content.Context;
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
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FinishActivity extends AppCompatActivity {

    ImageView imgUnlem, imgSoru;
    RelativeLayout rltParent;
    LinearLayout icerikLayout;
    /**
     * Every row added to icerikLayout is kept here so that secimClick can reset all their
     * backgrounds before highlighting the tapped one.
     */
    List<LinearLayout> eklenenLayoutlar = new ArrayList<>();
    TextView clickHereForMoreInfo;
    ViewPager slidePager;

    /**
     * Replaced by a new adapter on each setImages call, so every opened tutorial gets its own six
     * pages.
     */
    private DynamicPagerAdapter pagerAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        imgUnlem = findViewById(R.id.imgUnlem);
        imgSoru = findViewById(R.id.imgSoru);
        rltParent = findViewById(R.id.rltParent);
        // Starts each visit with a fresh model, which finish_click tests by id to tell whether a
        // row has been tapped on this screen.
        ModelList.selectedFinishBaglanti = new SecimlerBaglantiModel();
        icerikLayout = findViewById(R.id.icerikLayout);
        // Nested scan over links and options: a link whose secim_id has no matching option adds no
        // row, and each option matching the same secim_id adds its own row.
        for(int a = 0; a < ModelList.secimlerBaglantiList.size(); a++){
            if(ModelList.secimlerBaglantiList.get(a).parent_baglanti == ModelList.selectedDyeingMethodBaglanti.id){
                // Inflated with no root; only its secimBackground child is placed on screen, and
                // the row itself is discarded.
                View myLayout = getLayoutInflater().inflate(R.layout.secim_row, null);
                LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                TextView secimText = myLayout.findViewById(R.id.secimText);
                for(int k =0; k< ModelList.secimlerList.size(); k++){
                    if(ModelList.secimlerList.get(k).id == ModelList.secimlerBaglantiList.get(a).secim_id){
                        secimText.setText(ModelList.secimlerList.get(k).isim);
                        myLayout.setLayoutParams(paramsLayout);
                        final LinearLayout linearLayout = myLayout.findViewById(R.id.secimBackground);
                        ((ViewManager)linearLayout.getParent()).removeView(linearLayout);

                        // The link id rides on the view as its tag, and secimClick parses it back
                        // with Integer.parseInt on toString to find the link.
                        linearLayout.setTag(ModelList.secimlerBaglantiList.get(a).id);
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                secimClick(v);
                            }
                        });

                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                        int width = displaymetrics.widthPixels;
                        // Rows whose text is wider than 80% of the screen are treated as long; on
                        // a 1080 px wide screen that limit is 864 px.
                        double itemWidth = (width * .8);



                        Rect bounds = new Rect();
                        Paint textPaint = secimText.getPaint();
                        // Measures the option name with the label's own paint, so the width
                        // matches the font the row draws with.
                        textPaint.getTextBounds(ModelList.secimlerList.get(k).isim,0,ModelList.secimlerList.get(k).isim.length(),bounds);
                        int textWidth = bounds.width();

                        // Long option texts get a narrower, taller label and a taller row
                        if(textWidth > itemWidth){
                            // Worked case: a 1000 px name exceeds 864 px, so the label becomes 700
                            // px wide with twice its layout height, giving the text room for a
                            // second line.
                            double newTextWidth = textWidth * .7;
                            double newTextHeight = secimText.getLayoutParams().height * 2;
                            secimText.setLayoutParams(new LinearLayout.LayoutParams((int)newTextWidth, (int)newTextHeight));

                            // The row grows to 1.9 times its layout height, for example from 100
                            // px to 190 px, and gets a 10 dp top margin converted to pixels for
                            // this screen.
                            double parentHeight = linearLayout.getLayoutParams().height * 1.9;
                            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)parentHeight);
                            lparams.setMargins(0, UsefulFunctions.convertDpToPx(10, FinishActivity.this),0,0);
                            linearLayout.setLayoutParams(lparams);

                        }


                        // Rows go into the list and into icerikLayout in the same order, so list
                        // order matches on-screen order.
                        eklenenLayoutlar.add(linearLayout);
                        icerikLayout.addView(linearLayout);
                    }
                }
            }
        }

        // Each tap inflates and adds a new info overlay on top of rltParent. Both close handlers
        // remove whichever view the field info holds when they run. clickHereForMoreInfo
        // also assigns that field.
        imgUnlem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                info = layoutInflater.inflate(R.layout.info_view, null);
                LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                info.setLayoutParams(paramsLayout);
                rltParent.addView(info);
                // bringToFront moves the overlay last in rltParent's drawing order, so it draws
                // over the rows and receives touches first.
                info.bringToFront();

                LinearLayout infoParent = info.findViewById(R.id.infoParent);
                infoParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rltParent.removeView(info);
                    }
                });

                TextView btnClose = info.findViewById(R.id.btnClose);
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
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Like info, tutorial is overwritten on each tap, and its two close handlers
                // remove whatever view the field holds when tapped.
                tutorial = layoutInflater.inflate(R.layout.tutorial_view, null);
                RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                tutorial.setLayoutParams(paramsLayout);
                rltParent.addView(tutorial);
                tutorial.bringToFront();

                LinearLayout tutorialParent = tutorial.findViewById(R.id.tutorialParent);
                tutorialParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rltParent.removeView(tutorial);
                    }
                });

                TextView btnClose = tutorial.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rltParent.removeView(tutorial);
                    }
                });

                // The pager must be taken from this freshly inflated tutorial before setImages
                // runs, because setImages sets its adapter on slidePager.
                slidePager = tutorial.findViewById(R.id.slidePager);
                // Resets the shared static counter, so it counts only settles on the third slide
                // during this opening of the tutorial.
                swipeCount = 0;
                setImages();
            }
        });

        clickHereForMoreInfo = findViewById(R.id.clickHereForMoreInfo);
        clickHereForMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Uses the text variant of the overlay, filled with a fixed title and the
                // finishInfo string resource.
                info = layoutInflater.inflate(R.layout.info_view_text, null);
                LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                info.setLayoutParams(paramsLayout);

                TextView txtBaslik = info.findViewById(R.id.txtBaslik);
                txtBaslik.setText("FINISH");

                TextView txtAciklama = info.findViewById(R.id.txtAciklama);
                // Html.fromHtml turns markup in the resource into styled text, so tags show as
                // formatting rather than literally.
                txtAciklama.setText(Html.fromHtml(getString(R.string.finishInfo)));

                rltParent.addView(info);
                info.bringToFront();

                LinearLayout infoParent = info.findViewById(R.id.infoParent);
                infoParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rltParent.removeView(info);
                    }
                });

                TextView btnClose = info.findViewById(R.id.btnClose);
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
     * Builds the tutorial slides into slidePager, which the imgSoru handler sets beforehand. The
     * adapter is attached empty. Six pages inflated from the same layout each get an image, a step
     * label and a message, are appended in order, and the adapter is notified once at the end.
     */
    public void setImages() {
        pagerAdapter = new DynamicPagerAdapter();
        slidePager.setAdapter(pagerAdapter);
        List<View> pages = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View page1 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View page2 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View page3 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View page4 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View page5 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View page6 = inflater.inflate(R.layout.tutorial_slide_view, null);

        ImageView slideImage1 = page1.findViewById(R.id.slideImage);
        slideImage1.setImageResource(R.mipmap.slide1);
        TextView slideCount = page1.findViewById(R.id.slideCount);
        slideCount.setText("Step #1");
        TextView slideMessage = page1.findViewById(R.id.slideMessage);
        slideMessage.setText("Choose your denim's elasticity...\nand click next...");

        ImageView slideImage2 = page2.findViewById(R.id.slideImage);
        slideImage2.setImageResource(R.mipmap.slide2);
        TextView slideCount2 = page2.findViewById(R.id.slideCount);
        slideCount2.setText("Step #2");
        TextView slideMessage2 = page2.findViewById(R.id.slideMessage);
        slideMessage2.setText("Choose your denim's weight...\nand click next...");

        ImageView slideImage3 = page3.findViewById(R.id.slideImage);
        slideImage3.setImageResource(R.mipmap.slide3);
        TextView slideCount3 = page3.findViewById(R.id.slideCount);
        slideCount3.setText("Step #3");
        TextView slideMessage3 = page3.findViewById(R.id.slideMessage);
        slideMessage3.setText("Choose your composition...\nand click next...");

        ImageView slideImage4 = page4.findViewById(R.id.slideImage);
        slideImage4.setImageResource(R.mipmap.slide4);
        TextView slideCount4 = page4.findViewById(R.id.slideCount);
        slideCount4.setText("Step #4");
        TextView slideMessage4 = page4.findViewById(R.id.slideMessage);
        slideMessage4.setText("Choose your dyeing method...\nand click next...");

        ImageView slideImage5 = page5.findViewById(R.id.slideImage);
        slideImage5.setImageResource(R.mipmap.slide5);
        TextView slideCount5 = page5.findViewById(R.id.slideCount);
        slideCount5.setText("Step #5");
        TextView slideMessage5 = page5.findViewById(R.id.slideMessage);
        slideMessage5.setText("Choose your finish...\nand click calculate...");

        ImageView slideImage6 = page6.findViewById(R.id.slideImage);
        slideImage6.setImageResource(R.mipmap.slide6);
        TextView slideCount6 = page6.findViewById(R.id.slideCount);
        slideCount6.setText("Step #6");
        TextView slideMessage6 = page6.findViewById(R.id.slideMessage);
        slideMessage6.setText("You can see your detailed results\nwhen you click on the diagram...");

        pages.add(page1);
        pagerAdapter.addView(page1);
        pages.add(page2);
        pagerAdapter.addView(page2);
        pages.add(page3);
        pagerAdapter.addView(page3);
        pages.add(page4);
        pagerAdapter.addView(page4);
        pages.add(page5);
        pagerAdapter.addView(page5);
        pages.add(page6);
        pagerAdapter.addView(page6);

        pagerAdapter.notifyDataSetChanged();

        // With six pages the limit is 5, so all six pages stay attached whichever one is showing.
        slidePager.setOffscreenPageLimit(pages.size() - 1);


        slidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                // Counts only when the pager rests exactly on index 2, the Step #3 slide, with no
                // scroll offset; swipes elsewhere leave swipeCount unchanged.
                if(position == 2 && positionOffset == 0 && positionOffsetPixels == 0)
                {
                    swipeCount ++;
                }

            }

            @Override
            public void onPageSelected(int position) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });


    }

    /**
     * swipeCount is static, so it is shared by every instance of this activity. info and tutorial
     * hold the overlay currently added to rltParent.
     */
    static int swipeCount;
    // A tapped row's move waits here for 500 ms; a later tap, the next button or leaving drops it.
    Handler handler = new Handler();
    View info, tutorial;

    /**
     * Handles a tap on a finish row. It clears every row's highlight and highlights v. It then
     * looks up the link whose id equals v's tag, stores it as the finish choice, and replaces any
     * pending navigation with one that opens SonucActivity after 500 ms.
     */
    public void secimClick(View v){
        for(int a = 0; a< eklenenLayoutlar.size(); a++){
            eklenenLayoutlar.get(a).setBackgroundResource(R.drawable.secim_background);
        }

        v.setBackgroundResource(R.drawable.secim_selected_background);
        int selectedValue = Integer.parseInt(v.getTag().toString());
        // Stops at the first link with a matching id; if none matches, selectedFinishBaglanti
        // keeps its previous value while the row still shows as selected.
        for(int a = 0; a< ModelList.secimlerBaglantiList.size(); a++){
            if(ModelList.secimlerBaglantiList.get(a).id == selectedValue){
                ModelList.selectedFinishBaglanti = ModelList.secimlerBaglantiList.get(a);
                break;
            }
        }

        // Clearing first means several quick taps leave only the last one's navigation queued, so
        // SonucActivity opens once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty extras list is passed; the choice itself is left in
                // ModelList.selectedFinishBaglanti.
                ArrayList<Integer> ekstralar = new ArrayList<>();

                NavigatePages.navigateToPage(FinishActivity.this, SonucActivity.class, ekstralar);
                // Called right after starting the activity so the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }, 500);
    }

    /**
     * Next-button handler: with no row picked on this visit it shows an alert and stays; otherwise
     * it opens SonucActivity immediately.
     */
    public void finish_click(View view){
        if(ModelList.selectedFinishBaglanti.id == 0){
            Alerts.alert("Please make a selection to proceed.","Make a Selection",this);
        }else{
            ArrayList<Integer> ekstralar = new ArrayList<>();

            // Cancels the delayed navigation from a recent row tap so SonucActivity is not opened
            // a second time 500 ms later.
            handler.removeCallbacksAndMessages(null);
            NavigatePages.navigateToPage(FinishActivity.this, SonucActivity.class, ekstralar);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Back button: goes through the overridden finish, so pending navigation is dropped and the
     * reverse slide plays.
     */
    public void back_click(View view){
        finish();
    }

    @Override
    public void finish() {
        handler.removeCallbacksAndMessages(null);
        super.finish();
        // Must come after super.finish so the left-to-right slide replaces the default exit
        // animation.
        overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_right );
    }
}
