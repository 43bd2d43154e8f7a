/*
 * Builds a screen for picking a weight option, shows an info overlay and a swipeable tutorial, and
 * moves on to the composition screen. onCreate fills icerikLayout with one tappable row for each
 * link in ModelList.secimlerBaglantiList whose parent is the chosen elasticity link, labelled from
 * the matching entry in ModelList.secimlerList. A tap on a row highlights it, stores its link in
 * ModelList.selectedWeightBaglanti and schedules navigation on the shared handler. The next button
 * navigates at once if a choice exists, and finish cancels any pending move before closing.
 */
package com.sydalor.ortablu;

import Adapters.DynamicPagerAdapter;

import Models.ModelList;
import Models.SecimlerBaglantiModel;

import Tools.Alerts;
import Tools.NavigatePages;
import Tools.UsefulFunctions;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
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

public class WeightActivity extends AppCompatActivity {

    ImageView imgUnlem, imgSoru;
    RelativeLayout rltParent;
    View info, tutorial;
    /**
     * Static, so it is shared by every instance of this screen; it is set to 0 each time the
     * tutorial opens and is raised only by the pager listener in setImages.
     */
    static int swipeCount;
    // A tapped row's move waits here for 500 ms; a later tap, the next button or leaving drops it.
    Handler handler = new Handler();
    ViewPager slidePager;
    TextView clickHereForMoreInfo;
    LinearLayout icerikLayout;

    /**
     * Row backgrounds in the order they were added, each tagged with its link id; secimClick walks
     * this list to move the highlight.
     */
    List<LinearLayout> eklenenLayoutlar = new ArrayList<>();

