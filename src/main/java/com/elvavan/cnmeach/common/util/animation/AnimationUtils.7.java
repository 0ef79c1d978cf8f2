package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.flake.FlakeView;

import java.util.ArrayList;
import java.util.Random;

/**
 * All animation state is kept in static fields, so only one overlay's state is tracked at a time.
 * The Runnables below are single shared instances that are reused on every post.
 */
public class AnimationUtils
{
    static View    animatedView;
    static View    currentView;
    static View    overlayView2;
    static Handler handler;
    private static AnimationHolder animationHolder;
    private static FlakeView flakeView;
    static ImageView lightImageView;
    static ImageView cloudImage;
    static boolean animating;
    static int     repeatCount2;
    private static boolean started                        = false;

    static int             phase                          = 0;
    private static Runnable hideRunnable                   = new HideTask();
    private static Runnable resetRunnable                  = new ExplodeTask();
    static Runnable hideRunnable2                          = new SecondHideTask();
    private static Runnable setAnimationRunnable           = new SetAnimationTask();
    static AnimationDrawable fireworkFrames                = null;
    static ArrayList<ImageView> explodeImages              = null;
    static int     counter2                       = 0;
    /**
     * A no-argument Handler binds to the Looper of the thread that runs this class's static
     * initializer. The class must therefore first be touched on a thread that has a Looper,
     * normally the main thread, or initialization throws. delayHandler below has the same rule.
     */
    static Handler uiHandler                      = new Handler();
    static Handler delayHandler                   = new Handler();
    static Runnable finishTask                     = new FinishTask();

    /**
     * 延时隐藏
     */
    private static void scheduleHide()
    {
        // Every call queues another run of the shared hideRunnable; nothing here removes one that
        // is already pending.
        delayHandler.postDelayed(hideRunnable, 160L);
    }

    /**
     * 随机设置背景
     * 
     * @param imageView
     */
    private static void setRandomExplodeBackground(ImageView imageView)
    {
        // nextInt(4) yields 0 to 3 and indexes the four drawables below. Adding or removing a
        // drawable needs this bound changed to match.
        int tempRandom = new Random().nextInt(4);
        imageView.setBackgroundResource((new int[] { R.anim.bian_pao_explode1,
                                    R.anim.bian_pao_explode2,
                                    R.anim.bian_pao_explode3,
                                    R.anim.bian_pao_explode4 })[tempRandom]);
    }
    
    /**
     * 开始炸
     * 
     * @param imageViews
     */
    private static void startExplode(ArrayList<ImageView> imageViews)
    {
        if (explodeImages != null)
        {
            // Clearing empties the list object handed in by the previous caller, so a caller that
            // kept its own reference sees that list emptied. The new list is held by reference,
            // not copied.
            explodeImages.clear();
            explodeImages = null;
        }
        explodeImages = imageViews;
        // resetRunnable runs 350 ms later. Calling again within that time posts a second run, and
        // by then explodeImages already refers to the newer list.
        delayHandler.postDelayed(resetRunnable, 350L);
    }

