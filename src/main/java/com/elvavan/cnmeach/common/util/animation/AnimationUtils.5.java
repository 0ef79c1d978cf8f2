package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.flake.FlakeView;

import java.util.ArrayList;

public class AnimationUtils {

    /**
     * All of this state is static and shared by every overlay. Animations started close together
     * share these counters, runnables and currentView; none of them is kept per overlay.
     */
    static int carAnimCount = 0;
    static int carAnimIndex = 0;
    static int effectCount;
    static int fallingCount;
    static View currentView;
    static View overlayView;
    private static View containerView;
    static View effectView;
    static Handler handler;
    private static AnimationHolder animationHolder;
    private static FlakeView flakeView;
    static ImageView primaryImageView;
    static ImageView secondaryImageView;
    static boolean showing;
    private static boolean running = false;
    static Runnable animationTask = new AnimationTask();
    private static Runnable pendingTask = new PendingTask();
    private static ArrayList<Integer> valueList = new ArrayList<>();
    /**
     * This Handler is created when the class first loads, so it binds to the Looper of whichever
     * thread first touches AnimationUtils. Loading the class on a thread with no Looper throws, so
     * keep the first use on the main thread.
     */
    static Handler mainHandler = new Handler();
    static Runnable scheduledTask = new ScheduledTask();
    static Runnable delayedTask = new DelayedTask();
    private static Runnable repeatTask = new RepeatTask();
    private static Runnable finishTask = new FinishTask();

    // 美力王驾到
    public static void playMeiliKingCome(final Context context, final String userName, String imgUrl, String style) {
        // This resets carAnimCount before anything starts on the new overlay. The other play
        // methods reset fallingCount and carAnimIndex instead, so each one clears only its own
        // counter.
        carAnimCount = 0;
        // The context must be an Activity; any other Context fails here with a ClassCastException
        // before anything is shown. Inflating with a null root leaves the view without layout
        // params, so explicit MATCH_PARENT params go to addContentView and the overlay covers the
        // whole content area on top of what is already there.
        final View view = ((Activity) context).getLayoutInflater().inflate(R.layout.meili_king_come_animal_view, null);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(view, viewParams);
        // Each id must exist in meili_king_come_animal_view with the type cast here. A missing id
        // yields null and the first use of that view fails; a different view type throws
        // ClassCastException at the cast.
        final ImageView meiImg = (ImageView) view.findViewById(R.id.mei_img);
        final ImageView liImg = (ImageView) view.findViewById(R.id.li_img);
        final ImageView wangImg = (ImageView) view.findViewById(R.id.wang_img);
        final ImageView jiaImg = (ImageView) view.findViewById(R.id.jia_img);
        final ImageView linImg = (ImageView) view.findViewById(R.id.lin_img);
        final RelativeLayout avatarLayout = (RelativeLayout) view.findViewById(R.id.avatar_layout);
        final NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) view.findViewById(R.id.avatar_img);
        final TextView nameTxt = (TextView) view.findViewById(R.id.super_man_name);
        final TextView comeTxt = (TextView) view.findViewById(R.id.text_come);
        // The avatar is requested by App.getBareFileId(imgUrl), not by imgUrl itself. The avatar
        // and name are set before any animation begins.
        avatarImg.loadImage(App.getBareFileId(imgUrl), false, 0, style);
        nameTxt.setText(userName);

