/*
 * Floats small icons up from the bottom of this layout. startHearts schedules a
 * BubbleViewTimerTask on a java.util.Timer: the first run waits 2000 ms, then it repeats every 700
 * ms, and later starts begin at once. addHeart adds an ImageView with a random drawable and runs a
 * 4000 ms AnimatorSet on it. The set moves the view along a random cubic Bézier path, fades alpha
 * from 1 to 0 and scales it. stopHearts cancels both the timer and the task and sets isStopped.
 * The timer thread is not the UI thread.
 */
package com.elvavan.cnmeach.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BubbleView extends RelativeLayout {
	/**
	 * Must be non-empty before addHeart runs; with an empty list the random index is 0 and get(0)
	 * throws.
	 */
	private List<Drawable> drawables = new ArrayList<Drawable>();

	/**
	 * Field initializers run after the RelativeLayout constructor, so getResources() is available
	 * for dpToPx. 16 dp at density 2.0 is 32 px.
	 */
	private int itemWidth = dpToPx(16);
	
	private int itemHeight = dpToPx(16);
	
	private int maxHeartNum = 8;

	private int minHeartNum = 2;

	private int heartDuration = 4000;

	/**
	 * The path starts this far above the bottom edge; 15 dp at density 2.0 is 30 px.
	 */
	private int startOffset = dpToPx(15);
	
	private int spacing = 10;
	
	private float endScale = 1f;
	
	private float startScale = 1f;
	
	private int interval = 200;
	
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Set true by stopHearts and read through getIsStop.
	 */
	boolean isStopped = true;

	Handler handler = new BubbleViewHandler (this);

	public BubbleView(Context context) {
		super(context);
	}

	public BubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BubbleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BubbleView setDrawables(List<Drawable> drawables) {
		this.drawables = drawables;
		return this;
	}
	
	/**
	 * Replaces any earlier list with a single shouye_icon_xin drawable, so every icon added after
	 * this is that one image.
	 */
	public BubbleView useDefaultDrawables() {
        List<Drawable> heartList=new ArrayList<Drawable> ();
        heartList.add(getResources().getDrawable(R.drawable.shouye_icon_xin));
        setDrawables(heartList);
		return this;
	}

	public void setMaxHeartNum(int maxHeartNum) {
		this.maxHeartNum = maxHeartNum;
	}

	public void setMinHeartNum(int minHeartNum) {
		this.minHeartNum = minHeartNum;
	}

	public boolean getIsStop() {
		return isStopped;
	}

	/**
	 * Both the timer and the task are nulled, so the next startHearts builds a fresh Timer.
	 */
	public void stopHearts() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		isStopped = true;
	}

	boolean firstRun = true;
	
	public void startHearts() {
		// A Timer is created only if none exists, so an earlier one is reused until stopHearts
		// clears it.
		if(timer == null){
			timer = new Timer();
		}
		timerTask = new BubbleViewTimerTask (this);
		if (timer != null && timerTask != null) {
			// Fixed-delay schedule with a 700 ms period; only the first start after construction
			// waits 2000 ms, because firstRun is cleared here.
			timer.schedule(timerTask, firstRun ? 2000 : 0, 700);
			firstRun = false;
		}
	}

	final void addHeart(int dWidth, int dHeight) {
		int dy = dHeight;
		// Example: dHeight 600 and startOffset 30 put the path start at y = 570.
		int y = dy - startOffset;
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);

		// Math.random() is below 1, so the index is in 0..size-1 and every drawable is equally
		// likely.
		int random = (int) (Math.random() * drawables.size());
		final ImageView finalImageView = new ImageView(getContext());
		finalImageView.setImageDrawable(drawables.get(random));
		
		addView(finalImageView, lp);

		// The path spans the given width and runs from y up to 0.
		ValueAnimator xy = createFloatAnimator(finalImageView, dWidth, y);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(finalImageView, "alpha", 1f, 0f);
		alpha.setDuration(heartDuration);
		
        // startScale and endScale are both 1, so these scale animators leave the size unchanged
        // unless the fields are changed.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(finalImageView, "scaleX", startScale, endScale);
        scaleX.setDuration(heartDuration);
        
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(finalImageView, "scaleY", startScale, endScale);
        scaleY.setDuration(heartDuration);
		
		// All four animators run together for heartDuration, so the fade ends just as the icon
		// reaches the path's end.
		AnimatorSet set = new AnimatorSet();
		set.play(xy).with(alpha).with(scaleX).with(scaleY);

		set.start();
	}
	
	 /**
	  * Maps an animation fraction t to a point on the cubic Bézier given by the animated start and
	  * end points and the two fixed control points.
	  */
	 public class BezierEvaluator implements TypeEvaluator<float[]> {

	        private float[] controlPoint1 = new float[2];
	        private float[] controlPoint2 = new float[2];

	        @Override
	        public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
	            return bezierPoint(fraction, startValue, endValue);
	        }

	        public BezierEvaluator(float[] controlPoint1, float[] controlPoint2) {
	            this.controlPoint1 = controlPoint1;
	            this.controlPoint2 = controlPoint2;
	        }

	        public float[] bezierPoint(float fraction, float[] startPoint, float[] endPoint) {

	            // B(t) = (1-t)^3 P0 + 3t(1-t)^2 P1 + 3t^2(1-t) P2 + t^3 P3, worked out for x and y
	            // separately. Example: at t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
	            return new float[]{
	                    startPoint[0] * (1 - fraction) * (1 - fraction) * (1 - fraction) + controlPoint1[0] * 3 * fraction * (1 - fraction) * (1 - fraction) +
	                            controlPoint2[0] * 3 * (1 - fraction) * fraction * fraction + endPoint[0] * fraction * fraction * fraction,
	                    startPoint[1] * (1 - fraction) * (1 - fraction) * (1 - fraction) + controlPoint1[1] * 3 * fraction * (1 - fraction) * (1 - fraction) +
	                            controlPoint2[1] * 3 * (1 - fraction) * fraction * fraction + endPoint[1] * fraction * fraction * fraction
	            };
	        }
	    }

	    private ValueAnimator createFloatAnimator(final ImageView child, int dx, int dy) {

	        // dx / 2 is integer division, so an odd width rounds down. Example: dx 201 starts at x
	        // = 100.
	        float[] start = new float[]{dx / 2, dy};
	        // The first control point's x lies in [0.1dx, 0.9dx) and its y in (0.5dy, dy]. This
	        // keeps the early curve in the lower half.
	        float[] controlPoint1 = new float[]{(float) (dx * 0.1) + (float) (Math.random() * dx * 0.8), (float) (dy - Math.random() * dy * 0.5)};
	        // The second control point's y lies in [0, dy - cp1y), which is always below cp1y in
	        // value, so the curve keeps rising toward the top.
	        float[] controlPoint2 = new float[]{(float) (0 + Math.random() * dx), (float) (Math.random() * (dy - controlPoint1[1]))};

	        // The path always ends on the top edge (y = 0) at a random x in [0, dx).
	        float[] end = new float[]{(float) (0 + Math.random() * dx), 0};

	        // A new evaluator with fresh random control points is made for each icon, so no two
	        // paths share a shape.
	        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(controlPoint1, controlPoint2), start, end);
	        valueAnimator.setDuration(heartDuration);
	        valueAnimator.addUpdateListener(new BubbleViewUpdateListener (this, child));
	        valueAnimator.addListener(new BubbleViewAnimatorListener (this, child));
	        return valueAnimator;
	    }
	    
	    private int dpToPx(int dp) {
	        float density = getResources().getDisplayMetrics().density;
	        // The + 0.5 rounds to the nearest pixel before truncating. Example: 15 dp at density
	        // 1.5 gives 22.5 + 0.5 = 23 px.
	        return (int) (dp * density + 0.5f);
	    }
}
