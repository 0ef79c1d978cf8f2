/*
 * Zoomable image view that draws crop frames (HighlightView) over the picture and lets the user
 * move, resize or select them. Every change to the image matrix, whether from layout, zoom or
 * translation, is copied into each frame's matrix so the frames stay aligned with the picture.
 * Touch handling works through the hosting CropImage. cropDone ends all input, and selectMode
 * makes touches choose a frame, which then becomes cropHighlight. Otherwise ACTION_DOWN picks a
 * frame and the edge that was hit, ACTION_MOVE moves or resizes it while keeping it visible, and
 * ACTION_UP zooms to it and recentres the picture.
 */
package com.elvavan.cnmeach.module.album;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elvavan.cnmeach.common.view.HighlightView;
import com.elvavan.cnmeach.common.view.ImageViewTouchBase;

import java.util.ArrayList;

class CropImageView extends ImageViewTouchBase {
	/**
	 * Frames kept in insertion order. The hit tests below pick the first frame that matches.
	 */
	ArrayList<HighlightView> highlights = new ArrayList<HighlightView>();
	HighlightView activeHighlight = null;
	/**
	 * Edge code from getHit on ACTION_DOWN. It is passed back to handleMotion on each ACTION_MOVE.
	 */
	int hitMode;
	/**
	 * Position of the previous touch event. Each move uses the delta from this point, not from the
	 * initial press.
	 */
	float lastTouchX;
	float lastTouchY;
	private Context context;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Frames are realigned only once a bitmap is shown, and the focused frame is zoomed back
		// into view after a relayout.
		if (centerView.getBitmap() != null) {
			for (HighlightView hv : highlights) {
				hv.mMatrix.set(getImageMatrix());
				hv.invalidate();
				if (hv.mIsFocused) {
					zoomToHighlight(hv);
				}
			}
		}
	}

	/**
	 * A zoom replaces the whole matrix, so each frame takes a full copy of it.
	 */
	@Override
	protected void zoomTo(float scale, float centerX, float centerY) {
		super.zoomTo(scale, centerX, centerY);
		for (HighlightView hv : highlights) {
			hv.mMatrix.set(getImageMatrix());
			hv.invalidate();
		}
	}

	/**
	 * A translation applies only the delta to each frame's matrix, which keeps it equal to the
	 * image matrix without copying.
	 */
	@Override
	protected void postTranslate(float dx, float dy) {
		super.postTranslate(dx, dy);
		for (int i = 0; i < highlights.size(); i++) {
			HighlightView hv = highlights.get(i);
			hv.mMatrix.postTranslate(dx, dy);
			hv.invalidate();
		}
	}

	/**
	 * Clears focus on every frame, then focuses only the first frame under the touch, so at most
	 * one frame has focus.
	 */
	private void focusHighlightAt(MotionEvent event) {
		for (int i = 0; i < highlights.size(); i++) {
			HighlightView hv = highlights.get(i);
			hv.setFocus(false);
			hv.invalidate();
		}

		for (int i = 0; i < highlights.size(); i++) {
			HighlightView hv = highlights.get(i);
			int edge = hv.getHit(event.getX(), event.getY());
			// 1 means the touch missed this highlight
			if (edge != 1) {
				if (!hv.hasFocus()) {
					hv.setFocus(true);
					hv.invalidate();
				}
				break;
			}
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The context must be a CropImage; hosting this view anywhere else throws a
		// ClassCastException here.
		CropImage cropImage = (CropImage) context;
		// Returning false once the crop is done leaves the event unconsumed.
		if (cropImage.cropDone) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (cropImage.selectMode) {
				focusHighlightAt(event);
				break;
			}

			for (int i = 0; i < highlights.size(); i++) {
				HighlightView hv = highlights.get(i);
				int edge = hv.getHit(event.getX(), event.getY());
				if (edge != 1) {
					hitMode = edge;
					activeHighlight = hv;
					lastTouchX = event.getX();
					lastTouchY = event.getY();
					// 32 means the touch is inside the highlight, so it moves
					activeHighlight.setMode((edge == 32)
							? HighlightView.ModifyMode.Move
							: HighlightView.ModifyMode.Grow);
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (cropImage.selectMode) {
				focusHighlightAt(event);
				break;
			}
			
			if (activeHighlight != null) {
				// Passes the movement since the last event, then stores the new point so the next
				// delta is incremental.
				activeHighlight.handleMotion(hitMode, event.getX() - lastTouchX
						, event.getY() - lastTouchY);
				lastTouchX = event.getX();
				lastTouchY = event.getY();
				// Pans the image when the moved frame leaves the visible bounds.
				ensureInView(activeHighlight);
			}
			break;
		case MotionEvent.ACTION_UP:
			// The focused frame becomes the crop frame, all others are hidden and select mode
			// ends. The early return skips the recentring below.
			if (cropImage.selectMode) {
				for (int i = 0; i < highlights.size(); i++) {
					HighlightView hv = highlights.get(i);
					if (hv.hasFocus()) {
						cropImage.cropHighlight = hv;
						for (int j = 0; j < highlights.size(); j++) {
							if (j == i) {
								continue;
							}
							highlights.get(j).setHidden(true);
						}
						zoomToHighlight(hv);
						((CropImage) context).selectMode = false;
						return true;
					}
				}
			} else if (activeHighlight != null) {
				zoomToHighlight(activeHighlight);
				activeHighlight.setMode(HighlightView.ModifyMode.None);
			}
			activeHighlight = null;
			break;
		}

		// Runs after the handling above. ACTION_UP always recentres the picture, and ACTION_MOVE
		// recentres only at scale 1.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			center(true, true);
			break;
		case MotionEvent.ACTION_MOVE:
			// When not zoomed, put the image back to its centered position.
			if (getScale() == 1F) {
				center(true, true);
			}
			break;
		}

		return true;
	}

	// Pan the displayed image to make sure the cropping rectangle is visible.
	private void ensureInView(HighlightView hv) {
		// The bound fields come from the base class. A pan is taken only on an axis where the
		// frame lies outside them.
		Rect r = hv.mDrawRect;

		int panDeltaX1 = Math.max(0, boundLeft - r.left);
		int panDeltaX2 = Math.min(0, boundRight - r.right);

		int panDeltaY1 = Math.max(0, boundTop - r.top);
		int panDeltaY2 = Math.min(0, boundBottom - r.bottom);

		// The left or top overflow wins. For example, boundLeft 0 and r.left -30 give a pan of
		// +30, even if the right edge also overflows.
		int panDeltaX = panDeltaX1 != 0 ? panDeltaX1 : panDeltaX2;
		int panDeltaY = panDeltaY1 != 0 ? panDeltaY1 : panDeltaY2;

		if (panDeltaX != 0 || panDeltaY != 0) {
			panBy(panDeltaX, panDeltaY);
		}
	}

	// Focus the highlight on a new area by zooming in while maintaining the
	// center of the highlight.
	private void zoomToHighlight(HighlightView hv) {
		Rect r = hv.mDrawRect;

		float width = r.width();
		float height = r.height();

		// Scale so the highlight fills about 60% of the view, never below 1.
		float targetScale = Math.max(1F, 
				Math.min(getWidth() / width * 0.6F, getHeight() / height * 0.6F) * getScale());

		// Zooms only when the change exceeds 10% of the target. From scale 1.0, a target of 1.2
		// gives 0.2/1.2 ≈ 0.17, so it animates; a target of 1.05 gives about 0.048, so it does
		// not.
		if (Math.abs(targetScale - getScale()) / targetScale > 0.10D) {
			float[] coordinates = { hv.mCropRect.centerX()
                    , hv.mCropRect.centerY() };
			// Maps the crop centre from bitmap coordinates to view coordinates to find the zoom
			// pivot.
			getImageMatrix().mapPoints(coordinates);

			animateZoomTo(targetScale, coordinates[0], coordinates[1], 300F);
		}

		ensureInView(hv);
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		// An exception from the base draw or from any frame is printed and swallowed, and the
		// remaining frames are not drawn in that pass.
		try {
			super.onDraw(canvas);
			for (int i = 0; i < highlights.size(); i++) {
				highlights.get(i).draw(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Redraws at once so a newly added frame appears without waiting for other changes.
	 */
	public void addHighlight(HighlightView hv) {
		highlights.add(hv);
		invalidate();
	}


	/** The zoom of the picture (for the crop helpers of this package). */
	float currentScale() {
		return getScale();
	}

	/** Centres the picture both ways (for the crop helpers of this package). */
	void centerBoth() {
		center(true, true);
	}
}
