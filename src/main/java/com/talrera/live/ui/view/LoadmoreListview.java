/*
 * List view that asks its listener to load more when scrolling stops with the last position
 * showing. It has a footer view that starts hidden and is shown or hidden by the caller. onScroll
 * records the last visible position, and onScrollStateChanged compares it with the final index. It
 * then forwards the state to the optional state and custom listeners.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView用于自动加载更多
 */

public class LoadmoreListview extends ListView implements AbsListView.OnScrollListener {

    /**
     * Created and added in init, so it is present before any adapter is set. It counts as a
     * position in getCount.
     */
    private View footerView;

    /**
     * The last visible index must be at least 3 before the bottom triggers load more.
     */
    private int threshold = 3;

    private boolean loadmoreEnabled = true;
    /**
     * Last visible position, written by onScroll and read in onScrollStateChanged.
     */
    private int lastVisibleItem;

    private OnLoadmoreListener loadmoreListener;
    private OnScrollStateListener scrollStateListener;

    private OnCustomScrollListener customScrollListener;

    public LoadmoreListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LoadmoreListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadmoreListview(Context context) {
        super(context);
        init();
    }

    public interface OnLoadmoreListener {
        /**
         * 加载更多
         * @param start 其实位置
         */
        void onLoadmore(int start);
    }

    public interface OnScrollStateListener {
        /**
         * 列表滚动状态监听
         * @param state 滚动状态
         */
        void onScrollState(int state);
    }

    /**
     * 自定义滚动监听，滚动事件会同时转发给该监听
     */
    public interface OnCustomScrollListener extends AbsListView.OnScrollListener{

        /**
         * Same values as AbsListView, so callers can compare states through this interface.
         */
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

    public void setOnCustomScrollListener(LoadmoreListview.OnCustomScrollListener listener) {
        customScrollListener = listener;
    }

    /**
     * AbsListView holds only one scroll listener, so outside callers should use
     * setOnCustomScrollListener rather than setOnScrollListener.
     */
    private void init() {
        // 滚动事件监听
        setOnScrollListener(this);

        footerView = FooterViewFactory.createFooterView(getContext());
        // The footer is added before any setAdapter call can happen, then hidden so it takes no
        // space until showFooter.
        addFooterView(footerView);
        hideFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollStateListener != null) scrollStateListener.onScrollState(scrollState);
        // Last position index including the footer, or 0 for an empty list.
        int count = 0;
        if (view.getCount() > 0) {
            count = view.getCount() - 1;
        }
        // Example: 20 data rows plus the footer give getCount 21 and count 20. Settling with
        // position 20 visible calls onLoadmore(20), the number of data rows. If the last visible
        // index is below 3, nothing is called.
        if (scrollState == SCROLL_STATE_IDLE && lastVisibleItem == count) {// 空闲状态
            if (lastVisibleItem >= threshold && loadmoreEnabled) {
                if(loadmoreListener != null) loadmoreListener.onLoadmore(count);// 加载跟多
            }
        }
        // Runs after the load-more check, whether or not load-more fired.
        if (customScrollListener != null) {
            customScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: first 15 and 6 visible give 20.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        if (customScrollListener != null) {
            customScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 加载更多事件监听、在列表加载到最后一页的时候加载更多
     * 阅读更多：{@link OnScrollStateListener}、{@link #setLoadmore(boolean)}
     * @param l 加载更多事件监听实例
     */
    public void setOnLoadmoreListener(LoadmoreListview.OnLoadmoreListener l) {
        this.loadmoreListener = l;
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
     * 列表滚动状态监听
     * 阅读更多：{@link OnScrollStateListener}
     * @param l 滚动状态监听实例
     */
    public void setOnScrollStateListener(LoadmoreListview.OnScrollStateListener l) {
        this.scrollStateListener = l;
    }

    /**
     * Sets the footer to GONE, keeping its position in the list. Does nothing when footerView is
     * null.
     */
    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    /**
     * Does nothing when footerView is null.
     */
    public void showFooter() {
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
        }
    }
}
