package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A blurred copy of a bitmap: scaled down and back up, then box-averaged over its neighbours.
 */
public class BlurBuilder {
	private static final float SCALE = 0.25f;
	private static final int RADIUS = 3;

	public static Bitmap blur(Context context, Bitmap image) {
		int w = Math.max(1, Math.round(image.getWidth() * SCALE));
		int h = Math.max(1, Math.round(image.getHeight() * SCALE));
		Bitmap small = Bitmap.createScaledBitmap(image, w, h, true);
		int[] in = new int[w * h];
		int[] out = new int[w * h];
		small.getPixels(in, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int dy = -RADIUS; dy <= RADIUS; dy++) {
					int yy = y + dy;
					if (yy < 0 || yy >= h) {
						continue;
					}
					for (int dx = -RADIUS; dx <= RADIUS; dx++) {
						int xx = x + dx;
						if (xx < 0 || xx >= w) {
							continue;
						}
						int c = in[yy * w + xx];
						a += c >>> 24;
						r += (c >> 16) & 0xFF;
						g += (c >> 8) & 0xFF;
						b += c & 0xFF;
						n++;
					}
				}
				out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		Bitmap blurred = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
		return Bitmap.createScaledBitmap(blurred, image.getWidth(), image.getHeight(), true);
	}
}
