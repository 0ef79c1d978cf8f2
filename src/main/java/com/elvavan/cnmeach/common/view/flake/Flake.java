package com.elvavan.cnmeach.common.view.flake;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * One falling flake: where it is, how large it is and how fast it moves (pixels per second).
 */
public class Flake {
	private static final Random RANDOM = new Random();

	float x;
	float y;
	float size;
	float speedX;
	float speedY;
	Bitmap bitmap;

	/**
	 * A flake of 20 to 60 px somewhere along the top edge (just above it), falling at 50 to 200 px
	 * per second with a small sideways drift.
	 */
	static Flake createFlake(float viewWidth, Bitmap original) {
		Flake flake = new Flake();
		flake.size = 20 + RANDOM.nextFloat() * 40;
		flake.x = RANDOM.nextFloat() * Math.max(1, viewWidth - flake.size);
		flake.y = -flake.size - RANDOM.nextFloat() * flake.size * 4;
		flake.speedY = 50 + RANDOM.nextFloat() * 150;
		flake.speedX = (RANDOM.nextFloat() - 0.5f) * 40;
		if (original != null) {
			int side = Math.max(1, (int) flake.size);
			flake.bitmap = Bitmap.createScaledBitmap(original, side,
					Math.max(1, side * original.getHeight() / Math.max(1, original.getWidth())), true);
		}
		return flake;
	}
}
