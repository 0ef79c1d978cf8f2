package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.elvavan.cnmeach.module.piazza.anim.AnimCallback;
import com.elvavan.cnmeach.module.piazza.anim.ChaoPaoAnimView;
import com.elvavan.cnmeach.module.piazza.anim.DanCheAnimView;
import com.elvavan.cnmeach.module.piazza.anim.HaoCheAnimView;
import com.elvavan.cnmeach.module.piazza.anim.SUVAnimView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shows the full-screen arrival and upgrade overlays. Each overlay is added with addContentView on
 * top of the activity's content and fills its parent. State lives in static fields, so all calls
 * share one set of counters and runnables. Views must be touched on the UI thread.
 */
public class AnimationUtils {
    static int carAnimIndex;
    static int carAnimCount;
    private static boolean started = false;
    static View effectView;
    static ImageView effectImageView;
    /**
     * These runnables are created once and shared by every call. A pending post can be cancelled
     * with removeCallbacks using the same instance. Because their state sits in the static fields
     * around them, only one animation's progress is tracked at a time.
     */
    private static Runnable carFrameRunnable = new CarFrameRunnable();
    static Runnable hideRunnable = new HideRunnable();
    static boolean animating = false;
    static Random random = new Random();
    /**
     * Handler() binds to the Looper of the thread that first initializes this class. The class
     * must therefore first be touched on a thread that has a Looper, normally the main thread, or
     * initialization fails. Both handlers then post to that thread.
     */
    static Handler handler = new Handler();
    static Handler delayHandler = new Handler();
    private static Runnable cloudRunnable = new CloudRunnable();
    private static Runnable planeRunnable = new PlaneRunnable();
    private static Runnable starRunnable = new StarRunnable();
    private static Runnable dotRunnable = new DotRunnable();
    private static Runnable sunRunnable = new SunRunnable();
    private static Runnable ledRunnable = new LedRunnable();
    static Runnable bellRunnable = new BellRunnable();
    static Runnable repeatRunnable = new RepeatRunnable();
    static Runnable removeViewRunnable = new RemoveViewRunnable();

    static View lastCarView;
    // The overlay most recently added to the activity's content
    static View currentView;

