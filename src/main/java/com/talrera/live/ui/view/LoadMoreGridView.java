/*
 * Grid with header and footer that asks its listener to load more once the user stops scrolling
 * with the last position on screen. onScroll records the last visible position, and
 * onScrollStateChanged checks it against the final index on each state change. Each scroll event
 * is also forwarded to the optional state and custom listeners.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * GridView用于自动加载更多
 */
public class LoadMoreGridView extends GridViewWithHeaderAndFooter implements AbsListView.OnScrollListener {

    /**
     * The last visible index must be at least 10 before reaching the bottom triggers load more.
     */
    private int threshold = 10;

    private boolean loadmoreEnabled = true;
    /**
     * Written by onScroll and read in onScrollStateChanged, so scroll events must arrive before an
     * idle state change.
     */
    private int lastVisibleItem;

    private LoadMoreGridView.OnLoadmoreListener loadmoreListener;
    private LoadMoreGridView.OnScrollStateListener scrollStateListener;

    private OnCustomScrollListener customScrollListener;

    public LoadMoreGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * AbsListView keeps a single scroll listener, so calling setOnScrollListener elsewhere would
     * replace this one and stop load-more. Use setOnCustomScrollListener to receive the same
     * events instead.
     */
    private void init() {
        // 滚动事件监听
        setOnScrollListener(this);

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
    public interface OnCustomScrollListener {

        /**
         * Literal values equal to AbsListView's idle (0), touch-scroll (1) and fling (2) states.
         */
        int SCROLL_STATE_IDLE = 0;
        /**
         * The view is being dragged.
         */
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        /**
         * The view is being flinged.
         */
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem,
                      int visibleItemCount, int totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollStateListener != null)
            scrollStateListener.onScrollState(scrollState);
        // Index of the last position, or 0 when the list is empty.
        int count = 0;
        if (view.getCount() > 0) {
            count = view.getCount() - 1;
        }
        // Example: with 25 positions, count is 24, and settling with position 24 visible calls
        // onLoadmore(24). With 8 positions the index 7 is below 10, so nothing is called. An empty
        // list leaves lastVisibleItem at -1, so it never matches.
        if (scrollState == SCROLL_STATE_IDLE && lastVisibleItem == count) {// 空闲状态
            if  (lastVisibleItem >= threshold && loadmoreEnabled) {
                if (loadmoreListener != null)
                    loadmoreListener.onLoadmore(count);// 加载跟多
            }
        }

        // Forwarded after the load-more check, so it runs even when load-more is off.
        if (customScrollListener != null)
            customScrollListener.onScrollStateChanged(view, scrollState);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: first visible 12 and 9 visible give last visible index 20.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

        if (customScrollListener != null)
            customScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * 自定义滚动监听，滚动事件会同时转发给该监听
     */
    public void setOnCustomScrollListener(LoadMoreGridView.OnCustomScrollListener listener) {
        customScrollListener = listener;
    }

    /**
     * 开启或者关闭加载更多、开启则上拉加载更多，关闭则不能加载更多
     *
     * @param loadmoreEnabled 是否支持加载更多
     */
    public void setLoadmore(boolean loadmoreEnabled) {
        this.loadmoreEnabled = loadmoreEnabled;
    }

    /**
     * 加载更多事件监听、在列表加载到最后一页的时候加载更多
     * 阅读更多：{@link OnScrollStateListener}、{@link #setLoadmore(boolean)}
     *
     * @param l 加载更多事件监听实例
     */
    public void setOnLoadmoreListener(LoadMoreGridView.OnLoadmoreListener l) {
        this.loadmoreListener = l;
    }

    /**
     * 列表滚动状态监听，{@link OnScrollStateListener}
     *
     * @param l 滚动状态监听实例
     */
    public void setOnScrollStateListener(LoadMoreGridView.OnScrollStateListener l) {
        this.scrollStateListener = l;
    }
}
