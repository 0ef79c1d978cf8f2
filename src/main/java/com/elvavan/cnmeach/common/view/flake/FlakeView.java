package com.elvavan.cnmeach.common.view.flake;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Full-screen layer of flakes (snow, lightning rain) falling from the top and wrapping round when
 * they leave the bottom. The flakes are made once the view has a size; an endless animator moves
 * them each frame (FlakeUpdateListener). pause() stops the motion, release() frees the bitmaps.
 */
public class FlakeView extends View {
	private static final int DEFAULT_FLAKE_COUNT = 24;

	final ArrayList<Flake> flakes = new ArrayList<Flake>();
	int flakeCount;
	long lastUpdateTime;
	private Bitmap flakeBitmap;
	private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

	public FlakeView(Context context) {
		this(context, (AttributeSet) null);
	}

	public FlakeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setDuration(3000);
		animator.addUpdateListener(new FlakeUpdateListener(this));
	}

	public FlakeView(Context context, int drawableRes) {
		this(context, (AttributeSet) null);
		flakeBitmap = BitmapFactory.decodeResource(getResources(), drawableRes);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		flakes.clear();
		for (int i = 0; i < DEFAULT_FLAKE_COUNT; i++) {
			flakes.add(Flake.createFlake(w, flakeBitmap));
		}
		flakeCount = flakes.size();
		resume();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < flakeCount; i++) {
			Flake flake = flakes.get(i);
			if (flake.bitmap != null && !flake.bitmap.isRecycled()) {
				canvas.drawBitmap(flake.bitmap, flake.x, flake.y, null);
			}
		}
	}

	public void resume() {
		lastUpdateTime = System.currentTimeMillis();
		if (!animator.isRunning()) {
			animator.start();
		}
	}

	public void pause() {
		animator.cancel();
	}

	public void release() {
		pause();
		for (Flake flake : flakes) {
			if (flake.bitmap != null && flake.bitmap != flakeBitmap) {
				flake.bitmap.recycle();
			}
			flake.bitmap = null;
		}
		flakes.clear();
		flakeCount = 0;
		if (flakeBitmap != null) {
			flakeBitmap.recycle();
			flakeBitmap = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		pause();
		super.onDetachedFromWindow();
	}
}
