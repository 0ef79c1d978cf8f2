/*
 * Shows the hotel scene as an animated view. It inflates its layout, twinkles eight star images
 * forever, flies a butterfly and spins a pair of shoes once, and drives scene music and a
 * per-second countdown. The context, bgImageView, countdownView and countdownExecutor fields come
 * from BaseSceneView, and initViews must run before any other method because every later call uses
 * the views it looks up. The AudioPlayTask is created lazily by playSceneMusic. Every other music
 * method does nothing until that player exists. clear discards the player, so the next
 * playSceneMusic builds a new one.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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

public class HotelScene extends BaseSceneView implements AudioPlayTask.PlayCallback{

	public static final int ID = 4;
	private ImageView star1, star2, star3, star4, star5, star6, star7, star8, butterfly, shoes;
	
	private AudioPlayTask musicPlayer;
	public HotelScene(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// context must be set before initViews, which passes it to inflate.
		this.context = context;
		initViews();
	}
	public HotelScene(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	public HotelScene(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	@Override
	protected void initViews() {
		inflate(context, R.layout.hotel_anim_layout, this);
		bgImageView = (NetworkedCacheableImageView)findViewById(R.id.bg_icon);
		countdownView = (ImageView) findViewById(R.id.iv_countdown);
		star1 = (ImageView) findViewById(R.id.start1);
		star2 = (ImageView) findViewById(R.id.start2);
		star3 = (ImageView) findViewById(R.id.start3);
		star4 = (ImageView) findViewById(R.id.start4);
		star5 = (ImageView) findViewById(R.id.start5);
		star6 = (ImageView) findViewById(R.id.start6);
		star7 = (ImageView) findViewById(R.id.start7);
		star8 = (ImageView) findViewById(R.id.start8);
		butterfly = (ImageView) findViewById(R.id.butterfly);
		shoes = (ImageView) findViewById(R.id.shoes);
	}
	
	
	@Override
	public void startAnimation(){
		startStarAnimation(star1, getStarAnimSet());
		startStarAnimation(star2, getStarAnimSet());
		startStarAnimation(star3, getStarAnimSet());
		startStarAnimation(star4, getStarAnimSet());
		startStarAnimation(star5, getStarAnimSet());
		startStarAnimation(star6, getStarAnimSet());
		startStarAnimation(star7, getStarAnimSet());
		startStarAnimation(star8, getStarAnimSet());
		
		startButterflyFrames();
		startOneShotAnimation(butterfly, getButterflyAnimSet());
		startOneShotAnimation(shoes, getShoesAnimSet());
	}

	private void startButterflyFrames(){
		// Throws ClassCastException if the butterfly background is not an AnimationDrawable. The
		// null check only covers a view with no background.
		AnimationDrawable frameAnimation = (AnimationDrawable)butterfly.getBackground();
		if(frameAnimation != null)
			frameAnimation.start();
	}
	
	/**
	 * Each star gets its own set, so the random durations keep the stars out of step. With REVERSE
	 * repeat a star fades in and then out, so a full blink takes twice the duration: a 700 ms draw
	 * gives a 1400 ms blink.
	 */
	private AnimationSet getStarAnimSet(){
		Random random = new Random();
		int duration = random.nextInt(500) + 500;// 500-999
		AnimationSet as = new AnimationSet(true);
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(duration);
		aa.setRepeatCount(Animation.INFINITE);
		aa.setRepeatMode(Animation.REVERSE);
		as.addAnimation(aa);
		// The set was built with shareInterpolator true, so this linear interpolator also replaces
		// the child alpha animation's own.
		as.setInterpolator(new LinearInterpolator());
		return as;
	}
	
	private AnimationSet getButterflyAnimSet(){
		AnimationSet as = new AnimationSet(true);
		// Over 1.5 s the butterfly moves left by one full parent width and up by a tenth of the
		// parent height. On a 1000×2000 px parent it ends 1000 px left and 200 px up. No fillAfter
		// is set, so it snaps back to its layout position afterwards.
		TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, -1,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -0.1f);
		ta.setDuration(1500);
		as.addAnimation(ta);
		as.setInterpolator(new LinearInterpolator());
		return as;
	}
	
	private AnimationSet getShoesAnimSet(){
		AnimationSet as = new AnimationSet(true);
		// Turning from 720 to 0 degrees about its own centre is two full turns against the
		// clockwise direction of positive angles.
		RotateAnimation ra = new RotateAnimation(720, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		ra.setDuration(1500);
		as.addAnimation(ra);
		
		// Runs alongside the rotation. On a 1000×2000 px parent the shoes start 100 px left of
		// their layout spot and end 200 px left and 600 px down.
		TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -0.1f,
				TranslateAnimation.RELATIVE_TO_PARENT, -0.2f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.3f);
		ta.setDuration(1500);
		as.addAnimation(ta);
		as.setInterpolator(new LinearInterpolator());
		return as;
	}
	
	private void startStarAnimation(View star, AnimationSet as)
	{
		// The view is made visible first so the animation has something to draw, whatever
		// visibility the layout gave it.
		star.setVisibility(View.VISIBLE);
		as.setAnimationListener(new timeline());
		star.startAnimation(as);
	}
	
	/**
	 * Restarts a one-shot animation once from its start callback, under the no-op timeline
	 * listener, so the animation then plays through to its end.
	 */
	private class changeType implements AnimationListener{
		View v;
		AnimationSet as;
		public changeType(View v,AnimationSet as){
			this.v = v;
			this.as = as;
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			v.setVisibility(View.VISIBLE);
			as.setAnimationListener(new timeline());
			v.startAnimation(as);
		}
		
	}
	
	final void startOneShotAnimation(View v,AnimationSet as){
		v.setVisibility(View.VISIBLE);
		// changeType gets the first start callback and starts this same set again with timeline
		// attached. The set therefore plays twice from the beginning and then stops, because
		// timeline restarts nothing.
		as.setAnimationListener(new changeType(v,as));
		v.startAnimation(as);
	}
	
	/**
	 * All callbacks are empty. It is attached wherever an animation must run without any follow-up
	 * action.
	 */
	private class timeline implements AnimationListener{
		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
		
	}
	
	@Override
	public void playSceneMusic(String sceneMusicName) {
		// The player is built only on the first call, so later calls with a different name replay
		// the first track until clear resets the field.
		if (musicPlayer == null)
			musicPlayer = new AudioPlayTask(context, sceneMusicName, App.AUDIO_PATH, this);
		musicPlayer.play();
	}

	Handler handler = new HotelSceneHandler(this);
	
	@Override
	public void startCountDown() {
		countdownView.setVisibility(View.VISIBLE);
		// Each call stores a fresh executor in countdownExecutor. The runnable runs at once and
		// then every second.
		countdownExecutor = Executors.newSingleThreadScheduledExecutor();
		countdownExecutor.scheduleAtFixedRate(new HotelSceneMessageRunnable(this), 0L,1L, TimeUnit.SECONDS);

	}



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
	public void onMusicProgressChanged(int progress) {
		
	}

	@Override
	public void onMusicError() {
		
	}

	@Override
	public void clear() {
		// Clearing the bitmap and nulling the player returns the scene to its pre-play state, so
		// playSceneMusic will create a new player.
		bgImageView.setImageBitmap(null);
		if(musicPlayer != null)
		{
			musicPlayer.stop();
			musicPlayer = null;
		}
	}

	@Override
	public boolean isPlay() {
		// Reports false rather than failing when no player exists yet.
		return musicPlayer != null ? musicPlayer.isPlaying() : false;
	}

	@Override
	public boolean isPause() {
		return musicPlayer != null ? musicPlayer.isPaused() : false;
	}

	@Override
	public void stopMusic() {
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.stop();
		}
	}
	
	@Override
	public void playMusic(){
		// Starts only an existing player that is not playing. Before playSceneMusic it does
		// nothing.
		if (musicPlayer != null && !musicPlayer.isPlaying()) {
			musicPlayer.play();
		}
	}
	
	@Override
	public void resumeMusic() {
		if (musicPlayer != null && musicPlayer.isPaused()) {
			musicPlayer.resume();
		}
	}

	@Override
	public void pauseMusic() {
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.pause();
		}
	}
	
	@Override
	public void onUpdateProcess(int percentage) {
		
	}

	@Override
	public void onDownloadFinish(String downloadFileName) {
		
	}

	@Override
	public void onPreDownload() {
		
	}

	@Override
	public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode) {
		
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Hiding with GONE stops the music but keeps the player, so playMusic can start it again.
		// INVISIBLE leaves the music running.
		if (visibility == View.GONE && musicPlayer != null) {
			musicPlayer.stop();
		}
	}

	@Override
	public void goneCount() {
		countdownView.setVisibility(View.GONE);
	}
	
	@Override
	public ImageView getBackgroundView() {
		return bgImageView;
	}
	
	@Override
	public void loadImage(String bgURL){
		// The URL is reduced to its bare file id by App.getBareFileId before being handed to the
		// cached image view.
		bgImageView.showImage(App.getBareFileId(bgURL), 0.0f, false, App.commonImageDisplayOpt);
	}
}
