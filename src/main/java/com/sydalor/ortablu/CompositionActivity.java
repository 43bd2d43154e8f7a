/*
 * Lists the composition options that belong to the weight picked earlier, as tappable rows, and
 * records the tapped one in ModelList.selectedCompositionBaglanti before moving on to
 * DyeingMethodActivity. onCreate builds the rows from ModelList.secimlerBaglantiList and takes
 * their names from ModelList.secimlerList. Each row carries its link id as a tag, which secimClick
 * uses to find the chosen link again. A tap opens the next screen after a 500 ms delay, and
 * composition_click opens it at once but only once a choice exists. The two icons and the "more
 * info" text put info or tutorial overlays on top of rltParent, and the tutorial overlay gets a
 * six-slide pager from setImages.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompositionActivity extends AppCompatActivity {

    ImageView imgUnlem,imgSoru;
    RelativeLayout rltParent;
    LinearLayout icerikLayout;

    /**
     * Every row background placed in icerikLayout, kept so secimClick can return all of them to
     * the plain background before it highlights the tapped one.
     */
    List<LinearLayout> eklenenLayoutlar = new ArrayList<LinearLayout>();

    /**
     * Both the exclamation icon and clickHereForMoreInfo store their overlay in info, and the
     * close listeners remove whatever view the field holds at the moment they are tapped.
     */
    View info;
    View tutorial;
    /**
     * Static, so the value survives new instances of this screen; it is reset to 0 each time the
     * tutorial opens and is raised only by the page listener added in setImages.
     */
    static int swipeCount;
    // A tapped row's move waits here for 500 ms; a later tap, the next button or leaving drops it.
    Handler handler = new Handler();
    TextView clickHereForMoreInfo;

    /**
     * Replaced by a new adapter each time setImages runs, which happens once per tutorial overlay.
     */
    private DynamicPagerAdapter pagerAdapter=null;
    ViewPager slidePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition);

        imgUnlem=findViewById(R.id.imgUnlem);
        imgSoru=findViewById(R.id.imgSoru);
        rltParent=findViewById(R.id.rltParent);

        // Replaces any earlier pick with a new model, so a composition chosen on an earlier visit
        // does not carry over; composition_click checks this model's id against 0.
        ModelList.selectedCompositionBaglanti = new SecimlerBaglantiModel();

        icerikLayout=findViewById(R.id.icerikLayout);

        // A link is shown only when its parent_baglanti equals the id of the chosen weight link;
        // the inner loop then finds the option whose id equals the link's secim_id to get the
        // name. Example: weight link id 7 and a link with parent 7 and secim_id 3 show the name of
        // option 3. A link with no matching option adds no row.
        for (int i=0;i<ModelList.secimlerBaglantiList.size();i++){
            if(ModelList.secimlerBaglantiList.get(i).parent_baglanti==ModelList.selectedWeightBaglanti.id){
                // The row is inflated without a parent, and only its secimBackground child is
                // kept.
                View view = getLayoutInflater().inflate(R.layout.secim_row, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                TextView secimText=view.findViewById(R.id.secimText);

                for (int j=0;j<ModelList.secimlerList.size();j++){
                    if (ModelList.secimlerList.get(j).id==ModelList.secimlerBaglantiList.get(i).secim_id){
                        secimText.setText(ModelList.secimlerList.get(j).isim);
                        view.setLayoutParams(layoutParams);

                        LinearLayout secimBackgroundLayout=view.findViewById(R.id.secimBackground);
                        // The background is detached from the inflated row because a view that
                        // still has a parent cannot be added to icerikLayout; addView would throw
                        // IllegalStateException.
                        ViewGroup parent = (ViewGroup) secimBackgroundLayout.getParent();
                        parent.removeView(secimBackgroundLayout);

                        // The tag holds the link id, not the option id; secimClick reads it back
                        // with toString and parseInt.
                        secimBackgroundLayout.setTag(ModelList.secimlerBaglantiList.get(i).id);
                        secimBackgroundLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                secimClick(view);
                            }
                        });

                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                        double ekranGenislik=displaymetrics.widthPixels;

                        // getTextBounds measures the name in pixels with the TextView's own paint,
                        // so the width matches the current text size and can be compared with the
                        // screen width.
                        Rect bounds = new Rect();
                        Paint textPaint = secimText.getPaint();
                        textPaint.getTextBounds(ModelList.secimlerList.get(j).isim, 0,ModelList.secimlerList.get(j).isim.length(), bounds);
                        double width = bounds.width();

                        // Long names get a narrower, taller text box and a taller background
                        if (width>ekranGenislik*0.80){
                            // Example: on a 1080 px wide screen the limit is 864 px, so a name
                            // measuring 1000 px gets a 700 px wide box that is twice the height
                            // given in the row layout. Its background gets 1.9 times its layout
                            // height and a 10 dp top margin.
                            ViewGroup.LayoutParams params = secimText.getLayoutParams();
                            secimText.setLayoutParams(new LinearLayout.LayoutParams((int)(width*0.7),(int)(params.height*2.0)));

                            ViewGroup.LayoutParams paramsBackground = secimBackgroundLayout.getLayoutParams();

                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(paramsBackground.height*1.9));
                            layoutParams2.setMargins(0,UsefulFunctions.convertDpToPx(10,this),0,0);
                            secimBackgroundLayout.setLayoutParams(layoutParams2);
                        }

                        eklenenLayoutlar.add(secimBackgroundLayout);
                        icerikLayout.addView(secimBackgroundLayout);
                    }
                }
            }
        }

        // Each tap inflates a fresh info_view over the whole parent; tapping its background or its
        // close button removes it again.
        imgUnlem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                info = (View) inflater.inflate(R.layout.info_view, null);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                info.setLayoutParams(layoutParams);
                rltParent.addView(info);
                // bringToFront makes the overlay draw above the option rows that share rltParent.
                info.bringToFront();

                LinearLayout linearLayout=info.findViewById(R.id.infoParent);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(info);
                    }
                });

                TextView btnClose=info.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(info);
                    }
                });
            }
        });

        // Shows the tutorial overlay, then resets swipeCount and fills the overlay's pager with
        // slides.
        imgSoru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                tutorial = (View) inflater.inflate(R.layout.tutorial_view, null);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                tutorial.setLayoutParams(layoutParams);
                rltParent.addView(tutorial);
                tutorial.bringToFront();

                LinearLayout linearLayout=tutorial.findViewById(R.id.tutorialParent);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(tutorial);
                    }
                });

                TextView btnClose=tutorial.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(tutorial);
                    }
                });

                // slidePager must point at the pager of this new overlay before setImages runs,
                // because setImages attaches its adapter and listener to that field.
                slidePager=tutorial.findViewById(R.id.slidePager);
                swipeCount=0;
                setImages();
            }
        });

        // Like the exclamation icon, but it uses the text layout, with a fixed title and the
        // compositionInfo string.
        clickHereForMoreInfo=findViewById(R.id.clickHereForMoreInfo);
        clickHereForMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                info = (View) inflater.inflate(R.layout.info_view_text, null);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                info.setLayoutParams(layoutParams);

                TextView txtBaslik=info.findViewById(R.id.txtBaslik);
                txtBaslik.setText("COMPOSITION");

                TextView txtAciklama=info.findViewById(R.id.txtAciklama);
                // Html.fromHtml turns the markup in the string resource into styled text before it
                // is shown.
                txtAciklama.setText(Html.fromHtml(getString(R.string.compositionInfo)));

                rltParent.addView(info);
                info.bringToFront();

                LinearLayout linearLayout=info.findViewById(R.id.infoParent);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rltParent.removeView(info);
                    }
                });

                TextView btnClose=info.findViewById(R.id.btnClose);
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
     * Builds a new adapter and six slides from one layout, setting each slide's image, step label
     * and message. It adds them in order, so slide 1 is page 0.
     */
    public void setImages(){
        pagerAdapter=new DynamicPagerAdapter();
        slidePager.setAdapter(pagerAdapter);

        // Only its size is used, to set the offscreen page limit.
        ArrayList<View> arrayList = new ArrayList<View>();

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View slide1 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View slide2 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View slide3 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View slide4 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View slide5 = inflater.inflate(R.layout.tutorial_slide_view, null);
        View slide6 = inflater.inflate(R.layout.tutorial_slide_view, null);

        ImageView slideImage1 = slide1.findViewById(R.id.slideImage);
        slideImage1.setImageResource(R.mipmap.slide1);
        TextView slideCount1=slide1.findViewById(R.id.slideCount);
        slideCount1.setText("Step #1");
        TextView slideMessage1=slide1.findViewById(R.id.slideMessage);
        slideMessage1.setText("Choose your denim's elasticity...\nand click next...");

        ImageView slideImage2 = slide2.findViewById(R.id.slideImage);
        slideImage2.setImageResource(R.mipmap.slide2);
        TextView slideCount2=slide2.findViewById(R.id.slideCount);
        slideCount2.setText("Step #2");
        TextView slideMessage2=slide2.findViewById(R.id.slideMessage);
        slideMessage2.setText("Choose your denim's weight...\nand click next...");

        ImageView slideImage3 = slide3.findViewById(R.id.slideImage);
        slideImage3.setImageResource(R.mipmap.slide3);
        TextView slideCount3=slide3.findViewById(R.id.slideCount);
        slideCount3.setText("Step #3");
        TextView slideMessage3=slide3.findViewById(R.id.slideMessage);
        slideMessage3.setText("Choose your composition...\nand click next...");

        ImageView slideImage4 = slide4.findViewById(R.id.slideImage);
        slideImage4.setImageResource(R.mipmap.slide4);
        TextView slideCount4=slide4.findViewById(R.id.slideCount);
        slideCount4.setText("Step #4");
        TextView slideMessage4=slide4.findViewById(R.id.slideMessage);
        slideMessage4.setText("Choose your dyeing method...\nand click next...");

        ImageView slideImage5 = slide5.findViewById(R.id.slideImage);
        slideImage5.setImageResource(R.mipmap.slide5);
        TextView slideCount5=slide5.findViewById(R.id.slideCount);
        slideCount5.setText("Step #5");
        TextView slideMessage5=slide5.findViewById(R.id.slideMessage);
        slideMessage5.setText("Choose your finish...\nand click calculate...");

        ImageView slideImage6 = slide6.findViewById(R.id.slideImage);
        slideImage6.setImageResource(R.mipmap.slide6);
        TextView slideCount6=slide6.findViewById(R.id.slideCount);
        slideCount6.setText("Step #6");
        TextView slideMessage6=slide6.findViewById(R.id.slideMessage);
        slideMessage6.setText("You can see your detailed results\nwhen you click on the diagram...");

        arrayList.add(slide1);
        pagerAdapter.addView(slide1);
        arrayList.add(slide2);
        pagerAdapter.addView(slide2);
        arrayList.add(slide3);
        pagerAdapter.addView(slide3);
        arrayList.add(slide4);
        pagerAdapter.addView(slide4);
        arrayList.add(slide5);
        pagerAdapter.addView(slide5);
        arrayList.add(slide6);
        pagerAdapter.addView(slide6);

        // The adapter was attached before any view was added, so this notification makes the pager
        // pick up all six pages.
        pagerAdapter.notifyDataSetChanged();

        // A limit of 5 with six pages keeps every slide alive, so none is destroyed and rebuilt
        // while swiping.
        slidePager.setOffscreenPageLimit(arrayList.size()-1);

        // Each tutorial inflates a new pager, so this listener is attached to that pager only.
        slidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Counts each callback that reports the pager resting exactly on the third slide,
                // index 2, with no offset in fraction or pixels.
                if (i==2 && v==0.0f && i2==0){
                    swipeCount++;
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Highlights the tapped row, stores the link whose id equals the row's tag, and schedules the
     * move to the dyeing screen. If no link has that id, the earlier selection is kept but the
     * move is still scheduled.
     */
    public void secimClick(View v){
        for (int i=0;i<eklenenLayoutlar.size();i++){
            eklenenLayoutlar.get(i).setBackgroundResource(R.drawable.secim_background);
        }

        v.setBackgroundResource(R.drawable.secim_selected_background);

        int tag=Integer.parseInt(v.getTag().toString());

        for (int i=0;i<ModelList.secimlerBaglantiList.size();i++){
            if (ModelList.secimlerBaglantiList.get(i).id==tag){
                ModelList.selectedCompositionBaglanti=ModelList.secimlerBaglantiList.get(i);
                break;
            }
        }

        // Example: a tap on row A at 0 ms and on row B at 300 ms clears A's pending move, so only
        // B's runs, at 800 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigatePages.navigateToPage(CompositionActivity.this, DyeingMethodActivity.class, new ArrayList<Serializable>());
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }, 500);
    }

    /**
     * If the id is 0, an alert asks for a choice. Otherwise the pending delayed move is cleared
     * first, so the dyeing screen is not opened a second time 500 ms later.
     */
    public void composition_click(View v){
        if (ModelList.selectedCompositionBaglanti.id==0){
            Alerts.alert("Please make a selection to proceed.", "Make a Selection", this);
        }else {
            handler.removeCallbacksAndMessages(null);
            NavigatePages.navigateToPage(CompositionActivity.this, DyeingMethodActivity.class, new ArrayList<Serializable>());
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Goes through the overridden finish, so a pending move is also cleared here.
     */
    public void back_click(View v){
        finish();
    }

    @Override
    public void finish() {
        // Clearing before super.finish stops a delayed move from opening DyeingMethodActivity
        // after this screen has closed; the transition afterwards slides the screen out to the
        // right.
        handler.removeCallbacksAndMessages(null);
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
