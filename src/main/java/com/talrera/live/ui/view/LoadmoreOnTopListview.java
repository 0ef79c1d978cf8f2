/*
 * List view that asks its listener to load more when scrolling stops at the top. It has a header
 * row that starts hidden and is shown or hidden by the caller. onScroll records the first visible
 * position, and onScrollStateChanged fires onLoadmore(0) when that position is 0. It then forwards
 * the state to the optional state and custom listeners.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.talrera.live.R;

/**
 * ListView用于滚动到顶部时自动加载更多
 */

public class LoadmoreOnTopListview extends ListView implements AbsListView.OnScrollListener {

    /**
     * Inflated and added in init, so it is position 0 and is counted by getCount.
     */
    private View headerView;

    /**
     * The minimum getCount, header included, before reaching the top triggers load more.
     */
    private int threshold = 5;

    private boolean loadmoreEnabled = true;
    /**
     * Despite its name, this holds the first visible position, as set in onScroll.
     */
    private int lastVisibleItem;

    private OnLoadmoreListener loadmoreListener;
    private OnScrollStateListener scrollStateListener;

    private OnCustomScrollListener customScrollListener;

    public LoadmoreOnTopListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LoadmoreOnTopListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadmoreOnTopListview(Context context) {
        super(context);
        init();
    }

    public interface OnLoadmoreListener {
        /**
         * 加载更多
         *
         * @param start 其实位置
         */
        void onLoadmore(int start);
    }

    public interface OnScrollStateListener {
        /**
         * 列表滚动状态监听
         *
         * @param state 滚动状态
         */
        void onScrollState(int state);
    }

    /**
     * 自定义滚动监听，滚动事件会同时转发给该监听
     */
    public interface OnCustomScrollListener extends AbsListView.OnScrollListener {

        int SCROLL_STATE_IDLE = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        /**
         * The view is being dragged.
         */
        int SCROLL_STATE_TOUCH_SCROLL = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;

        /**
         * The view is being flinged.
         */
        int SCROLL_STATE_FLING = AbsListView.OnScrollListener.SCROLL_STATE_FLING;

        @Override
        void onScrollStateChanged(AbsListView view, int scrollState);

        @Override
        void onScroll(AbsListView view, int firstVisibleItem,
                      int visibleItemCount, int totalItemCount);
    }

    public void setOnCustomScrollListener(LoadmoreOnTopListview.OnCustomScrollListener listener) {
        customScrollListener = listener;
    }

    /**
     * AbsListView keeps one scroll listener, so other code should register through
     * setOnCustomScrollListener.
     */
    private void init() {
        // 滚动事件监听
        setOnScrollListener(this);

        // Inflated with no parent, and added as a header before any adapter can be set, then
        // hidden until showHeader.
        headerView = View.inflate(getContext(), R.layout.livesdk_layout_load_more_head, null);
        addHeaderView(headerView);
        hideHeader();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollStateListener != null) scrollStateListener.onScrollState(scrollState);
        // Idle with position 0, the header row, on screen and loading enabled. All three must
        // hold.
        if (scrollState == SCROLL_STATE_IDLE && lastVisibleItem == 0 && loadmoreEnabled) {// 空闲状态
            // Example: 4 data rows plus the header give 5, so onLoadmore(0) fires. With 3 rows the
            // count is 4, below 5, so nothing fires. The start passed is always 0.
            if (view.getCount() >= threshold && loadmoreListener != null) {
                loadmoreListener.onLoadmore(0);// 加载跟多
            }
        }
        // Forwarded after the load-more check, whether or not it fired.
        if (customScrollListener != null) {
            customScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only the first visible position matters for the top trigger.
        lastVisibleItem = firstVisibleItem;
        if (customScrollListener != null) {
            customScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 加载更多事件监听、在列表加载到最顶页的时候加载更多
     * 阅读更多：{@link OnScrollStateListener}、{@link #setLoadmore(boolean)}
     *
     * @param l 加载更多事件监听实例
     */
    public void setOnLoadmoreListener(LoadmoreOnTopListview.OnLoadmoreListener l) {
        this.loadmoreListener = l;
    }

    /**
     * 开启或者关闭加载更多，关闭则不能加载更多
     *
     * @param loadmoreEnabled 是否支持加载更多
     */
    public void setLoadmore(boolean loadmoreEnabled) {
        this.loadmoreEnabled = loadmoreEnabled;
    }

    /**
     * 列表滚动状态监听
     * 阅读更多：{@link OnScrollStateListener}
     *
     * @param l 滚动状态监听实例
     */
    public void setOnScrollStateListener(LoadmoreOnTopListview.OnScrollStateListener l) {
        this.scrollStateListener = l;
    }

    /**
     * GONE keeps the header's list position but gives it no space. Does nothing when headerView is
     * null.
     */
    public void hideHeader() {
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    /**
     * Does nothing when headerView is null.
     */
    public void showHeader() {
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
    }
}
