package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A strip whose text scrolls across again and again until stopped; each pass's end is reported
 * to the listener.
 */
public class MarqueeView extends FrameLayout {
	private static final long PASS_MS = 8000;

	TextView marqueeText;
	Animation scrollAnimation;
	MarqueeText.MarqueeCompleteListener marqueeListener;
	boolean stopped = true;
	final Handler handler = new MarqueeViewHandler(this);

	public MarqueeView(Context context) {
		this(context, null);
	}

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		marqueeText = new TextView(context);
		marqueeText.setSingleLine(true);
		addView(marqueeText);
		scrollAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, -1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		scrollAnimation.setDuration(PASS_MS);
		scrollAnimation.setInterpolator(new LinearInterpolator());
		scrollAnimation.setAnimationListener(new MarqueeViewStartAnimationListener(this));
	}

	public void setMarqueeListener(MarqueeText.MarqueeCompleteListener listener) {
		this.marqueeListener = listener;
	}

	/** Shows text and starts its passes. */
	public void startMarquee(String text) {
		marqueeText.setText(text);
		stopped = false;
		post(new MarqueeViewStartRunnable(this));
	}

	public void stopMarquee() {
		stopped = true;
		marqueeText.clearAnimation();
		handler.sendEmptyMessage(1000);
	}

	/** A pass has begun. */
	void onMarqueeStart() {
		marqueeText.setVisibility(VISIBLE);
	}

	/** Starts the next pass unless stopped. */
	void restartMarquee() {
		if (!stopped) {
			post(new MarqueeViewStartRunnable(this));
		}
	}
}
