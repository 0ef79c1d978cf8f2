package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A chat scene: an animated picture behind the chat with its own music and a countdown badge.
 * Subclasses build their views in initView/initViews and run their animation, music and
 * countdown; the listener hears when the scene has played out and hidden itself.
 */
public abstract class BaseSceneView extends FrameLayout {
	/** Told when the scene has ended and gone. */
	public interface BaseSceneViewListener {
		void onSceneGoneCallBack();
	}

	protected Context context;
	protected NetworkedCacheableImageView backgroundView;
	protected NetworkedCacheableImageView bgImageView;
	protected ImageView countdownView;
	protected ScheduledExecutorService countdownExecutor;
	BaseSceneViewListener sceneCallback;
	/** Countdown digits shown one per second before the scene goes. */
	int[] frames = { R.drawable.nub_3, R.drawable.nub_2, R.drawable.nub_1 };
	int frameIndex;

	public BaseSceneView(Context context) {
		super(context);
	}

	public BaseSceneView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseSceneView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The listener told when the scene's countdown ends and the scene goes. */
	public void setDynamicSceneGone(BaseSceneViewListener listener) {
		sceneCallback = listener;
	}

	protected void initView() {
	}

	protected void initViews() {
	}

	public void startAnimation() {
	}

	public void loadImage(String url) {
	}

	public void playSceneMusic(String url) {
	}

	public void playMusic() {
	}

	public void stopMusic() {
	}

	public void pauseMusic() {
	}

	public void resumeMusic() {
	}

	public boolean isPlay() {
		return false;
	}

	public boolean isPause() {
		return false;
	}

	public void startCountDown() {
	}

	/** Stops the countdown and hides its badge. */
	public void goneCount() {
		if (countdownExecutor != null) {
			countdownExecutor.shutdownNow();
			countdownExecutor = null;
		}
		if (countdownView != null) {
			countdownView.setVisibility(View.GONE);
		}
	}

	public void clear() {
	}

	public ImageView getBackgroundView() {
		return backgroundView;
	}
}
