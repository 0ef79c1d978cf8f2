package com.elvavan.cnmeach.common.util.animation;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.view.flake.FlakeView;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;
import java.util.Random;
import net.dalrira.JoinWeddingInfo;
import net.dalrira.WeddingStatusInfo;

/**
 * Builders for randomized animation sets and layout params, and helpers that
 * start an animation set on a view with a listener attached.
 */
public class AnimationUtils {

    static View currentView;
    static View overlayView;
    private static View pendingView;
    static View overlayView2;
    static Handler handler;
    private static AnimationHolder animationHolder;
    private static FlakeView flakeView;
    static ImageView lightImageView;
    static ImageView cloudImage;

    static boolean running;

    private static boolean started = false;
    static int phase = 0;
    private static Runnable hideRunnable = new HideRunnable();
    private static Runnable resetRunnable = new ResetRunnable();
    static int stage = 1;

    /** A vertical slide with a 90-degree rotation, at a random duration and offset. */
    static AnimationSet createSpinRotateFallSet() {

        // Passing true makes every child share the set's interpolator, so the linear interpolator
        // below replaces the children's own.
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();

        // nextInt(8) is 0..7, so the slide lasts (12..19) * 2000 = 24000..38000 ms.
        long duration = (random.nextInt(8) + 12) * 2000;

        RotateAnimation rotateAnimation = new RotateAnimation(0, 90);

        // X stays fixed while Y goes from one parent height below the laid-out position to one
        // parent height above it, so the view crosses the whole parent upward.
        TranslateAnimation slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);

        slideAnimation.setDuration(duration);
        // The start offset is 1000, 2000 or 3000 ms.
        slideAnimation.setStartOffset((random.nextInt(3) + 1) * 1000);

        animationSet.addAnimation(slideAnimation);
        animationSet.addAnimation(rotateAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;

    }

    /** A vertical slide with a 180-degree rotation. */
    static AnimationSet createRotate180FallSet() {

        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();

        long duration = (random.nextInt(8) + 12) * 2000;

        TranslateAnimation slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 180);

        slideAnimation.setDuration(duration);
        slideAnimation.setStartOffset((random.nextInt(3) + 1) * 1000);

        animationSet.addAnimation(slideAnimation);
        animationSet.addAnimation(rotateAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;

    }

    /** A diagonal slide with a 270-degree rotation. */
    static AnimationSet createRotate270FallSet() {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();

        long duration = (random.nextInt(8) + 12) * 2000;

        RotateAnimation rotateAnimation = new RotateAnimation(0, 270);

        // Moves one parent width to the left while rising from one parent height below into its
        // laid-out place.
        TranslateAnimation slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);

        slideAnimation.setDuration(duration);
        slideAnimation.setStartOffset((random.nextInt(3) + 1) * 1000);

        animationSet.addAnimation(slideAnimation);
        animationSet.addAnimation(rotateAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;

    }

    /**
     * Builds a falling slide plus a horizontal drift, both with random timing. slideIn and
     * longRange do not affect the result.
     */
    private static AnimationSet createDelayedSlideSet(final boolean slideIn,
            boolean longRange) {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();

        // (12..19) * 500 gives 6000..9500 ms. This is used as the slide's duration and as the end
        // point for the drift below.
        long delay = ((random.nextInt(8) + 12) * 500);

        // Y runs from a tenth of the parent height above the laid-out position to one full parent
        // height below it.
        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -0.1f, Animation.RELATIVE_TO_PARENT,
                1.0f);

        slideAnimation.setDuration(delay);

