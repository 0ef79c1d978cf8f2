package com.elvavan.cnmeach.common.view.magicimageview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Makes an ImageView zoomable: the picture is fitted centred, then pinched (1x to 3x), dragged
 * within its edges, flung, and double tapped (1x, 1.75x, 3x, back to 1x). Taps are reported on
 * the picture (PhotoTapListener, coordinates as fractions of the picture) or beside it
 * (OnViewTapListener). update() refits after the drawable changes; cleanup() detaches.
 */
public class MagicImageViewAttacher implements View.OnTouchListener, TouchHandler.GestureListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	public static final float MIN_SCALE = 1.0f;
	public static final float MID_SCALE = 1.75f;
	public static final float MAX_SCALE = 3.0f;

	public interface OnMatrixChangedListener {
		void onMatrixChanged(RectF rect);
	}

	public interface PhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	private ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] values = new float[9];
	private final TouchHandler touchHandler;
	private final GestureDetector gestureDetector;
	private OnMatrixChangedListener matrixChangeListener;
	private PhotoTapListener photoTapListener;
	private OnViewTapListener viewTapListener;
	private FlingRunnable fling;
	private int lastWidth, lastHeight;

	public MagicImageViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		touchHandler = TouchHandler.create(imageView.getContext(), this);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return onTap(e.getX(), e.getY());
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
				zoomTo(target, e.getX(), e.getY());
				return true;
			}
		});
		update();
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
		matrixChangeListener = listener;
	}

	public void setOnPhotoTapListener(PhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	public float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Refits the current drawable and drops any zoom. */
	public void update() {
		if (imageView == null) {
			return;
		}
		suppMatrix.reset();
		fitBase(imageView.getDrawable());
		applyMatrix();
	}

	/** Detaches from the view; the attacher does nothing afterwards. */
	public void cleanup() {
		if (imageView == null) {
			return;
		}
		cancelFling();
		imageView.setOnTouchListener(null);
		imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		matrixChangeListener = null;
		photoTapListener = null;
		viewTapListener = null;
		imageView = null;
	}

	@Override
	public void onGlobalLayout() {
		if (imageView != null && (imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight)) {
			lastWidth = imageView.getWidth();
			lastHeight = imageView.getHeight();
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (imageView == null || imageView.getDrawable() == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			cancelFling();
			if (v.getParent() != null) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		gestureDetector.onTouchEvent(event);
		touchHandler.onTouchEvent(event);
		if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				&& getScale() < MIN_SCALE) {
			zoomTo(MIN_SCALE, v.getWidth() / 2f, v.getHeight() / 2f);
		}
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (imageView == null || touchHandler.isScaling()) {
			return;
		}
		suppMatrix.postTranslate(dx, dy);
		checkBoundsAndApply();
		// Lets a pager take the gesture once the picture's edge is reached.
		RectF rect = getDisplayRect();
		if (rect != null && imageView.getParent() != null && !touchHandler.isScaling()
				&& ((dx >= 1f && rect.left >= -1f) || (dx <= -1f && rect.right <= imageView.getWidth() + 1f))) {
			imageView.getParent().requestDisallowInterceptTouchEvent(false);
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		if (imageView == null) {
			return;
		}
		fling = new FlingRunnable();
		fling.start((int) velocityX, (int) velocityY);
		imageView.post(fling);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE * 0.75f || scaleFactor > 1f)) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkBoundsAndApply();
		}
	}

	private boolean onTap(float x, float y) {
		if (imageView == null) {
			return false;
		}
		RectF rect = getDisplayRect();
		if (photoTapListener != null && rect != null && rect.contains(x, y)) {
			photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
			return true;
		}
		if (viewTapListener != null) {
			viewTapListener.onViewTap(imageView, x, y);
			return true;
		}
		return false;
	}

	private void zoomTo(float target, float focusX, float focusY) {
		float factor = target / getScale();
		suppMatrix.postScale(factor, factor, focusX, focusY);
		checkBoundsAndApply();
	}

	private void fitBase(Drawable d) {
		baseMatrix.reset();
		if (d == null || imageView.getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		float vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		float vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF dst = new RectF(0, 0, vw, vh);
		baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
	}

	private RectF getDisplayRect() {
		Drawable d = imageView == null ? null : imageView.getDrawable();
		if (d == null) {
			return null;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	/** Keeps the picture covering the view where it can, and centred where it is smaller. */
	private void checkBoundsAndApply() {
		RectF rect = getDisplayRect();
		if (rect != null) {
			float vw = imageView.getWidth(), vh = imageView.getHeight();
			float dx = 0, dy = 0;
			if (rect.height() <= vh) {
				dy = (vh - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < vh) {
				dy = vh - rect.bottom;
			}
			if (rect.width() <= vw) {
				dx = (vw - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < vw) {
				dx = vw - rect.right;
			}
			suppMatrix.postTranslate(dx, dy);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		if (imageView == null) {
			return;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
		RectF rect = getDisplayRect();
		if (matrixChangeListener != null && rect != null) {
			matrixChangeListener.onMatrixChanged(rect);
		}
	}

	private void cancelFling() {
		if (fling != null) {
			fling.scroller.forceFinished(true);
			fling = null;
		}
	}

	private class FlingRunnable implements Runnable {
		final OverScroller scroller = new OverScroller(imageView.getContext());
		int currentX, currentY;

		void start(int velocityX, int velocityY) {
			RectF rect = getDisplayRect();
			if (rect == null) {
				return;
			}
			int vw = imageView.getWidth(), vh = imageView.getHeight();
			int startX = Math.round(-rect.left), startY = Math.round(-rect.top);
			int maxX = Math.max(0, Math.round(rect.width() - vw));
			int maxY = Math.max(0, Math.round(rect.height() - vh));
			currentX = startX;
			currentY = startY;
			if (maxX > 0 || maxY > 0) {
				scroller.fling(startX, startY, -velocityX, -velocityY, 0, maxX, 0, maxY);
			}
		}

		@Override
		public void run() {
			if (imageView == null || scroller.isFinished() || !scroller.computeScrollOffset()) {
				return;
			}
			int x = scroller.getCurrX(), y = scroller.getCurrY();
			suppMatrix.postTranslate(currentX - x, currentY - y);
			applyMatrix();
			currentX = x;
			currentY = y;
			imageView.postOnAnimation(this);
		}
	}
}
