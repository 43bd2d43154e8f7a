/*
 * Builds the result screen from the selections held in the static ModelList. onCreate walks
 * secimlerList once and adds up five impact totals for the rows whose ids match the selected
 * elasticity, composition, dyeing method and finish; composition values are weighted by the
 * selected weight row. It then writes the rounded totals to text views and feeds the sums into
 * several PieChart sets: a coloured and a plain pair, each drawn over a shadow chart. Taps on the
 * chart area switch between the coloured and plain views through renkDegistir, and two icons lay
 * an info or tutorial overlay over the root layout. ModelList.secimlerList and the selected link
 * objects must be filled before this activity starts.
 */
package com.sydalor.ortablu;

import Adapters.DynamicPagerAdapter;

import Models.ModelList;

import Tools.NavigatePages;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

public class SonucActivity extends AppCompatActivity {

    /**
     * Holds the overlay inflated on the latest icon tap, so the remove listeners can detach that
     * same view from rltParent.
     */
    View info;
    View tutorial ;

    /**
     * Static, so it is shared by every instance of this activity; it is reset to 0 each time the
     * tutorial opens and is only increased by the pager listener in setImages.
     */
    static int swipeCount;

    /**
     * Running totals for the five impacts; they start at 0.0 and are only ever added to during
     * onCreate, so each new activity instance recomputes them from scratch.
     */
    Double warmingPotential = 0.0;
    Double eutrophication = 0.0;
    Double landUse = 0.0;
    Double abioticDepletion = 0.0;
    Double waterUse = 0.0;

    /**
     * False means the plain charts are showing; renkDegistir reads it to pick the other state and
     * then flips it.
     */
    boolean renkli = false;

    TextView txtFit;
    TextView txtWeight;
    TextView txtComposition;
    TextView txtColor;
    TextView txtFinish;
    TextView txtWarmingPotential;
    TextView txtEutrophication;
    TextView txtLandUse;
    TextView txtAbioticDepletion;
    TextView txtWaterUse;
    TextView txtYuzde;

    TextView txtYourDesign;
    ImageView imgUnlem;
    ImageView imgSoru;

    RelativeLayout rltParent;
    ViewPager slidePager;

    LinearLayout chartParentLayout;
    LinearLayout globalWarmingBg;
    LinearLayout eutrophicationBg;
    LinearLayout landUseBg;
    LinearLayout abioticDepletionBg;
    LinearLayout waterUseBg;

    PieChart chart1;
    PieChart chart2;

    /**
     * Drawn with a paint shadow layer and given the same data as chart1 and chart2, so the shadow
     * follows the slices exactly.
     */
    PieChart shadowChart1;
    PieChart shadowChart2;

    PieChart renksizChart1;
    PieChart renksizChart2;

