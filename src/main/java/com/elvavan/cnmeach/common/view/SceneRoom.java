/*
 * A scene view that shows a network-loaded background, a countdown image, two frame-animated eye
 * images and a blinking light, and plays scene music through an AudioPlayTask. Each constructor
 * stores context first, because initView() inflates the layout with it. startAnimation() starts
 * both eye frame animations and the light tween. The music methods act on a player that the first
 * playSceneMusic() creates and clear() discards. Setting the view GONE stops the player, and the
 * task's audio and download callbacks have empty bodies.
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
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SceneRoom extends BaseSceneView implements AudioPlayTask.PlayCallback {
    public static final int ID = 3;

    Handler handler = new SceneRoomFrameHandler(this);

    Animation lightAnim;
    ImageView lightingView;

    private ImageView girlEyeView;
    private ImageView boyEyeView;

    private AnimationDrawable boyEyeAnim;
    private AnimationDrawable girlEyeAnim;

    private AudioPlayTask audioPlayer;

    public SceneRoom(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SceneRoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SceneRoom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    @Override
    protected void initView() {
        View.inflate(context, R.layout.view_scene_room, this);
        backgroundView = (NetworkedCacheableImageView) findViewById(R.id.bg_icon);
        countdownView = (ImageView) findViewById(R.id.iv_countdown);

        girlEyeView = (ImageView) findViewById(R.id.iv_girl_eye);
        boyEyeView = (ImageView) findViewById(R.id.iv_boy_eye);

        lightingView = (ImageView) findViewById(R.id.iv_lighting);
    }

    @Override
    public void startAnimation() {

        // Both eye resources must be frame animations, because each eye's drawable is cast to
        // AnimationDrawable and started.
        girlEyeView.setImageResource(R.anim.room_girl_eye);
        girlEyeAnim = (AnimationDrawable) girlEyeView.getDrawable();
        girlEyeAnim.start();

        boyEyeView.setImageResource(R.anim.room_boy_eye);
        boyEyeAnim = (AnimationDrawable) boyEyeView.getDrawable();
        boyEyeAnim.start();

        // 闪烁
        lightAnim = AnimationUtils.loadAnimation(context, R.anim.room_light);
        // The listener is given this scene, while the tween itself runs on lightingView.
        lightAnim.setAnimationListener(new SceneRoomLightAnimationListener(this));
        lightingView.startAnimation(lightAnim);
    }

    @Override
    public void playSceneMusic(String url) {
        // The url counts only when no player exists. Later calls replay the same task until
        // clear() sets it to null.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayTask(context, url, App.AUDIO_PATH, this);
        }
        audioPlayer.play();
    }

    @Override
    public void startCountDown() {
        countdownView.setVisibility(VISIBLE);
        // Each call makes a new executor and stores it in countdownExecutor. SceneRoomPostRunnable
        // runs at once and then every second, off the UI thread.
        countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        countdownExecutor.scheduleAtFixedRate(new SceneRoomPostRunnable(this), 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void clear() {
        backgroundView.setImageBitmap(null);
        // Stopping and dropping the player lets the next playSceneMusic() build a fresh task for
        // its url.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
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
        // A paused player is not playing, so stopMusic() leaves it paused.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    @Override
    public void playMusic() {
        // Paused counts as not playing, so this calls play() rather than resume(); resumeMusic()
        // is the call that resumes.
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
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE stops playback; INVISIBLE keeps it going.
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


    /**
     * Playback and download events from the task arrive in this method and the ones below, and
     * none of them acts on it.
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

    @Override
    public void goneCount() {
        countdownView.setVisibility(View.GONE);
    }
}
