package com.elvavan.cnmeach.common.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * The crop frame over a picture: a rectangle (or circle) in picture coordinates that can be moved
 * and resized by its edges; outside it the picture is dimmed. mMatrix maps the picture onto the
 * screen, mDrawRect is the frame on screen.
 */
public class HighlightView {
	public static final int GROW_NONE = 1;
	public static final int GROW_LEFT_EDGE = 1 << 1;
	public static final int GROW_RIGHT_EDGE = 1 << 2;
	public static final int GROW_TOP_EDGE = 1 << 3;
	public static final int GROW_BOTTOM_EDGE = 1 << 4;
	public static final int MOVE = 1 << 5;

	public enum ModifyMode {
		None, Move, Grow
	}

	private final View context;
	public Matrix mMatrix;
	public Rect mDrawRect;
	public RectF mCropRect;
	public boolean mIsFocused;
	private RectF imageRect;
	private boolean hidden;
	private boolean circle;
	private boolean maintainAspectRatio;
	private float initialAspectRatio;
	private ModifyMode mode = ModifyMode.None;
	private final Paint focusPaint = new Paint();
	private final Paint noFocusPaint = new Paint();
	private final Paint outlinePaint = new Paint();

	public HighlightView(View context) {
		this.context = context;
	}

	/** imageRect is the whole picture, cropRect the starting frame, both in picture coordinates. */
	public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspectRatio) {
		this.mMatrix = new Matrix(m);
		this.mCropRect = cropRect;
		this.imageRect = new RectF(imageRect);
		this.circle = circle;
		this.maintainAspectRatio = circle || maintainAspectRatio;
		this.initialAspectRatio = cropRect.width() / cropRect.height();
		this.mDrawRect = computeLayout();
		focusPaint.setARGB(125, 50, 50, 50);
		noFocusPaint.setARGB(125, 50, 50, 50);
		outlinePaint.setStrokeWidth(3F);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setAntiAlias(true);
		mode = ModifyMode.None;
	}

	public boolean hasFocus() {
		return mIsFocused;
	}

	public void setFocus(boolean focus) {
		mIsFocused = focus;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setMode(ModifyMode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			context.invalidate();
		}
	}

	/** The frame in picture pixels. */
	public Rect getCropRect() {
		return new Rect((int) mCropRect.left, (int) mCropRect.top, (int) mCropRect.right, (int) mCropRect.bottom);
	}

	/** Recomputes the frame on screen after the picture matrix changed. */
	public void invalidate() {
		mDrawRect = computeLayout();
	}

	private Rect computeLayout() {
		RectF r = new RectF(mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.bottom);
		mMatrix.mapRect(r);
		return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}

	public void draw(Canvas canvas) {
		if (hidden) {
			return;
		}
		canvas.save();
		Path path = new Path();
		if (!mIsFocused) {
			outlinePaint.setColor(Color.BLACK);
			canvas.drawRect(mDrawRect, outlinePaint);
		} else {
			Rect viewDrawingRect = new Rect();
			context.getDrawingRect(viewDrawingRect);
			if (circle) {
				path.addCircle(mDrawRect.centerX(), mDrawRect.centerY(), mDrawRect.width() / 2f, Path.Direction.CW);
				outlinePaint.setColor(0xFFEF04D6);
			} else {
				path.addRect(new RectF(mDrawRect), Path.Direction.CW);
				outlinePaint.setColor(0xFFFF8A00);
			}
			canvas.clipPath(path, Region.Op.DIFFERENCE);
			canvas.drawRect(viewDrawingRect, hasFocus() ? focusPaint : noFocusPaint);
			canvas.restore();
			canvas.drawPath(path, outlinePaint);
		}
	}

	/** Which part of the frame (x, y) on screen touches: an edge, the inside (MOVE), or none. */
	public int getHit(float x, float y) {
		Rect r = computeLayout();
		final float hysteresis = 20F;
		int retval = GROW_NONE;
		if (circle) {
			float distX = x - r.centerX();
			float distY = y - r.centerY();
			int distanceFromCenter = (int) Math.sqrt(distX * distX + distY * distY);
			int radius = mDrawRect.width() / 2;
			int delta = distanceFromCenter - radius;
			if (Math.abs(delta) <= hysteresis) {
				if (Math.abs(distY) > Math.abs(distX)) {
					retval = distY < 0 ? GROW_TOP_EDGE : GROW_BOTTOM_EDGE;
				} else {
					retval = distX < 0 ? GROW_LEFT_EDGE : GROW_RIGHT_EDGE;
				}
			} else if (distanceFromCenter < radius) {
				retval = MOVE;
			}
		} else {
			boolean verticalCheck = (y >= r.top - hysteresis) && (y < r.bottom + hysteresis);
			boolean horizCheck = (x >= r.left - hysteresis) && (x < r.right + hysteresis);
			if ((Math.abs(r.left - x) < hysteresis) && verticalCheck) {
				retval |= GROW_LEFT_EDGE;
			}
			if ((Math.abs(r.right - x) < hysteresis) && verticalCheck) {
				retval |= GROW_RIGHT_EDGE;
			}
			if ((Math.abs(r.top - y) < hysteresis) && horizCheck) {
				retval |= GROW_TOP_EDGE;
			}
			if ((Math.abs(r.bottom - y) < hysteresis) && horizCheck) {
				retval |= GROW_BOTTOM_EDGE;
			}
			if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
				retval = MOVE;
			}
		}
		return retval;
	}

	/** Moves or resizes the frame by a screen-space drag, given the part that getHit reported. */
	public void handleMotion(int edge, float dx, float dy) {
		Rect r = computeLayout();
		if (edge == GROW_NONE) {
			return;
		}
		float xDelta = dx * (mCropRect.width() / r.width());
		float yDelta = dy * (mCropRect.height() / r.height());
		if (edge == MOVE) {
			moveBy(xDelta, yDelta);
		} else {
			if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
				xDelta = 0;
			}
			if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
				yDelta = 0;
			}
			growBy((((edge & GROW_LEFT_EDGE) != 0) ? -1 : 1) * xDelta,
					(((edge & GROW_TOP_EDGE) != 0) ? -1 : 1) * yDelta);
		}
	}

	private void moveBy(float dx, float dy) {
		Rect invalRect = new Rect(mDrawRect);
		mCropRect.offset(dx, dy);
		mCropRect.offset(Math.max(0, imageRect.left - mCropRect.left), Math.max(0, imageRect.top - mCropRect.top));
		mCropRect.offset(Math.min(0, imageRect.right - mCropRect.right),
				Math.min(0, imageRect.bottom - mCropRect.bottom));
		mDrawRect = computeLayout();
		invalRect.union(mDrawRect);
		invalRect.inset(-10, -10);
		context.invalidate(invalRect);
	}

	private void growBy(float dx, float dy) {
		if (maintainAspectRatio) {
			if (dx != 0) {
				dy = dx / initialAspectRatio;
			} else if (dy != 0) {
				dx = dy * initialAspectRatio;
			}
		}
		RectF r = new RectF(mCropRect);
		if (dx > 0F && r.width() + 2 * dx > imageRect.width()) {
			dx = (imageRect.width() - r.width()) / 2F;
			if (maintainAspectRatio) {
				dy = dx / initialAspectRatio;
			}
		}
		if (dy > 0F && r.height() + 2 * dy > imageRect.height()) {
			dy = (imageRect.height() - r.height()) / 2F;
			if (maintainAspectRatio) {
				dx = dy * initialAspectRatio;
			}
		}
		r.inset(-dx, -dy);
		final float widthCap = 25F;
		if (r.width() < widthCap) {
			r.inset(-(widthCap - r.width()) / 2F, 0F);
		}
		float heightCap = maintainAspectRatio ? (widthCap / initialAspectRatio) : widthCap;
		if (r.height() < heightCap) {
			r.inset(0F, -(heightCap - r.height()) / 2F);
		}
		if (r.left < imageRect.left) {
			r.offset(imageRect.left - r.left, 0F);
		} else if (r.right > imageRect.right) {
			r.offset(-(r.right - imageRect.right), 0);
		}
		if (r.top < imageRect.top) {
			r.offset(0F, imageRect.top - r.top);
		} else if (r.bottom > imageRect.bottom) {
			r.offset(0F, -(r.bottom - imageRect.bottom));
		}
		mCropRect.set(r);
		mDrawRect = computeLayout();
		context.invalidate();
	}
}
