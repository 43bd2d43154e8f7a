/*
 * Shows the entry held in ModelList.secilenBilgi, with its name, description, image and a blinking
 * hint. Tapping imgSwipeUp or dragging opens the next entry of ModelList.list in Detay2Activity,
 * after storing it in ModelList.secilenBilgi2. Touches go through onTouchEvent to the gesture
 * detector, with onDown resetting sonrakiAcildi and onScroll advancing once per drag. Closing the
 * screen slides it out to the right.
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

public class DetayActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    TextView bilgiName,bilgiAciklama;
    ImageView backgroundImg,imgSwipeUp;
    LinearLayout animationLayout;

    private GestureDetectorCompat gestureDetector;
    // Set once a drag has opened the next entry, so the rest of that drag opens nothing more.
    private boolean sonrakiAcildi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detay);

        // Passing the activity as listener routes the recognised gestures to the callbacks below.
        gestureDetector = new GestureDetectorCompat(this,this);

        backgroundImg = findViewById(R.id.backgroundImg);
        imgSwipeUp = findViewById(R.id.imgSwipeUp);
        bilgiName = findViewById(R.id.bilgiName);
        bilgiAciklama = findViewById(R.id.bilgiAciklama);
        animationLayout=findViewById(R.id.animationLayout);

        bilgiAciklama.setText(ModelList.secilenBilgi.aciklama);
        bilgiName.setText(ModelList.secilenBilgi.isim);

        // The launcher icon is set first and stays when getIdentifier returns 0, that is, when no
        // mipmap carries the name held in resim.
        backgroundImg.setImageResource(R.mipmap.ic_launcher);

        // getIdentifier looks up a mipmap by the name in resim and returns 0 when no mipmap has
        // that name.
        int imageResource = getResources().getIdentifier(ModelList.secilenBilgi.resim, "mipmap", getPackageName());
        if (imageResource != 0) {
            backgroundImg.setImageResource(imageResource);
        }

        imgSwipeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locates the current entry by id; the break stops at the first match, and on the
                // last entry nothing opens. Example: for a list of ids [2, 5] and a current id of
                // 2, the entry with id 5 opens in Detay2Activity.
                for (int i=0;i<ModelList.list.size();i++){
                    if (ModelList.list.get(i).id==ModelList.secilenBilgi.id){
                        if (i+1<ModelList.list.size()){
                            ModelList.secilenBilgi2=ModelList.list.get(i+1);

                            NavigatePages.navigateToPage(DetayActivity.this, Detay2Activity.class, new ArrayList<Serializable>());
                            overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
                        }

                        break;
                    }
                }
            }
        });

        // A repeat count of 4 in reverse mode gives five 1000 ms passes that fade in and out and
        // end after a final fade in, about five seconds in all.
        AlphaAnimation alphaAnimation=new AlphaAnimation(0,1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(4);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        animationLayout.startAnimation(alphaAnimation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // The detector gets every touch so that onDown and onScroll fire; the activity's own touch
        // handling decides what is returned.
        this.gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Each gesture starts here, so clearing the flag lets every new drag open the next entry
        // once.
        sonrakiAcildi = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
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
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    /**
     * The first scroll of a drag, in any direction or at any distance, advances like tapping
     * imgSwipeUp; the rest of that drag opens nothing more. It returns true even when there is no
     * next entry.
     */
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        if (sonrakiAcildi) {
            return true;
        }
        // The lookup matches by id, not by object, so the first entry in ModelList.list with the
        // current id decides which entry counts as next.
        for (int i=0;i<ModelList.list.size();i++){
            if (ModelList.list.get(i).id==ModelList.secilenBilgi.id){
                if (i+1<ModelList.list.size()){
                    sonrakiAcildi = true;
                    ModelList.secilenBilgi2=ModelList.list.get(i+1);

                    NavigatePages.navigateToPage(this, Detay2Activity.class, new ArrayList<Serializable>());
                    overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
                }

                break;
            }
        }
        return true;
    }

    @Override
    public void finish() {
        // After super.finish the screen slides out to the right and the one below slides in from
        // the left.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
