package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws concentric circles that grow by one pixel and fade by one alpha step per frame, and only
 * while running is true.
 */
public class MyAlarmView extends View {
	private int frameDelay; // millisecond
	private int maxRadius = 300; // max radius
	private boolean running = false; // Is it running?
	private Paint paint;
	private List<String> alphas;
	private List<String> raddii;

	public MyAlarmView(Context context) {
		super(context);
		init();
	}

	public MyAlarmView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyAlarmView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		alphas = new ArrayList<String>();
		raddii = new ArrayList<String>();
		paint = new Paint(); // Create a new brush
		// This literal has no alpha byte, so it starts transparent; onDraw calls setAlpha before
		// each circle is drawn.
		paint.setColor(0xFFC3C3); // set brush color
		alphas.add("200");
		raddii.add("0");
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.setBackgroundColor(Color.TRANSPARENT);
        
		// alphas and raddii are parallel lists and must always have the same length, since index i
		// reads both.
		for (int i = 0; i < alphas.size(); i++) {
			int alpha = Integer.parseInt(alphas.get(i));
			int radius = Integer.parseInt(raddii.get(i));

			// Alpha color 0~255, 0 transparent color, 255 opaque color, drawn circle on canvas
			paint.setAlpha(alpha);

			canvas.drawCircle(getWidth() / 2 , getHeight() / 2, radius, paint); // Draw a circle
			// Alpha color values and the increase in the outer radius
			if (running && alpha > 0 && radius < maxRadius) {
				alphas.set(i, "" + (alpha - 1));
				raddii.set(i, "" + (radius + 1));
			}
		}
		
		// When the newest circle reaches a fifth of the max radius, add a new one
		if (running && Integer.parseInt(raddii.get(raddii.size() - 1)) == maxRadius / 5) {
			alphas.add("200");
			raddii.add("0");
		}
		
		// The size is checked right after an add, so the list never holds more than five circles
		// and the oldest one is dropped first.
		if (running && raddii.size() == 6) {
			raddii.remove(0);
			alphas.remove(0);
		}
		
		//  Process the interface delay , then redrawing this will form an animation effect
		this.postDelayed(new MyAlarmViewRedrawRunnable(this), frameDelay);
	}
	
	/**
	 * Start the animation
	 */
	public void startAnimation() {
		running = true; // Identifies the animation has started to
	}
	
	/**
	 * Setting animation play the speed
	 * @param speed
	 */
	public void setSpeed(int speed) {
		// With a speed of 100 or more the delay is 0 or negative, so redraws are posted with no
		// wait.
		frameDelay = 100 - speed;
	}
}