    /**
     * Replaced with a new adapter each time the tutorial opens, so pages never carry over between
     * openings.
     */
    private DynamicPagerAdapter pagerAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);

        imgUnlem = findViewById(R.id.imgUnlem);
        imgSoru = findViewById(R.id.imgSoru);
        rltParent = findViewById(R.id.rltParent);
        // A fresh model replaces any choice left from an earlier visit, so weight_click sees no
        // selection until a row is tapped.
        ModelList.selectedWeightBaglanti = new SecimlerBaglantiModel();

        icerikLayout = findViewById(R.id.icerikLayout);

        for (int i = 0; i < ModelList.secimlerBaglantiList.size(); i++)
        {
            // Only links that hang under the elasticity link picked on the previous screen become
            // rows here.
            if (ModelList.secimlerBaglantiList.get(i).parent_baglanti == ModelList.selectedElasticityBaglanti.id)
            {
                View child = getLayoutInflater().inflate(R.layout.secim_row, null);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                TextView tv = child.findViewById(R.id.secimText);

                for (int j = 0; j < ModelList.secimlerList.size(); j++)
                {
                    // The link holds only a choice id, so the display name is looked up in
                    // secimlerList by matching ids.
                    if (ModelList.secimlerList.get(j).id == ModelList.secimlerBaglantiList.get(i).secim_id)
                    {
                        tv.setText(ModelList.secimlerList.get(j).isim);

                        child.setLayoutParams(lp);

                        final LinearLayout ll = child.findViewById(R.id.secimBackground);
                        ((ViewManager) ll.getParent()).removeView(ll);
                        // The tag is the link id that secimClick later parses back and compares.
                        ll.setTag(ModelList.secimlerBaglantiList.get(i).id);

                        ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                secimClick(v);
                            }
                        });

                        DisplayMetrics metrics = new DisplayMetrics();

                        getWindowManager().getDefaultDisplay().getMetrics(metrics);

                        // Example: on a 1080 px wide screen the limit is 864 px, so a 1000 px name
                        // gets a 700 px wide text view of twice its height and a background 1.9
                        // times as tall with a 10 dp top margin.
                        double deviceWidth = metrics.widthPixels;

                        Rect textBounds = new Rect();
                        tv.getPaint().getTextBounds(ModelList.secimlerList.get(j).isim, 0, ModelList.secimlerList.get(j).isim.length(), textBounds);

                        double textWidth = textBounds.width();

                        //Sometimes, a text requires more place than layout has. In that case of, we change the layout sizes dynamically.
                        if (textWidth > (deviceWidth * 0.80))
                        {
                            //The width that text requires is multiplied with 0.70 in order to decrease the required width...
                            //The height is doubled in order to fit all the text into the textView.
                            tv.setLayoutParams(new LinearLayout.LayoutParams((int)(textWidth * 0.70), (int)(tv.getLayoutParams().height * 2.00)));

                            //Increase the size of background.
                            LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(ll.getLayoutParams().height * 1.90));
                            parentParams.setMargins(0, UsefulFunctions.convertDpToPx(10, this), 0, 0);
                            ll.setLayoutParams(parentParams);
                        }

                        eklenenLayoutlar.add(ll);

                        icerikLayout.addView(ll);
                    }
                }
            }
        }

        imgUnlem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap inflates a new overlay and points info at it.
                LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                info = li.inflate(R.layout.info_view, null);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                info.setLayoutParams(layoutParams);

                // Added to the root last and brought to the front so it covers the rows and
                // catches taps meant for them.
                rltParent.addView(info);

                info.bringToFront();

                LinearLayout infoParent = info.findViewById(R.id.infoParent);

                // A tap anywhere on the overlay closes it, as does the close button.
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

                LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                tutorial = li.inflate(R.layout.tutorial_view, null);

                // Sized to fill rltParent so the tutorial covers the whole screen.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                tutorial.setLayoutParams(layoutParams);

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

                //Set images of tutorial.
                slidePager = tutorial.findViewById(R.id.slidePager);

                // Cleared before setImages so the count starts fresh for this opening of the
                // tutorial.
                swipeCount = 0;

                setImages();
            }

        });
    }

    /**
     * Fills slidePager with six slides built from one layout, each given its own image, step label
     * and message. slidePager must already point at the pager inside the current tutorial view, so
     * this is called only after that lookup in the imgSoru handler.
     */
    public void setImages()
    {
        pagerAdapter = new DynamicPagerAdapter();
        slidePager.setAdapter(pagerAdapter);

        // Holds the same slides as the adapter; it is used here only for its size.
        final ArrayList<View> viewList = new ArrayList<>();

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v1 = li.inflate(R.layout.tutorial_slide_view, null);
        View v2 = li.inflate(R.layout.tutorial_slide_view, null);
        View v3 = li.inflate(R.layout.tutorial_slide_view, null);
        View v4 = li.inflate(R.layout.tutorial_slide_view, null);
        View v5 = li.inflate(R.layout.tutorial_slide_view, null);
        View v6 = li.inflate(R.layout.tutorial_slide_view, null);

        ImageView slideImage1 = v1.findViewById(R.id.slideImage);
        slideImage1.setImageResource(R.mipmap.slide1);

        TextView slideCount1 = v1.findViewById(R.id.slideCount);
        slideCount1.setText("Step #1");

        TextView slideMessage1 = v1.findViewById(R.id.slideMessage);
        slideMessage1.setText("Choose your denim's elasticity...\nand click next...");

        ImageView slideImage2 = v2.findViewById(R.id.slideImage);
        slideImage2.setImageResource(R.mipmap.slide2);

        TextView slideCount2 = v2.findViewById(R.id.slideCount);
        slideCount2.setText("Step #2");

        TextView slideMessage2 = v2.findViewById(R.id.slideMessage);
        slideMessage2.setText("Choose your denim's weight...\nand click next...");

        ImageView slideImage3 = v3.findViewById(R.id.slideImage);
        slideImage3.setImageResource(R.mipmap.slide3);

        TextView slideCount3 = v3.findViewById(R.id.slideCount);
        slideCount3.setText("Step #3");

        TextView slideMessage3 = v3.findViewById(R.id.slideMessage);
        slideMessage3.setText("Choose your composition...\nand click next...");

        ImageView slideImage4 = v4.findViewById(R.id.slideImage);
        slideImage4.setImageResource(R.mipmap.slide4);

        TextView slideCount4 = v4.findViewById(R.id.slideCount);
        slideCount4.setText("Step #4");

        TextView slideMessage4 = v4.findViewById(R.id.slideMessage);
        slideMessage4.setText("Choose your dyeing method...\nand click next...");

        ImageView slideImage5 = v5.findViewById(R.id.slideImage);
        slideImage5.setImageResource(R.mipmap.slide5);

        TextView slideCount5 = v5.findViewById(R.id.slideCount);
        slideCount5.setText("Step #5");

        TextView slideMessage5 = v5.findViewById(R.id.slideMessage);
        slideMessage5.setText("Choose your finish...\nand click calculate...");

        ImageView slideImage6 = v6.findViewById(R.id.slideImage);
        slideImage6.setImageResource(R.mipmap.slide6);

        TextView slideCount6 = v6.findViewById(R.id.slideCount);
        slideCount6.setText("Step #6");

        TextView slideMessage6 = v6.findViewById(R.id.slideMessage);
        slideMessage6.setText("You can see your detailed results\nwhen you click on the diagram...");

        viewList.add(v1);
        pagerAdapter.addView(v1);
        viewList.add(v2);
        pagerAdapter.addView(v2);
        viewList.add(v3);
        pagerAdapter.addView(v3);
        viewList.add(v4);
        pagerAdapter.addView(v4);
        viewList.add(v5);
        pagerAdapter.addView(v5);
        viewList.add(v6);
        pagerAdapter.addView(v6);

        // The adapter is told about the new pages only after all six are added.
        pagerAdapter.notifyDataSetChanged();

        // With six pages the limit is 5, so every slide stays built while the user swipes.
        slidePager.setOffscreenPageLimit(viewList.size() - 1);

        slidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Counts only when the pager sits exactly on the third slide with no scroll
                // offset; each such callback adds one.
                if (position == 2)
                {
                    if (positionOffset == 0.00 && positionOffsetPixels == 0)
                    {
                        swipeCount++;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state){

            }

        });
    }

    /**
     * Handles a tap on a row: it moves the highlight, records the chosen link, and after a short
     * pause opens the composition screen.
     */
    public void secimClick(View view)
    {
        // The tag was set from an int link id, so its string form parses back to the same number.
        int secimLayoutId = Integer.parseInt(view.getTag().toString());

        for (int i = 0; i < eklenenLayoutlar.size(); i++)
        {
            // Tags are compared as objects, so only the tapped row matches; every other row is
            // reset to the plain background.
            if (eklenenLayoutlar.get(i).getTag().equals(view.getTag()))
            {
                eklenenLayoutlar.get(i).setBackgroundResource(R.drawable.secim_selected_background);
            }
            else
            {
                eklenenLayoutlar.get(i).setBackgroundResource(R.drawable.secim_background);
            }
        }

        // The first link with this id becomes the selection, and the loop stops there.
        for (int i = 0; i < ModelList.secimlerBaglantiList.size(); i++)
        {
            if (ModelList.secimlerBaglantiList.get(i).id == secimLayoutId)
            {
                ModelList.selectedWeightBaglanti = ModelList.secimlerBaglantiList.get(i);
                break;
            }
        }

        // Dropping the pending move first means quick repeated taps restart the 500 ms wait, so
        // only the last tap navigates.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                NavigatePages.navigateToPage(WeightActivity.this, CompositionActivity.class, new ArrayList<>());

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        }, 500);
    }

    /**
     * Handler for the next button: it refuses to proceed without a choice, otherwise it navigates
     * at once.
     */
    public void weight_click(View view)
    {
        // An id of 0 is taken as no row tapped yet, which is the state onCreate leaves.
        if (ModelList.selectedWeightBaglanti.id == 0)
        {
            Alerts.alert("Please make a selection to proceed.", "Make a Selection", this);

            return;
        }

        // A move already queued by a row tap is cancelled so the next screen does not open twice.
        handler.removeCallbacksAndMessages(null);
        NavigatePages.navigateToPage(this, CompositionActivity.class, new ArrayList<>());

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void back_click(View view)
    {
        // Routed through the overridden finish so the pending move is dropped and the backward
        // animation plays.
        finish();
    }

    @Override
    public void finish()
    {
        // Without this, a row tapped just before leaving would still open the composition screen
        // after this one closes.
        handler.removeCallbacksAndMessages(null);
        super.finish();

        // Slides in the reverse direction of the forward moves, so going back looks like a return.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
