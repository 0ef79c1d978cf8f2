/*
 * Full-screen cropping screen for a picture that is either downloaded or decoded from a local
 * path. onCreate reads the crop settings from the extras. A network picture goes through
 * ImageLoader and CropImageLoadingListener. A local picture is decoded by loadBitmap and shown
 * through showCropView, which runs CropLoadRunnable behind a progress dialog. performCrop cuts out
 * cropHighlight's rectangle, masks it to a circle if asked, fits it to the output size, and either
 * returns it inline or passes it to CropProcessRunnable. cropDone, selectMode and cropHighlight
 * are shared with CropImageView, which reads and changes them while handling touches.
 */
package com.elvavan.cnmeach.module.album;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.WindowManager;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.MonitoredActivity;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.BitmapUtils;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.BitmapManager;
import com.elvavan.cnmeach.common.view.HighlightView;
import com.elvavan.cnmeach.common.view.IImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImage extends MonitoredActivity {
	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

	// These options specify the output image size and whether we should
	// scale the output to fit it (or just crop it).
	int outputX;
	/**
	 * A value of 0 on either side, which is what getInt returns when the extra is absent, turns
	 * off output sizing in performCrop and enlarging in loadBitmap.
	 */
	int outputY;
	/**
	 * Comes from the "scale" extra with a default of true. It selects resizeAndCrop or the centred
	 * copy in performCrop.
	 */
	private boolean scaleToFit;

	private Uri saveUri = null;

	/**
	 * While true, CropImageView uses touches to focus a highlight instead of moving it, and clears
	 * the flag once one is picked.
	 */
	boolean selectMode;
	IImage image;
	Bitmap sourceBitmap;
	/** Pictures from the net smaller than this in both sides are enlarged before cropping. */
	int maxWidth = 720;
	int maxHeight = 720;
	/** Faces are looked for to place the first crop frame. */
	boolean detectFaces = true;
	/** More than one face was found. */
	boolean multiFace;
	/**
	 * The frame whose crop rectangle performCrop cuts out. While it is null, performCrop does
	 * nothing.
	 */
	HighlightView cropHighlight;
	/**
	 * Set once by performCrop. After that, CropImageView rejects every touch and further crop
	 * calls return at once.
	 */
	boolean cropDone;

	boolean circleCrop = false;
	final Handler handler = new Handler();

	int aspectX;
	int aspectY;

	private boolean scaleUpIfNeeded = true;

	boolean active = true;

	CropImageView cropImageView;
	private Bitmap croppedBitmap;
	/**
	 * Decode threads registered in this set are cancelled through BitmapManager in onPause.
	 */
	private final BitmapManager.DecodeThreadSet bitmapRef = new BitmapManager.DecodeThreadSet();

	public static final int NO_STORAGE_ERROR = -1;
	/**
	 * Returned by calculatePicturesRemaining when the stat fails. Being below 1, it makes
	 * showStorageToast report "Not enough space".
	 */
	public static final int CANNOT_STAT_ERROR = -2;

	private int sampleSize = 1;
	private ContentResolver contentResolver;

	Runnable cropRunnable = new FaceDetectTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentResolver = getContentResolver();
		App.registerActivity(this, "CropImage");
		setContentRes(R.layout.cropimage);

		cropImageView = (CropImageView) findViewById(R.id.image);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		findViewById(R.id.discard).setOnClickListener(new DiscardClickListener(this));
		findViewById(R.id.save).setOnClickListener(new SaveClickListener(this));
		// Warns about storage before any loading starts. When there is enough space it shows
		// nothing.
		showStorageToast(this);
		Bundle extras = getIntent().getExtras();
		// Without extras, nothing is loaded and the crop view is never shown.
		if (extras != null) {
			// Any non-null string value turns on circular cropping; the content of the string is
			// not checked.
			if (extras.getString("circleCrop") != null) {
				circleCrop = true;
				aspectX = 1;
				aspectY = 1;
			}

			imagePath = extras.getString("image-path");
			saveUri = pathToUri(extras.getString("save_path"));
			isBitmapFromNet = extras.getBoolean("isBitmapFromNet");
			imageDownloadUrl = extras.getString("imageDownloadUrl");
			sourceUri = pathToUri(imagePath);
			aspectX = extras.getInt("aspectX");
			aspectY = extras.getInt("aspectY");
			outputX = extras.getInt("outputX");
			outputY = extras.getInt("outputY");
			scaleToFit = extras.getBoolean("scale", true);
			scaleUpIfNeeded = extras.getBoolean("scaleUpIfNeeded", true);

            // A network picture is loaded asynchronously into cropImageView and handed on by the
            // listener. A local one is decoded here on the UI thread.
            if (isBitmapFromNet) {
                imageLoader.displayImage(imageDownloadUrl, cropImageView, new CropImageLoadingListener(this));
            } else {
                sourceBitmap = loadBitmap(imagePath);

				// A failed local decode closes the activity without a result.
				if (sourceBitmap == null) {
                    finish();
                    return;
                }

                showCropView();
            }
		}
	}

	private Uri pathToUri(String path) {
		return Uri.fromFile(new File(path));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private String imagePath;
	private boolean isBitmapFromNet = false;
	private String imageDownloadUrl = "";
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Uri sourceUri;

    private int readExifRotation(String filename) {
		int degree = 0;
		if (filename == null || filename.length() == 0) {
			return degree;
		}
		try {
			ExifInterface exif = new ExifInterface(filename);

			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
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

	/**
	 * Same two-pass decode as in ClipImageActivity. It reads bounds, picks a power-of-two sample,
	 * decodes from a reopened stream, applies the EXIF rotation and enlarges pictures below the
	 * output size.
	 */
	private Bitmap loadBitmap(String filePath) {
        Bitmap rawBitmap = null;
        int sampleSize = 1;
        Uri uri = pathToUri(filePath);
        if (uri == null)
            return null;
        try {
            InputStream is = contentResolver.openInputStream(uri);
            BitmapFactory.Options dbo = new BitmapFactory.Options();
            dbo.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, dbo);
            is.close();
            int rotateDegree = 0;
            int maxNumOfPixels2 = 1024;
            
            // Sampling for big pictrue only
            if (dbo.outHeight > maxNumOfPixels2 || dbo.outWidth > maxNumOfPixels2) {
                // Example: 2048×1536 gives 1024/2048 = 0.5 and an exponent of exactly 1, so the
                // sample is 2 and the result is 1024×768.
                sampleSize = (int) Math.pow(
                		2,
                        (int) Math.round(Math.log(maxNumOfPixels2
                                / (double) Math.max(dbo.outHeight, dbo.outWidth))
                                / Math.log(0.5)));
            }

            // Decode bitmap with decodeSampleSize
            BitmapFactory.Options dbo2 = new BitmapFactory.Options();
            dbo2.inSampleSize = sampleSize;
            is = contentResolver.openInputStream(uri);
            rawBitmap = BitmapFactory.decodeStream(is, null, dbo2);

            // Get rotate degree
            rotateDegree = readExifRotation(filePath);
            if (rotateDegree > 0) {
                Matrix m = new Matrix();
                m.preRotate(rotateDegree);
                try
				{
					rawBitmap = Bitmap.createBitmap(rawBitmap, 0, 0,
							rawBitmap.getWidth(), rawBitmap.getHeight(), m, true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					rawBitmap = null;
				}
            }
			if (rawBitmap == null) {
				ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtThisImageError));
				is.close();
			} else {
				if (rawBitmap.getWidth() > 0 && rawBitmap.getHeight() > 0
						&& rawBitmap.getWidth() < outputX && rawBitmap.getHeight() < outputY) {
					try {
						// Uses the larger integer factor. Output 720×720 and a 300×500 picture
						// give max(2, 1) = 2, so the result is 600×1000.
						int scale = Math.max(outputX / rawBitmap.getWidth()
                            , outputY / rawBitmap.getHeight());
						rawBitmap = BitmapUtil.zoomBitmap(rawBitmap
								, rawBitmap.getWidth() * scale
								, scale * rawBitmap.getHeight());
					} catch (Exception e) {
						e.printStackTrace();
						rawBitmap = null;
					}
				}
				is.close();
			}
        } catch (IOException e) {
            return null;
        }
        return rawBitmap;
	}

	/**
	 * Skips the work once the activity is finishing, so a picture that arrives late is not
	 * displayed on a closing screen.
	 */
	final void showCropView() {
		if (this.isFinishing()) {
			return;
		}

		cropImageView.setDisplayBitmap(sourceBitmap, true);
		// CropLoadRunnable runs behind a progress dialog and is posted through handler.
		BitmapUtils.showProgressAndRun(this, null, getString(R.string.string_loadging_tips)
                , new CropLoadRunnable(this), handler);
	}

	/**
	 * Runs at most once and only after a highlight has been chosen. cropDone is set before the
	 * work so that repeated taps cannot crop twice.
	 */
	final void performCrop() {
		if (cropDone)
			return;

		if (cropHighlight == null)
			return;

		cropDone = true;

		// Go ahead and crop it
		Rect r = cropHighlight.getCropRect();
		int width = r.width();
		int height = r.height();

		// A circle crop needs ARGB_8888 so the corners can become transparent; RGB_565 has no
		// alpha channel.
		croppedBitmap = Bitmap.createBitmap(width, height, circleCrop
				? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(croppedBitmap);
		Rect dstRect = new Rect(0, 0, width, height);
		// Copies the crop rectangle, given in source-bitmap pixels, at 1:1 into the new bitmap.
		canvas.drawBitmap(sourceBitmap, r, dstRect, null);

		if (circleCrop) {
			Canvas c = new Canvas(croppedBitmap);
			Path p = new Path();
			// The radius is half the width; with a non-square rectangle the circle touches only
			// the left and right edges.
			p.addCircle(width / 2f, height / 2f, width / 2f,
					Path.Direction.CW);
			// Clips to everything outside the circle and clears it, which leaves transparent
			// corners.
			c.clipPath(p, Region.Op.DIFFERENCE);
			c.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
		}

		if (outputX != 0 && outputY != 0) {
			if (scaleToFit) {
				Bitmap b = croppedBitmap;
				croppedBitmap = BitmapUtils.resizeAndCrop(new Matrix(),
						croppedBitmap, outputX, outputY, scaleUpIfNeeded);
				// resizeAndCrop may hand back its input, so the old bitmap is recycled only when a
				// different one came back.
				if (b != croppedBitmap){
					b.recycle();
				}
			} else {
				// Without scaleToFit, the centre of the crop is copied into an outputX by outputY
				// bitmap at 1:1, with no scaling.
				Bitmap b = Bitmap.createBitmap(outputX
                        , outputY, Bitmap.Config.RGB_565);
				Canvas canvas1 = new Canvas(b);

				Rect source = cropHighlight.getCropRect();
				Rect dest = new Rect(0, 0, outputX, outputY);

				// Example: a 800×600 source and a 400×400 output give dx = 200 and dy = 100, so
				// the source shrinks to its central 400×400. A 200×200 source gives dx = -100, so
				// the destination shrinks to its central 200×200 instead.
				int dx = (source.width() - dest.width()) / 2;
				int dy = (source.height() - dest.height()) / 2;

				// If the srcRect is too big, use the center part of it.
				source.inset(Math.max(0, dx), Math.max(0, dy));

				// If the dstRect is too big, use the center part of it.
				dest.inset(Math.max(0, -dx), Math.max(0, -dy));

				// Draw the cropped bitmap in the center.
				canvas1.drawBitmap(sourceBitmap, source, dest, null);

				// Set the cropped bitmap as the new bitmap.
				croppedBitmap.recycle();
				croppedBitmap = b;
			}
		}

		// Return the cropped image directly or save it to the specified URI.
		Bundle myExtras = getIntent().getExtras();
		// An inline return is chosen when the caller passed a "data" parcelable or set
		// "return-data". The bitmap then travels in the result under "data", with the action
		// "inline-data".
		if (myExtras != null && (myExtras.getParcelable("data") != null
                || myExtras.getBoolean("return-data"))) {
			Bundle extras = new Bundle();
			extras.putParcelable("data", croppedBitmap);
			setResult(RESULT_OK, (new Intent()).setAction("inline-data")
					.putExtras(extras));
			finish();
		} else {
			// Otherwise the bitmap is handed to CropProcessRunnable behind a progress dialog, and
			// the activity stays open here.
			final Bitmap b = croppedBitmap;
			BitmapUtils.showProgressAndRun(this, null
                    , getString(R.string.string_processing_pic)
					, new CropProcessRunnable(this, b), handler);
		}
	}

	/**
	 * Writes with compressFormat at quality 100. An IOException is swallowed, yet RESULT_OK is
	 * still set when saveUri exists. The bitmap is recycled and the activity finishes in every
	 * case.
	 */
	void saveBitmap(Bitmap bitmap) {

		if (saveUri != null) {
			OutputStream outputStream = null;
			try {
				outputStream = contentResolver.openOutputStream(saveUri);
				if (outputStream != null) {
					bitmap.compress(compressFormat, 100
                            , outputStream);
				}
			} catch (IOException ex) {

			} finally {
				BitmapUtils.closeQuietly(outputStream);
			}

			Bundle extras = new Bundle();

			setResult(RESULT_OK, new Intent(saveUri.getPath()).putExtras(extras));
		} 

		bitmap.recycle();
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops any decode still registered in bitmapRef when the screen leaves the foreground.
		BitmapManager.getInstance().cancelDecoding(bitmapRef);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees both bitmaps held by the activity, whichever of them exist.
		if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }

        if (croppedBitmap != null) {
            croppedBitmap.recycle();
        }
	}

	@Override 
	public void finish() {
		super.finish();
	}

	public static void showStorageToast(Activity activity) {
		showStorageToast(activity, calculatePicturesRemaining());
	}
 
	/**
	 * -1 shows a text that depends on whether the external storage is still being checked. Any
	 * other value below 1, including -2, shows "Not enough space". A count of 1 or more shows
	 * nothing.
	 */
	public static void showStorageToast(Activity activity, int remaining) {
		String noStorageText = null;

		if (remaining == NO_STORAGE_ERROR) {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_CHECKING.equals(state)) {
				noStorageText = "Preparing card";
			} else {
				noStorageText = "No storage card";
			}
		} else if (remaining < 1) {
			noStorageText = "Not enough space";
		}

		if (noStorageText != null) {
			Toast.makeText(activity, noStorageText, 5000).show();
		}
	}

	/**
	 * Returns the approx. number of picture, which can be taken
	 * 
	 * @return
	 */
	public static int calculatePicturesRemaining() {
		// Estimates the count as available bytes divided by 400000 per picture. For example,
		// 1,000,000 free blocks of 4096 bytes give 4.096e9 / 400000 = 10240. The product is formed
		// in float, so large storage does not overflow int before the division.
		try {
			String sdcard = Environment.getExternalStorageDirectory()
					.toString();
			StatFs fs = new StatFs(sdcard);
			int availableBlocks = fs.getAvailableBlocks();
			int blockSize = fs.getBlockSize();
			float pictureSize = 400000F;
			return (int) ((float) availableBlocks * ((float) blockSize) / pictureSize);
		} catch (Exception e) {
			return CANNOT_STAT_ERROR;
		}
	}
}