    private DynamicPagerAdapter pagerAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sonuc);

        txtYourDesign = findViewById(R.id.txtYourDesign);

        // Html.fromHtml lets the string resource carry inline markup that a plain setText would
        // show as literal tags.
        txtYourDesign.setText(Html.fromHtml(getString(R.string.your_design)));

        shadowChart1 = findViewById(R.id.shadowChart1);
        shadowChart2 = findViewById(R.id.shadowChart2);

        renksizChart1 = findViewById(R.id.renksizChart1);
        renksizChart2 = findViewById(R.id.renksizChart2);

        imgUnlem = findViewById(R.id.imgUnlem);
        imgSoru = findViewById(R.id.imgSoru);

        rltParent = findViewById(R.id.rltParent);

        txtFit = findViewById(R.id.txtFit);
        txtWeight = findViewById(R.id.txtWeight);
        txtComposition = findViewById(R.id.txtComposition);
        txtColor = findViewById(R.id.txtColor);
        txtFinish = findViewById(R.id.txtFinish);

        txtWarmingPotential = findViewById(R.id.txtWarmingPotential);
        txtEutrophication = findViewById(R.id.txtEutrophication);
        txtLandUse = findViewById(R.id.txtLandUse);
        txtAbioticDepletion = findViewById(R.id.txtAbioticDepletion);
        txtWaterUse = findViewById(R.id.txtWaterUse);

        txtYuzde = findViewById(R.id.txtYuzde);


        // Each row is checked against the selected ids in the fixed order elasticity, composition,
        // dyeing method, finish; because the chain is else-if, a row matching more than one
        // selected id is added only under the first match.
        for (int j = 0; j < ModelList.secimlerList.size(); j++) {
            if(ModelList.selectedElasticityBaglanti.secim_id == ModelList.secimlerList.get(j).id){
                txtFit.setText(" " + ModelList.secimlerList.get(j).isim);

                // Elasticity, dyeing method and finish rows are added directly, with no weighting.
                warmingPotential = warmingPotential + ModelList.secimlerList.get(j).global_warming_potential;
                eutrophication = eutrophication + ModelList.secimlerList.get(j).eutrophication;
                landUse = landUse + ModelList.secimlerList.get(j).land_use;
                abioticDepletion = abioticDepletion + ModelList.secimlerList.get(j).abiothic_depletion;
                waterUse = waterUse + ModelList.secimlerList.get(j).water_use;
            }else if(ModelList.selectedCompositionBaglanti.secim_id == ModelList.secimlerList.get(j).id) {
                txtComposition.setText(" " + ModelList.secimlerList.get(j).isim);

                // composition values are scaled by the selected weight
                for (int i = 0; i < ModelList.secimlerList.size(); i++) {
                    // Searches the whole list again for the selected weight row; if none matches,
                    // the composition adds nothing and txtWeight keeps its layout text.
                    if(ModelList.selectedWeightBaglanti.secim_id == ModelList.secimlerList.get(i).id){
                        txtWeight.setText(" " + ModelList.secimlerList.get(i).isim);

                        // Each impact of the composition row is multiplied by the same impact of
                        // the weight row, e.g. 2.0 * 1.5 adds 3.0 to warmingPotential.
                        warmingPotential = warmingPotential + ModelList.secimlerList.get(j).global_warming_potential * ModelList.secimlerList.get(i).global_warming_potential;
                        eutrophication = eutrophication + ModelList.secimlerList.get(j).eutrophication * ModelList.secimlerList.get(i).eutrophication;
                        landUse = landUse + ModelList.secimlerList.get(j).land_use * ModelList.secimlerList.get(i).land_use;
                        abioticDepletion = abioticDepletion + ModelList.secimlerList.get(j).abiothic_depletion * ModelList.secimlerList.get(i).abiothic_depletion;
                        waterUse = waterUse + ModelList.secimlerList.get(j).water_use * ModelList.secimlerList.get(i).water_use;

                        // Stops at the first weight row that matches, so a repeated weight id is
                        // never counted twice.
                        break;
                    }
                }
            }else if(ModelList.selectedDyeingMethodBaglanti.secim_id == ModelList.secimlerList.get(j).id) {
                txtColor.setText(" " + ModelList.secimlerList.get(j).isim);

                warmingPotential = warmingPotential + ModelList.secimlerList.get(j).global_warming_potential;
                eutrophication = eutrophication + ModelList.secimlerList.get(j).eutrophication;
                landUse = landUse + ModelList.secimlerList.get(j).land_use;
                abioticDepletion = abioticDepletion + ModelList.secimlerList.get(j).abiothic_depletion;
                waterUse = waterUse + ModelList.secimlerList.get(j).water_use;
            }else if(ModelList.selectedFinishBaglanti.secim_id == ModelList.secimlerList.get(j).id){
                txtFinish.setText(" " + ModelList.secimlerList.get(j).isim);

                warmingPotential = warmingPotential + ModelList.secimlerList.get(j).global_warming_potential;
                eutrophication = eutrophication + ModelList.secimlerList.get(j).eutrophication;
                landUse = landUse + ModelList.secimlerList.get(j).land_use;
                abioticDepletion = abioticDepletion + ModelList.secimlerList.get(j).abiothic_depletion;
                waterUse = waterUse + ModelList.secimlerList.get(j).water_use;
            }
        }

        // Math.round gives a long that is cast to int for display; halves round up, so 12.5 shows
        // as 13 and 12.4 as 12.
        txtWarmingPotential.setText(String.valueOf((int)Math.round(warmingPotential)));
        txtEutrophication.setText(String.valueOf((int)Math.round(eutrophication)));
        txtLandUse.setText(String.valueOf((int)Math.round(landUse)));
        txtAbioticDepletion.setText(String.valueOf((int)Math.round(abioticDepletion)));
        txtWaterUse.setText(String.valueOf((int)Math.round(waterUse)));

        // The total is built from the unrounded sums, so it can differ from the shown figures: 1.4
        // and 1.4 show as 1 and 1, yet the total 2.8 shows as 3.
        Double toplam = warmingPotential + eutrophication + landUse + abioticDepletion + waterUse;
        txtYuzde.setText(String.valueOf((int)Math.round(toplam)));


        chart1 = findViewById(R.id.chart1);
        chart2 = findViewById(R.id.chart2);

        // The remainder up to 100 becomes the last slice, so the impact slices fill the share of
        // the circle that the total makes of 100.
        Double altta = 100.0 - toplam;

        ArrayList<PieEntry> entries = new ArrayList<>();
        // Each Double goes through its string form into a float; the integer second argument is
        // stored as the entry's data object, not used as a label.
        entries.add(new PieEntry( Float.parseFloat(warmingPotential.toString()) ,0 ));
        entries.add(new PieEntry( Float.parseFloat(eutrophication.toString()) ,1 ));
        entries.add(new PieEntry( Float.parseFloat(landUse.toString()) ,2 ));
        entries.add(new PieEntry( Float.parseFloat(abioticDepletion.toString()) ,3 ));
        entries.add(new PieEntry( Float.parseFloat(waterUse.toString()) ,4 ));
        entries.add(new PieEntry( Float.parseFloat(altta.toString()) ,5 ));

        PieDataSet dataSet = new PieDataSet(entries, "");
        PieData data = new PieData(dataSet);
        // Values are not drawn on the slices, so the PercentFormatter set next only takes effect
        // if value drawing is later turned on.
        data.setDrawValues(false);
        data.setValueFormatter(new PercentFormatter());


        // With the hole enabled but both radii set to 0, the chart draws as a full pie; the hole
        // colour's leading 00 alpha makes any hole fully transparent.
        chart1.setDrawHoleEnabled(true);
        chart1.setTransparentCircleRadius(0f);
        chart1.setHoleRadius(0f);
        chart1.setHoleColor(Color.parseColor("#00FFFFFF"));
        chart1.setTouchEnabled(false);
        chart1.getDescription().setEnabled(false);
        chart1.setDrawSliceText(false);
        chart1.getLegend().setEnabled(false);

        // Colours are applied to slices in entry order, so the sixth colour belongs to the
        // remainder slice; adding or reordering entries requires the same change here.
        dataSet.setColors(
                Color.parseColor("#7695AA"),
                Color.parseColor("#C5D6E6"),
                Color.parseColor("#487298"),
                Color.parseColor("#8B97B1"),
                Color.parseColor("#124675"),
                Color.parseColor("#FFFFFF"));
        chart1.setData(data);

        renksizChart1.setDrawHoleEnabled(true);
        renksizChart1.setTransparentCircleRadius(0f);
        renksizChart1.setHoleRadius(0f);
        renksizChart1.setHoleColor(Color.parseColor("#00FFFFFF"));
        renksizChart1.setTouchEnabled(false);
        renksizChart1.getDescription().setEnabled(false);
        renksizChart1.setDrawSliceText(false);
        renksizChart1.getLegend().setEnabled(false);

        // The plain chart shows only two slices, the whole total against the same remainder used
        // in chart1.
        ArrayList<PieEntry> entriesGri = new ArrayList<>();
        entriesGri.add(new PieEntry( Float.parseFloat(toplam.toString()) ,0 ));
        entriesGri.add(new PieEntry( Float.parseFloat(altta.toString()) ,1 ));

        PieDataSet dataSetGri = new PieDataSet(entriesGri, "");
        PieData dataGri = new PieData(dataSetGri);
        dataGri.setDrawValues(false);

        dataSetGri.setColors(Color.parseColor("#18457C"), Color.parseColor("#FFFFFF"));
        renksizChart1.setData(dataGri);

        //gölge chart
        shadowChart1.setDrawHoleEnabled(true);
        shadowChart1.setTransparentCircleRadius(0f);
        shadowChart1.setHoleRadius(0f);
        shadowChart1.setTouchEnabled(false);
        shadowChart1.getDescription().setEnabled(false);
        shadowChart1.setDrawSliceText(false);
        shadowChart1.getLegend().setEnabled(false);
        // The shadow is set on the renderer's slice paint, so it is drawn under every slice of
        // this chart.
        shadowChart1.getRenderer().getPaintRender().setShadowLayer(10.0f,10.0f,18.0f,ContextCompat.getColor(this, R.color.shadowColor));
        // Shares the same PieData object as chart1, so any later change to data or dataSet shows
        // in both charts.
        shadowChart1.setData(data);


        ArrayList<PieEntry> entries2 = new ArrayList<>();
        // Five fixed slices of 20 each, independent of the computed totals; only the first label
        // carries the percent sign.
        entries2.add(new PieEntry( 20f ,"%" + String.valueOf(20),0 ));
        entries2.add(new PieEntry( 20f ,String.valueOf(20),1 ));
        entries2.add(new PieEntry( 20f ,String.valueOf(20),2 ));
        entries2.add(new PieEntry( 20f ,String.valueOf(20),3 ));
        entries2.add(new PieEntry( 20f ,String.valueOf(20),4 ));

        PieDataSet dataSet2 = new PieDataSet(entries2, "");
        PieData data2 = new PieData(dataSet2);
        data2.setDrawValues(false);
        data2.setValueFormatter(new PercentFormatter());

        chart2.setDrawHoleEnabled(true);
        chart2.setTransparentCircleRadius(0f);
        chart2.setHoleRadius(0f);
        chart2.setTouchEnabled(false);
        chart2.getDescription().setEnabled(false);
        chart2.setDrawSliceText(false);
        chart2.getLegend().setEnabled(false);
        // Five colours for five entries, in the same order as chart1's impact slices, with no
        // remainder colour.
        dataSet2.setColors(
                Color.parseColor("#7695AA"),
                Color.parseColor("#C5D6E6"),
                Color.parseColor("#487298"),
                Color.parseColor("#8B97B1"),
                Color.parseColor("#124675"));
        chart2.setData(data2);

        //gölge
        shadowChart2.setDrawHoleEnabled(true);
        shadowChart2.setTransparentCircleRadius(0f);
        shadowChart2.setHoleRadius(0f);
        shadowChart2.setTouchEnabled(false);
        shadowChart2.getDescription().setEnabled(false);
        shadowChart2.setDrawSliceText(false);
        shadowChart2.getLegend().setEnabled(false);
        shadowChart2.getRenderer().getPaintRender().setShadowLayer(10.0f,10.0f,18.0f,ContextCompat.getColor(this, R.color.shadowColor));
        // Uses data2 as well, keeping the shadow aligned with chart2's slices.
        shadowChart2.setData(data2);

        renksizChart2.setDrawHoleEnabled(true);
        renksizChart2.setTransparentCircleRadius(0f);
        renksizChart2.setHoleRadius(0f);
        renksizChart2.setHoleColor(Color.parseColor("#00FFFFFF"));
        renksizChart2.setTouchEnabled(false);
        renksizChart2.getDescription().setEnabled(false);
        renksizChart2.setDrawSliceText(false);
        renksizChart2.getLegend().setEnabled(false);

        ArrayList<PieEntry> entriesGri2 = new ArrayList<>();
        // A single entry fills the whole circle, so only the first of the colours set below is
        // ever used.
        entriesGri2.add(new PieEntry( 20f ,"%" + String.valueOf(100) ,0 ));

        PieDataSet dataSetGri2 = new PieDataSet(entriesGri2, "");
        PieData dataGri2 = new PieData(dataSetGri2);
        dataGri2.setDrawValues(false);
        dataSetGri2.setColors(Color.parseColor("#18457C"), Color.parseColor("#18457C"), Color.parseColor("#18457C"), Color.parseColor("#18457C"), Color.parseColor("#18457C"));
        renksizChart2.setData(dataGri2);

        imgUnlem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null root drops the layout parameters from the XML, which is
                // why full-size parameters are set by hand before the view is added.
                info = layoutInflater.inflate(R.layout.info_view, null);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                info.setLayoutParams(params);
                // bringToFront keeps the overlay drawn over the charts and other children of
                // rltParent, whatever order they were added in.
                rltParent.addView(info);
                info.bringToFront();

                LinearLayout infoParent = info.findViewById(R.id.infoParent);
                // Tapping the overlay background or its close button removes the view that the
                // info field points to.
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
                LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                tutorial = layoutInflater.inflate(R.layout.tutorial_view, null);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tutorial.setLayoutParams(params);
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


                // The pager lives inside the freshly inflated tutorial, so it is looked up there
                // before setImages fills it.
                slidePager = tutorial.findViewById(R.id.slidePager);
                swipeCount = 0;
                setImages();
            }
        });

        chartParentLayout = findViewById(R.id.chartParentLayout);
        // One listener on the parent layout handles taps for all the charts inside it.
        View.OnClickListener chartOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renkDegistir();
            }
        };
        chartParentLayout.setOnClickListener(chartOnClickListener);

        globalWarmingBg = findViewById(R.id.globalWarmingBg);
        eutrophicationBg = findViewById(R.id.eutrophicationBg);
        landUseBg = findViewById(R.id.landUseBg);
        abioticDepletionBg = findViewById(R.id.abioticDepletionBg);
        waterUseBg = findViewById(R.id.waterUseBg);
    }

    /**
     * Gives slidePager a new DynamicPagerAdapter holding six slides inflated from the same layout,
     * each filled with its own image, step number and message. It must run after slidePager is
     * set, and each call also adds another page change listener.
     */
    public void setImages(){

        pagerAdapter = new DynamicPagerAdapter();
        slidePager.setAdapter(pagerAdapter);

        ArrayList<View> images = new ArrayList<>();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View i1 =  inflater.inflate(R.layout.tutorial_slide_view, null);
        View i2 =  inflater.inflate(R.layout.tutorial_slide_view, null);
        View i3 =  inflater.inflate(R.layout.tutorial_slide_view, null);
        View i4 =  inflater.inflate(R.layout.tutorial_slide_view, null);
        View i5 =  inflater.inflate(R.layout.tutorial_slide_view, null);
        View i6 =  inflater.inflate(R.layout.tutorial_slide_view, null);

        ((ImageView)i1.findViewById(R.id.slideImage)).setImageResource(R.mipmap.slide1);
        ((TextView)i1.findViewById(R.id.slideCount)).setText("Step #1");
        ((TextView)i1.findViewById(R.id.slideMessage)).setText("Choose your denim's elasticity...\nand click next...");

        ((ImageView)i2.findViewById(R.id.slideImage)).setImageResource(R.mipmap.slide2);
        ((TextView)i2.findViewById(R.id.slideCount)).setText("Step #2");
        ((TextView)i2.findViewById(R.id.slideMessage)).setText("Choose your denim's weight...\nand click next...");

        ((ImageView)i3.findViewById(R.id.slideImage)).setImageResource(R.mipmap.slide3);
        ((TextView)i3.findViewById(R.id.slideCount)).setText("Step #3");
        ((TextView)i3.findViewById(R.id.slideMessage)).setText("Choose your composition...\nand click next...");

        ((ImageView)i4.findViewById(R.id.slideImage)).setImageResource(R.mipmap.slide4);
        ((TextView)i4.findViewById(R.id.slideCount)).setText("Step #4");
        ((TextView)i4.findViewById(R.id.slideMessage)).setText("Choose your dyeing method...\nand click next...");

        ((ImageView)i5.findViewById(R.id.slideImage)).setImageResource(R.mipmap.slide5);
        ((TextView)i5.findViewById(R.id.slideCount)).setText("Step #5");
        ((TextView)i5.findViewById(R.id.slideMessage)).setText("Choose your finish...\nand click calculate...");

        ((ImageView)i6.findViewById(R.id.slideImage)).setImageResource(R.mipmap.slide6);
        ((TextView)i6.findViewById(R.id.slideCount)).setText("Step #6");
        ((TextView)i6.findViewById(R.id.slideMessage)).setText("You can see your detailed results\nwhen you click on the diagram...");

        // Each slide is kept in the local list and added to the adapter; the list is only used for
        // its size below.
        images.add(i1);
        pagerAdapter.addView(i1);

        images.add(i2);
        pagerAdapter.addView(i2);

        images.add(i3);
        pagerAdapter.addView(i3);

        images.add(i4);
        pagerAdapter.addView(i4);

        images.add(i5);
        pagerAdapter.addView(i5);

        images.add(i6);
        pagerAdapter.addView(i6);

        // The adapter is told its content changed after all six views are added, so the pager sees
        // the full count.
        pagerAdapter.notifyDataSetChanged();


        // A limit of size-1, here 5, keeps all six pages attached, so swiping back never has to
        // rebuild a page.
        slidePager.setOffscreenPageLimit(images.size()-1);

        slidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Counts only when the pager rests exactly on the third page, with no scroll
                // offset left.
                if(position == 2 && positionOffset == 0 && positionOffsetPixels == 0){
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
     * Switches between the two chart states and flips renkli. Plain state: coloured charts and
     * impact backgrounds hidden. Coloured state: both shown. The shadow charts are never touched
     * here.
     */
    public void renkDegistir(){
        if(renkli){
            renkli = false;
            // INVISIBLE rather than GONE keeps the hidden charts' layout space, so the visible
            // pair stays in the same place.
            chart1.setVisibility(View.INVISIBLE);
            chart2.setVisibility(View.INVISIBLE);

            renksizChart1.setVisibility(View.VISIBLE);
            renksizChart2.setVisibility(View.VISIBLE);

            // The plain state clears each impact row background to transparent.
            globalWarmingBg.setBackgroundColor(Color.TRANSPARENT);
            eutrophicationBg.setBackgroundColor(Color.TRANSPARENT);
            landUseBg.setBackgroundColor(Color.TRANSPARENT);
            abioticDepletionBg.setBackgroundColor(Color.TRANSPARENT);
            waterUseBg.setBackgroundColor(Color.TRANSPARENT);
        }else{
            renkli = true;
            chart1.setVisibility(View.VISIBLE);
            chart2.setVisibility(View.VISIBLE);

            renksizChart1.setVisibility(View.INVISIBLE);
            renksizChart2.setVisibility(View.INVISIBLE);

            // The coloured state gives each impact row its own drawable background.
            globalWarmingBg.setBackground(getResources().getDrawable(R.drawable.global_warming_bg));
            eutrophicationBg.setBackground(getResources().getDrawable(R.drawable.eutrophication_bg));
            landUseBg.setBackground(getResources().getDrawable(R.drawable.land_use_bg));
            abioticDepletionBg.setBackground(getResources().getDrawable(R.drawable.abiotic_depletion_bg));
            waterUseBg.setBackground(getResources().getDrawable(R.drawable.water_use_bg));
        }
    }

    /**
     * Has the public void (View) shape Android needs for a handler named in a layout's onClick
     * attribute.
     */
    public void btnTryAgain(View view){
        NavigatePages.navigateAndRemovePrevious(this, Main2Activity.class);
        // Called just after the navigation call, so the slide animations apply to that transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
