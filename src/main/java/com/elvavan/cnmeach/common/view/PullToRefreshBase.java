package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.R;

/**
 * A view that can be pulled down past its top to refresh (mode 1). A chat view is pulled down
 * to load older messages, with a plain spinner as header. While refreshing the header stays open
 * until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public static final int MODE_PULL_DOWN_TO_REFRESH = 1;
	public static final int MODE_PULL_UP_TO_REFRESH = 2;

	/** Told when the user has pulled far enough and let go. */
	public interface OnRefreshListener<V extends View> {
		void onRefresh();
	}

	private static final int STATE_PULL = 0;
	private static final int STATE_RELEASE = 1;
	private static final int STATE_REFRESHING = 2;
	private static final float FRICTION = 2.0f;

	protected T refreshableView;
	private final PullToRefreshHeader header;
	private int headerHeight;
	private int state = STATE_PULL;
	private int currentMode = MODE_PULL_DOWN_TO_REFRESH;
	private float lastY;
	private boolean pulling;
	private boolean disableScrollingWhileRefreshing = true;
	private boolean chatView;
	private OnRefreshListener onRefreshListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new PullToRefreshHeader(context, MODE_PULL_DOWN_TO_REFRESH,
				context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_refreshing_label));
		addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = header.getMeasuredHeight();
		setPadding(0, -headerHeight, 0, 0);
	}

	/** The header hides by the height it is laid out at, which its own measure above need not give. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (header.getMeasuredHeight() != headerHeight) {
			headerHeight = header.getMeasuredHeight();
			if (state == STATE_PULL && !pulling) {
				setPadding(0, -headerHeight, 0, 0);
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the content shows its first row at the very top, so a pull may begin. */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return refreshableView;
	}

	public int getCurrentMode() {
		return currentMode;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public void setDisableScrollingWhileRefreshing(boolean disable) {
		this.disableScrollingWhileRefreshing = disable;
	}

	/** A chat view pulls down to load older messages; its header shows only a spinner. */
	public void setChatView(boolean chatView) {
		this.chatView = chatView;
		if (chatView) {
			header.showProgressOnly();
		}
	}

	public boolean isRefreshing() {
		return state == STATE_REFRESHING;
	}

	/** Opens the header in its refreshing state, as if the user had pulled. */
	public void refreshingHeader() {
		state = STATE_REFRESHING;
		header.showRefreshingState();
		setPadding(0, 0, 0, 0);
	}

	public void onRefreshComplete() {
		state = STATE_PULL;
		pulling = false;
		header.showPullState();
		setPadding(0, -headerHeight, 0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == STATE_REFRESHING && disableScrollingWhileRefreshing) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() - lastY > 0 && isReadyForPull()) {
				pulling = true;
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state == STATE_REFRESHING) {
			return disableScrollingWhileRefreshing;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			if (!pulling && event.getY() - lastY > 0 && isReadyForPull()) {
				// the press fell on no child (e.g. an empty list): the pull starts here
				pulling = true;
			}
			if (!pulling) {
				return false;
			}
			int pull = (int) ((event.getY() - lastY) / FRICTION);
			setPadding(0, Math.min(pull, headerHeight * 2) - headerHeight, 0, 0);
			if (pull >= headerHeight && state == STATE_PULL) {
				state = STATE_RELEASE;
				if (!chatView) {
					header.showReleaseState();
				}
			} else if (pull < headerHeight && state == STATE_RELEASE) {
				state = STATE_PULL;
				if (!chatView) {
					header.animateArrowDown();
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!pulling) {
				return false;
			}
			pulling = false;
			if (state == STATE_RELEASE) {
				currentMode = MODE_PULL_DOWN_TO_REFRESH;
				refreshingHeader();
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			} else {
				onRefreshComplete();
			}
			return true;
		default:
			return false;
		}
	}
}