    // Shows the car arrival animation of a tweet over the activity's content
    public static void showCarAnimation(final Context context, final Tweet tweet, final String tag) {
        // A null tweet adds nothing and leaves currentView unchanged. The context must be an
        // Activity, because every branch casts it to add the overlay.
        if (tweet == null) {
            return;
        }
        // FILL_PARENT is the older name of MATCH_PARENT and has the same value. Every overlay
        // fills the content area in both directions.
        LinearLayout.LayoutParams params = null;
        // Values 100 to 103 each get a dedicated animation view with its own layout. Every other
        // value, including 33 to 47, falls to the generic car overlay in the default branch.
        switch (tweet.getAnimate()) {
            case 100:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                View plazaDanche = View.inflate(context, R.layout.plaza_danche, null);
                DanCheAnimView dancheAnimView = (DanCheAnimView) plazaDanche.findViewById(R.id.anim_danche);
                dancheAnimView.setTweet(tweet);
                dancheAnimView.setAnimCallback(new AnimCallback() {

                    @Override
                    public void animFinished() {
                        // This callback finishes the whole host activity when the car animation
                        // ends, not just the overlay. The three dedicated car views below do the
                        // same.
                        Activity activity = (Activity) context;
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void speedForCarArrived() {

                    }
                });
                ((Activity) context).addContentView(plazaDanche, params);
                currentView = plazaDanche;
                break;
            case 101:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                View plaza = View.inflate(context, R.layout.plaza_haoche, null);
                HaoCheAnimView haoCheAnimView = (HaoCheAnimView) plaza.findViewById(R.id.anim_haoche);
                haoCheAnimView.setTweet(tweet);
                haoCheAnimView.setAnimCallback(new AnimCallback() {
                    @Override
                    public void animFinished() {
                        Activity activity = (Activity) context;
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void speedForCarArrived() {
                    }
                });
                ((Activity) context).addContentView(plaza, params);
                currentView = plaza;
                break;
            case 102:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                View par = View.inflate(context, R.layout.plaza_pao, null);
                ChaoPaoAnimView caopaoAnimView = (ChaoPaoAnimView) par.findViewById(R.id.car);
                caopaoAnimView.setTweet(tweet);
                caopaoAnimView.setAnimCallback(new AnimCallback() {
                    @Override
                    public void animFinished() {
                        Activity activity = (Activity) context;
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void speedForCarArrived() {
                    }
                });
                ((Activity) context).addContentView(par, params);
                currentView = par;
                break;
            case 103:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                View tang = View.inflate(context, R.layout.plaza_tang, null);
                SUVAnimView suvAnimView = (SUVAnimView) tang.findViewById(R.id.car);
                suvAnimView.setTweet(tweet);
                suvAnimView.setAnimCallback(new AnimCallback() {
                    @Override
                    public void animFinished() {
                        Activity activity = (Activity) context;
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void speedForCarArrived() {
                    }
                });
                ((Activity) context).addContentView(tang, params);
                currentView = tang;
                break;
            default:
                View v = ((Activity) context).getLayoutInflater().inflate(R.layout.car_animal_view, null);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);

                ((Activity) context).addContentView(v, params);
                ImageView animImageView = (ImageView) v.findViewById(R.id.big_car_img);
                ImageView animLogo = (ImageView) v.findViewById(R.id.normal_man_logo);
                final NetworkedCacheableImageView headImg = (NetworkedCacheableImageView) v
                        .findViewById(R.id.avatar_img);
                FrameLayout headLayout = (FrameLayout) v.findViewById(R.id.avatar_layout);
                TextView textname = (TextView) v.findViewById(R.id.normal_man_name);
                TextView text_come = (TextView) v.findViewById(R.id.text_come);

                // Only 33 to 47 pick a specific car image. Any other value reaching this point
                // shows the same image as 33.
                switch (tweet.getAnimate()) {
                    case 33:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_byd_speed1_01);
                        break;
                    case 34:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_qr_speed1_01);
                        break;
                    case 35:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_xl_speed1_01);
                        break;
                    case 36:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_geely_speed1_01);
                        break;
                    case 37:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_benni_speed1_01);
                        break;
                    case 38:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_ferrari_speed1_01);
                        break;
                    case 39:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_one_speed1_01);
                        break;
                    case 40:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_aventador_speed1_01);
                        break;
                    case 41:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_porsche_speed1_01);
                        break;
                    case 42:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_bugatti_speed1_01);
                        break;
                    case 43:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_buick_speed1_01);
                        break;
                    case 44:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_volks_speed1_01);
                        break;
                    case 45:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_toyota_speed1_01);
                        break;
                    case 46:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_ford_speed1_01);
                        break;
                    case 47:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_chevrolet_speed1_01);
                        break;
                    default:
                        animImageView.setBackgroundResource(R.drawable.plaza_car_android_byd_speed1_01);
                        break;
                }
                headImg.loadImageWithFlag(App.getBareFileId(tweet.getAvatar()), false, true, 0F, tag);

                textname.setText(tweet.getNick());

                switch (tweet.getFamouslevel()) {
                    case 1:
                        animLogo.setBackgroundResource(R.drawable.plaza_animation_mingren_tittle);
                        break;
                    case 2:
                        animLogo.setBackgroundResource(R.drawable.plaza_animation_chaojimingren_tittle);
                        break;
                    case 3:
                        animLogo.setBackgroundResource(R.drawable.plaza_animation_zhizunmingren_tittle);
                        break;
                    default:
                        // Levels other than 1 to 3 clear the logo background, so no title image is
                        // shown.
                        animLogo.setBackgroundDrawable(null);
                        break;

                }

                // The car, avatar, name and "come" text each get their own set and start in the
                // same pass.
                startCarAnimation(animImageView, AnimationUtils.createFadeSlideFromLeftSet());
                startClearAnimation(headLayout, AnimationUtils.createSlideInFromRightSet());
                startClearAnimation(textname, AnimationUtils.createFadeNudgeSet());
                startClearAnimation(text_come, AnimationUtils.createFadeNudgeSet());
                // currentView is overwritten on each call, so it only refers to the newest
                // overlay. This method never removes earlier overlays.
                currentView = v;
                break;
        }
    }

    // Shows the car upgrade animation of a tweet over the activity's content
    public static void showCarUpgradeAnimation(final Context context, final Tweet tweet) {
        if (tweet == null) {
            return;
        }

        // This overlay fills the parent and sits on top of the existing content rather than
        // replacing it.
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.car_upgrade_animal_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        ((Activity) context).addContentView(v, params);
        ImageView animCar = (ImageView) v.findViewById(R.id.iv_car);
        NetworkedCacheableImageView headImg = (NetworkedCacheableImageView) v.findViewById(R.id.iv_avatar);
        ImageView animCarBgLight = (ImageView) v.findViewById(R.id.iv_car_bg_light);
        ImageView animImageViewCelebrity = (ImageView) v.findViewById(R.id.iv_celebrity);
        ImageView animCarDown = (ImageView) v.findViewById(R.id.iv_car_down);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        TextView tvUpgradeInfo = (TextView) v.findViewById(R.id.tv_upgrade_info);
        ImageView star1 = (ImageView) v.findViewById(R.id.iv_star1);
        ImageView star2 = (ImageView) v.findViewById(R.id.iv_star2);
        ImageView star3 = (ImageView) v.findViewById(R.id.iv_star3);
        ImageView star4 = (ImageView) v.findViewById(R.id.iv_star4);
        ImageView star5 = (ImageView) v.findViewById(R.id.iv_star5);
        ImageView star6 = (ImageView) v.findViewById(R.id.iv_star6);

        // The tweet's car must be non-null, since it is read repeatedly below without a check.
        headImg.loadImage(tweet.getCar().getAvatar(), false, 100f, "AnimationUtils");
        tvName.setText(tweet.getCar().getNick());
        // The upgrade line needs both the current and the next level. If either is null or empty,
        // the view is set to GONE so it takes no space.
        if (!TextUtils.isEmpty(tweet.getCar().getcLevel()) && !TextUtils.isEmpty(tweet.getCar().getcNextLevel())) {
            tvUpgradeInfo.setVisibility(View.VISIBLE);
            tvUpgradeInfo.setText(String.format(context.getString(R.string.string_car_upgrage_info), tweet.getCar()
                    .getcLevel(), tweet.getCar().getcNextLevel()));
        } else {
            tvUpgradeInfo.setVisibility(View.GONE);
        }
        // 0 is passed as the level to use when the text cannot be used as a number.
        int level = NumberParseUtil.parseIntOrDefault(tweet.getCar().getFamouslevel(), 0);
        DataUtils.setStarMiniImg(level, animImageViewCelebrity);

        // 63 to 77 map to the same images as 33 to 47 in showCarAnimation, offset by 30. For
        // example, 68 and 38 both show the ferrari frame. 61 and 62 are the pig and horse. Any
        // other value leaves animCar's background as the layout defines it.
        switch (tweet.getAnimate()) {
            case 61:
                animCar.setBackgroundResource(R.drawable.car_android_pig);
                break;
            case 62:
                animCar.setBackgroundResource(R.drawable.car_android_horse);
                break;
            case 63:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_byd_speed1_01);
                break;
            case 64:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_qr_speed1_01);
                break;
            case 65:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_xl_speed1_01);
                break;
            case 66:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_geely_speed1_01);
                break;
            case 67:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_benni_speed1_01);
                break;
            case 68:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_ferrari_speed1_01);
                break;
            case 69:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_one_speed1_01);
                break;
            case 70:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_aventador_speed1_01);
                break;
            case 71:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_porsche_speed1_01);
                break;
            case 72:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_bugatti_speed1_01);
                break;
            case 73:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_buick_speed1_01);
                break;
            case 74:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_volks_speed1_01);
                break;
            case 75:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_toyota_speed1_01);
                break;
            case 76:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_ford_speed1_01);
                break;
            case 77:
                animCar.setBackgroundResource(R.drawable.plaza_car_android_chevrolet_speed1_01);
                break;
            default:
                break;
        }

        // Each star is given a separately built set rather than one shared instance.
        startPopAnimation(star1, AnimationUtils.createRandomPulseSet());
        startPopAnimation(star2, AnimationUtils.createRandomPulseSet());
        startPopAnimation(star3, AnimationUtils.createRandomPulseSet());
        startPopAnimation(star4, AnimationUtils.createRandomPulseSet());
        startPopAnimation(star5, AnimationUtils.createRandomPulseSet());
        startPopAnimation(star6, AnimationUtils.createRandomPulseSet());
        startPopAnimation(headImg, AnimationUtils.createLoopFadeSet2000());
        startPopAnimation(animCarDown, AnimationUtils.createLoopFadeSet1000());
        startPopAnimation(animCarBgLight, AnimationUtils.createLoopFadeSet300());
        currentView = v;
    }

    /**
     * repeatCount starts at 1. Like the other counters here, it is static and shared by every
     * animation.
     */
    static int repeatCount = 1;

    private static int hideDelay;
    private static int cycleCount = 0;

    // Shows the champion arrival animation; types 9 and 10 use the pig and horse cartoons
    public static void showChampionAnimation(Context context, String nick, String url, String tag, int type) {
        // hideDelay is static and outlives earlier calls, so it is reset before this overlay is
        // built.
        hideDelay = 0;
        ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.champion_man_animal_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        ((Activity) context).addContentView(v, params);

        ImageView animSmallPlane = (ImageView) v.findViewById(R.id.small_plane_img);
        ImageView bigPlane = (ImageView) v.findViewById(R.id.big_plane_img);
        int bigPlaneRes = R.drawable.plaza_animation_zhizunmingren_aircraft;
        int smallPlaneRes = R.drawable.plaza_animation_zhizunmingren_aircraft_mini;
        ImageView normalLogImg = (ImageView) v.findViewById(R.id.normal_man_logo);
        // The logo and cloud layer are made visible first, so the switch below only has to hide
        // them. Types 9 and 10 hide both and swap the aircraft images for the pig and horse
        // cartoons. Every other type keeps the aircraft.
        normalLogImg.setVisibility(View.VISIBLE);

        FrameLayout cloud_layout = (FrameLayout) v.findViewById(R.id.cloud_layout);
        cloud_layout.setVisibility(View.VISIBLE);

        switch (type) {
            case 9:
                normalLogImg.setVisibility(View.GONE);
                cloud_layout.setVisibility(View.GONE);
                smallPlaneRes = R.drawable.cartoon_car_pig_small;
                bigPlaneRes = R.drawable.cartoon_car_pig_big;
                break;
            case 10:
                bigPlaneRes = R.drawable.cartoon_car_horse_big;
                smallPlaneRes = R.drawable.cartoon_car_horse_small;
                normalLogImg.setVisibility(View.GONE);
                cloud_layout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The images are applied after the switch, so one assignment covers every type.
        animSmallPlane.setBackgroundResource(smallPlaneRes);
        bigPlane.setBackgroundResource(bigPlaneRes);


        final NetworkedCacheableImageView headImg = (NetworkedCacheableImageView) v.findViewById(R.id.avatar_img);
        FrameLayout headLayout = (FrameLayout) v.findViewById(R.id.avatar_layout);
        TextView textname = (TextView) v.findViewById(R.id.normal_man_name);

        headImg.loadImageWithFlag(App.getBareFileId(url), false, true, 0F, tag);
        textname.setText(nick);

        TextView text_come = (TextView) v.findViewById(R.id.text_come);

        ImageView Img1 = (ImageView) v.findViewById(R.id.champion_man_cloud1);
        ImageView Img2 = (ImageView) v.findViewById(R.id.champion_man_cloud2);
        ImageView Img3 = (ImageView) v.findViewById(R.id.champion_man_cloud3);
        ImageView Img4 = (ImageView) v.findViewById(R.id.champion_man_cloud4);
        // The clouds are listed in order 1 to 4 for the flicker. The same four views then also get
        // their own slide animations below.
        imageViews.add(Img1);
        imageViews.add(Img2);
        imageViews.add(Img3);
        imageViews.add(Img4);
        startCloudFlicker(imageViews);

        // The small plane is made visible by its animation, while the big plane runs the plane
        // animation. Avatar, name and text start alongside them.
        startViewVisible(animSmallPlane, AnimationUtils.createSlideUpFadeSet());
        startPlaneAnimation(bigPlane, AnimationUtils.createSlideLeftHalfSet());
        startClearAnimation(headLayout, AnimationUtils.createSlideUpDelayedSet());
        startClearAnimation(textname, AnimationUtils.createFadeRiseOffsetSet());
        startClearAnimation(text_come, AnimationUtils.createFadeRiseOffsetSet());
        startCloudAnimation(Img1, AnimationUtils.createRandomSlideLeftSet());
        startCloudAnimation(Img2, AnimationUtils.createRandomSlideLeftSet());
        startCloudAnimation(Img3, AnimationUtils.createRandomSlideLeftSet());
        startCloudAnimation(Img4, AnimationUtils.createRandomSlideLeftSet());

        currentView = v;
    }

    static int bellCount;

    // Shows the new-people-king arrival animation: title letters, avatar, sun, dots and LED light
    public static void showNewKingAnimation(Context context, String nick, String url, String tag) {
        // bellCount is static, so it is reset for each new overlay.
        bellCount = 0;
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.new_people_king_come_animal_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        ((Activity) context).addContentView(v, params);
        ImageView xin = (ImageView) v.findViewById(R.id.xin_img);
        ImageView ren = (ImageView) v.findViewById(R.id.ren_img);
        ImageView wang = (ImageView) v.findViewById(R.id.wang_img);
        ImageView jia = (ImageView) v.findViewById(R.id.jia_img);
        ImageView lin = (ImageView) v.findViewById(R.id.lin_img);
        FrameLayout headLayout = (FrameLayout) v.findViewById(R.id.avatar_layout);
        final NetworkedCacheableImageView headImg = (NetworkedCacheableImageView) v.findViewById(R.id.avatar_img);
        TextView textname = (TextView) v.findViewById(R.id.super_man_name);
        TextView text_come = (TextView) v.findViewById(R.id.text_come);

        headImg.loadImage(App.getBareFileId(url), false, 0F, tag);
        textname.setText(nick);

        ImageView sun_img = (ImageView) v.findViewById(R.id.sun_img);
        ImageView led_light = (ImageView) v.findViewById(R.id.led_light);
        ImageView dot1 = (ImageView) v.findViewById(R.id.dot_1);
        ImageView dot2 = (ImageView) v.findViewById(R.id.dot_2);
        ImageView dot3 = (ImageView) v.findViewById(R.id.dot_3);
        ImageView dot4 = (ImageView) v.findViewById(R.id.dot_4);
        ImageView dot5 = (ImageView) v.findViewById(R.id.dot_5);
        ImageView dot6 = (ImageView) v.findViewById(R.id.dot_6);
        ImageView dot7 = (ImageView) v.findViewById(R.id.dot_7);
        ImageView dot8 = (ImageView) v.findViewById(R.id.dot_8);
        ImageView dot9 = (ImageView) v.findViewById(R.id.dot_9);
        ImageView dot10 = (ImageView) v.findViewById(R.id.dot_10);

        ArrayList<ImageView> dottList = new ArrayList<ImageView>();
        dottList.add(dot1);
        dottList.add(dot2);
        dottList.add(dot3);
        dottList.add(dot4);
        dottList.add(dot5);
        dottList.add(dot6);
        dottList.add(dot7);
        dottList.add(dot8);
        dottList.add(dot9);
        dottList.add(dot10);

        // The dots are prepared before their layout params are replaced below. Each dot's params
        // come from a separate call.
        prepareDots(dottList);

        dot1.setLayoutParams(createCenterLayoutParams());
        dot2.setLayoutParams(createCenterLayoutParams());
        dot3.setLayoutParams(createCenterLayoutParams());
        dot4.setLayoutParams(createCenterLayoutParams());
        dot5.setLayoutParams(createCenterLayoutParams());
        dot6.setLayoutParams(createCenterLayoutParams());
        dot7.setLayoutParams(createCenterLayoutParams());
        dot8.setLayoutParams(createCenterLayoutParams());
        dot9.setLayoutParams(createCenterLayoutParams());
        dot10.setLayoutParams(createCenterLayoutParams());

        // The argument 1 to 5 gives each title letter its place in the sequence, following the
        // order xin, ren, wang, jia, lin.
        startClearAnimation(xin, AnimationUtils.createStaggeredScaleWideAnimation(1));
        startClearAnimation(ren, AnimationUtils.createStaggeredScaleWideAnimation(2));
        startClearAnimation(wang, AnimationUtils.createStaggeredScaleWideAnimation(3));
        startClearAnimation(jia, AnimationUtils.createStaggeredScaleWideAnimation(4));
        startClearAnimation(lin, AnimationUtils.createStaggeredScaleWideAnimation(5));
        startClearAnimation(headLayout, AnimationUtils.createSlideFadeAnimation());
        startClearAnimation(textname, AnimationUtils.createFadeInAnimation());
        startClearAnimation(text_come, AnimationUtils.createFadeInAnimation());

        // The sun, the ten dots and the LED light start after the title letters and avatar, in
        // this same pass.
        startSunAnimation(sun_img, AnimationUtils.createFadeRotateAnimation());

        startDotAnimation(dot1, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot2, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot3, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot4, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot5, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot6, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot7, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot8, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot9, AnimationUtils.createRandomFadeSlideAnimation());
        startDotAnimation(dot10, AnimationUtils.createRandomFadeSlideAnimation());

        startLedBlink(led_light);

        currentView = v;
    }
}
