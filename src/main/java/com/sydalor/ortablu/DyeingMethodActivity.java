/*
 * Builds a screen listing the options linked to the composition picked earlier, lets the user
 * choose one as the dyeing method, then opens FinishActivity. onCreate keeps only the entries in
 * ModelList.secimlerBaglantiList whose parent_baglanti equals selectedCompositionBaglanti.id,
 * takes each label from secimlerList, and adds one tappable row per match to icerikLayout. Tapping
 * a row (secimClick) highlights it, stores the link in ModelList.selectedDyeingMethodBaglanti and
 * schedules navigation on the shared handler. dyeing_click navigates at once once a choice exists,
 * and finish cancels any pending move. Three other buttons lay info, tutorial or text overlays
 * over rltParent; each overlay closes from its backdrop or its close button.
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

public class DyeingMethodActivity extends AppCompatActivity {

    ImageView imgUnlem;
    ImageView imgSoru;
    RelativeLayout rltParent;
    View info;
    View tutorial;
    ViewPager slidePager;
    /**
     * Static, so every instance shares it. Opening the tutorial resets it to 0, and the pager
     * listener in setImages raises it each time scrolling rests on the third page.
     */
    static int swipeCount;
    // A tapped row's move waits here for 500 ms; a later tap, the next button or leaving drops it.
    Handler handler = new Handler();
    TextView clickHereForMoreInfo;

    /**
     * Holds every row background added in onCreate, so secimClick can return all rows to the
     * unselected look before it highlights the tapped one.
     */
    List<LinearLayout> eklenenLayoutlar = new ArrayList<>();
    LinearLayout icerikLayout;

    /**
     * Replaced with a new adapter each time setImages runs, so each tutorial opening starts from
     * an empty adapter.
     */
    private DynamicPagerAdapter pagerAdapter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyeing_method);

        imgUnlem = findViewById(R.id.imgUnlem);
        imgSoru = findViewById(R.id.imgSoru);
        rltParent = findViewById(R.id.rltParent);
        // Replaces any earlier dyeing choice with a fresh model on each creation, so a choice made
        // on a previous visit does not carry over; dyeing_click treats id 0 as nothing chosen.
        ModelList.selectedDyeingMethodBaglanti = new SecimlerBaglantiModel();
        icerikLayout = findViewById(R.id.icerikLayout);
        // Only links whose parent is the chosen composition become rows. If none match,
        // icerikLayout stays empty and dyeing_click can only show its alert.
        for(int i = 0; i < ModelList.secimlerBaglantiList.size(); i++){
            if(ModelList.secimlerBaglantiList.get(i).parent_baglanti == ModelList.selectedCompositionBaglanti.id){
                View secimView = getLayoutInflater().inflate(R.layout.secim_row, null);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                TextView secimText = secimView.findViewById(R.id.secimText);
                // The label comes from the secim whose id equals the link's secim_id. A link with
                // no matching secim adds no row.
                for(int j = 0; j < ModelList.secimlerList.size(); j++){
                    if(ModelList.secimlerList.get(j).id == ModelList.secimlerBaglantiList.get(i).secim_id){
                        secimText.setText(ModelList.secimlerList.get(j).isim);
                        secimView.setLayoutParams(params);
                        LinearLayout secimBackground = secimView.findViewById(R.id.secimBackground);
                        ((ViewManager)secimBackground.getParent()).removeView(secimBackground);
                        // The link id travels with the row as its tag. secimClick reads it back
                        // with Integer.parseInt on the tag's string form.
                        secimBackground.setTag(ModelList.secimlerBaglantiList.get(i).id);
                        secimBackground.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                secimClick(view);
                            }
                        });
                        // Screen width in pixels is the yardstick for deciding whether the label
                        // needs two lines.
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;

                        Rect bounds = new Rect();
                        Paint textPaint = secimText.getPaint();
                        textPaint.getTextBounds(ModelList.secimlerList.get(j).isim,0,ModelList.secimlerList.get(j).isim.length(),bounds);
                        int textWidth = bounds.width();
                        // Labels wider than 80% of the screen get a taller, two-line row
                        if(textWidth > width * 0.8){
                            // On a 1080 px wide screen the threshold is 864 px. A label measuring
                            // 1000 px gets a 700 px text box at twice its layout height, so it
                            // wraps. The background grows to 1.9 times its height. This relies on
                            // both views having fixed heights in the layout, because the
                            // MATCH_PARENT and WRAP_CONTENT constants are negative and multiplying
                            // them gives no real height.
                            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                                    (int)(textWidth * 0.7),
                                    secimText.getLayoutParams().height * 2);
                            secimText.setLayoutParams(textParams);

                            LinearLayout.LayoutParams backgroundParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    (int)(secimBackground.getLayoutParams().height * 1.9));
                            // A 10 dp top margin, converted to pixels, separates the enlarged row
                            // from the row above it.
                            backgroundParams.setMargins(0, UsefulFunctions.convertDpToPx(10, DyeingMethodActivity.this), 0, 0);
                            secimBackground.setLayoutParams(backgroundParams);
                        }

                        eklenenLayoutlar.add(secimBackground);
                        icerikLayout.addView(secimBackground);
                    }
                }

            }
        }

        // Opens the info_view overlay over the whole screen.
        imgUnlem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater li = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Each tap inflates a new overlay into the field, and the close handlers
                // remove whichever overlay the field holds when they run.
                info = li.inflate(R.layout.info_view, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                info.setLayoutParams(params);
                rltParent.addView(info);
                // Raises the overlay above the rows already in rltParent, so it draws on top and
                // takes touches first.
                info.bringToFront();

                LinearLayout infoParent = info.findViewById(R.id.infoParent);
                // A tap anywhere on the overlay's backdrop closes it, just as the close button
                // does.
                infoParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(info);
                    }
                });

                TextView btnClose = info.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(info);
                    }
                });
            }
        });

        // Opens the tutorial overlay with a six-page swipeable walkthrough.
        imgSoru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater li = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                tutorial = li.inflate(R.layout.tutorial_view, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                tutorial.setLayoutParams(params);
                rltParent.addView(tutorial);
                tutorial.bringToFront();

                LinearLayout tutorialParent = tutorial.findViewById(R.id.tutorialParent);
                tutorialParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(tutorial);
                    }
                });

                TextView btnClose = tutorial.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(tutorial);
                    }
                });

                // The pager must be looked up in the new overlay before setImages runs, since
                // setImages fills it.
                slidePager = tutorial.findViewById(R.id.slidePager);
                swipeCount = 0;
                setImages();
            }
        });

        clickHereForMoreInfo = findViewById(R.id.clickHereForMoreInfo);
        clickHereForMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater li = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Text variant of the info overlay. It shows the heading DYEING, and the
                // dyeingInfo string resource is parsed with Html.fromHtml so its markup shows as
                // styled text.
                info = li.inflate(R.layout.info_view_text, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                info.setLayoutParams(params);
                TextView txtBaslik = info.findViewById(R.id.txtBaslik);
                txtBaslik.setText("DYEING");

                TextView txtAciklama = info.findViewById(R.id.txtAciklama);
                txtAciklama.setText(Html.fromHtml(getString(R.string.dyeingInfo)));

                rltParent.addView(info);
                info.bringToFront();

                LinearLayout infoParent = info.findViewById(R.id.infoParent);
                infoParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(info);
                    }
                });

                TextView btnClose = info.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(info);
                    }
                });
            }
        });
    }

    /**
     * Builds the tutorial pages into slidePager. Each of the six pages is inflated separately from
     * tutorial_slide_view, because one view can have only one parent. Each page gets its own
     * image, step label and message.
     */
    public void setImages(){
        pagerAdapter = new DynamicPagerAdapter();
        // The adapter is attached while it is still empty. The notifyDataSetChanged call below
        // tells the pager that pages were added.
        slidePager.setAdapter(pagerAdapter);
        List<View> pages = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View slidePage1 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View slidePage2 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View slidePage3 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View slidePage4 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View slidePage5 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View slidePage6 = inflater.inflate(R.layout.tutorial_slide_view, null);

        ImageView slideImage1 = slidePage1.findViewById(R.id.slideImage);
        slideImage1.setImageResource(R.mipmap.slide1);
        TextView slideCount1 = slidePage1.findViewById(R.id.slideCount);
        slideCount1.setText("Step #1");
        TextView slideMessage1 = slidePage1.findViewById(R.id.slideMessage);
        slideMessage1.setText("Choose your denim's elasticity...\nand click next...");

        ImageView slideImage2 = slidePage2.findViewById(R.id.slideImage);
        slideImage2.setImageResource(R.mipmap.slide2);
        TextView slideCount2 = slidePage2.findViewById(R.id.slideCount);
        slideCount2.setText("Step #2");
        TextView slideMessage2 = slidePage2.findViewById(R.id.slideMessage);
        slideMessage2.setText("Choose your denim's weight...\nand click next...");

        ImageView slideImage3 = slidePage3.findViewById(R.id.slideImage);
        slideImage3.setImageResource(R.mipmap.slide3);
        TextView slideCount3 = slidePage3.findViewById(R.id.slideCount);
        slideCount3.setText("Step #3");
        TextView slideMessage3 = slidePage3.findViewById(R.id.slideMessage);
        slideMessage3.setText("Choose your composition...\nand click next...");

        ImageView slideImage4 = slidePage4.findViewById(R.id.slideImage);
        slideImage4.setImageResource(R.mipmap.slide4);
        TextView slideCount4 = slidePage4.findViewById(R.id.slideCount);
        slideCount4.setText("Step #4");
        TextView slideMessage4 = slidePage4.findViewById(R.id.slideMessage);
        slideMessage4.setText("Choose your dyeing method...\nand click next...");

        ImageView slideImage5 = slidePage5.findViewById(R.id.slideImage);
        slideImage5.setImageResource(R.mipmap.slide5);
        TextView slideCount5 = slidePage5.findViewById(R.id.slideCount);
        slideCount5.setText("Step #5");
        TextView slideMessage5 = slidePage5.findViewById(R.id.slideMessage);
        slideMessage5.setText("Choose your finish...\nand click calculate...");

        ImageView slideImage6 = slidePage6.findViewById(R.id.slideImage);
        slideImage6.setImageResource(R.mipmap.slide6);
        TextView slideCount6 = slidePage6.findViewById(R.id.slideCount);
        slideCount6.setText("Step #6");
        TextView slideMessage6 = slidePage6.findViewById(R.id.slideMessage);
        slideMessage6.setText("You can see your detailed results\nwhen you click on the diagram...");

        // The pages list mirrors what goes into the adapter and is used only for its size in the
        // offscreen limit.
        pages.add(slidePage1);
        pagerAdapter.addView(slidePage1);
        pages.add(slidePage2);
        pagerAdapter.addView(slidePage2);
        pages.add(slidePage3);
        pagerAdapter.addView(slidePage3);
        pages.add(slidePage4);
        pagerAdapter.addView(slidePage4);
        pages.add(slidePage5);
        pagerAdapter.addView(slidePage5);
        pages.add(slidePage6);
        pagerAdapter.addView(slidePage6);
        pagerAdapter.notifyDataSetChanged();

        // A limit of 5 with six pages keeps every page's view alive around any current page, so
        // the adapter is not asked to rebuild pages while swiping.
        slidePager.setOffscreenPageLimit(pages.size() - 1);
        // Each call adds a listener. The tutorial layout is inflated anew on every opening, so
        // each listener goes onto a different pager instance.
        slidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position 2 with zero offset and zero pixels means the scroll is resting exactly
                // on the third page, index 2.
                if(position == 2 && positionOffset == 0f && positionOffsetPixels == 0){

                    swipeCount++;
                }
            }
            @Override
            public void onPageSelected(int position) {}
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Resets every row to secim_background, highlights the tapped one, and stores the first link
     * whose id matches the tag. If no link matches, the earlier selection stays. Any pending
     * navigation is then replaced, so after rapid taps only the last one navigates. Example: tap A
     * at 0 ms and B at 300 ms; B is stored and FinishActivity opens at 800 ms.
     */
    public void secimClick(View view){
        for(int i = 0; i < eklenenLayoutlar.size(); i++){
            eklenenLayoutlar.get(i).setBackgroundResource(R.drawable.secim_background);
        }
        view.setBackgroundResource(R.drawable.secim_selected_background);
        // Integer.parseInt throws NumberFormatException on a non-numeric tag. Rows built in
        // onCreate carry numeric link ids.
        int id = Integer.parseInt(view.getTag().toString());
        for(int i = 0; i < ModelList.secimlerBaglantiList.size(); i++){
            if(ModelList.secimlerBaglantiList.get(i).id == id){
                ModelList.selectedDyeingMethodBaglanti = ModelList.secimlerBaglantiList.get(i);
                break;
            }
        }
        // With a null token every pending callback on this handler is dropped. Here that is only
        // the earlier tap's navigation.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigatePages.navigateToPage(DyeingMethodActivity.this, FinishActivity.class, new ArrayList<>());
                // Called right after starting the next screen, so the new page slides in from the
                // right and this one slides out left.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }, 500);
    }

    /**
     * An id of 0 means no row has been tapped since onCreate, so an alert is shown and the screen
     * stays. Otherwise a delayed navigation from a recent tap is cancelled first, so
     * FinishActivity is not opened twice, and the move happens at once.
     */
    public void dyeing_click(View view){
        if(ModelList.selectedDyeingMethodBaglanti.id == 0) {
            Alerts.alert("Please make a selection to proceed.", "Make a Selection", this);
            return;
        }
        handler.removeCallbacksAndMessages(null);
        NavigatePages.navigateToPage(this, FinishActivity.class, new ArrayList<>());
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Goes through the overridden finish, so a pending navigation is cancelled before leaving.
     */
    public void back_click(View view){
        finish();
    }

    @Override
    public void finish() {
        // Without this, a tap less than 500 ms before leaving could still open FinishActivity
        // after this screen closed.
        handler.removeCallbacksAndMessages(null);
        super.finish();

        // Called after super.finish so the closing uses the reverse slide: the previous screen
        // enters from the left while this one exits right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
