package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;

import com.elvavan.cnmeach.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap decoding, scaling and encoding. Decoders return null when the source cannot be read or
 * memory runs out.
 */
public class BitmapUtil {
	private static final int JPEG_QUALITY = 80;

	/** Reads a drawable resource with RGB_565 pixels, which halves the memory of opaque images. */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} catch (OutOfMemoryError e) {
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	public static Bitmap readBitMap(int resId) {
		return readBitMap(App.ctx, resId);
	}

	public static BitmapDrawable createBitmapDrawable(Context context, int resId) {
		Bitmap bitmap = readBitMap(context, resId);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	public static BitmapDrawable createBitmapDrawable(int resId) {
		return createBitmapDrawable(App.ctx, resId);
	}

	/** Decodes a resource at 1/sampleSize of its size. */
	public static Bitmap decodeResource(Resources res, int resId, int sampleSize) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = sampleSize;
		try {
			return BitmapFactory.decodeResource(res, resId, opt);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/** Decodes a file at 1/sampleSize of its size. */
	public static Bitmap decodeFile(String path, int sampleSize) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = sampleSize;
		try {
			return BitmapFactory.decodeFile(path, opt);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/** Decodes the file name in dir. */
	public static Bitmap decodeBitmap(String dir, String name) {
		return decodeFile(new File(dir, name).getPath(), 1);
	}

	/** Decodes a file, at half size when lowQuality is set. */
	public static Bitmap decodeBitmapFromFile(String path, boolean lowQuality) {
		return decodeFile(path, lowQuality ? 2 : 1);
	}

	public static BitmapDrawable decodeBitmapDrawableFromFile(String path, boolean lowQuality) {
		Bitmap bitmap = decodeBitmapFromFile(path, lowQuality);
		return bitmap == null ? null : new BitmapDrawable(App.ctx.getResources(), bitmap);
	}

	/** Decodes a file with the largest power-of-two sampling that keeps it at least reqWidth x reqHeight. */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		opt.inSampleSize = sampleSizeFor(opt.outWidth, opt.outHeight, reqWidth, reqHeight);
		opt.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeFile(path, opt);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	static int sampleSizeFor(int width, int height, int reqWidth, int reqHeight) {
		int sample = 1;
		if (reqWidth <= 0 || reqHeight <= 0) {
			return sample;
		}
		while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		return sample;
	}

	/** Decodes a file scaled to exactly width x height; a width or height of 0 keeps its size. */
	public static Bitmap getResizeBitmap(String path, int width, int height) {
		Bitmap src = decodeSampledBitmapFromFile(path, width, height);
		if (src == null || width <= 0 || height <= 0) {
			return src; // a size of 0 (the picture is smaller than asked) keeps its own size
		}
		return zoomBitmap(src, width, height);
	}

	public static Bitmap getMyBitmap(String path, int width, int height) {
		return getResizeBitmap(path, width, height);
	}

	public static Bitmap getMyBitmap(Bitmap src, int width, int height) {
		return src == null ? null : zoomBitmap(src, width, height);
	}

	/** True when the image file is no larger than width x height in both directions. */
	public static boolean isBitmapSmallerThanRequest(String path, int height, int width) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		return opt.outWidth <= width && opt.outHeight <= height;
	}

	public static boolean isBitmapWidthGreaterThanHeight(String path) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		return opt.outWidth > opt.outHeight;
	}

	/** A copy of src scaled to width x height. */
	public static Bitmap zoomBitmap(Bitmap src, float width, float height) {
		Matrix matrix = new Matrix();
		matrix.postScale(width / src.getWidth(), height / src.getHeight());
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}

	/** A copy of src with corners rounded to radius. */
	public static Bitmap getRoundedCornerBitmap(Bitmap src, float radius) {
		if (src == null) {
			return null;
		}
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, rect, rect, paint);
		return out;
	}

	/** Writes bitmap as JPEG to the file the uri names. */
	public static boolean compressBitmap(Context context, Bitmap bitmap, Uri uri) {
		OutputStream os = null;
		try {
			os = context.getContentResolver().openOutputStream(uri);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
		} catch (Exception e) {
			try {
				os = new FileOutputStream(uri.getPath());
				return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
			} catch (IOException e2) {
				return false;
			}
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static byte[] bitmapToByteArray(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** JPEG of the bitmap as Base64 text, the form image messages carry inline. */
	public static String compressImagebybase64(Bitmap bitmap) {
		return Base64.encodeToString(bitmapToByteArray(bitmap, false), Base64.DEFAULT);
	}

	public static Bitmap unCompressImage(String base64) {
		if (base64 == null) {
			return null;
		}
		try {
			byte[] data = Base64.decode(base64, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