        final ImageView lightImg = (ImageView) view.findViewById(R.id.light_meili);
        final ImageView loveImg1 = (ImageView) view.findViewById(R.id.love_heart_1);
        final ImageView loveImg2 = (ImageView) view.findViewById(R.id.love_heart_2);
        final ImageView loveImg3 = (ImageView) view.findViewById(R.id.love_heart_3);
        final ImageView loveImg4 = (ImageView) view.findViewById(R.id.love_heart_4);
        final ImageView loveImg5 = (ImageView) view.findViewById(R.id.love_heart_5);
        final ImageView loveImg6 = (ImageView) view.findViewById(R.id.love_heart_6);
        final ImageView loveImg7 = (ImageView) view.findViewById(R.id.love_heart_7);
        final ImageView loveImg8 = (ImageView) view.findViewById(R.id.love_heart_8);
        final ImageView loveImg9 = (ImageView) view.findViewById(R.id.love_heart_9);
        final ImageView loveImg10 = (ImageView) view.findViewById(R.id.love_heart_10);
        final ImageView loveImg11 = (ImageView) view.findViewById(R.id.love_heart_11);
        final ImageView loveImg12 = (ImageView) view.findViewById(R.id.love_heart_12);
        final ImageView loveImg13 = (ImageView) view.findViewById(R.id.love_heart_13);
        final ImageView loveImg14 = (ImageView) view.findViewById(R.id.love_heart_14);
        final ImageView loveImg15 = (ImageView) view.findViewById(R.id.love_heart_15);
        final ImageView loveImg16 = (ImageView) view.findViewById(R.id.love_heart_16);
        final ImageView loveImg17 = (ImageView) view.findViewById(R.id.love_heart_17);
        final ImageView loveImg18 = (ImageView) view.findViewById(R.id.love_heart_18);
        final ImageView loveImg19 = (ImageView) view.findViewById(R.id.love_heart_19);
        final ImageView loveImg20 = (ImageView) view.findViewById(R.id.love_heart_20);
        final ImageView loveImg21 = (ImageView) view.findViewById(R.id.love_heart_21);
        // The list follows the id suffixes 1 to 21. It is filled and handed to setHeartImages
        // before any animation starts on these views.
        ArrayList<ImageView> loveImageViews = new ArrayList<ImageView>();
        loveImageViews.add(loveImg1);
        loveImageViews.add(loveImg2);
        loveImageViews.add(loveImg3);
        loveImageViews.add(loveImg4);
        loveImageViews.add(loveImg5);
        loveImageViews.add(loveImg6);
        loveImageViews.add(loveImg7);
        loveImageViews.add(loveImg8);
        loveImageViews.add(loveImg9);
        loveImageViews.add(loveImg10);
        loveImageViews.add(loveImg11);
        loveImageViews.add(loveImg12);
        loveImageViews.add(loveImg13);
        loveImageViews.add(loveImg14);
        loveImageViews.add(loveImg15);
        loveImageViews.add(loveImg16);
        loveImageViews.add(loveImg17);
        loveImageViews.add(loveImg18);
        loveImageViews.add(loveImg19);
        loveImageViews.add(loveImg20);
        loveImageViews.add(loveImg21);
        setHeartImages(loveImageViews);

        // The argument rises from 1 to 5 in the same order as the title images mei, li, wang, jia,
        // lin. Keep it in step with that order when adding or removing a title image.
        AnimationSet meiSet = createStaggeredScaleWideAnimation(1);
        startClearAnimation(meiImg, meiSet);
        AnimationSet liSet = createStaggeredScaleWideAnimation(2);
        startClearAnimation(liImg, liSet);
        AnimationSet wangSet = createStaggeredScaleWideAnimation(3);
        startClearAnimation(wangImg, wangSet);
        AnimationSet jiaSet = createStaggeredScaleWideAnimation(4);
        startClearAnimation(jiaImg, jiaSet);
        AnimationSet linSet = createStaggeredScaleWideAnimation(5);
        startClearAnimation(linImg, linSet);

        AnimationSet avatarSet = createScaleUpFadeAnimation();
        startClearAnimation(avatarLayout, avatarSet);
        AnimationSet nameSet = createFadeSlideInAnimation();
        startClearAnimation(nameTxt, nameSet);
        AnimationSet comeSet = createFadeSlideInAnimation();
        startClearAnimation(comeTxt, comeSet);

