/*
 * Shows the entry held in ModelList.secilenBilgi2, with its name, description, image and a
 * blinking hint. Tapping imgSwipeUp2 or dragging anywhere opens the entry that follows it in
 * ModelList.list. It does this by storing that entry in ModelList.secilenBilgi and starting
 * DetayActivity, which does the reverse. The two screens therefore take turns as the user steps
 * down the list. Touches reach the gesture callbacks through onTouchEvent, where onDown clears
 * sonrakiAcildi and onScroll acts once per drag.
 */
package com.sydalor.ortablu;

import Models.ModelList;

import Tools.NavigatePages;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

public class Detay2Activity extends AppCompatActivity implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    TextView bilgiName2,bilgiAciklama2;
    ImageView backgroundImg2,imgSwipeUp2;
    LinearLayout animationLayout;
    private GestureDetectorCompat gestureDetector;
    // Set once a drag has opened the next entry, so the rest of that drag opens nothing more.
    private boolean sonrakiAcildi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detay2);

        // The activity is the listener, so the gesture callbacks below receive what the detector
        // recognises.
        gestureDetector = new GestureDetectorCompat(this,this);

        backgroundImg2 = findViewById(R.id.backgroundImg2);
        imgSwipeUp2 = findViewById(R.id.imgSwipeUp2);
        bilgiName2 = findViewById(R.id.bilgiName2);
        bilgiAciklama2 = findViewById(R.id.bilgiAciklama2);

        bilgiAciklama2.setText(ModelList.secilenBilgi2.aciklama);
        bilgiName2.setText(ModelList.secilenBilgi2.isim);
        // The launcher icon is set first and stays when getIdentifier returns 0, that is, when no
        // mipmap carries the name held in resim.
        backgroundImg2.setImageResource(R.mipmap.ic_launcher);

        animationLayout=findViewById(R.id.animationLayout);

        // getIdentifier looks up a mipmap by the name string in resim and returns 0 when none has
        // that name.
        int imageResource = getResources().getIdentifier(ModelList.secilenBilgi2.resim, "mipmap", getPackageName());
        if (imageResource != 0) {
            backgroundImg2.setImageResource(imageResource);
        }

        imgSwipeUp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finds the current entry by id and opens the one after it; on the last entry
                // nothing happens. Example: for ids [4, 9, 12] and a current id of 9, the index is
                // 1, so 12 opens; for a current id of 12, the index 2 + 1 is not below 3, so
                // nothing opens.
                for (int i=0;i<ModelList.list.size();i++){
                    if (ModelList.list.get(i).id==ModelList.secilenBilgi2.id){
                        if (i+1<ModelList.list.size()){
                            ModelList.secilenBilgi=ModelList.list.get(i+1);

                            NavigatePages.navigateToPage(Detay2Activity.this, DetayActivity.class, new ArrayList<Serializable>());
                            overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
                        }

                        break;
                    }
                }
            }
        });

        // A repeat count of 4 in REVERSE mode gives five passes of 1000 ms each: in, out, in, out,
        // in. The hint blinks for about five seconds and then stops.
        AlphaAnimation alphaAnimation=new AlphaAnimation(0,1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(4);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        animationLayout.startAnimation(alphaAnimation);
    }

    @Override
    public void finish() {
        // Only calls super, so this screen keeps the default closing transition.
        super.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // The detector sees every touch so it can call onDown and onScroll; the value returned is
        // the one from the activity's own handler.
        this.gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // onDown starts each new gesture, so clearing the flag here lets the next drag advance
        // again.
        sonrakiAcildi = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    /**
     * The first scroll of a drag, whatever its direction or distance, advances exactly like
     * tapping imgSwipeUp2; the rest of that drag opens nothing more. It returns true even on the
     * last entry.
     */
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        if (sonrakiAcildi) {
            return true;
        }
        for (int i=0;i<ModelList.list.size();i++){
            if (ModelList.list.get(i).id==ModelList.secilenBilgi2.id){
                if (i+1<ModelList.list.size()){
                    sonrakiAcildi = true;
                    ModelList.secilenBilgi=ModelList.list.get(i+1);

                    NavigatePages.navigateToPage(this, DetayActivity.class, new ArrayList<Serializable>());
                    overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
                }

                break;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }
}
