package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.flake.FlakeView;

import java.util.ArrayList;
import java.util.Random;

public class AnimationUtils {
	private static int hideDelay;
	static int fallingCount;
    static int bellCount;
    static View animatedView;
    static View currentView;
    static View overlayView ;
    private static View pendingView ;
    static View overlayView2;
    private static FlakeView flakeView;
    private static boolean started = false;
    private static Runnable resetRunnable = new BirdRunnable();
    static int repeatCount = 1;
    private static Runnable bounceTask = new StaticFrameAnimationStarter();
    private static ArrayList<Integer> heartIds = new ArrayList<Integer>();
    /**
     * A Handler made with no arguments binds to the Looper of the thread that initialises this
     * class. That thread must have a Looper, normally the main thread, or class initialisation
     * fails.
     */
    static Handler delayHandler = new Handler();
    static Runnable dismissRunnable = new FlickerStepTask();
    static Runnable fadeRunnable2 = new FlickerStopTask();
    private static Runnable christmasEndTask = new ChristmasEndRunnable();
    private static Runnable cleanupRunnable = new PeopleEndRunnable();
    static Runnable finishTask = new FinishTask();
    static Runnable alphaRunnable = new NameRunnable();
    static Runnable bounceRunnable = new DotRunnable();
    private static Runnable flashRunnable = new FlashRunnable();
    static BroadcastReceiver networkReceiver = new WeddingReceiver();
    private static Runnable dismissRunnable2 = new FinishTask2();
    static int cycleCount2 = 0;

	public static AnimationSet createScaleInAnimation() {
		AnimationSet animationSet = new AnimationSet(true);

		// The pivot is the view's top-left corner, so the view shrinks from 1.5x toward that
		// corner rather than toward its centre.
		Animation scaleAnim = new ScaleAnimation(1.5f, 1.0f,1.5f, 1.0f,
				 Animation.RELATIVE_TO_SELF, 0.0f,
                 Animation.RELATIVE_TO_SELF, 0.0f);
		scaleAnim.setDuration(400);

		animationSet.addAnimation(scaleAnim);
		// With AnimationSet(true), this linear interpolator applies to every child, overriding
		// their own interpolators.
		animationSet.setInterpolator(new LinearInterpolator());
		return animationSet;

	}
	