        // The light image goes through startLightAnimation rather than startClearAnimation, unlike
        // the title, avatar and text views above.
        AnimationSet lightSet = createFadeRotateAnimation();
        startLightAnimation(lightImg, lightSet);

        // Each view gets its own freshly built set. An Animation carries its own start time and
        // progress, so reusing one set for several views would make them share that state.
        AnimationSet fallSet1 = createFallSet();
        // Hearts are started with startViewRepeat, while the coins in playRichPeopleCome use
        // startCoinAnimation and the petals in playGoddessCome use startViewStop.
        startViewRepeat(loveImg1, fallSet1);
        AnimationSet fallSet2 = createFallSet();
        startViewRepeat(loveImg2, fallSet2);
        AnimationSet fallSet3 = createFallSet();
        startViewRepeat(loveImg3, fallSet3);
        AnimationSet fallSet4 = createFallSet();
        startViewRepeat(loveImg4, fallSet4);
        AnimationSet fallSet5 = createFallSet();
        startViewRepeat(loveImg5, fallSet5);
        AnimationSet fallSet6 = createFallSet();
        startViewRepeat(loveImg6, fallSet6);
        AnimationSet fallSet7 = createFallSet();
        startViewRepeat(loveImg7, fallSet7);
        AnimationSet fallSet8 = createFallSet();
        startViewRepeat(loveImg8, fallSet8);
        AnimationSet fallSet9 = createFallSet();
        startViewRepeat(loveImg9, fallSet9);
        AnimationSet fallSet10 = createFallSet();
        startViewRepeat(loveImg10, fallSet10);
        AnimationSet fallSet11 = createFallSet();
        startViewRepeat(loveImg11, fallSet11);
        AnimationSet fallSet12 = createFallSet();
        startViewRepeat(loveImg12, fallSet12);
        AnimationSet fallSet13 = createFallSet();
        startViewRepeat(loveImg13, fallSet13);
        AnimationSet fallSet14 = createFallSet();
        startViewRepeat(loveImg14, fallSet14);
        AnimationSet fallSet15 = createFallSet();
        startViewRepeat(loveImg15, fallSet15);
        AnimationSet fallSet16 = createFallSet();
        startViewRepeat(loveImg16, fallSet16);
        AnimationSet fallSet17 = createFallSet();
        startViewRepeat(loveImg17, fallSet17);
        AnimationSet fallSet18 = createFallSet();
        startViewRepeat(loveImg18, fallSet18);
        AnimationSet fallSet19 = createFallSet();
        startViewRepeat(loveImg19, fallSet19);
        AnimationSet fallSet20 = createFallSet();
        startViewRepeat(loveImg20, fallSet20);
        AnimationSet fallSet21 = createFallSet();
        startViewRepeat(loveImg21, fallSet21);

