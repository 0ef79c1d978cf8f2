package com.elvavan.cnmeach.module.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The clip area of ClipImageActivity: a picture that can be moved and pinched under a square frame
 * (20 dp from the left and right edges, centred). clip() returns the part inside the frame. The
 * picture always covers the frame: it is scaled up to at least the frame and cannot be dragged
 * past it.
 */
public class ClipImageLayout extends FrameLayout {
	private final ImageView imageView;
	private final BorderView borderView;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final int horizontalPadding;
	private Drawable drawable;
	private float lastX, lastY;
	private boolean dragging;
	private boolean initialised;

	public ClipImageLayout(Context context) {
		this(context, null);
	}

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				getResources().getDisplayMetrics());
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		borderView = new BorderView(context);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				float current = currentScale();
				if (current * factor > 4 * minScale()) {
					factor = 4 * minScale() / current;
				}
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInFrame();
				imageView.setImageMatrix(matrix);
				return true;
			}
		});
	}

	/** The picture to clip; it is fitted over the frame at the next layout. */
	public void setZoomImageView(Drawable d) {
		drawable = d;
		imageView.setImageDrawable(d);
		initialised = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!initialised && drawable != null && getWidth() > 0) {
			initialised = true;
			matrix.reset();
			float scale = minScale();
			RectF frame = frame();
			float dw = drawable.getIntrinsicWidth() * scale;
			float dh = drawable.getIntrinsicHeight() * scale;
			matrix.postScale(scale, scale);
			matrix.postTranslate(frame.centerX() - dw / 2, frame.centerY() - dh / 2);
			imageView.setImageMatrix(matrix);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = true;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepInFrame();
				imageView.setImageMatrix(matrix);
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	/** The picture inside the square frame, at screen resolution. */
	public Bitmap clip() {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		imageView.draw(canvas);
		RectF frame = frame();
		Bitmap clipped = Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(),
				(int) frame.height());
		if (clipped != bitmap) {
			bitmap.recycle();
		}
		return clipped;
	}

	RectF frame() {
		float size = getWidth() - 2 * horizontalPadding;
		float top = (getHeight() - size) / 2;
		return new RectF(horizontalPadding, top, horizontalPadding + size, top + size);
	}

	private float minScale() {
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return 1;
		}
		RectF frame = frame();
		return Math.max(frame.width() / drawable.getIntrinsicWidth(), frame.height() / drawable.getIntrinsicHeight());
	}

	private float currentScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Scales up to cover the frame if needed, then moves the picture back over the frame. */
	private void keepInFrame() {
		if (drawable == null) {
			return;
		}
		float min = minScale();
		if (currentScale() < min) {
			float f = min / currentScale();
			matrix.postScale(f, f, getWidth() / 2f, getHeight() / 2f);
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		RectF frame = frame();
		float dx = 0, dy = 0;
		if (rect.left > frame.left) {
			dx = frame.left - rect.left;
		} else if (rect.right < frame.right) {
			dx = frame.right - rect.right;
		}
		if (rect.top > frame.top) {
			dy = frame.top - rect.top;
		} else if (rect.bottom < frame.bottom) {
			dy = frame.bottom - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	/** Dims everything outside the frame and draws the frame's white border. */
	private class BorderView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		BorderView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			RectF frame = frame();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#aa000000"));
			canvas.drawRect(0, 0, getWidth(), frame.top, paint);
			canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
			canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
			canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(2);
			canvas.drawRect(frame, paint);
		}
	}
}
