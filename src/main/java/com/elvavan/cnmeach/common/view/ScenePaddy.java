/*
 * A scene view with no music that shows a network-loaded background, a countdown image, a
 * frame-animated seedlings image, a moving cloud and leaves. Each constructor stores context and
 * then runs initView(), which binds the layout's views. startAnimation() starts the seedlings
 * frames, the cloud tween and the first leaves tween. It loads the second and third leaves tweens
 * with their listeners but does not start them. startCountDown() runs ScenePaddyPostRunnable each
 * second, and goneCount() hides the countdown.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ScenePaddy extends BaseSceneView {

    public static final int ID = 1;

    Animation leaves1Anim;
    Animation leaves2Anim;
    Animation leaves3Anim;
    Animation cloudAnim;

    ImageView leaves1View;
    ImageView leaves2View;
    ImageView leaves3View;
    ImageView cloudView;

    private ImageView seedlingsView;
    private AnimationDrawable seedlingsAnim;

    Handler handler = new PaddySceneHandler(this);

    public ScenePaddy(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ScenePaddy(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ScenePaddy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    @Override
    protected void initView() {
        View.inflate(context, R.layout.view_scene_paddy, this);
        backgroundView = (NetworkedCacheableImageView) findViewById(R.id.bg_icon);
        countdownView = (ImageView) findViewById(R.id.iv_countdown);
        seedlingsView = (ImageView) findViewById(R.id.iv_paddy_seedlings);
        leaves1View = (ImageView) findViewById(R.id.iv_paddy_leaves1);
        leaves2View = (ImageView) findViewById(R.id.iv_paddy_leaves2);
        leaves3View = (ImageView) findViewById(R.id.iv_paddy_leaves3);
        cloudView = (ImageView) findViewById(R.id.iv_cloud);
    }

    /**
     * This scene has no audio: the music methods do nothing, and isPlay() and isPause() always
     * return false.
     */
    @Override
    public void playSceneMusic(String url) {
    }

    @Override
    public boolean isPlay() {
        return false;
    }

    @Override
    public boolean isPause() {
        return false;
    }

    @Override
    public void stopMusic() {

    }

    @Override
    public void playMusic() {

    }

    @Override
    public void resumeMusic() {

    }

    @Override
    public void pauseMusic() {

    }

    @Override
    public void startAnimation() {

        // paddy_seedlings must be a frame-animation resource, because the drawable the ImageView
        // makes from it is cast to AnimationDrawable and started.
        seedlingsView.setImageResource(R.anim.paddy_seedlings);
        seedlingsAnim = (AnimationDrawable) seedlingsView.getDrawable();
        seedlingsAnim.start();

        // 云
        cloudAnim = AnimationUtils.loadAnimation(context, R.anim.paddy_cloud);
        cloudAnim.setAnimationListener(new PaddyCloudAnimationListener(this));
        cloudView.startAnimation(cloudAnim);

        // 叶子1
        leaves1Anim = AnimationUtils.loadAnimation(context, R.anim.paddy_leaves1);
        leaves1Anim.setAnimationListener(new PaddyLeaves1AnimationListener(this));
        leaves1View.startAnimation(leaves1Anim);

        // Leaves 2 and 3 get their animations and listeners here, but nothing in this method
        // starts them on leaves2View or leaves3View.
        leaves2Anim = AnimationUtils.loadAnimation(context, R.anim.paddy_leaves2);
        leaves2Anim.setAnimationListener(new PaddyLeaves2AnimationListener(this));

        leaves3Anim = AnimationUtils.loadAnimation(context, R.anim.paddy_leaves3);
        leaves3Anim.setAnimationListener(new PaddyLeaves3AnimationListener(this));
    }

    @Override
    public void startCountDown() {
        countdownView.setVisibility(VISIBLE);
        // Each call makes a new single-thread executor and keeps it in countdownExecutor. The
        // runnable fires at once and then every second.
        countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        countdownExecutor.scheduleAtFixedRate(new ScenePaddyPostRunnable(this), 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void clear() {
        // Only the background bitmap is released; the frame and tween animations are left as they
        // are.
        backgroundView.setImageBitmap(null);
    }

    @Override
    public void loadImage(String url) {
        backgroundView.showImage(App.getBareFileId(url), 0.0F, false,
                App.commonImageDisplayOpt);
    }

    @Override
    public void goneCount() {
        countdownView.setVisibility(View.GONE);
    }
}
