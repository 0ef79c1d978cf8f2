/*
 * Stretches a background image and pushes down a centered block while the user drags, then springs
 * the image back when the finger lifts. All of this runs alongside normal ScrollView scrolling.
 * setParams must run before any touch, because every event reads the views it stores. On down,
 * dispatchTouchEvent records the scene geometry; on move, it resizes the scene and sets the center
 * margin from a damped drag; on up, it starts the Scroller. computeScroll then drives the
 * spring-back frame by frame.
 */
package com.elvavan.cnmeach.common.view.pathscroll;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

/**
 * 背景跟着滑动底部弧形的scrollview； 1.需要手动控制onTouchEvent 2.由dispatch方法驱动
 */
public class MyScrollViewForPath extends ScrollView {

	View contentView, sceneView, centerView;
	private Scroller scroller;
	private Context context;
	float downX, downY;
	float touchX, touchY;
	int scrollHeight, sceneHeight, scrollWidth;

	/**
	 * True from a finger lift until the next handled move; computeScroll only pins the captured
	 * scene height while it is set.
	 */
	boolean released;
	/**
	 * The center view's params as captured in setParams; each spring-back frame restores them,
	 * which undoes the margin set during a drag.
	 */
	FrameLayout.LayoutParams centerParams;
	int startBottom, startLeft;
	PathCurve pathCurve;
	private ScrollCallback callback;

	public interface ScrollCallback {
		public void onScroll(int value);
	}

	public MyScrollViewForPath(Context context) {
		super(context);
	}

	public MyScrollViewForPath(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scroller = new Scroller(this.context);
	}

	public MyScrollViewForPath(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollChangeCallback(ScrollCallback callback) {
		this.callback = callback;
	}

	/**
	 * 设置contentView(里面有两个view需要处理)
	 */
	public void setParams(View contentView) {
		this.contentView = contentView;
		// 弧下的imageview
		this.sceneView =  contentView.findViewById(R.id.org_sence_iv);
		// 弧形包裹的linelayout
		this.centerView =  contentView.findViewById(R.id.org_center_ll);
		centerParams = (FrameLayout.LayoutParams) centerView.getLayoutParams();

	}

	float lastY = 0, lastX = 0;

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

		};
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent evt) {
		// While the spring-back runs, events skip the custom handling and go straight to
		// ScrollView.onTouchEvent.
		if (!scroller.isFinished()) {
			return super.onTouchEvent(evt);
		}
		touchX = evt.getX();
		touchY = evt.getY();
		int contentTop = contentView.getTop();
		switch (evt.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			startLeft = sceneView.getLeft();
			startBottom = sceneView.getBottom();
			scrollWidth = getWidth();
			scrollHeight = getHeight();
			sceneHeight = sceneView.getHeight();

			downX = touchX;
			downY = touchY;
			// The curve is anchored at the scene view's bottom when the finger goes down, so its
			// start Y equals startBottom.
			pathCurve = new PathCurve(sceneView.getLeft(), sceneView.getBottom(), sceneView.getLeft(),
					sceneView.getBottom() + 200);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// This is the delta since the previous event, because lastY is updated after every
			// event, including the down.
			int distance = (int) (touchY - lastY);
			if (callback != null) {
				callback.onScroll(App.dip2px(context, distance));
			}
			if (contentView.isShown() && contentTop >= 0) {
				if (pathCurve != null) {
					// The drag is damped: startBottom 400 and a 100 px drag down give 400 + 100 /
					// 2.5 = 440. An upward drag gives less than startBottom, and the range check
					// rejects it.
					int sceneBottom = pathCurve.computeTop(touchY - downY);
					if (sceneBottom >= startBottom && sceneBottom <= contentView.getBottom() + 200) {
						// The height is set to a bottom coordinate, which matches the bottom only
						// while the scene view's top is 0.
						sceneView.setLayoutParams(new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT, sceneBottom));
						// This uses the same damping without the base, so the 100 px drag gives a
						// 40 px top margin.
						int centerTopMargin = pathCurve.computeMargin(touchY - downY);

						FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT, //
								FrameLayout.LayoutParams.MATCH_PARENT);
						p.gravity = Gravity.NO_GRAVITY;
						p.topMargin = centerTopMargin;
						centerView.setLayoutParams(p);
					}
				}
				released = false;
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (callback != null) {
				// On lift, the callback gets the fixed -140 converted by dip2px rather than a drag
				// delta.
				callback.onScroll(App.dip2px(context, -140));
			}
			released = true;
			// Animates Y from the current bottom back to the height captured at down, over 200 ms;
			// only Y is read in computeScroll.
			scroller.startScroll(sceneView.getLeft(), sceneView.getBottom(), 0 - sceneView.getLeft(), sceneHeight
					- sceneView.getBottom(), 200);
			// Invalidating schedules a draw, which calls computeScroll and starts the frame loop.
			invalidate();
			break;
		}
		default:
			break;
		}
		lastY = evt.getY();
		// Every event still reaches ScrollView, so its own scrolling keeps working under the
		// stretch.
		return super.dispatchTouchEvent(evt);
	}

	@Override
	public void computeScroll() {
		// 先调用父类的 computeScroll()方法
		super.computeScroll();

		// 滚动未结束时computeScrollOffset()返回true，继续做滚动处理
		if (scroller.computeScrollOffset()) {
			int currX = scroller.getCurrX();// 获取当前的scrollX值
			int currY = scroller.getCurrY();// 获取当前的scrollY值
			// Lays the scene out from 0 to the animated Y directly, without waiting for a layout
			// pass, so the shrink shows on every frame.
			sceneView.layout(0, 0, scrollWidth, currY);
			// 恢复
			centerView.setLayoutParams(centerParams);
			if (!scroller.isFinished()) {
				// Pinning the params to the captured height stops a later layout pass from
				// bringing back the stretched drag height.
				if (released) {
					sceneView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							sceneHeight));
				}
			}
			invalidate();
			// 这里调用invalidate()方法后，会触发至computeScroll()方法，类似于一个死循环……..
		}
	}
}
