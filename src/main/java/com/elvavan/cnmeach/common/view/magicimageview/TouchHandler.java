/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on a GestureListener. The
 * create factory picks an implementation by platform level, and the handlers form a chain. The
 * scale-gesture handler feeds each event to a ScaleGestureDetector and then to the multi-touch
 * handler. The multi-touch handler tracks which finger is active and passes the event on to the
 * single-touch handler, which does the drag and fling work. Drag deltas are measured from
 * lastX/lastY, which the chain shares and which is reset when the active finger changes.
 */
package com.elvavan.cnmeach.common.view.magicimageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchHandler {
	/**
	 * Levels below API 5 get one-pointer tracking, levels 5 to 7 get pointer-aware tracking, and
	 * level 8 and above add pinch detection. The listener is assigned only after construction, so
	 * no constructor can reach it.
	 */
	public static TouchHandler create(Context context, GestureListener listener) {
		TouchHandler handler;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			handler = new SingleTouchHandler(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			handler = new MultiTouchHandler(context);
		} else {
			handler = new ScaleGestureHandler(context);
		}
		handler.listener = listener;

		return handler;
	}

	public interface GestureListener {

		void onDrag(float dx, float dy);

		void onFling(float startX, float startY, float velocityX,
				float velocityY);

		void onScale(float scaleFactor, float focusX, float focusY);

	}

	GestureListener listener;

	/**
	 * Each implementation shown returns true, so the view keeps receiving the rest of the gesture
	 * after ACTION_DOWN.
	 */
	public abstract boolean onTouchEvent(MotionEvent event);

	/**
	 * Only the scale-gesture handler can report true, while its detector has a pinch in progress.
	 */
	public abstract boolean isScaling();

	@TargetApi(5)
	private static class MultiTouchHandler extends SingleTouchHandler {
		/**
		 * Id of the finger whose coordinates drive dragging; it is INVALID_POINTER_ID between
		 * gestures.
		 */
		private int activePointerId = MotionEvent.INVALID_POINTER_ID;
		/**
		 * Position of that finger within the current event, recomputed on every event because
		 * indices shift as fingers come and go.
		 */
		private int activePointerIndex = 0;

		public MultiTouchHandler(Context context) {
			super(context);
		}

		@Override
		float getEventX(MotionEvent event) {
			float x;
			// A -1 or stale index makes getX(int) throw, and any exception falls back to the first
			// pointer's x.
			try {
				x = event.getX(activePointerIndex);
			} catch (Exception ex) {
				x = event.getX();
			}
			return x;
		}

		@Override
		float getEventY(MotionEvent event) {
			float y;
			try {
				y = event.getY(activePointerIndex);
			} catch (Exception ex) {
				y = event.getY();
			}
			return y;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = event.getPointerId(0);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activePointerId = MotionEvent.INVALID_POINTER_ID;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Unpacks which pointer lifted from the index bits of the action.
				final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					// When the active finger lifts, another takes over: if index 0 lifted, index 1
					// takes over, otherwise index 0 does. Resetting lastX/lastY to the new finger
					// avoids a jump, e.g. with fingers at x=100 and x=400 the next move would
					// otherwise report a 300 px drag.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = event.getPointerId(newPointerIndex);
					lastX = event.getX(newPointerIndex);
					lastY = event.getY(newPointerIndex);
				}
				break;
			}

			// After UP or CANCEL the lookup uses pointer id 0; findPointerIndex gives -1 for an
			// absent id, and getEventX/getEventY then fall back.
			activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId
					: 0);
			// Pointer bookkeeping runs first so the single-touch logic reads coordinates from the
			// right finger.
			return super.onTouchEvent(event);
		}
	}

	@TargetApi(8)
	private static class ScaleGestureHandler extends MultiTouchHandler {
		/**
		 * Field initializers run before the constructor body, so this listener already exists when
		 * the detector is built.
		 */
		private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(
				this);

		private final ScaleGestureDetector scaleDetector;

		public ScaleGestureHandler(Context context) {
			super(context);
			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}

		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The detector's return value is ignored, and the same event then also goes through
			// drag and fling handling.
			scaleDetector.onTouchEvent(event);
			return super.onTouchEvent(event);
		}

	}

	private static class SingleTouchHandler extends TouchHandler {
		/**
		 * Point the next drag delta is measured from; MultiTouchHandler also writes it when the
		 * active finger changes.
		 */
		float lastX;

		float lastY;
		final float touchSlop;
		final float minFlingVelocity;
		/**
		 * Becomes true once movement passes the touch slop and stays true for the rest of the
		 * gesture; ACTION_DOWN clears it.
		 */
		private boolean dragging;
		/**
		 * Obtained on ACTION_DOWN and recycled on UP or CANCEL, so it is null between gestures.
		 */
		private VelocityTracker velocityTracker;

		public SingleTouchHandler(Context context) {
			final ViewConfiguration config = ViewConfiguration.get(context);
			minFlingVelocity = config.getScaledMinimumFlingVelocity();
			touchSlop = config.getScaledTouchSlop();
		}

		float getEventX(MotionEvent event) {
			return event.getX();
		}

		float getEventY(MotionEvent event) {
			return event.getY();
		}

		@Override
		public boolean isScaling() {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The action is compared without ACTION_MASK, so secondary-pointer down and up actions
			// match no case here.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
				lastX = getEventX(event);
				lastY = getEventY(event);
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE: {
				final float x = getEventX(event);
				final float y = getEventY(event);
				final float dx = x - lastX;
				final float dy = y - lastY;
				// Until the slop is crossed, lastX/lastY stay at the down point, so the distance
				// builds up from there: with touchSlop 8, a move of dx=3, dy=4 (distance 5)
				// reports no drag yet.
				if (!dragging) {
					dragging = FloatMath.sqrt(dx * dx + dy * dy) >= touchSlop;
				}
				if (dragging) {
					// After the first drag report, each delta is relative to the previous reported
					// move.
					listener.onDrag(dx, dy);
					lastX = x;
					lastY = y;
					if (velocityTracker != null) {
						velocityTracker.addMovement(event);
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					if (velocityTracker != null) {
						lastX = getEventX(event);
						lastY = getEventY(event);
						velocityTracker.addMovement(event);
						// An argument of 1000 gives velocity in pixels per second.
						velocityTracker.computeCurrentVelocity(1000);
						final float vX = velocityTracker.getXVelocity();
						final float vY = velocityTracker.getYVelocity();
						// A fling needs either axis to reach the minimum. Velocities are passed
						// negated, so a finger moving right at 900 px/s is reported as -900.
						if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
							listener.onFling(lastX, lastY, -vX, -vY);
						}
					}
				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
			return true;
		}
	}

}
