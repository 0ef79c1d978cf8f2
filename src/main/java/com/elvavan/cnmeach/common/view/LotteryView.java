package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.elvavan.cnmeach.common.util.callback.SimpleCallback;

/**
 * A prize wheel of eight sectors under a pointer. It spins for a while, slows down and stops with
 * the chosen sector (setStopPlace) under the pointer, then tells the callback.
 */
public class LotteryView extends View {
	private static final int SECTORS = 8;
	private static final float SECTOR_DEGREES = 360f / SECTORS;
	private static final float TOP_SPEED = 18f;
	private static final int FULL_SPEED_FRAMES = 90;
	private static final int[] COLORS = { 0xFFE57373, 0xFFFFB74D, 0xFFFFF176, 0xFF81C784, 0xFF4FC3F7,
			0xFF9575CD, 0xFFF06292, 0xFFA1887F };

	private final SimpleCallback callback;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int size;
	private float rotateDegree;
	private float speed = TOP_SPEED;
	private int stopPlace;
	private boolean stopRoter;
	private boolean stopped;
	private int frames;

	public LotteryView(Context context, int size, SimpleCallback callback) {
		super(context);
		this.size = size;
		this.callback = callback;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(size / 16f);
	}

	public void setRotateDegree(float degree) {
		this.rotateDegree = degree;
		invalidate();
	}

	/** The sector (0..7) the wheel is to stop on. */
	public void setStopPlace(int place) {
		this.stopPlace = ((place % SECTORS) + SECTORS) % SECTORS;
	}

	/** With true the wheel stands still; with false it spins again. */
	public void setStopRoter(boolean stop) {
		this.stopRoter = stop;
		if (!stop) {
			stopped = false;
			invalidate();
		}
	}

	/** Back to full speed from the start position. */
	public void reset() {
		rotateDegree = 0;
		speed = TOP_SPEED;
		frames = 0;
		stopped = false;
		invalidate();
	}

	/** Stands the wheel still for good. */
	public void stop() {
		stopRoter = true;
		stopped = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(Math.min(getWidth(), getHeight()), size) / 2f * 0.9f;
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.save();
		canvas.rotate(rotateDegree, cx, cy);
		for (int i = 0; i < SECTORS; i++) {
			paint.setColor(COLORS[i]);
			canvas.drawArc(oval, -90 - SECTOR_DEGREES / 2 + i * SECTOR_DEGREES, SECTOR_DEGREES, true, paint);
		}
		paint.setColor(Color.BLACK);
		for (int i = 0; i < SECTORS; i++) {
			canvas.save();
			canvas.rotate(i * SECTOR_DEGREES, cx, cy);
			canvas.drawText(String.valueOf(i + 1), cx, cy - radius * 0.7f, paint);
			canvas.restore();
		}
		canvas.restore();
		Path pointer = new Path();
		pointer.moveTo(cx, cy - radius * 0.35f);
		pointer.lineTo(cx - radius * 0.08f, cy);
		pointer.lineTo(cx + radius * 0.08f, cy);
		pointer.close();
		paint.setColor(Color.RED);
		canvas.drawPath(pointer, paint);
		if (!stopRoter && !stopped) {
			step();
			postInvalidateOnAnimation();
		}
	}

	/** One frame of spinning: full speed for a while, then slowing onto the chosen sector. */
	private void step() {
		frames++;
		if (frames > FULL_SPEED_FRAMES) {
			float target = (360f - stopPlace * SECTOR_DEGREES) % 360f;
			float left = ((target - rotateDegree) % 360f + 360f) % 360f;
			speed = Math.max(1f, Math.min(speed, left / 8f));
			if (left <= speed) {
				rotateDegree = target;
				stopped = true;
				if (callback != null) {
					callback.onCallback();
				}
				return;
			}
		}
		rotateDegree = (rotateDegree + speed) % 360f;
	}
}