        // The X offset goes from one parent width right to one and a half widths left, with no
        // vertical movement.
        TranslateAnimation slideBackAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT,
                -1.5f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0);

        animationSet.addAnimation(slideAnimation);

        // random delay
        Random delay_rand = new Random();
        // The slide starts 500, 1000 or 1500 ms after the set begins.
        slideAnimation.setStartOffset((delay_rand.nextInt(3) + 1) * 500);

        Random delay_rand1 = new Random();
        slideBackAnimation.setStartOffset(Math.abs((delay_rand1.nextInt(4) + 3) * 500));
        // Offset is 1500..3000 ms and delay is 6000..9500 ms, so the difference is 3000..8000 ms
        // and never negative. The drift therefore ends no later than delay.
        slideBackAnimation.setDuration(Math.abs(delay
                - slideBackAnimation.getStartOffset()));
        animationSet.addAnimation(slideBackAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;
    }

    /**
     * Builds a vertical slide whose direction depends on longRange, plus a sideways drift in about
     * a third of calls. toRight does not affect the result.
     */
    private static AnimationSet createRandomSlideSet(final boolean toRight,
            boolean longRange) {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();
        // nextInt(3) + 1 lies in 1..3 and only 2 is even, so comeRight is true about one time in
        // three.
        boolean comeRight = (random.nextInt(3) + 1) % 2 == 0 ? true
                : false;

        long delay = (random.nextInt(8) + 12) * 2000;

        TranslateAnimation slideAnimation;

        // longRange slides upward across the whole parent; otherwise the view drops from just
        // above its place to one parent height below.
        if (longRange) {
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f);
            slideAnimation.setDuration(delay);
        } else {
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -0.1f,
                    Animation.RELATIVE_TO_PARENT, 1.0f);

            slideAnimation.setDuration(delay);
        }

        TranslateAnimation slideBackAnimation;
        // The drift moves left by a random fraction of the parent width when comeRight is true,
        // and right otherwise. Both end at nextFloat() < 1, so the drift stays under one width.
        if (comeRight) {
            slideBackAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -random.nextFloat(),
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0);
        } else {
            slideBackAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, random.nextFloat(),
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0);
        }
        animationSet.addAnimation(slideAnimation);

        Random delay_rand = new Random();
        // Only when comeRight holds is the main slide delayed and the sideways drift added.
        // Otherwise the set holds the vertical slide alone, starting at once.
        if (comeRight) {
            slideAnimation.setStartOffset((delay_rand.nextInt(3) + 1) * 1000);

            Random delay_rand1 = new Random();
            slideBackAnimation.setStartOffset(Math.abs((delay_rand1.nextInt(4) + 3) * 1000));
            // Offset is 3000..6000 ms and delay is at least 24000 ms, so this stays positive:
            // 18000..35000 ms. Math.abs never changes it.
            slideBackAnimation.setDuration(Math.abs(delay
                    - slideBackAnimation.getStartOffset()));
            animationSet.addAnimation(slideBackAnimation);
        }


        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;
    }

    /** A delayed slide with a trailing fade-out. */
    public static AnimationSet createRandomSlideFadeSet() {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();

        // Delay here is 6000..9500 ms and serves as both the slide and the fade duration.
        long delay = (random.nextInt(8) + 12) * 500;

        boolean comeRight = (random.nextInt(3) + 1) % 2 == 0 ? true
                : false;

        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, -0.1f,
                Animation.RELATIVE_TO_PARENT, 1.0f);

        slideAnimation.setDuration(delay);


        TranslateAnimation slideBackAnimation;
        if (comeRight) {
            slideBackAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -random.nextFloat(),
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0);
        } else {
            slideBackAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, random.nextFloat(),
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0);
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.f);
        alphaAnimation.setDuration(delay);

        animationSet.addAnimation(slideAnimation);

        Random delay_rand = new Random();
        // The fade has no start offset and lasts delay, while the slide may start 1000..3000 ms
        // late. With delay 6000 and offset 3000 the view is fully transparent at 6000 ms, but the
        // slide runs until 9000 ms.
        if (comeRight) {
            slideAnimation.setStartOffset((delay_rand.nextInt(3) + 1) * 1000);
            Random delay_rand1 = new Random();
            slideBackAnimation.setDuration(delay);
            animationSet.addAnimation(slideBackAnimation);
        }

        animationSet.addAnimation(alphaAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        return animationSet;
    }

    /** A fade-out with a random start offset and length. */
    static AnimationSet createDelayedFadeOutSet() {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();
        long delay = (random.nextInt(8) + 12) * 1000;

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.f);

        alphaAnimation.setStartOffset(Math.abs((random.nextInt(4) + 3) * 1000));
        // Offset is 3000..6000 ms against a delay of 12000..19000 ms, so the fade lasts
        // 6000..16000 ms and always ends exactly at delay.
        alphaAnimation.setDuration(Math.abs(delay - alphaAnimation.getStartOffset()));

        animationSet.addAnimation(alphaAnimation);
        // With fill-after off, the view returns to full opacity once the set ends.
        animationSet.setFillAfter(false);

        return animationSet;
    }

    /** A fade-out mixed with a random-direction slide and a random end frame. */
    static AnimationSet createRandomSlideFadeOutSet() {
        AnimationSet animationSet = new AnimationSet(true);

        Random random = new Random();
        long delay = (random.nextInt(8) + 12) * 2000;

        TranslateAnimation slideAnimation;
        // random.nextInt() can be negative, and a negative odd value gives -1 here, so case 0 is
        // taken only for even values and the default branch for odd ones of either sign, about
        // half the time each.
        switch (random.nextInt() % 2) {
        case 0:
            // The view comes in from one parent width to the left (or right in the default branch)
            // and ends at random X and Y fractions in [0, 1).
            slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                    -1.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat(), TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat(), TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat());

            break;
        default:
            slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                    1.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat(), TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat(), TranslateAnimation.RELATIVE_TO_PARENT,
                    random.nextFloat());
            break;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.f);

        slideAnimation.setStartOffset(Math.abs((random.nextInt(4) + 3) * 1000));
        // Delay is 24000..38000 ms and offset is 3000..6000 ms, so the slide runs 18000..35000 ms
        // and ends at delay.
        slideAnimation.setDuration(Math.abs(delay - slideAnimation.getStartOffset()));

        alphaAnimation.setStartOffset(Math.abs((random.nextInt(4) + 3) * 1000));
        // The fade's duration is taken from the slide's start offset, not its own, so the two end
        // at different times unless both offsets match. For example, with delay 24000, a slide
        // offset of 3000 and a fade offset of 6000, the slide ends at 24000 ms and the fade at
        // 27000 ms.
        alphaAnimation.setDuration(Math.abs(delay - slideAnimation.getStartOffset()));

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(slideAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        animationSet.setFillAfter(false);

        return animationSet;
    }

    /** Random-gravity FrameLayout params with a random left margin and a random top or bottom margin. */
    static FrameLayout.LayoutParams createRandomCornerLayoutParams() {
        FrameLayout.LayoutParams CornerLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        int top = 0;
        int right = 0;
        int bottom = 0;

        Random random = new Random();
        // divisor is 1..5, so top ranges over [0, screen_height / divisor). App.screen_height must
        // be at least divisor, or the bound is 0 and nextInt throws IllegalArgumentException.
        int divisor = random.nextInt(5) + 1;

        switch (random.nextInt(2)) {
        case 0:
            CornerLayoutParams.gravity = Gravity.LEFT;
            top = random.nextInt(App.screen_height / divisor);
            break;
        case 1:
            CornerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            top = random.nextInt(App.screen_height / divisor);
            break;
        case 2:
            CornerLayoutParams.gravity = Gravity.RIGHT;
            top = random.nextInt(App.screen_height / divisor);
            break;
        case 3:
            CornerLayoutParams.gravity = Gravity.BOTTOM;
            bottom = random.nextInt(App.screen_height / divisor);
            break;
        default:
        }

        // App.screen_width must be at least 2 so the bound is positive. The left margin falls in
        // [0, screen_width / 2) px. right always stays 0 here.
        CornerLayoutParams.setMargins(random.nextInt(App.screen_width / 2), top, right, bottom);

        return CornerLayoutParams;
    }

    /** 60x60 params with a random gravity and a random left margin. */
    static FrameLayout.LayoutParams createSmallCornerLayoutParams() {
        // Sizes are in pixels, 60 x 60, and do not scale with screen density.
        FrameLayout.LayoutParams CornerLayoutParams = new FrameLayout.LayoutParams(60, 60);

        Random random = new Random();
        switch (random.nextInt(2)) {
        case 0:
            CornerLayoutParams.gravity = Gravity.LEFT;
            break;
        case 1:
            CornerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            CornerLayoutParams.gravity = Gravity.RIGHT;
            break;
        default:
        }
        CornerLayoutParams.setMargins(random.nextInt(App.screen_width / 2), 0, 0, 0);
        return CornerLayoutParams;
    }

    /** Wrap-content params with a random gravity and a random left margin. */
    public static FrameLayout.LayoutParams createCenterLayoutParams() {
        FrameLayout.LayoutParams CenterLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        switch (random.nextInt(2)) {
        case 0:
            CenterLayoutParams.gravity = Gravity.LEFT;
            break;
        case 1:
            CenterLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            CenterLayoutParams.gravity = Gravity.RIGHT;
            break;
        default:
        }
        CenterLayoutParams.setMargins(random.nextInt(App.screen_width / 2), 0, 0, 0);
        return CenterLayoutParams;
    }

    /**
     * Returns a margin in px between 0 and 157.
     */
    private static int randomMargin() {
        Random rand = new Random();
        int randomInt = rand.nextInt(100);
        int margin = rand.nextInt(50) + randomInt + 100;
        for (int i = 0; i < 10; i++) {
            // Each pass replaces margin, so only the last pass (i = 9) decides the result: 0..99
            // plus 0..58, giving 0..157 px. The value computed before the loop never reaches the
            // caller.
            margin = rand.nextInt(100) + rand.nextInt(i + 50);
        }

        return margin;
    }

    /** FrameLayout params with a random gravity and four randomized margins. */
    static FrameLayout.LayoutParams createRandomGravityLayoutParams() {
        FrameLayout.LayoutParams randomGravityLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        boolean bottom = false;

        switch (random.nextInt(5)) {
        case 0:
            randomGravityLayoutParams.gravity = Gravity.LEFT;
            randomGravityLayoutParams.bottomMargin = (random.nextInt(50) + 10);
            break;
        case 1:
            randomGravityLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            randomGravityLayoutParams.gravity = Gravity.RIGHT;
            break;
        case 3:
            randomGravityLayoutParams.gravity = (Gravity.CENTER);
            bottom = true;

            break;
        case 4:
            randomGravityLayoutParams.gravity |= (Gravity.BOTTOM);
            break;
        default:
        }

        // Every case except CENTER may gain BOTTOM, with a 50% chance. The CENTER result is left
        // as is.
        if (bottom == false) {
            if (random.nextBoolean()) {
                randomGravityLayoutParams.gravity |= (Gravity.BOTTOM);
            }
        }

        // All four margins are set from randomMargin here, replacing any bottomMargin assigned in
        // the switch, so each margin ends in 0..157 px.
        randomGravityLayoutParams.bottomMargin = randomMargin();
        randomGravityLayoutParams.topMargin = randomMargin();
        randomGravityLayoutParams.leftMargin = randomMargin();
        randomGravityLayoutParams.rightMargin = randomMargin();

        return randomGravityLayoutParams;
    }

    /** WRAP_CONTENT layout params with a random gravity and four randomized margins. */
    private static FrameLayout.LayoutParams createRandomPaddedLayoutParams() {
        FrameLayout.LayoutParams randomLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        switch (random.nextInt(4)) {
        case 0:
            randomLayoutParams.gravity = Gravity.LEFT;
            randomLayoutParams.bottomMargin = (random.nextInt(50) + 10);
            break;
        case 1:
            randomLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            randomLayoutParams.gravity = Gravity.RIGHT;
            break;
        case 3:
            randomLayoutParams.gravity = (Gravity.CENTER);
            break;
        default:
        }

        randomLayoutParams.bottomMargin = randomMargin();
        randomLayoutParams.topMargin = randomMargin();
        randomLayoutParams.leftMargin = randomMargin();
        randomLayoutParams.rightMargin = randomMargin();

        return randomLayoutParams;
    }

    /** Layout params with top edge intentionally above the visible region. */
    public static FrameLayout.LayoutParams createTopOffsetLayoutParams() {
        FrameLayout.LayoutParams topOffsetLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        switch (random.nextInt(2)) {
        case 0:
            topOffsetLayoutParams.gravity = Gravity.LEFT;
            break;
        case 1:
            topOffsetLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            topOffsetLayoutParams.gravity = Gravity.RIGHT;
            break;
        default:
        }
        // The -40 top margin puts the view's top edge 40 px above the parent's top. The left
        // margin is in [0, screen_width / 2).
        topOffsetLayoutParams.setMargins(random.nextInt(App.screen_width / 2), -40, 0, 0);
        return topOffsetLayoutParams;
    }

    /**
     * Builds the same params as createTopOffsetLayoutParams: random gravity, a random left margin
     * and a -40 px top margin.
     */
    public static FrameLayout.LayoutParams createTopOffsetCenterLayoutParams() {
        FrameLayout.LayoutParams topOffsetLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        switch (random.nextInt(2)) {
        case 0:
            topOffsetLayoutParams.gravity = Gravity.LEFT;
            break;
        case 1:
            topOffsetLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            topOffsetLayoutParams.gravity = Gravity.RIGHT;
            break;
        default:
        }
        topOffsetLayoutParams.setMargins(random.nextInt(App.screen_width / 2), -40, 0, 0);
        return topOffsetLayoutParams;
    }

    public static FrameLayout.LayoutParams createRandomTopLayoutParams() {
        FrameLayout.LayoutParams randomTopLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Random random = new Random();
        // Cases 0..2 each occur one time in ten. The other seven values keep the default gravity.
        switch (random.nextInt(10)) {
        case 0:
            randomTopLayoutParams.gravity = Gravity.LEFT;
            break;
        case 1:
            randomTopLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case 2:
            randomTopLayoutParams.gravity = Gravity.RIGHT;
            break;
        default:
        }

        int margin = random.nextInt(App.screen_width / 2);
        // The left and right margins share the same random value, each up to half the screen
        // width, and the top sits 40 px above the parent.
        randomTopLayoutParams.setMargins(margin, -40, margin, 0);

        return randomTopLayoutParams;
    }

    static void startAnimationWithFlags(View view, AnimationSet animationSet,
            boolean isCurtainClose, boolean constructing) {
        // The listener is attached before startAnimation so it also receives the start callback.
        // Setting a listener replaces any earlier one on the same set, so a set reused with
        // another helper loses its previous listener.
        animationSet.setAnimationListener(new LayoutRestoreListener(view,
                isCurtainClose, constructing));
        view.startAnimation(animationSet);
    }

    public static void showAndStartAnimation(View view, AnimationSet animationSet) {
        // The view is made visible before the animation starts, so it is shown for the whole run.
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ShowViewEndListener(view));
        view.startAnimation(animationSet);
    }

    public static void startAnimationWithFlagListener(View view,
            AnimationSet animationSet, boolean flag) {
        animationSet.setAnimationListener(new BooleanEndListener(flag));
        view.startAnimation(animationSet);
    }

    public static void startAnimationClearEnd(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ClearAnimationEndListener());
        view.startAnimation(animationSet);
    }

    public static void startAnimationNoOp(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new NoOpEndListener());
        view.startAnimation(animationSet);
    }

    public static void startAnimationReset(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ResetEndListener());
        view.startAnimation(animationSet);
    }

    public static void startAnimationDismiss(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new DismissEndListener());
        view.startAnimation(animationSet);
    }

    public static void startAnimationRepeat(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new RepeatAnimationListener(view,
                animationSet));
        view.startAnimation(animationSet);
    }

    public static void showAndStartHideEnd(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new HideViewEndListener(view));
        view.startAnimation(animationSet);
    }

    public static void showAndStartShowEnd(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ShowEndListener());
        view.startAnimation(animationSet);
    }

    public static void startButtonChain(View view, AnimationSet firstSet,
            ImageButton followButton, AnimationSet followSet) {
        view.setVisibility(View.VISIBLE);
        firstSet.setAnimationListener(new ButtonChainListener(followButton,
                followSet));
        view.startAnimation(firstSet);
    }

    public static void startWeddingInfoAnimation(View view, AnimationSet animationSet,
            JoinWeddingInfo joinWeddingInfo) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new WeddingAnimationEndListener(view,
                joinWeddingInfo));
        view.startAnimation(animationSet);
    }

    public static void startCurtainChain(View view, AnimationSet curtain,
            JoinWeddingInfo joinWeddingInfo, View secondView, AnimationSet secondSet,
            View overlay, AnimationSet overlaySet) {
        view.setVisibility(View.VISIBLE);
        curtain.setAnimationListener(new DualWeddingAnimationEndListener(
                secondView, secondSet, joinWeddingInfo, overlay, overlaySet));
        view.startAnimation(curtain);
    }

    public static void startFullCurtainChain(View view, AnimationSet leadIn,
            JoinWeddingInfo joinWeddingInfo, View groomView, AnimationSet groomSet,
            View brideView, AnimationSet brideSet, View curtainL, View curtainR) {
        view.setVisibility(View.VISIBLE);
        leadIn.setAnimationListener(new FullChainListener(curtainL, curtainR,
                groomView, groomSet, joinWeddingInfo, brideView, brideSet));
        view.startAnimation(leadIn);
    }

    /** Inflates the wedding animation layout into the hall and shows the bride and groom images. */
    public static void showWeddingCurtains(JoinWeddingInfo joinWeddingInfo) {
        // Inflating with a null parent drops the root's XML layout attributes. addView below then
        // gives it the container's default params.
        View view = App.layoutinflater
                .inflate(R.layout.wedding_animation_layout, null);

        ImageView imageView_right = (ImageView) view
                .findViewById(R.id.right_curtain_close);
        ImageView imageView_left = (ImageView) view
                .findViewById(R.id.left_curtain_close);

        ImageView imageView_wife = (ImageView) view
                .findViewById(R.id.imgae_wife_front);

        ImageView imageView_husband = (ImageView) view
                .findViewById(R.id.imgae_husband_front);

        imageView_wife.setVisibility(View.VISIBLE);
        imageView_husband.setVisibility(View.VISIBLE);
        // Each call adds a new inflated copy to the hall's layout. Earlier copies stay until they
        // are removed elsewhere.
        WeddingHallActivity.layout_animation.addView(view);

        WeddingHallActivity.layout_animation.setVisibility(View.VISIBLE);

        // The same dress id is used for both images.
        setWifeDressImage(joinWeddingInfo.getDressId(), imageView_wife);
        setHusbandDressImage(joinWeddingInfo.getDressId(), imageView_husband);
    }

    public static void startButtonSequence(View firstView, AnimationSet firstSet,
            View overlay, View ribbonTop, View ribbonMiddle, View ribbonBottom,
            View ribbonBase,
            AnimationSet sequenceStage1Fade, View sequenceStage1Bg, View sequenceViewNumber,
            AnimationSet sequenceStage1Scale, View curtainLeft,
            AnimationSet sequenceStage2, View curtainRight,
            AnimationSet sequenceStage2Fade, ImageButton followButton,
            AnimationSet followSet) {
        firstView.setVisibility(View.VISIBLE);
        firstSet.setAnimationListener(new MultiViewAnimationEndListener(overlay,
                sequenceStage1Fade, sequenceStage1Bg, sequenceViewNumber,
                sequenceStage1Scale, curtainLeft, sequenceStage2, curtainRight,
                sequenceStage2Fade, followButton, followSet, ribbonTop,
                ribbonMiddle, ribbonBottom, ribbonBase));
        firstView.startAnimation(firstSet);
    }

    public static void startSequenceWithButton(View firstView, AnimationSet firstSet,
            View overlay, AnimationSet overlaySet,
            View ribbon, AnimationSet ribbonSet,
            ImageButton followButton, AnimationSet followSet) {
        firstView.setVisibility(View.VISIBLE);
        firstSet.setAnimationListener(new ButtonAnimationEndListener(firstView,
                overlaySet, overlay, ribbon, ribbonSet,
                followButton, followSet));
        firstView.startAnimation(firstSet);
    }

    public static void startViewFade(View view, AnimationSet animationSet, View targetView) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ViewFadeListener(targetView));
        view.startAnimation(animationSet);
    }

    public static void startCompleteAnimation(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new CompleteListener());
        view.startAnimation(animationSet);
    }

    public static void startChainStages(
            View view, AnimationSet firstStage,
            View stage1View, View stage2View, AnimationSet stage2Set, View stage3View,
            AnimationSet stage3Set, View stage4View, AnimationSet stage4Set,
            ImageButton followButton, AnimationSet followSet) {
        view.setVisibility(View.VISIBLE);
        // The starting view and its set go into the listener along with every stage view, in the
        // order given here.
        firstStage.setAnimationListener(new ButtonCycleEndListener(stage1View,
                stage2View, stage2Set, stage3View, stage3Set, stage4View,
                stage4Set, followButton, followSet,
                view, firstStage));
        view.startAnimation(firstStage);
    }

    public static void startClearAnimation(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ClearListener());
        view.startAnimation(animationSet);
    }

    public static void startViewHide(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ViewHideListener(view));
        view.startAnimation(animationSet);
    }

    public static void startEndNoOp(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new EndNoOpListener());
        view.startAnimation(animationSet);
    }

    public static void startViewRepeat(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new NewAnimationOnceEndListener(view));
        view.startAnimation(animationSet);
    }

    public static void startViewStop(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new NewAnimationThreeEndListener(view));
        view.startAnimation(animationSet);
    }

    public static void startRepeatSet(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new RepeatSetListener(view, animationSet));
        view.startAnimation(animationSet);
    }

    public static void startSetRestart(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new HideAndResetLayoutListener(
                view, animationSet));
        view.startAnimation(animationSet);
    }

    public static void startVisibleRestart(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ResetAfterRepeatListener(
                view, animationSet));
        view.startAnimation(animationSet);
    }

    public static void startSetFade(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ResetLayoutAnimationListener(
                view, animationSet));
        view.startAnimation(animationSet);
    }

    /** Shows both views and starts the set on the first one. */
    public static void startPairFade(View view, AnimationSet animationSet,
            View secondView) {
        view.setVisibility(View.VISIBLE);
        // Both views are shown before the animation runs. Only the first view is animated; the
        // second is handed to the listener.
        secondView.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new SecondViewListener(secondView));
        view.startAnimation(animationSet);
    }

    public static void startWeddingStageAnimation(View view, AnimationSet animationSet,
            View heartView, BaseActivity activity, FrameLayout frameLayout,
            WeddingStatusInfo weddingStatusInfo, JoinWeddingInfo joinWeddingInfo) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new WeddingStageEndListener(
                heartView, activity, frameLayout, weddingStatusInfo, joinWeddingInfo));
        view.startAnimation(animationSet);
    }

    public static void startViewVisible(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ViewVisibleListener(view));
        view.startAnimation(animationSet);
    }

    public static void startViewShow(View view, AnimationSet animationSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ShowThenHideListener(view));
        view.startAnimation(animationSet);
    }

    public static void startButtonFade(View view, AnimationSet animationSet,
            ImageButton button, AnimationSet buttonSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new StopAndHideListener(
                view, button, buttonSet));
        view.startAnimation(animationSet);
    }

    public static void startButtonFadeOut(View view, AnimationSet animationSet,
            ImageButton button, AnimationSet buttonSet) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new ShowThenHideAndResetListener(
                view, button, buttonSet));
        view.startAnimation(animationSet);
    }

    /** Shows both views and starts the set on the first one. */
    public static void startPairVisible(View firstView, AnimationSet animationSet,
            View secondView) {
        firstView.setVisibility(View.VISIBLE);
        // Both views are visible from the start, even though only firstView is animated.
        secondView.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new PairVisibleListener(
                firstView, secondView));
        firstView.startAnimation(animationSet);
    }

    public static void startWeddingHallAnimation(View view, AnimationSet animationSet,
            int dataIndex, WeddingStatusInfo weddingStatusInfo,
            JoinWeddingInfo joinWeddingInfo) {
        view.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new WeddingHallEndListener(
                view, dataIndex, weddingStatusInfo, joinWeddingInfo));
        view.startAnimation(animationSet);
    }
}