	public static AnimationSet createStaggeredScaleFadeAnimation(int duration)
    {
        AnimationSet animationSet = new AnimationSet(true);

        Animation a = new ScaleAnimation(1.5f, 1.0f,
                1.5f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        Animation a2 = new AlphaAnimation(0.0f, 1.0f);
        // The argument picks a start offset, not a length. Values 1..4 stagger items 50 ms apart:
        // 1 fades in at 280 ms and scales at 300 ms, 4 fades in at 430 ms and scales at 450 ms.
        // Any other value leaves both offsets at 0, so the item appears at once.
        switch (duration)
        {
            case 1:
                a.setStartOffset(300);
                a2.setStartOffset(280);
                break;
            case 2:
                a.setStartOffset(350);
                a2.setStartOffset(320);
                break;
            case 3:
                a.setStartOffset(400);
                a2.setStartOffset(380);
                break;
            case 4:
                a.setStartOffset(450);
                a2.setStartOffset(430);
                break;

        }
        a.setDuration(50);
        a2.setDuration(50);
        // The fade is added first and starts 20–30 ms before the scale. Because every part is 50
        // ms long, the two overlap for most of their run.
        animationSet.addAnimation(a2);
        animationSet.addAnimation(a);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createFadeSlideAnimation() {
		
		AnimationSet animationSet =  new AnimationSet(true);
		
       Animation a = new AlphaAnimation(0.0f, 1.0f); 
       
       a.setStartOffset(500);
       a.setDuration(200);
       animationSet.addAnimation(a);
       
       // The view rises from a fifth of the parent height below its place. Motion starts 100 ms
       // after the fade, and the set is done at 1000 ms.
       a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
               Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f,
               Animation.RELATIVE_TO_PARENT, 0.0f);
       a.setStartOffset(600);
       a.setDuration(400);
       animationSet.addAnimation(a); 
       
       animationSet.setInterpolator(new LinearInterpolator());
       return animationSet;

   }

    public static AnimationSet createEarlyStaggeredScaleFadeAnimation(int index)
    {
        AnimationSet animationSet = new AnimationSet(true);

        Animation a = new ScaleAnimation(1.5f, 1.0f,
                1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        Animation a2 = new AlphaAnimation(0.0f, 1.0f);
        // This uses the same pattern as createStaggeredScaleFadeAnimation, shifted 200 ms earlier:
        // index 1 fades at 80 ms and scales at 100 ms. Values outside 1..4 get no offset.
        switch (index)
        {
            case 1:
                a.setStartOffset(100);
                a2.setStartOffset(80);
                break;
            case 2:
                a.setStartOffset(150);
                a2.setStartOffset(120);
                break;
            case 3:
                a.setStartOffset(200);
                a2.setStartOffset(180);
                break;
            case 4:
                a.setStartOffset(250);
                a2.setStartOffset(230);
                break;

        }
        a.setDuration(50);
        a2.setDuration(50);
        animationSet.addAnimation(a2);
        animationSet.addAnimation(a);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createFadeSlideInAnimation() {
        AnimationSet animationSet =  new AnimationSet(true);

        Animation a = new AlphaAnimation(0.0f, 1.0f);

        a.setStartOffset(300);
        a.setDuration(200);
        animationSet.addAnimation(a);

        // This is the same rise as createFadeSlideAnimation but 200 ms earlier and shorter; the
        // set is done at 600 ms.
        a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        a.setStartOffset(400);
        a.setDuration(200);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }


    public static AnimationSet createFadeRotateAnimation() {
        AnimationSet animationSet =  new AnimationSet(true);

        Animation a = new AlphaAnimation(0.0f, 1.0f);

        a.setStartOffset(500);
        a.setDuration(100);
        animationSet.addAnimation(a);



        // The rotation starts at 300 ms, before the fade at 500 ms, and takes 10 s per full turn
        // about the centre. Because it repeats forever, this set never ends on its own.
        a = new RotateAnimation(
                0.0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        a.setStartOffset(300);
        a.setDuration(10 * 1000);
        a.setRepeatCount(Animation.INFINITE);
        a.setRepeatMode(Animation.RESTART);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createStaggeredScaleWideAnimation(int duration)
    {
        AnimationSet animationSet = new AnimationSet(true);

        Animation a = new ScaleAnimation(1.5f, 1.0f,
                1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        Animation a2 = new AlphaAnimation(0.0f, 1.0f);
        // This accepts 1..5, one more step than the other staggered builders; 5 fades at 280 ms
        // and scales at 300 ms. Other values start both parts at 0.
        switch (duration)
        {
            case 1:
                a.setStartOffset(100);
                a2.setStartOffset(80);
                break;
            case 2:
                a.setStartOffset(150);
                a2.setStartOffset(120);
                break;
            case 3:
                a.setStartOffset(200);
                a2.setStartOffset(180);
                break;
            case 4:
                a.setStartOffset(250);
                a2.setStartOffset(230);
                break;
            case 5:
                a.setStartOffset(300);
                a2.setStartOffset(280);
                break;

        }
        a.setDuration(50);
        a2.setDuration(50);
        animationSet.addAnimation(a2);
        animationSet.addAnimation(a);
        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createScaleUpFadeAnimation() {

        AnimationSet animationSet =  new AnimationSet(true);

        // The view grows from half size about its centre. The fade starts 50 ms before the growth,
        // so the view first shows at half size.
        Animation a = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        a.setStartOffset(400);
        a.setDuration(100);
        animationSet.addAnimation(a);

        a = new AlphaAnimation(0.0f, 1.0f);
        a.setStartOffset(350);
        a.setDuration(100);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createSlideFadeAnimation() {
       AnimationSet animationSet =  new AnimationSet(true);

        // This is the same 0.2 parent-height rise as the other slide builders, compressed to 100
        // ms. The fade leads the rise by 50 ms.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        a.setStartOffset(400);
        a.setDuration(100);
        animationSet.addAnimation(a);

        a = new AlphaAnimation(0.0f, 1.0f);
        a.setStartOffset(350);
        a.setDuration(100);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createFadeInAnimation() {
        AnimationSet animationSet =  new AnimationSet(true);

        Animation a = new AlphaAnimation(0.0f, 1.0f);
        // This is a fade only; the view stays hidden until 450 ms and is fully shown at 550 ms.
        a.setStartOffset(450);
        a.setDuration(100);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createCenterScaleFadeAnimation() {
        AnimationSet animationSet =  new AnimationSet(true);

       // Unlike createScaleInAnimation, this shrinks toward the centre. The fade starts 100 ms
       // before the scale.
       Animation a = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        a.setStartOffset(400);
        a.setDuration(100);
        animationSet.addAnimation(a);

         a = new AlphaAnimation(0.0f, 1.0f);
        a.setStartOffset(300);
        a.setDuration(100);
        animationSet.addAnimation(a);

        animationSet.setInterpolator(new LinearInterpolator());
        return animationSet;

    }

    public static AnimationSet createRandomFadeSlideAnimation()  {
    	
    	AnimationSet set = new AnimationSet(true);
    	
    	// nextInt(8) yields 0..7, so the duration is 0..14000 ms in 2000 ms steps. With 0, both
    	// parts have zero length and the set ends immediately.
    	int value = new Random().nextInt(8);
        
        long duration = value * 2000;
        
        //值越大，变淡的层动画时间越长
        AlphaAnimation a1 = new AlphaAnimation(1f, 0.0f);
       
        // The fade starts a quarter of the way into the slide and lasts half of it, so it ends at
        // three quarters. For value 3 the slide runs 6000 ms and the fade runs from 1500 to 4500
        // ms.
        a1.setStartOffset(duration / 4);
        a1.setDuration(duration / 2);
        set.addAnimation(a1);
        
        //值越大，位移的动画时间越长
        TranslateAnimation a2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        
                
        a2.setDuration(duration);
       
        set.addAnimation(a2);   

        set.setInterpolator(new LinearInterpolator());
        return set;
    	
    }
    
	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException. The
	 * overlay is added on top of the existing content view.
	 */
	public static void showChristmasBackground(Context context) {
	    final View v = App.layoutinflater.inflate(R.layout.happy_christmas_background_layout, null); 

        // Set the layout parameters
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        ((Activity)context).addContentView(v, layoutParams);
        
        ImageView elkcar = (ImageView) v.findViewById(R.id.elkcar);
        ImageView smallBell = (ImageView) v.findViewById(R.id.small_bell);

        ImageView snow1 = (ImageView) v.findViewById(R.id.snow_1);
        ImageView snow2 = (ImageView) v.findViewById(R.id.snow_2);
        ImageView snow3 = (ImageView) v.findViewById(R.id.snow_3);
        ImageView snow4 = (ImageView) v.findViewById(R.id.snow_4);
        ImageView snow5 = (ImageView) v.findViewById(R.id.snow_5);
        ImageView snow6 = (ImageView) v.findViewById(R.id.snow_6);
        ImageView snow7 = (ImageView) v.findViewById(R.id.snow_7);
        ImageView snow8 = (ImageView) v.findViewById(R.id.snow_8);
        ImageView snow9 = (ImageView) v.findViewById(R.id.snow_9);
        ImageView snow10 = (ImageView) v.findViewById(R.id.snow_10);
        ImageView snow11 = (ImageView) v.findViewById(R.id.snow_11);
        ImageView snow12 = (ImageView) v.findViewById(R.id.snow_12);
        ImageView snow13 = (ImageView) v.findViewById(R.id.snow_13);
        ImageView snow14 = (ImageView) v.findViewById(R.id.snow_14);
        ImageView snow15 = (ImageView) v.findViewById(R.id.snow_15);
        ImageView snow16 = (ImageView) v.findViewById(R.id.snow_16);
        ImageView snow17 = (ImageView) v.findViewById(R.id.snow_17);
        ImageView snow18 = (ImageView) v.findViewById(R.id.snow_18);
        ImageView snow19 = (ImageView) v.findViewById(R.id.snow_19);
        ImageView snow20 = (ImageView) v.findViewById(R.id.snow_20);
        ImageView snow21 = (ImageView) v.findViewById(R.id.snow_21);
        // The list order decides which drawable each snow view gets in setSnowBackgrounds.
        ArrayList<ImageView> snows = new ArrayList<ImageView>();
        snows.add(snow1);
        snows.add(snow2);
        snows.add(snow3);
        snows.add(snow4);
        snows.add(snow5);
        snows.add(snow6);
        snows.add(snow7);
        snows.add(snow8);
        snows.add(snow9);
        snows.add(snow10);
        snows.add(snow11);
        snows.add(snow12);
        snows.add(snow13);
        snows.add(snow14);
        snows.add(snow15);
        snows.add(snow16);
        snows.add(snow17);
        snows.add(snow18);
        snows.add(snow19);
        snows.add(snow20);
        snows.add(snow21);

        setSnowBackgrounds(snows);
        startViewHide(snow1, createSnowFallAnimation()); 
        startViewHide(snow2, createSnowFallAnimation());
        startViewHide(snow3, createSnowFallAnimation());
        startViewHide(snow4, createSnowFallAnimation());
        startViewHide(snow5, createSnowFallAnimation());
        startViewHide(snow6, createSnowFallAnimation());
        startViewHide(snow7, createSnowFallAnimation());
        startViewHide(snow8, createSnowFallAnimation());
        startViewHide(snow9, createSnowFallAnimation());
        startViewHide(snow10, createSnowFallAnimation());
        startViewHide(snow11, createSnowFallAnimation());
        startViewHide(snow12, createSnowFallAnimation());
        startViewHide(snow13, createSnowFallAnimation());
        startViewHide(snow14, createSnowFallAnimation());
        startViewHide(snow15, createSnowFallAnimation());
        startViewHide(snow16, createSnowFallAnimation());
        startViewHide(snow17, createSnowFallAnimation());
        startViewHide(snow18, createSnowFallAnimation());
        startViewHide(snow19, createSnowFallAnimation());
        startViewHide(snow20, createSnowFallAnimation());
        startViewHide(snow21, createSnowFallAnimation());

        startViewHide(elkcar, createRepeatingFadeSlideAnimation());
        
        // The flake view is built once, with the first context passed in, and kept in a static
        // field across calls.
        if( flakeView == null){
        	flakeView = new FlakeView(context,R.drawable.snow1);
        }
        
        LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        ((Activity)context).addContentView(flakeView, paras);

        // Fireworks start only while started is false; this method never sets the flag itself.
        if (!started) {
			startFireworks(context,R.raw.homepage_christmas);
		}
        
        // This keeps the overlay just inflated and replaces any view stored before.
        AnimationUtils.currentView = v;

	}
	
	private static void setSnowBackgrounds(ArrayList<ImageView> snows){
		for(int i=0;i<snows.size();i++){
			// Drawables cycle by index mod 7: snow1..snow4, then snow1..snow3. For example, index
			// 7 gets snow1 and index 11 gets snow1 too.
			switch(i%7){
			case 0:
				snows.get(i).setBackgroundResource(R.drawable.snow1);
				break;
			case 1:
				snows.get(i).setBackgroundResource(R.drawable.snow2);
				break;
			case 2:
				snows.get(i).setBackgroundResource(R.drawable.snow3);
				break;
			case 3:
				snows.get(i).setBackgroundResource(R.drawable.snow4);
				break;
			case 4:
				snows.get(i).setBackgroundResource(R.drawable.snow1);
				break;
			case 5:
				snows.get(i).setBackgroundResource(R.drawable.snow2);
				break;
			case 6:
				snows.get(i).setBackgroundResource(R.drawable.snow3);
				break;
			default:
				break;
			}
		}
	}
	
	public static AnimationSet createRepeatingFadeSlideAnimation()  {
    	
    	AnimationSet set = new AnimationSet(true);
    
        // One loop takes 5 s. The view moves left by a full parent width and up by half a parent
        // height while fading out, then jumps back and repeats forever.
        long duration = 5000;

        Animation a1 = new AlphaAnimation(1f, 0f);
        a1.setDuration(duration);
        a1.setRepeatCount(Animation.INFINITE);
        a1.setRepeatMode(Animation.RESTART);
        set.addAnimation(a1);
        
        
        TranslateAnimation a2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.5f);
        
                
        a2.setDuration(duration);
        a2.setRepeatCount(Animation.INFINITE);
        a2.setRepeatMode(Animation.RESTART);
       
        set.addAnimation(a2);   

        set.setInterpolator(new LinearInterpolator());
        return set;
    	
    }
    
    public static AnimationSet createSnowFallAnimation()  {
    	
    	AnimationSet set = new AnimationSet(true);
    	
    	Random rand = new Random();
    	
    	// This gives 12..19, so each fall lasts 3600..5700 ms. Each flake draws its own length,
    	// which keeps the snow views from moving in step.
    	int value = rand.nextInt(8) + 12;
        
        long duration = value * 300;
        
        
        // The flake starts a fifth of the parent height above its place, ends one full parent
        // height below, then restarts forever.
        TranslateAnimation a2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 1f);
        a2.setRepeatCount(Animation.INFINITE);
        a2.setRepeatMode(Animation.RESTART);
        a2.setDuration(duration);
       
        set.addAnimation(a2);   

        set.setInterpolator(new LinearInterpolator());
        return set;
    	
    }

    /**
     * Like the Christmas overlay, this requires an Activity context and adds its layout over the
     * current content.
     */
    public static void showNewYearBackground(Context context) {
        final View v = App.layoutinflater.inflate(R.layout.happy_new_year_background_layout, null);

        // Set the layout parameters
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        ((Activity)context).addContentView(v, layoutParams);


        ImageView text_image1 = (ImageView) v.findViewById(R.id.text_image1);
        ImageView text_image2 = (ImageView) v.findViewById(R.id.text_image2);
        ImageView text_image3 = (ImageView) v.findViewById(R.id.text_image3);
        ImageView imageView2 = (ImageView) v.findViewById(R.id.imageView2);
        ImageView imageView3 = (ImageView) v.findViewById(R.id.imageView3);
        ImageView imageView4 = (ImageView) v.findViewById(R.id.imageView4);
        ImageView imageView5 = (ImageView) v.findViewById(R.id.imageView5);
        ImageView imageView6 = (ImageView) v.findViewById(R.id.imageView6);
        ImageView imageView7 = (ImageView) v.findViewById(R.id.imageView7);
        ImageView imageView8 = (ImageView) v.findViewById(R.id.imageView8);
        ImageView imageView9 = (ImageView) v.findViewById(R.id.imageView9);

        ImageView imageline1 = (ImageView) v.findViewById(R.id.imageline1);
        ImageView imageline2 = (ImageView) v.findViewById(R.id.imageline2);
        ImageView imageline3 = (ImageView) v.findViewById(R.id.imageline3);
        ImageView imageline4 = (ImageView) v.findViewById(R.id.imageline4);
        ImageView imageline5 = (ImageView) v.findViewById(R.id.imageline5);


        ImageView cracker1 = (ImageView) v.findViewById(R.id.cracker1);
        ImageView cracker2 = (ImageView) v.findViewById(R.id.cracker2);
        ImageView cracker3 = (ImageView) v.findViewById(R.id.cracker3);
        ImageView cracker4 = (ImageView) v.findViewById(R.id.cracker4);


        // The crackers are animated before their layout params are replaced below.
        AnimationUtils.createSpinAnimation(cracker1);
        AnimationUtils.createSpinAnimation(cracker2);
        AnimationUtils.createSpinAnimation(cracker3);
        AnimationUtils.createSpinAnimation(cracker4);



        AnimationUtils.resetView(imageView2);
        AnimationUtils.resetView(imageView3);
        AnimationUtils.resetView(imageView4);
        AnimationUtils.resetView(imageView5);
        AnimationUtils.resetView(imageView6);
        AnimationUtils.resetView(imageView7);
        AnimationUtils.resetView(imageView8);
        AnimationUtils.resetView(imageView9);


        imageView2.setLayoutParams(createRandomLayoutParams());
        imageView3.setLayoutParams(createRandomLayoutParams());
        imageView4.setLayoutParams(createRandomLayoutParams());
        imageView5.setLayoutParams(createRandomLayoutParams());
        imageView6.setLayoutParams(createRandomLayoutParams());
        imageView7.setLayoutParams(createRandomLayoutParams());
        imageView8.setLayoutParams(createRandomLayoutParams());
        imageView9.setLayoutParams(createRandomLayoutParams());

        imageline1.setLayoutParams(createRandomLayoutParams());
        imageline2.setLayoutParams(createRandomLayoutParams());
        imageline3.setLayoutParams(createRandomLayoutParams());
        imageline4.setLayoutParams(createRandomLayoutParams());
        imageline5.setLayoutParams(createRandomLayoutParams());


        cracker1.setLayoutParams(createRandomLayoutParams());
        cracker2.setLayoutParams(createRandomLayoutParams());
        cracker3.setLayoutParams(createRandomLayoutParams());
        cracker4.setLayoutParams(createRandomLayoutParams());


        playSetOnViewB(imageline1, createRepeatingSlideAnimation());
        playSetOnViewB(imageline2, createRepeatingSlideAnimation());
        playSetOnViewB(imageline3, createRepeatingSlideAnimation());
        playSetOnViewB(imageline4, createRepeatingSlideAnimation());
        playSetOnViewB(imageline5, createRepeatingSlideAnimation());


        ArrayList<ImageView> lights = new ArrayList<ImageView>();

        lights.add(cracker1);
        lights.add(cracker2);
        lights.add(cracker3);
        lights.add(cracker4);

        // Only the four crackers go into the flicker list; the star images get their own sets
        // below.
        scheduleFlicker(lights);

        playSetOnViewA(imageView2, createTwinkleSet());
        playSetOnViewA(imageView3, createTwinkleSet());
        playSetOnViewA(imageView4, createTwinkleSet());
        playSetOnViewA(imageView5, createTwinkleSet());
        playSetOnViewA(imageView6, createTwinkleSet());
        playSetOnViewA(imageView7, createTwinkleSet());
        playSetOnViewA(imageView8, createTwinkleSet());
        playSetOnViewA(imageView9, createTwinkleSet());

        // Each text image gets a different set and player, so the three lines enter in their own
        // ways.
        playSetOnViewE(text_image1, createFadeInHoldOutSet());
        playSetOnViewC(text_image2, createFadeInDelayedSlideSet());
        playSetOnViewD(text_image3, createFadeInSlideOutSet());


        if (!started) {
            startFireworks(context,R.raw.homepage_newyear);
        }

        // This overwrites whatever overlay the Christmas or an earlier New Year call stored.
        AnimationUtils.currentView = v;
    }

    /**
     * The view rises from half the parent height below to its place every 2 s, forever.
     */
    static AnimationSet createRepeatingSlideAnimation() {
        AnimationSet set = new AnimationSet(true);

        Animation a2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0f);

        a2.setRepeatCount(Animation.INFINITE);
        a2.setRepeatMode(Animation.RESTART);
        a2.setDuration(2000);
        set.addAnimation(a2);

        set.setInterpolator(new LinearInterpolator());
        return set;

    }



}
