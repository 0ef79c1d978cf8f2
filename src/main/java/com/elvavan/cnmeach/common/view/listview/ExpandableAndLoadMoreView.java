/*
 * Wraps an ExpandableListView, inflated from a layout, together with a no-data placeholder and a
 * LoadMoreScrollListener that owns the list footer. Paging is tracked by the inclusive window
 * startIndex..endIndex. setLoadIndex(true) restores the configured first window;
 * setLoadIndex(false) starts right after the adapter's current group count. startRefreshTimeout
 * posts a 20-second runnable. onLoadCompleted removes it, clears refreshing and ends the footer's
 * loading state. updateLoadMoreState turns loading more on or off by attaching or detaching the
 * callback object.
 */
package com.elvavan.cnmeach.common.view.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.loadmore.LoadMoreCallback;
import com.elvavan.cnmeach.common.util.loadmore.LoadMoreScrollListener;

public class ExpandableAndLoadMoreView extends LinearLayout implements AdapterView.OnItemClickListener {
    public final static int TYPE_USER_LIST = 1;
    public final static int TYPE_PROPS_BUY_DETAILS = 2;// 我的道具，购物清单
    LayoutInflater inflater;
    private View headerView;
    private ExpandableListView listView;
    private ImageView noDataImage;
    private TextView noDataInfo;
    private View noDataLayout;

    private int initLoadCount = 0;// 初次加载起始索引
    private int initEndIndex = 30;// 初次加载截至索引
    private int loadMoreCount = 30;// 加载更多条数

    private BaseExpandableListAdapter adapter;

    /**
     * The current request window, inclusive at both ends; it starts at the same values as the
     * initial defaults, 0 and 30.
     */
    public int startIndex = 0;
    public int endIndex = 30;

    /**
     * Receives refresh and load-more requests; it stays null until setLoadStateListener is called.
     */
    LoadStateListener loadStateListener;

    /**
     * In this class only onLoadCompleted writes this field, setting it back to false.
     */
    private boolean refreshing = false;
    private int requestType = TYPE_USER_LIST;

    private boolean enableRefreshSound = true;

    /**
     * Milliseconds, passed straight to postDelayed.
     */
    private final int refreshTimeout = 20000;// 20s
    boolean loadingFlag = false;

    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so this
     * view must be created on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Field initializers run before any constructor body, so this runnable already exists, holding
     * this view, when initView runs.
     */
    private Runnable timeoutRunnable = new ExpandableLoadFailRunnable(this);
    private LoadMoreScrollListener loadMoreHelper;

    /**
     * Only changes what the next setLoadIndex(true) produces; the current startIndex and endIndex
     * are left untouched.
     */
    public void setInitLoadCount(int initLoadCount, int initEndIndex, int loadMoreCount) {
        this.initLoadCount = initLoadCount;
        this.initEndIndex = initEndIndex;
        this.loadMoreCount = loadMoreCount;
    }

    /**
     * Calling this twice queues the runnable twice; cancelRefreshTimeout removes every pending
     * copy at once.
     */
    final void startRefreshTimeout() {
        handler.postDelayed(timeoutRunnable, refreshTimeout);
    }

    private void cancelRefreshTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    public ExpandableListView getListView() {
        return listView;
    }

    /**
     * 是否启用刷新音效，默认 true
     */
    public boolean isEnableRefreshSound() {
        return enableRefreshSound;
    }

    /**
     * Also changes what setLoadIndex(false) counts, because it reads the group count from this
     * adapter.
     */
    public void setAdapter(BaseExpandableListAdapter adapter) {
        this.adapter = adapter;
        this.listView.setAdapter(this.adapter);
    }

