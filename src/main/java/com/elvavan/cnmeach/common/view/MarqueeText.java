package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * A one-line text that scrolls across from the right edge to past the left edge. Each pass tells
 * the listener when it is done; the listener may start the next pass.
 */
public class MarqueeText extends TextView {
	/** Told when a pass of the text has scrolled out. */
	public interface MarqueeCompleteListener {
		void onMarqueeComplete();
	}

	private static final float SPEED_DP_PER_SECOND = 60f;

	private MarqueeCompleteListener listener;
	private boolean running;
	private boolean stopped = true;

	public MarqueeText(Context context) {
		super(context);
		setSingleLine(true);
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
	}

	public void setMarqueeCompleteListener(MarqueeCompleteListener listener) {
		this.listener = listener;
	}

	public void setListener(MarqueeCompleteListener listener) {
		this.listener = listener;
	}

	public boolean isMarqueeRunning() {
		return running;
	}

	public boolean isStopped() {
		return stopped;
	}

	/** Starts one pass of the text. */
	public void startScroll() {
		stopped = false;
		running = true;
		float textWidth = getPaint().measureText(getText().toString());
		float from = getWidth();
		float to = -textWidth;
		float density = getResources().getDisplayMetrics().density;
		TranslateAnimation pass = new TranslateAnimation(from, to, 0, 0);
		pass.setInterpolator(new LinearInterpolator());
		pass.setDuration((long) ((from - to) / (SPEED_DP_PER_SECOND * density) * 1000));
		pass.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				running = false;
				if (listener != null) {
					listener.onMarqueeComplete();
				}
			}
		});
		startAnimation(pass);
	}

	public void start() {
		startScroll();
	}

	public void startMarquee() {
		startScroll();
	}

	public void stopMarquee() {
		stopped = true;
		running = false;
		clearAnimation();
	}
}
