/*
 * Applies the same paging and timeout scheme as the expandable variant to a PullToRefreshListView.
 * The inner ListView from getRefreshableView carries the header, adapter, click listener and
 * load-more footer. Pull gestures reach PullRefreshNewRefreshListener and footer loads reach
 * PullRefreshNewLoadMoreCallback, both built with this view. onLoadCompleted ends both the pull
 * indicator and the footer's loading state, and cancels the 20-second timeout. setLoadIndex(false)
 * counts adapter.getRealCount() rather than the list's child count.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.util.loadmore.LoadMoreCallback;
import com.elvavan.cnmeach.common.util.loadmore.LoadMoreScrollListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.SoundPullEventListener;

public class PullRefreshAndLoadMoreNewView extends LinearLayout implements AdapterView.OnItemClickListener {
    public final static int TYPE_USER_LIST = 1;
    public final static int TYPE_PROPS_BUY_DETAILS = 2;// 我的道具，购物清单
    LayoutInflater inflater;
    private View headerView;
    /**
     * Outer pull-to-refresh wrapper; visibility switching and pull modes act on it, not on the
     * inner listView.
     */
    public PullToRefreshListView mPullRefreshListView;
    /**
     * Inner list taken from the wrapper in initView; the header, adapter, divider and footer calls
     * go here.
     */
    private ListView listView;
    private SoundPullEventListener<ListView> refreshSoundListener;
    private ImageView noDataImage;
    private TextView noDataInfo;
    private View noDataLayout;

    private int initLoadCount = 0;// 初次加载起始索引
    private int initEndIndex = 30;// 初次加载截至索引
    private int loadMoreCount = 30;// 加载更多条数

    private NewViewAdapter adapter;

    /**
     * Inclusive request window; the default 0..30 matches initLoadCount and initEndIndex.
     */
    public int startIndex = 0;
    public int endIndex = 30;

    LoadStateListener loadStateListener;

    /**
     * In this class only onLoadCompleted writes this field, setting it back to false.
     */
    boolean refreshing = false;
    private int requestType = TYPE_USER_LIST;

    private boolean enableRefreshSound = true;

    /**
     * Milliseconds, passed to postDelayed.
     */
    private final int refreshTimeout = 20000;// 20s
    boolean loadingFlag = false;

    /**
     * Binds to the Looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();
    /**
     * Already assigned before initView runs, because field initializers come before constructor
     * bodies.
     */
    private Runnable timeoutRunnable = new PullRefreshNewLoadFailRunnable(this);
    private LoadMoreScrollListener loadMoreHelper;

    /**
     * Takes effect only at the next setLoadIndex(true).
     */
    public void setInitLoadCount(int initLoadCount, int initEndIndex, int loadMoreCount) {
        this.initLoadCount = initLoadCount;
        this.initEndIndex = initEndIndex;
        this.loadMoreCount = loadMoreCount;
    }

    /**
     * Posting twice queues two copies; removeCallbacks in cancelRefreshTimeout clears them all.
     */
    final void startRefreshTimeout() {
        handler.postDelayed(timeoutRunnable, refreshTimeout);
    }

    private void cancelRefreshTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * 设置是否启用下拉刷新音效
     */
    public void setEnableRefreshSound(boolean enableRefreshSound) {
        // Stores the flag and applies it at once by swapping the wrapper's pull event listener.
        this.enableRefreshSound = enableRefreshSound;
        setupRefreshSoundListener(this.enableRefreshSound);
    }

    /**
     * 是否启用下拉刷新音效，默认 true
     */
    public boolean isEnableRefreshSound() {
        return enableRefreshSound;
    }

    public void setAdapter(NewViewAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(this.adapter);
    }

    public NewViewAdapter getAdapter() {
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
        // Ends a full load: clears refreshing, stops the footer, hides the pull header and cancels
        // the timeout.
        this.refreshing = false;
        loadMoreHelper.finishLoadMore();
        mPullRefreshListView.onRefreshComplete();
        cancelRefreshTimeout();
    }

    /**
     * Leaves the refreshing flag, the pull header and the timeout untouched.
     */
    public void onLoadMoreCompleted() {
        loadMoreHelper.finishLoadMore();
    }

    /**
     * Hides only the pull header; refreshing stays true and any pending timeout still runs.
     */
    public void onRefreshCompleted() {
        mPullRefreshListView.onRefreshComplete();
    }

    /**
     * These three methods switch the wrapper between no pulling, pulling from the bottom and
     * pulling from the top.
     */
    public void disablePullRefresh() {
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    public void enablePullEndRefresh() {
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    public void enablePullRefresh() {
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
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
     * Starts a refresh from code instead of a pull gesture.
     */
    public void autoRefresh() {
        mPullRefreshListView.setRefreshing();
    }

    public void enbaleItemClickListener(boolean enable) {
        if (enable) {
            this.listView.setOnItemClickListener(this);
        } else {
            this.listView.setOnItemClickListener(null);
        }
    }

    /**
     * Hides the whole pull wrapper, not just the inner list, so the pull gesture is unavailable
     * while the placeholder shows.
     */
    public void showNoDataInfo(int imageId, String info) {
        this.mPullRefreshListView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setImageResource(imageId);
        noDataInfo.setText(info);
    }

    public void showRefereshListView() {
        this.mPullRefreshListView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * Removes the helper's footer from the inner list.
     */
    public void removeFootView() {
        this.listView.removeFooterView(loadMoreHelper.getFooterView());
    }

    /**
     * adapter and headerView must be set before initView, which attaches both to the list.
     */
    public PullRefreshAndLoadMoreNewView(Context context, NewViewAdapter adapter, View headerView) {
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

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        loadMoreHelper.setScrollListener(onScrollListener);
    }

    /**
     * true installs refreshSoundListener on the wrapper; false removes any pull event listener.
     */
    private void setupRefreshSoundListener(boolean enableRefreshSound) {
        if (enableRefreshSound) {
            mPullRefreshListView.setOnPullEventListener(refreshSoundListener);
        } else {
            mPullRefreshListView.setOnPullEventListener(null);
        }
    }

    public PullRefreshAndLoadMoreNewView(Context context, NewViewAdapter adapter) {
        super(context);
        this.adapter = adapter;
        initView(context);
    }

    /**
     * This and the single-argument constructor leave adapter null until setAdapter;
     * setLoadIndex(false) calls getRealCount on it.
     */
    public PullRefreshAndLoadMoreNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullRefreshAndLoadMoreNewView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Example: with 45 real items and loadMoreCount 30, the next window is 45..74; the initial
     * window defaults to 0..30.
     */
    final void setLoadIndex(boolean isInit) {
        if (isInit) {
            this.startIndex = initLoadCount;
            this.endIndex = initEndIndex;
        } else {
            this.startIndex = adapter.getRealCount();
            this.endIndex = this.startIndex + this.loadMoreCount - 1;// 减一，才是最后一条数据。
        }
    }

    /**
     * Inflates the layout, sets the three loading labels, then wires the inner list, the load-more
     * helper, the refresh listener and the placeholder views.
     */
    private void initView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_pull_refresh_list_layout_new, this);

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        // The refreshing label is read from App.ctx, while the pull and release labels use the
        // context passed in.
        mPullRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(App.ctx.getString(R.string.TxtLoading));

        mPullRefreshListView.getLoadingLayoutProxy().setPullLabel(
                context.getString(R.string.TxtPullDownToRefresh));
        mPullRefreshListView.getLoadingLayoutProxy().setReleaseLabel(
                context.getString(R.string.TxtReleaseToRefresh));
        listView = mPullRefreshListView.getRefreshableView();
        // The helper is built around the inner list with the application context.
        loadMoreHelper = new LoadMoreScrollListener(listView, App.ctx);
        loadMoreHelper.setLoadMoreCallback(loadMoreListener);
        listView.setOnItemClickListener(this);
        listView.setSelector(R.drawable.list_default_selector);

        // The header is added before setAdapter, the order older ListView versions require.
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        listView.setAdapter(adapter);
        // refreshListener, declared further down, is already set here because field initializers
        // run before constructor bodies.
        mPullRefreshListView.setOnRefreshListener(refreshListener);
        noDataLayout = findViewById(R.id.no_data_layout);
        noDataImage = (ImageView) findViewById(R.id.no_data_img);
        noDataInfo = (TextView) findViewById(R.id.no_data_info);
    }


    /**
     * Overrides the pull label that initView set.
     */
    public void setPullLabel(String label) {
        mPullRefreshListView.getLoadingLayoutProxy().setPullLabel(label);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullRefreshNewRefreshListener(this);

    private LoadMoreCallback loadMoreListener = new PullRefreshNewLoadMoreCallback(this);

    public static interface LoadStateListener {
        public void onRefresh(PullRefreshAndLoadMoreNewView view);

        public void onLoadMore(PullRefreshAndLoadMoreNewView view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Removes the divider entirely; setDivider(null) does the same through the general setter.
     */
    public void setListDivider() {
        listView.setDivider(null);
    }

    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    public void setDividerHeight(int dividerHeight) {
        listView.setDividerHeight(dividerHeight);
    }

}