    public BaseExpandableListAdapter getAdapter() {
        return adapter;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setLoadStateListener(LoadStateListener loadStateListener) {
        this.loadStateListener = loadStateListener;
    }

    /**
     * 数据加载完成
     */
    public void onLoadCompleted() {
        // Ends a full load: it clears the refreshing flag, stops the footer's loading state and
        // drops the pending timeout, so the timeout runnable never fires for this load.
        this.refreshing = false;
        loadMoreHelper.finishLoadMore();
        cancelRefreshTimeout();
    }

    /**
     * Stops only the footer's loading state; the refreshing flag and any pending timeout stay as
     * they were.
     */
    public void onLoadMoreCompleted() {
        loadMoreHelper.finishLoadMore();
    }

    /**
     * Attaching the shared callback enables loading more; passing null disables it.
     */
    public void updateLoadMoreState(boolean canLoadMore) {
        if (canLoadMore)
            loadMoreHelper.setLoadMoreCallback(loadMoreListener);
        else
            loadMoreHelper.setLoadMoreCallback(null);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Enabling routes taps to this class's onItemClick, which does nothing, so it mainly replaces
     * any listener set through setItemClickListener.
     */
    public void enbaleItemClickListener(boolean enable) {
        if (enable) {
            this.listView.setOnItemClickListener(this);
        } else {
            this.listView.setOnItemClickListener(null);
        }
    }

    /**
     * Hides the list itself and shows the placeholder with the given image resource and text.
     */
    public void showNoDataInfo(int imageId, String info) {
        this.listView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setImageResource(imageId);
        noDataInfo.setText(info);
    }

    public void showRefereshListView() {
        this.listView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    public void removeFootView() {
        // Removes the footer view that the load-more helper owns.
        this.listView.removeFooterView(loadMoreHelper.getFooterView());
    }

    /**
     * adapter and headerView are assigned before initView because initView adds the header and
     * hands the adapter to the list.
     */
    public ExpandableAndLoadMoreView(Context context, BaseExpandableListAdapter adapter, View headerView) {
        super(context);
        this.adapter = adapter;
        this.headerView = headerView;
        initView(context);
    }

    public void disableItemClick() {
        setItemClickListener(null);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener clickListener) {
        this.listView.setOnItemClickListener(clickListener);
    }

    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    public void setDividerHeight(int dividerHeight) {
        listView.setDividerHeight(dividerHeight);
    }

    public void setCacheColorHint(int color) {
        listView.setCacheColorHint(color);
    }

    @Override
    public void setDrawingCacheEnabled(boolean enabled) {
        listView.setDrawingCacheEnabled(enabled);
    }

    public void setGroupIndicator(Drawable groupIndicator) {
        listView.setGroupIndicator(groupIndicator);
    }

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener onGroupClickListener) {
        listView.setOnGroupClickListener(onGroupClickListener);
    }

    public void setOnGroupExpandListener(ExpandableListView.OnGroupExpandListener onGroupExpandListener) {
        listView.setOnGroupExpandListener(onGroupExpandListener);
    }

    public void collapseGroup(int groupPosition) {
        listView.collapseGroup(groupPosition);
    }

    /**
     * The listener is handed to the load-more helper rather than set on the list directly.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        loadMoreHelper.setScrollListener(onScrollListener);
    }

    public ExpandableAndLoadMoreView(Context context, BaseExpandableListAdapter adapter) {
        super(context);
        this.adapter = adapter;
        initView(context);
    }

    /**
     * This and the single-argument constructor leave adapter null until setAdapter is called, and
     * setLoadIndex(false) needs a non-null adapter.
     */
    public ExpandableAndLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExpandableAndLoadMoreView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Counts groups only, not children. Example: with 30 groups and loadMoreCount 30, the next
     * window is 30..59. With the defaults, the initial window is 0..30.
     */
    final void setLoadIndex(boolean isInit) {
        if (isInit) {
            this.startIndex = initLoadCount;
            this.endIndex = initEndIndex;
        } else {
            this.startIndex = adapter.getGroupCount();
            // 减一，才是最后一条数据。
            this.endIndex = this.startIndex + this.loadMoreCount - 1;
        }
    }

    /**
     * Inflates the layout into this view, then wires the list, the load-more helper and the
     * placeholder views found in that layout.
     */
    private void initView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_expandable_list_layout, this);


        listView = (ExpandableListView) findViewById(R.id.mListView);
        // The helper is built with the application context App.ctx, not the context passed in.
        loadMoreHelper = new LoadMoreScrollListener(listView, App.ctx);
        // loadMoreListener, declared further down, is already assigned here because field
        // initializers run before the constructor body.
        loadMoreHelper.setLoadMoreCallback(loadMoreListener);
        listView.setOnItemClickListener(this);
        listView.setSelector(R.color.white);

        // The header is added before setAdapter, the order older ListView versions require.
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        listView.setAdapter(adapter);

        noDataLayout = findViewById(R.id.no_data_layout);
        noDataImage = (ImageView) findViewById(R.id.no_data_img);
        noDataInfo = (TextView) findViewById(R.id.no_data_info);
    }


    /**
     * The callback is built with this view, so it can reach the view's package-level members.
     */
    private LoadMoreCallback loadMoreListener = new ExpandableLoadMoreCallback(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Callback pair for callers that fetch data: onRefresh for a fresh load and onLoadMore for the
     * next window.
     */
    public static interface LoadStateListener {

        public void onRefresh(ExpandableAndLoadMoreView view);

        public void onLoadMore(ExpandableAndLoadMoreView view);

    }

}
