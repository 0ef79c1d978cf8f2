// Stand-in for the Android-PullToRefresh library (com.handmark; served only as an apklib, no jar):
// a view that can be pulled past its start (or end) to ask for a refresh. A label shows while
// pulling; letting go far enough calls the refresh listener until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private Mode pulling;
    private OnRefreshListener<T> refreshListener;
    private OnPullEventListener<T> pullEventListener;
    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence releaseLabel = "Release to refresh";
    private CharSequence refreshingLabel = "Loading...";
    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        footer = label(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first content at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last content at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        this.pullEventListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                pullLabel = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                releaseLabel = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                refreshingLabel = label;
            }
        };
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** Shows the refreshing header and calls the refresh listener, as a pull would. */
    public final void setRefreshing() {
        if (isRefreshing() || mode == Mode.DISABLED)
            return;
        pulling = mode.permitsStart() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        setState(State.REFRESHING);
        showLabel(pulling, refreshingLabel, threshold());
        if (refreshListener != null)
            refreshListener.onRefresh(this);
    }

    public final void onRefreshComplete() {
        setState(State.RESET);
        showLabel(Mode.PULL_FROM_START, null, 0);
        showLabel(Mode.PULL_FROM_END, null, 0);
        pulling = null;
    }

    private int threshold() {
        return (int) (48 * getResources().getDisplayMetrics().density);
    }

    private void setState(State newState) {
        state = newState;
        if (pullEventListener != null && pulling != null)
            pullEventListener.onPullEvent(this, newState, pulling);
    }

    private void showLabel(Mode side, CharSequence text, int height) {
        TextView view = side == Mode.PULL_FROM_END ? footer : header;
        view.setText(text);
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.height = Math.max(0, height);
        view.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing())
            return false;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = event.getY() - downY;
            if (dy > touchSlop && mode.permitsStart() && isReadyForPullStart()) {
                pulling = Mode.PULL_FROM_START;
                dragging = true;
            } else if (dy < -touchSlop && mode.permitsEnd() && isReadyForPullEnd()) {
                pulling = Mode.PULL_FROM_END;
                dragging = true;
            }
            break;
        default:
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging || pulling == null)
            return super.onTouchEvent(event);
        int distance = (int) (Math.abs(event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            State next = distance >= threshold() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
            if (next != state)
                setState(next);
            showLabel(pulling, next == State.RELEASE_TO_REFRESH ? releaseLabel : pullLabel, distance);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            if (state == State.RELEASE_TO_REFRESH) {
                setState(State.REFRESHING);
                showLabel(pulling, refreshingLabel, threshold());
                if (refreshListener != null)
                    refreshListener.onRefresh(this);
            } else {
                onRefreshComplete();
            }
            return true;
        default:
            return true;
        }
    }
}
