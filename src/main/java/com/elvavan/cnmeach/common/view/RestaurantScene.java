/*
 * A scene view that shows a network-loaded background, a countdown image, eight twinkling stars
 * and three drifting hearts, and plays one piece of scene music. Each constructor calls initView()
 * to bind the layout's views. Callers then start the tweens with startAnimation() and the
 * per-second countdown with startCountDown(), and drive an AudioPlayTask through the play, pause,
 * resume and stop methods. The first playSceneMusic() call builds the player, and it lives until
 * clear() drops it; hiding the view with GONE stops it. The audio callbacks this class gets as the
 * task's PlayCallback have empty bodies.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class RestaurantScene extends BaseSceneView implements AudioPlayTask.PlayCallback {
    public static final int ID = 2;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private ImageView star6;
    private ImageView star7;
    private ImageView star8;
    private ImageView heart1;
    private ImageView heart2;
    private ImageView heart3;

    /**
     * Set by the first playSceneMusic() and set back to null only by clear(). Every music method
     * checks it for null, so calling them before any music has started does nothing.
     */
    private AudioPlayTask audioPlayer;

    Handler handler = new RestaurantSceneHandler(this);

    public RestaurantScene(Context context) {
        super(context);
        // Each constructor stores context before initView(), because View.inflate in initView()
        // needs it.
        this.context = context;
        initView();
    }

    public RestaurantScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RestaurantScene(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    @Override
    protected void initView() {
        // Inflates into this view itself, so the findViewById calls below search the restaurant
        // layout; the star ids there are spelled start1 to start8.
        View.inflate(context, R.layout.restaurant_anim_layout, this);
        backgroundView = (NetworkedCacheableImageView) findViewById(R.id.bg_icon);
        countdownView = (ImageView) findViewById(R.id.iv_countdown);
        star1 = (ImageView) findViewById(R.id.start1);
        star2 = (ImageView) findViewById(R.id.start2);
        star3 = (ImageView) findViewById(R.id.start3);
        star4 = (ImageView) findViewById(R.id.start4);
        star5 = (ImageView) findViewById(R.id.start5);
        star6 = (ImageView) findViewById(R.id.start6);
        star7 = (ImageView) findViewById(R.id.start7);
        star8 = (ImageView) findViewById(R.id.start8);
        heart1 = (ImageView) findViewById(R.id.heart1);
        heart2 = (ImageView) findViewById(R.id.heart2);
        heart3 = (ImageView) findViewById(R.id.heart3);
    }

    @Override
    public void playSceneMusic(String url) {
        // The url is read only when no player exists. A later call with another url replays the
        // existing task until clear() nulls it.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayTask(context, url, App.AUDIO_PATH, this);
        }
        audioPlayer.play();
    }

    @Override
    public boolean isPlay() {
        if (audioPlayer != null) {
            return audioPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isPause() {
        if (audioPlayer != null) {
            return audioPlayer.isPaused();
        }
        return false;
    }

    @Override
    public void stopMusic() {
        // Only a playing task is stopped, so a paused task stays paused here.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    @Override
    public void playMusic() {
        // A paused task is not playing, so it goes through play() here, not resume();
        // resumeMusic() is the call that resumes.
        if (audioPlayer != null && !audioPlayer.isPlaying()) {
            audioPlayer.play();
        }
    }

    @Override
    public void resumeMusic() {
        if (audioPlayer != null && audioPlayer.isPaused()) {
            audioPlayer.resume();
        }
    }

    @Override
    public void pauseMusic() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    @Override
    public void startCountDown() {
        countdownView.setVisibility(VISIBLE);
        // Each call makes a new single-thread executor and stores it in the inherited
        // countdownExecutor. The runnable, given this scene, fires at once and then every second
        // on that executor's thread, not the UI thread.
        countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        countdownExecutor.scheduleAtFixedRate(new RestaurantSceneRunnable(this), 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void clear() {
        // Releases the background bitmap and discards the player, so the next playSceneMusic()
        // builds a new task for its url.
        backgroundView.setImageBitmap(null);
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE stops the music; VISIBLE or INVISIBLE leave the player as it is.
        if (visibility == View.GONE && audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    @Override
    public ImageView getBackgroundView() {
        return backgroundView;
    }

    @Override
    public void loadImage(String url) {
        backgroundView.showImage(App.getBareFileId(url), 0.0F, false,
                App.commonImageDisplayOpt);
    }

    @Override
    public void startAnimation() {
        // Each star gets its own newly built set, so each one twinkles with its own random period.
        // heart2 uses the mirrored set, so it drifts the other way from hearts 1 and 3.
        startAnimationSet(star1, getStarAnimSet());
        startAnimationSet(star2, getStarAnimSet());
        startAnimationSet(star3, getStarAnimSet());
        startAnimationSet(star4, getStarAnimSet());
        startAnimationSet(star5, getStarAnimSet());
        startAnimationSet(star6, getStarAnimSet());
        startAnimationSet(star7, getStarAnimSet());
        startAnimationSet(star8, getStarAnimSet());

        startHeartAnimationSet(heart1, getHeartAnimSet());
        startHeartAnimationSet(heart2, getHeartRightAnimSet());
        startHeartAnimationSet(heart3, getHeartAnimSet());
    }

    private AnimationSet getStarAnimSet() {
        // nextInt(1000) gives 0 to 999, so one fade lasts 500 to 1499 ms. For example, 237 gives
        // 737 ms to fade in and, with REVERSE, 737 ms to fade out, repeated without end.
        int time = new Random().nextInt(1000) + 500;
        // Passing true makes the children share the set's interpolator, which is set to linear
        // below.
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation animation1 = new AlphaAnimation(0, 1);
        animation1.setDuration(time);
        animation1.setRepeatCount(Animation.INFINITE);
        animation1.setRepeatMode(Animation.REVERSE);
        set.addAnimation(animation1);

        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    private AnimationSet getHeartAnimSet() {
        // 淡入淡出
        AnimationSet set = new AnimationSet(true);
        // Fades from fully shown to hidden over 1400 ms, which is the length of the two 700 ms
        // moves together.
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setDuration(1400);
        set.addAnimation(aa);

        // Offsets are fractions of the heart's own size. Over the first 700 ms it moves 30% of its
        // width right and 10% of its height up.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0.3f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.1f);
        ta.setDuration(700);
        set.addAnimation(ta);

        // Starts at 700 ms, when the first move ends, and moves the heart a further 20% of its
        // width left and 20% of its height up.
        TranslateAnimation ta2 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -0.2f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.2f);
        ta2.setDuration(700);
        ta2.setStartOffset(700);
        set.addAnimation(ta2);

        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    private AnimationSet getHeartRightAnimSet() {
        // Mirror of getHeartAnimSet: the same fade and timing, with both horizontal moves
        // reversed, first 30% left and then 20% right.
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setDuration(1400);
        set.addAnimation(aa);

        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -0.3f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.1f);
        ta.setDuration(700);
        set.addAnimation(ta);

        TranslateAnimation ta2 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0.2f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.2f);
        ta2.setDuration(700);
        ta2.setStartOffset(700);
        set.addAnimation(ta2);

        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    private void startAnimationSet(View view, final AnimationSet set) {
        view.setVisibility(VISIBLE);
        // The star listener is given only the scene; the heart listener below also gets the view
        // and its set.
        set.setAnimationListener(new StarAnimationListener(this));
        view.startAnimation(set);
    }

    final void startHeartAnimationSet(View view, final AnimationSet set) {
        view.setVisibility(VISIBLE);
        set.setAnimationListener(new HeartAnimationListener(this, view, set));
        view.startAnimation(set);
    }

    /**
     * The task's playback and download events arrive in this method and the ones below, and none
     * of them acts on it.
     */
    @Override
    public void onMusicPlay() {

    }

    @Override
    public void onMusicStop() {
        
    }

    @Override
    public void onMusicPause() {
       
    }

    @Override
    public void onMusicError() {
        
    }

    @Override
    public void onMusicProgressChanged(int process) {
       
    }

    @Override
    public void onUpdateProcess(int completePercent) {
       
    }

    @Override
    public void onDownloadFinish(String path) {
        
    }

    @Override
    public void onPreDownload() {
       
    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode) {
       
    }

    /**
     * Hides the countdown image that startCountDown() made visible.
     */
    @Override
    public void goneCount() {
        countdownView.setVisibility(View.GONE);
    }
}