    /**
     * 随机延时的下落动画
     * @return
     */
    public static AnimationSet createRandomDropAnimation()
    {
        // Passing true shares the set's interpolator with its children, so the LinearInterpolator
        // set below makes the drop run at constant speed.
        AnimationSet set = new AnimationSet(true);
        // The same random value, 100 to 399, is used both as the fall distance in pixels and as
        // the start delay in milliseconds. nextInt returning 150 gives a 250 ms wait, then a 250
        // px drop over 300 ms.
        int offset = new Random().nextInt(300) + 100;
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, offset);
        animation.setStartOffset(offset);
        animation.setDuration(300L);
        // -1 is Animation.INFINITE, so this never ends by itself; the view's animation has to be
        // cleared to stop it.
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        set.addAnimation(animation);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    /**
     * 随机方向飘落的动画
     * @return
     */
    public static AnimationSet createRandomSwayDropAnimation()
    {
        // This has the same shape as createRandomDropAnimation, with a sideways drift and a longer
        // random duration added. It also repeats forever and shares the linear interpolator.
        AnimationSet set = new AnimationSet(true);
        Random random = new Random();
        // The duration is 5 to 9 steps of 300 ms, i.e. 1500 to 2700 ms. nextInt(5) returning 2
        // gives 2100 ms.
        long duration = (random.nextInt(5) + 5) * 300;
        int offset = random.nextInt(300) + 100;
        // nextInt(3) + 1 is 1 to 3 and only 2 is even, so the drift goes left one time in three
        // and right two times in three. The size of the drift is always between 100 and 101 px
        // because nextFloat() is below 1; for example, 0.4 gives -100.4 or 100.4.
        float toX = (random.nextInt(3) + 1) % 2 == 0 ? -random.nextFloat() + -100.0F
                : random.nextFloat() + 100.0F;
        TranslateAnimation animation = new TranslateAnimation(0.0F, toX, 0.0F, offset);
        animation.setStartOffset(offset);
        animation.setDuration(duration);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        set.addAnimation(animation);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    // ==新年动画==
    /**
     * 显示新年动画
     * 
     * @param context
     */
    public static void showNewYearAnimation(Context context)
    {
        // context must be an Activity, otherwise the cast throws ClassCastException. Inflating
        // with a null parent drops the root's own layout attributes, so the params passed to
        // addContentView decide its size.
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.happy_new_year_animal_view, null);
        // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole content
        // area and is added over the existing content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        ((Activity) context).addContentView(view, params);
        // Every id looked up here must exist in happy_new_year_animal_view. A missing one returns
        // null, and the later calls on that view throw NullPointerException.
        ImageView leftBoat = (ImageView) view.findViewById(R.id.bian_pao_chuan_left_img);
        ImageView rightBoat = (ImageView) view.findViewById(R.id.bian_pao_chuan_right_img);
        ImageView leftPao1 = (ImageView) view.findViewById(R.id.pao_left_img1);
        ImageView leftPao2 = (ImageView) view.findViewById(R.id.pao_left_img2);
        ImageView rightPao1 = (ImageView) view.findViewById(R.id.pao_right_img1);
        ImageView rightPao2 = (ImageView) view.findViewById(R.id.pao_right_img2);
        ImageView leftExplode1 = (ImageView) view.findViewById(R.id.baozha_left_img1);
        ImageView leftExplode2 = (ImageView) view.findViewById(R.id.baozha_left_img2);
        ImageView rightExplode1 = (ImageView) view.findViewById(R.id.baozha_right_img1);
        ImageView rightExplode2 = (ImageView) view.findViewById(R.id.baozha_right_img2);
        ArrayList<ImageView> leftExplodes = new ArrayList<>();
        ArrayList<ImageView> rightExplodes = new ArrayList<>();
        leftExplodes.add(leftExplode1);
        leftExplodes.add(leftExplode2);
        rightExplodes.add(rightExplode1);
        rightExplodes.add(rightExplode2);
        setExplodeBackgrounds(leftExplodes);
        setExplodeBackgrounds(rightExplodes);
        FrameLayout titleLayout = (FrameLayout) view.findViewById(R.id.happy_new_year_layout);
        ImageView titleLight = (ImageView) view.findViewById(R.id.happy_new_year_img_light);
        ImageView titleUnlight = (ImageView) view.findViewById(R.id.happy_new_year_img_unlight);
        ImageView jinTong = (ImageView) view.findViewById(R.id.jin_tong_img);
        ImageView yuNv = (ImageView) view.findViewById(R.id.yu_nv_img);
        ImageView flower1 = (ImageView) view.findViewById(R.id.happy_new_year_flower1);
        ImageView flower2 = (ImageView) view.findViewById(R.id.happy_new_year_flower2);
        ImageView flower3 = (ImageView) view.findViewById(R.id.happy_new_year_flower3);
        ImageView flower4 = (ImageView) view.findViewById(R.id.happy_new_year_flower4);
        ImageView flower5 = (ImageView) view.findViewById(R.id.happy_new_year_flower5);
        ImageView flower6 = (ImageView) view.findViewById(R.id.happy_new_year_flower6);
        ImageView flower7 = (ImageView) view.findViewById(R.id.happy_new_year_flower7);
        ImageView flower8 = (ImageView) view.findViewById(R.id.happy_new_year_flower8);
        ImageView flower9 = (ImageView) view.findViewById(R.id.happy_new_year_flower9);
        ImageView flower10 = (ImageView) view.findViewById(R.id.happy_new_year_flower10);
        ImageView flower11 = (ImageView) view.findViewById(R.id.happy_new_year_flower11);
        ImageView flower12 = (ImageView) view.findViewById(R.id.happy_new_year_flower12);
        ImageView flower13 = (ImageView) view.findViewById(R.id.happy_new_year_flower13);
        ImageView flower14 = (ImageView) view.findViewById(R.id.happy_new_year_flower14);
        ImageView flower15 = (ImageView) view.findViewById(R.id.happy_new_year_flower15);
        ImageView flower16 = (ImageView) view.findViewById(R.id.happy_new_year_flower16);
        ImageView flower17 = (ImageView) view.findViewById(R.id.happy_new_year_flower17);
        ImageView flower18 = (ImageView) view.findViewById(R.id.happy_new_year_flower18);
        ImageView flower19 = (ImageView) view.findViewById(R.id.happy_new_year_flower19);
        ImageView flower20 = (ImageView) view.findViewById(R.id.happy_new_year_flower20);
        ImageView flower21 = (ImageView) view.findViewById(R.id.happy_new_year_flower21);
        ImageView flower22 = (ImageView) view.findViewById(R.id.happy_new_year_flower22);
        ImageView flower23 = (ImageView) view.findViewById(R.id.happy_new_year_flower23);
        ImageView flower24 = (ImageView) view.findViewById(R.id.happy_new_year_flower24);
        ImageView flower25 = (ImageView) view.findViewById(R.id.happy_new_year_flower25);
        ImageView flower26 = (ImageView) view.findViewById(R.id.happy_new_year_flower26);
        ImageView flower27 = (ImageView) view.findViewById(R.id.happy_new_year_flower27);
        ImageView flower28 = (ImageView) view.findViewById(R.id.happy_new_year_flower28);
        ImageView flower29 = (ImageView) view.findViewById(R.id.happy_new_year_flower29);
        ImageView flower30 = (ImageView) view.findViewById(R.id.happy_new_year_flower30);
        ImageView flower31 = (ImageView) view.findViewById(R.id.happy_new_year_flower31);
        ImageView flower32 = (ImageView) view.findViewById(R.id.happy_new_year_flower32);
        ImageView flower33 = (ImageView) view.findViewById(R.id.happy_new_year_flower33);
        ImageView flower34 = (ImageView) view.findViewById(R.id.happy_new_year_flower34);
        ImageView flower35 = (ImageView) view.findViewById(R.id.happy_new_year_flower35);
        ImageView flower36 = (ImageView) view.findViewById(R.id.happy_new_year_flower36);
        ImageView flower37 = (ImageView) view.findViewById(R.id.happy_new_year_flower37);
        ImageView flower38 = (ImageView) view.findViewById(R.id.happy_new_year_flower38);
        ImageView flower39 = (ImageView) view.findViewById(R.id.happy_new_year_flower39);
        ImageView flower40 = (ImageView) view.findViewById(R.id.happy_new_year_flower40);
        ArrayList<ImageView> flowers = new ArrayList<>();
        flowers.add(flower1);
        flowers.add(flower2);
        flowers.add(flower3);
        flowers.add(flower4);
        flowers.add(flower5);
        flowers.add(flower6);
        flowers.add(flower7);
        flowers.add(flower8);
        flowers.add(flower9);
        flowers.add(flower10);
        flowers.add(flower11);
        flowers.add(flower12);
        flowers.add(flower13);
        flowers.add(flower14);
        flowers.add(flower15);
        flowers.add(flower16);
        flowers.add(flower17);
        flowers.add(flower18);
        flowers.add(flower19);
        flowers.add(flower20);
        flowers.add(flower21);
        flowers.add(flower22);
        flowers.add(flower23);
        flowers.add(flower24);
        flowers.add(flower25);
        flowers.add(flower26);
        flowers.add(flower27);
        flowers.add(flower28);
        flowers.add(flower29);
        flowers.add(flower30);
        flowers.add(flower31);
        flowers.add(flower32);
        flowers.add(flower33);
        flowers.add(flower34);
        flowers.add(flower35);
        flowers.add(flower36);
        flowers.add(flower37);
        flowers.add(flower38);
        flowers.add(flower39);
        flowers.add(flower40);
        flower1.setLayoutParams(createFlowerLayoutParams());
        flower2.setLayoutParams(createFlowerLayoutParams());
        flower3.setLayoutParams(createFlowerLayoutParams());
        flower4.setLayoutParams(createFlowerLayoutParams());
        flower5.setLayoutParams(createFlowerLayoutParams());
        flower6.setLayoutParams(createFlowerLayoutParams());
        flower7.setLayoutParams(createFlowerLayoutParams());
        flower8.setLayoutParams(createFlowerLayoutParams());
        flower9.setLayoutParams(createFlowerLayoutParams());
        flower10.setLayoutParams(createFlowerLayoutParams());
        flower11.setLayoutParams(createFlowerLayoutParams());
        flower12.setLayoutParams(createFlowerLayoutParams());
        flower13.setLayoutParams(createFlowerLayoutParams());
        flower14.setLayoutParams(createFlowerLayoutParams());
        flower15.setLayoutParams(createFlowerLayoutParams());
        flower16.setLayoutParams(createFlowerLayoutParams());
        flower17.setLayoutParams(createFlowerLayoutParams());
        flower18.setLayoutParams(createFlowerLayoutParams());
        flower19.setLayoutParams(createFlowerLayoutParams());
        flower20.setLayoutParams(createFlowerLayoutParams());
        flower21.setLayoutParams(createFlowerLayoutParams());
        flower22.setLayoutParams(createFlowerLayoutParams());
        flower23.setLayoutParams(createFlowerLayoutParams());
        flower24.setLayoutParams(createFlowerLayoutParams());
        flower25.setLayoutParams(createFlowerLayoutParams());
        flower26.setLayoutParams(createFlowerLayoutParams());
        flower27.setLayoutParams(createFlowerLayoutParams());
        flower28.setLayoutParams(createFlowerLayoutParams());
        flower29.setLayoutParams(createFlowerLayoutParams());
        flower30.setLayoutParams(createFlowerLayoutParams());
        flower31.setLayoutParams(createFlowerLayoutParams());
        flower32.setLayoutParams(createFlowerLayoutParams());
        flower33.setLayoutParams(createFlowerLayoutParams());
        flower34.setLayoutParams(createFlowerLayoutParams());
        flower35.setLayoutParams(createFlowerLayoutParams());
        flower36.setLayoutParams(createFlowerLayoutParams());
        flower37.setLayoutParams(createFlowerLayoutParams());
        flower38.setLayoutParams(createFlowerLayoutParams());
        flower39.setLayoutParams(createFlowerLayoutParams());
        flower40.setLayoutParams(createFlowerLayoutParams());
        // setupFlowers runs only after every flower has its new layout params and before any
        // flower animation is started.
        setupFlowers(flowers);
        ImageView firework1 = (ImageView) view.findViewById(R.id.fire_work_img1);
        ImageView firework2 = (ImageView) view.findViewById(R.id.fire_work_img2);
        ImageView firework3 = (ImageView) view.findViewById(R.id.fire_work_img3);
        ImageView firework4 = (ImageView) view.findViewById(R.id.fire_work_img4);
        ImageView firework5 = (ImageView) view.findViewById(R.id.fire_work_img5);
        ImageView firework6 = (ImageView) view.findViewById(R.id.fire_work_img6);
        ImageView firework7 = (ImageView) view.findViewById(R.id.fire_work_img7);
        ImageView firework8 = (ImageView) view.findViewById(R.id.fire_work_img8);
        ImageView firework9 = (ImageView) view.findViewById(R.id.fire_work_img9);
        ImageView firework10 = (ImageView) view.findViewById(R.id.fire_work_img10);
        ImageView firework11 = (ImageView) view.findViewById(R.id.fire_work_img11);
        firework1.setLayoutParams(createFireworkLayoutParams());
        firework2.setLayoutParams(createFireworkLayoutParams());
        firework3.setLayoutParams(createFireworkLayoutParams());
        firework4.setLayoutParams(createFireworkLayoutParams());
        firework5.setLayoutParams(createFireworkLayoutParams());
        firework6.setLayoutParams(createFireworkLayoutParams());
        firework7.setLayoutParams(createFireworkLayoutParams());
        firework8.setLayoutParams(createFireworkLayoutParams());
        firework9.setLayoutParams(createFireworkLayoutParams());
        firework10.setLayoutParams(createFireworkLayoutParams());
        firework11.setLayoutParams(createFireworkLayoutParams());
        // No animation is started until all flower and firework layout params have been replaced
        // above.
        animateLeftBoat(leftBoat);
        animateRightBoat(rightBoat);
        startLoopingAnimation(titleLayout, createTitleLayoutAnimation());
        startShowAnimation(titleUnlight, createTitleAnimation(false));
        startShowAnimation(titleLight, createTitleAnimation(true));
        startLoopingAnimation(jinTong, createHorizontalSlideByDirection(true));
        startLoopingAnimation(yuNv, createHorizontalSlideByDirection(false));
        animateWithDelay(firework1, (Animation) createFireworkAnimation());
        animateWithDelay(firework2, (Animation) createFireworkAnimation());
        animateWithDelay(firework3, (Animation) createFireworkAnimation());
        animateWithDelay(firework4, (Animation) createFireworkAnimation());
        animateWithDelay(firework5, (Animation) createFireworkAnimation());
        animateWithDelay(firework6, (Animation) createFireworkAnimation());
        animateWithDelay(firework7, (Animation) createFireworkAnimation());
        animateWithDelay(firework8, (Animation) createFireworkAnimation());
        animateWithDelay(firework9, (Animation) createFireworkAnimation());
        animateWithDelay(firework10, (Animation) createFireworkAnimation());
        animateWithDelay(firework11, (Animation) createFireworkAnimation());
        startPaoAnimation(leftPao1, createFirstPaoAnimation());
        startPaoAnimation(leftPao2, createSecondPaoAnimation());
        startPaoAnimation(rightPao1, createFirstPaoAnimation());
        startPaoAnimation(rightPao2, createSecondPaoAnimation());
        startShowAnimation(leftExplode1, createFirstExplodeAnimation());
        startShowAnimation(leftExplode2, createSecondExplodeAnimation());
        startShowAnimation(rightExplode1, createFirstExplodeAnimation());
        startShowAnimation(rightExplode2, createSecondExplodeAnimation());
        startFlowerAnimation(flower1, createFlowerAnimation());
        startFlowerAnimation(flower2, createFlowerAnimation());
        startFlowerAnimation(flower3, createFlowerAnimation());
        startFlowerAnimation(flower4, createFlowerAnimation());
        startFlowerAnimation(flower5, createFlowerAnimation());
        startFlowerAnimation(flower6, createFlowerAnimation());
        startFlowerAnimation(flower7, createFlowerAnimation());
        startFlowerAnimation(flower8, createFlowerAnimation());
        startFlowerAnimation(flower9, createFlowerAnimation());
        startFlowerAnimation(flower10, createFlowerAnimation());
        startFlowerAnimation(flower11, createFlowerAnimation());
        startFlowerAnimation(flower12, createFlowerAnimation());
        startFlowerAnimation(flower13, createFlowerAnimation());
        startFlowerAnimation(flower14, createFlowerAnimation());
        startFlowerAnimation(flower15, createFlowerAnimation());
        startFlowerAnimation(flower16, createFlowerAnimation());
        startFlowerAnimation(flower17, createFlowerAnimation());
        startFlowerAnimation(flower18, createFlowerAnimation());
        startFlowerAnimation(flower19, createFlowerAnimation());
        startFlowerAnimation(flower20, createFlowerAnimation());
        startFlowerAnimation(flower21, createFlowerAnimation());
        startFlowerAnimation(flower22, createFlowerAnimation());
        startFlowerAnimation(flower23, createFlowerAnimation());
        startFlowerAnimation(flower24, createFlowerAnimation());
        startFlowerAnimation(flower25, createFlowerAnimation());
        startFlowerAnimation(flower26, createFlowerAnimation());
        startFlowerAnimation(flower27, createFlowerAnimation());
        startFlowerAnimation(flower28, createFlowerAnimation());
        startFlowerAnimation(flower29, createFlowerAnimation());
        startFlowerAnimation(flower30, createFlowerAnimation());
        startFlowerAnimation(flower31, createFlowerAnimation());
        startFlowerAnimation(flower32, createFlowerAnimation());
        startFlowerAnimation(flower33, createFlowerAnimation());
        startFlowerAnimation(flower34, createFlowerAnimation());
        startFlowerAnimation(flower35, createFlowerAnimation());
        startFlowerAnimation(flower36, createFlowerAnimation());
        startFlowerAnimation(flower37, createFlowerAnimation());
        startFlowerAnimation(flower38, createFlowerAnimation());
        startFlowerAnimation(flower39, createFlowerAnimation());
        startFlowerAnimation(flower40, createFlowerAnimation());
        // 9秒后结束动画
        uiHandler.postDelayed(finishTask, 9000L);
        // Assigning after the post is fine when this runs on uiHandler's thread, because the
        // posted task cannot run until this method has returned.
        currentView = view;
    }
}