        // This is stored only after every animation above has started. If a lookup or start
        // throws, currentView still points at the previous overlay. A later play call overwrites
        // it, so this class then holds no reference to the earlier overlay.
        currentView = view;
    }

    // 富豪驾到
    public static void playRichPeopleCome(final Context context, final String userName, String imgUrl, String style) {
        // This resets fallingCount, not carAnimCount, before any coin or title animation starts.
        fallingCount = 0;
        // The same Activity requirement and full-screen overlay apply here as in
        // playMeiliKingCome.
        final View view = ((Activity) context).getLayoutInflater().inflate(R.layout.rich_people_come_animal_view, null);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(view, viewParams);
        final ImageView fuImg = (ImageView) view.findViewById(R.id.fu_img);
        final ImageView haoImg = (ImageView) view.findViewById(R.id.hao_img);
        final ImageView jiaImg = (ImageView) view.findViewById(R.id.jia_img);
        final ImageView linImg = (ImageView) view.findViewById(R.id.lin_img);
        // avatar_layout is cast to RelativeLayout here but to LinearLayout in playGoddessCome.
        // Each cast has to match the type declared in its own layout.
        final RelativeLayout avatarLayout = (RelativeLayout) view.findViewById(R.id.avatar_layout);
        final NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) view.findViewById(R.id.avatar_img);
        final TextView nameTxt = (TextView) view.findViewById(R.id.super_man_name);
        final TextView comeTxt = (TextView) view.findViewById(R.id.text_come);
        avatarImg.loadImage(App.getBareFileId(imgUrl), false, 0, style);
        nameTxt.setText(userName);

        final ImageView fuhaoImg = (ImageView) view.findViewById(R.id.light_fuhao);
        final ImageView coin1 = (ImageView) view.findViewById(R.id.gold_coins_1);
        final ImageView coin2 = (ImageView) view.findViewById(R.id.gold_coins_2);
        final ImageView coin3 = (ImageView) view.findViewById(R.id.gold_coins_3);
        final ImageView coin4 = (ImageView) view.findViewById(R.id.gold_coins_4);
        final ImageView coin5 = (ImageView) view.findViewById(R.id.gold_coins_5);
        final ImageView coin6 = (ImageView) view.findViewById(R.id.gold_coins_6);
        final ImageView coin7 = (ImageView) view.findViewById(R.id.gold_coins_7);
        final ImageView coin8 = (ImageView) view.findViewById(R.id.gold_coins_8);
        final ImageView coin9 = (ImageView) view.findViewById(R.id.gold_coins_9);
        final ImageView coin10 = (ImageView) view.findViewById(R.id.gold_coins_10);
        final ImageView coin11 = (ImageView) view.findViewById(R.id.gold_coins_11);
        final ImageView coin12 = (ImageView) view.findViewById(R.id.gold_coins_12);
        final ImageView coin13 = (ImageView) view.findViewById(R.id.gold_coins_13);
        final ImageView coin14 = (ImageView) view.findViewById(R.id.gold_coins_14);
        final ImageView coin15 = (ImageView) view.findViewById(R.id.gold_coins_15);
        final ImageView coin16 = (ImageView) view.findViewById(R.id.gold_coins_16);
        final ImageView coin17 = (ImageView) view.findViewById(R.id.gold_coins_17);
        final ImageView coin18 = (ImageView) view.findViewById(R.id.gold_coins_18);
        final ImageView coin19 = (ImageView) view.findViewById(R.id.gold_coins_19);
        final ImageView coin20 = (ImageView) view.findViewById(R.id.gold_coins_20);
        final ImageView coin21 = (ImageView) view.findViewById(R.id.gold_coins_21);
        // The list follows the id suffixes 1 to 21 and is handed to setGoldCoinImages before any
        // coin animation starts.
        ArrayList<ImageView> coinImageViews = new ArrayList<ImageView>();
        coinImageViews.add(coin1);
        coinImageViews.add(coin2);
        coinImageViews.add(coin3);
        coinImageViews.add(coin4);
        coinImageViews.add(coin5);
        coinImageViews.add(coin6);
        coinImageViews.add(coin7);
        coinImageViews.add(coin8);
        coinImageViews.add(coin9);
        coinImageViews.add(coin10);
        coinImageViews.add(coin11);
        coinImageViews.add(coin12);
        coinImageViews.add(coin13);
        coinImageViews.add(coin14);
        coinImageViews.add(coin15);
        coinImageViews.add(coin16);
        coinImageViews.add(coin17);
        coinImageViews.add(coin18);
        coinImageViews.add(coin19);
        coinImageViews.add(coin20);
        coinImageViews.add(coin21);
        setGoldCoinImages(coinImageViews);

        // There are four title images here, so the index runs from 1 to 4 for fu, hao, jia, lin,
        // in that order.
        AnimationSet fuSet = createStaggeredScaleAnimation(1);
        startClearAnimation(fuImg, fuSet);
        AnimationSet haoSet = createStaggeredScaleAnimation(2);
        startClearAnimation(haoImg, haoSet);
        AnimationSet jiaSet = createStaggeredScaleAnimation(3);
        startClearAnimation(jiaImg, jiaSet);
        AnimationSet linSet = createStaggeredScaleAnimation(4);
        startClearAnimation(linImg, linSet);

        AnimationSet avatarSet = createCenterScaleFadeAnimation();
        startClearAnimation(avatarLayout, avatarSet);
        AnimationSet nameSet = createFadeSlideInAnimation();
        startClearAnimation(nameTxt, nameSet);
        AnimationSet comeSet = createFadeSlideInAnimation();
        startClearAnimation(comeTxt, comeSet);

        AnimationSet lightSet = createFadeRotateAnimation();
        startLightAnimation(fuhaoImg, lightSet);

        // Every coin gets its own fall set for the same reason as the hearts: a shared set would
        // share timing state.
        AnimationSet fallSet1 = createFallSet();
        startCoinAnimation(coin1, fallSet1);
        AnimationSet fallSet2 = createFallSet();
        startCoinAnimation(coin2, fallSet2);
        AnimationSet fallSet3 = createFallSet();
        startCoinAnimation(coin3, fallSet3);
        AnimationSet fallSet4 = createFallSet();
        startCoinAnimation(coin4, fallSet4);
        AnimationSet fallSet5 = createFallSet();
        startCoinAnimation(coin5, fallSet5);
        AnimationSet fallSet6 = createFallSet();
        startCoinAnimation(coin6, fallSet6);
        AnimationSet fallSet7 = createFallSet();
        startCoinAnimation(coin7, fallSet7);
        AnimationSet fallSet8 = createFallSet();
        startCoinAnimation(coin8, fallSet8);
        AnimationSet fallSet9 = createFallSet();
        startCoinAnimation(coin9, fallSet9);
        AnimationSet fallSet10 = createFallSet();
        startCoinAnimation(coin10, fallSet10);
        AnimationSet fallSet11 = createFallSet();
        startCoinAnimation(coin11, fallSet11);
        AnimationSet fallSet12 = createFallSet();
        startCoinAnimation(coin12, fallSet12);
        AnimationSet fallSet13 = createFallSet();
        startCoinAnimation(coin13, fallSet13);
        AnimationSet fallSet14 = createFallSet();
        startCoinAnimation(coin14, fallSet14);
        AnimationSet fallSet15 = createFallSet();
        startCoinAnimation(coin15, fallSet15);
        AnimationSet fallSet16 = createFallSet();
        startCoinAnimation(coin16, fallSet16);
        AnimationSet fallSet17 = createFallSet();
        startCoinAnimation(coin17, fallSet17);
        AnimationSet fallSet18 = createFallSet();
        startCoinAnimation(coin18, fallSet18);
        AnimationSet fallSet19 = createFallSet();
        startCoinAnimation(coin19, fallSet19);
        AnimationSet fallSet20 = createFallSet();
        startCoinAnimation(coin20, fallSet20);
        AnimationSet fallSet21 = createFallSet();
        startCoinAnimation(coin21, fallSet21);

        // As in playMeiliKingCome, the overlay is stored only after all of its animations have
        // started.
        currentView = view;
    }

    // 女神驾到
    public static void playGoddessCome(final Context context, final String userName, String imgUrl, String style) {
        // This resets carAnimIndex before any flower, petal or title animation starts.
        carAnimIndex = 0;
        // The context must again be an Activity, and the overlay is added full screen over the
        // current content.
        final View view = ((Activity) context).getLayoutInflater().inflate(R.layout.goddess_come_animal_view, null);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(view, viewParams);
        final ImageView flowersLeft = (ImageView) view.findViewById(R.id.flowers_left_img);
        final ImageView flowersRight = (ImageView) view.findViewById(R.id.flowers_right_img);
        final ImageView girlImg = (ImageView) view.findViewById(R.id.girl_img);
        final ImageView godImg = (ImageView) view.findViewById(R.id.god_img);
        final ImageView jiaImg = (ImageView) view.findViewById(R.id.jia_img);
        final ImageView linImg = (ImageView) view.findViewById(R.id.lin_img);

        final ImageView huabanImg1 = (ImageView) view.findViewById(R.id.huaban_1);
        final ImageView huabanImg2 = (ImageView) view.findViewById(R.id.huaban_2);
        final ImageView huabanImg3 = (ImageView) view.findViewById(R.id.huaban_3);
        final ImageView huabanImg4 = (ImageView) view.findViewById(R.id.huaban_4);
        final ImageView huabanImg5 = (ImageView) view.findViewById(R.id.huaban_5);
        final ImageView huabanImg6 = (ImageView) view.findViewById(R.id.huaban_6);
        final ImageView huabanImg7 = (ImageView) view.findViewById(R.id.huaban_7);
        final ImageView huabanImg8 = (ImageView) view.findViewById(R.id.huaban_8);
        final ImageView huabanImg9 = (ImageView) view.findViewById(R.id.huaban_9);
        final ImageView huabanImg10 = (ImageView) view.findViewById(R.id.huaban_10);
        final ImageView huabanImg11 = (ImageView) view.findViewById(R.id.huaban_11);
        final ImageView huabanImg12 = (ImageView) view.findViewById(R.id.huaban_12);
        final ImageView huabanImg13 = (ImageView) view.findViewById(R.id.huaban_13);
        final ImageView huabanImg14 = (ImageView) view.findViewById(R.id.huaban_14);
        final ImageView huabanImg15 = (ImageView) view.findViewById(R.id.huaban_15);
        final ImageView huabanImg16 = (ImageView) view.findViewById(R.id.huaban_16);
        final ImageView huabanImg17 = (ImageView) view.findViewById(R.id.huaban_17);
        final ImageView huabanImg18 = (ImageView) view.findViewById(R.id.huaban_18);
        final ImageView huabanImg19 = (ImageView) view.findViewById(R.id.huaban_19);
        final ImageView huabanImg20 = (ImageView) view.findViewById(R.id.huaban_20);
        final ImageView huabanImg21 = (ImageView) view.findViewById(R.id.huaban_21);

        // In this layout avatar_layout is a LinearLayout. The other two layouts declare the same
        // id as a RelativeLayout, so the cast must change with the layout.
        final LinearLayout avatarLayout = (LinearLayout) view.findViewById(R.id.avatar_layout);
        final NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) view.findViewById(R.id.avatar_img);
        final TextView nameTxt = (TextView) view.findViewById(R.id.super_man_name);
        final TextView comeTxt = (TextView) view.findViewById(R.id.text_come);
        final ImageView unLightImg = (ImageView) view.findViewById(R.id.angel_unlight_circle);
        final ImageView lightImg = (ImageView) view.findViewById(R.id.angel_light_circle);
        final ImageView leftWingImg = (ImageView) view.findViewById(R.id.angel_left_wing);
        final ImageView rightWingImg = (ImageView) view.findViewById(R.id.angel_right_wing);
        avatarImg.loadImage(App.getBareFileId(imgUrl), false, 0, style);
        nameTxt.setText(userName);

        // The petal list follows the id suffixes 1 to 21 and is handed to setFlowerImages before
        // any petal starts falling.
        ArrayList<ImageView> huabanImages = new ArrayList<ImageView>();
        huabanImages.add(huabanImg1);
        huabanImages.add(huabanImg2);
        huabanImages.add(huabanImg3);
        huabanImages.add(huabanImg4);
        huabanImages.add(huabanImg5);
        huabanImages.add(huabanImg6);
        huabanImages.add(huabanImg7);
        huabanImages.add(huabanImg8);
        huabanImages.add(huabanImg9);
        huabanImages.add(huabanImg10);
        huabanImages.add(huabanImg11);
        huabanImages.add(huabanImg12);
        huabanImages.add(huabanImg13);
        huabanImages.add(huabanImg14);
        huabanImages.add(huabanImg15);
        huabanImages.add(huabanImg16);
        huabanImages.add(huabanImg17);
        huabanImages.add(huabanImg18);
        huabanImages.add(huabanImg19);
        huabanImages.add(huabanImg20);
        huabanImages.add(huabanImg21);
        setFlowerImages(huabanImages);

        // The two flower images use a set with no index, so both sides are built the same way.
        AnimationSet flowerLeftSet = createScaleInAnimation();
        startClearAnimation(flowersLeft, flowerLeftSet);
        AnimationSet flowerRightSet = createScaleInAnimation();
        startClearAnimation(flowersRight, flowerRightSet);
        // The index runs from 1 to 4 following girl, god, jia, lin. Keep it in step with that
        // order when changing the title images.
        AnimationSet girlSet = createStaggeredScaleFadeAnimation(1);
        startClearAnimation(girlImg, girlSet);
        AnimationSet godSet = createStaggeredScaleFadeAnimation(2);
        startClearAnimation(godImg, godSet);
        AnimationSet jiaSet = createStaggeredScaleFadeAnimation(3);
        startClearAnimation(jiaImg, jiaSet);
        AnimationSet linSet = createStaggeredScaleFadeAnimation(4);
        startClearAnimation(linImg, linSet);

        // Each petal is passed a freshly built fall set, so no two petals share an Animation
        // instance.
        startViewStop(huabanImg1, createFallSet());
        startViewStop(huabanImg2, createFallSet());
        startViewStop(huabanImg3, createFallSet());
        startViewStop(huabanImg4, createFallSet());
        startViewStop(huabanImg5, createFallSet());
        startViewStop(huabanImg6, createFallSet());
        startViewStop(huabanImg7, createFallSet());
        startViewStop(huabanImg8, createFallSet());
        startViewStop(huabanImg9, createFallSet());
        startViewStop(huabanImg10, createFallSet());
        startViewStop(huabanImg11, createFallSet());
        startViewStop(huabanImg12, createFallSet());
        startViewStop(huabanImg13, createFallSet());
        startViewStop(huabanImg14, createFallSet());
        startViewStop(huabanImg15, createFallSet());
        startViewStop(huabanImg16, createFallSet());
        startViewStop(huabanImg17, createFallSet());
        startViewStop(huabanImg18, createFallSet());
        startViewStop(huabanImg19, createFallSet());
        startViewStop(huabanImg20, createFallSet());
        startViewStop(huabanImg21, createFallSet());

        AnimationSet avatarSet = createFadeSlideAnimation();
        startClearAnimation(avatarLayout, avatarSet);
        // The name and come texts each get their own set; reusing one would share timing state
        // between the two views.
        AnimationSet nameSet = createFadeRiseOffsetSet();
        startClearAnimation(nameTxt, nameSet);
        AnimationSet comeSet = createFadeRiseOffsetSet();
        startClearAnimation(comeTxt, comeSet);

        // The unlit and lit rings get sets built with opposite flags, false and true, and both go
        // through startLightAnimation.
        AnimationSet unLightCircleSet = createFadeInOutSet(false);
        startLightAnimation(unLightImg, unLightCircleSet);
        AnimationSet lightImgSet = createFadeInOutSet(true);
        startLightAnimation(lightImg, lightImgSet);

        // The wings are started last, after the rings, and this method builds no AnimationSet for
        // them.
        startLeftWingFlap(leftWingImg);
        startRightWingFlap(rightWingImg);

        // As in the other play methods, currentView is set only after every animation on this
        // overlay has started.
        currentView = view;
    }

}
