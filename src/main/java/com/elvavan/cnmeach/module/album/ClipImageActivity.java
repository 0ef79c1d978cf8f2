/*
 * Lets the user clip a local picture and save the result. onCreate reads the "image-path",
 * "save_path", "outputX" and "outputY" extras, decodes the picture through loadBitmap and gives it
 * to ClipImageLayout. loadBitmap downsamples large files, turns the image by its EXIF orientation
 * and enlarges pictures smaller than the output size. saveClipped scales a clipped bitmap to
 * outputX by outputY when both are set, and saveBitmap writes it as JPEG to the save URI, sets the
 * result and closes the activity. contentResolver must be assigned before loadBitmap runs, which
 * onCreate ensures.
 */
package com.elvavan.cnmeach.module.album;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ClipImageActivity extends Activity {

	private Uri pendingUri = null;
	private Uri saveUri = null;
	/**
	 * Accessed without a modifier, so other classes in this package, such as the save listener,
	 * can reach the clipping layout.
	 */
	ClipImageLayout clipImageLayout;
	private Bitmap sourceBitmap;
	private ContentResolver contentResolver;
	private String imagePath;
	private int outputX;
	private int outputY;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipimage);

		contentResolver = getContentResolver();
		
		clipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);

		Bundle extras = getIntent().getExtras();
		imagePath = extras.getString("image-path");

		saveUri = pathToUri(extras.getString("save_path"));
		outputX = extras.getInt("outputX");
		outputY = extras.getInt("outputY");
		// outputX and outputY are read first because loadBitmap uses them to decide whether to
		// enlarge the picture.
		sourceBitmap = loadBitmap(imagePath);
	
		// On a failed decode the activity closes without calling setResult, so the caller receives
		// the default RESULT_CANCELED.
		if (sourceBitmap == null) {
			finish();
			return;
		}
		clipImageLayout.setZoomImageView(new BitmapDrawable(getResources(), sourceBitmap));
		findViewById(R.id.tv_save).setOnClickListener(new ClipSaveClickListener(this));
		findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * Writes the bitmap as JPEG at quality 100. An IOException is swallowed, and RESULT_OK is
	 * still set whenever saveUri is non-null. The bitmap is recycled in every case, so the caller
	 * must not use it afterwards.
	 */
	private void saveBitmap(Bitmap bitmap) {

		if (saveUri != null) {
			OutputStream outputStream = null;
			try {
				outputStream = contentResolver.openOutputStream(saveUri);
				if (outputStream != null) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							outputStream);
				}
			} catch (IOException ex) {

			} finally {
				closeQuietly(outputStream);
			}

			Bundle extras = new Bundle();

			// The saved file's path travels as the result intent's action string. The extras
			// bundle is empty.
			setResult(RESULT_OK, new Intent(saveUri.getPath()).putExtras(extras));
		}

		bitmap.recycle();
		finish();
	}

	/**
	 * Accepts null and swallows any Throwable from close, so it can sit in a finally block without
	 * hiding the first error.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable t) {
			}
		}
	}

	private static Uri pathToUri(String path) {
		return Uri.fromFile(new File(path));
	}

	/**
	 * Decodes in two passes. The first reads only the bounds to choose a sample size. The second
	 * decodes the pixels from a freshly opened stream, since the first stream has been consumed
	 * and closed.
	 */
	private Bitmap loadBitmap(String filePath) {
		int sample = 1;
		Uri uri = pathToUri(filePath);
		if (uri == null) {
			return null;
		}
		try {
			InputStream inputStream = contentResolver.openInputStream(uri);
			BitmapFactory.Options dbo = new BitmapFactory.Options();
			dbo.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, dbo);
			inputStream.close();
			int rotateDegree = 0;
			int maxNumOfPixels2 = 1024;

			// Only pictures with a side above 1024 are sampled; anything smaller decodes at full
			// size.
			if (dbo.outHeight > maxNumOfPixels2 || dbo.outWidth > maxNumOfPixels2) {
				// The sample is 2 raised to the rounded log2 of (longest side / 1024). For 3000
				// px: 1024/3000 ≈ 0.341, ln 0.341 / ln 0.5 ≈ 1.55, which rounds to 2, so the
				// sample is 4 and the long side becomes 750. For 1025 px the exponent rounds to 0,
				// so the sample stays 1.
				sample = (int) Math.pow(
						2,
						(int) Math.round(Math.log(1024
								/ (double) Math.max(dbo.outHeight, dbo.outWidth))
								/ Math.log(0.5)));
			}

			BitmapFactory.Options dbo2 = new BitmapFactory.Options();
			dbo2.inSampleSize = sample;
			inputStream = contentResolver.openInputStream(uri);
			Bitmap rawBitmap = BitmapFactory.decodeStream(inputStream, null,
					dbo2);

			// EXIF is read from the file path, not the stream. A rotation that fails leaves
			// rawBitmap null, which is then handled like a failed decode.
			rotateDegree = readExifRotation(filePath);
			if (rotateDegree > 0) {
				Matrix m = new Matrix();
				m.preRotate(rotateDegree);
				try {
					rawBitmap = Bitmap.createBitmap(rawBitmap, 0, 0,
							rawBitmap.getWidth(), rawBitmap.getHeight(), m,
							true);
				} catch (Exception e) {
					e.printStackTrace();
					rawBitmap = null;
				}
			}
			// A null result shows the image-error toast, and the method returns null so onCreate
			// closes the activity.
			if (rawBitmap == null) {
				ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtThisImageError));
				inputStream.close();
				
			} else {
				// Enlarges only when both sides are below the output size. Output extras left at 0
				// never satisfy this test.
				if (rawBitmap.getWidth() > 0
						&& rawBitmap.getHeight() > 0
						&& rawBitmap.getWidth() < outputX && rawBitmap
								.getHeight() < outputY) {
					try {
						// Integer division with the larger factor. Output 600×600 and a 250×400
						// picture give max(2, 1) = 2, so the picture becomes 500×800 and one side
						// may exceed the output.
						int scale = Math.max(
								outputX / rawBitmap.getWidth(),
								outputY / rawBitmap.getHeight());
						rawBitmap = BitmapUtil.zoomBitmap(
								rawBitmap, rawBitmap.getWidth() * scale,
								scale * rawBitmap.getHeight());
					} catch (Exception e) {
						e.printStackTrace();
						rawBitmap = null;
					}
				}
				inputStream.close();
			}
			return rawBitmap;

		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Maps only the 90, 180 and 270 orientation tags. Any other tag value, or an IOException,
	 * gives 0, so no rotation is applied.
	 */
	private int readExifRotation(String filename) {
		int degree = 0;
		if (filename == null || filename.length() == 0) {
			return degree;
		}
		try {
			ExifInterface exif = new ExifInterface(filename);

			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/** Scales the clipped picture to outputX x outputY (when given) and saves it. */
	final void saveClipped(Bitmap bitmap) {
		// A null clip closes the activity without setting a result.
		if (bitmap == null) {
			finish();
			return;
		}
		// Scales only when both output sides are positive and the clip differs from them in either
		// side.
		if (outputX > 0 && outputY > 0 && (bitmap.getWidth() != outputX || bitmap.getHeight() != outputY)) {
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, outputX, outputY, true);
			// createScaledBitmap may return the same instance when no scaling happens, so the
			// original is recycled only when a new bitmap came back.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		saveBitmap(bitmap);
	}
}
