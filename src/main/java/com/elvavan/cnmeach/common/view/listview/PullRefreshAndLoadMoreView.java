/*
 * Hosts a ListView and a no-data panel from an inflated layout and pages the list through a
 * LoadMoreScrollListener. When the helper invokes PullRefreshLoadMoreCallback, setLoadIndex sets
 * the next range, a 20-second timeout starts, and the LoadMoreListener is asked for data. The
 * caller ends the round with onLoadCompleted, which cancels the timeout. If that call does not
 * come in time, PullRefreshLoadFailRunnable calls onLoadCompleted itself and shows a failure
 * toast.
 */
package com.elvavan.cnmeach.common.view.listview;

import android.content.Context;
import android.graphics.Color;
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

public class PullRefreshAndLoadMoreView extends LinearLayout implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ListView listView;

    private View headerView;
    private NewViewAdapter adapter;

    private final int timeout = 20 * 1000;
    /**
     * Created with the constructing thread's looper; timeoutTask is posted to it and removed from
     * it.
     */
    private Handler handler = new Handler();
    private Runnable timeoutTask = new PullRefreshLoadFailRunnable(this);

    private int initStartIndex = 0;
    private int initEndIndex = 30;
    private int pageSize = 30;
    public int startIndex = 0;
    public int endIndex = 30;

    private LoadMoreScrollListener loadMoreHelper;

    public static final int TYPE_USER_LIST = 1;
    public static final int TYPE_PROPS_BUY_DETAILS = 2;

    private boolean refreshing = false;

    private int requestType = TYPE_USER_LIST;

    private boolean enableRefreshSound = true;

    private ImageView noDataImage;
    private TextView noDataInfo;
    private View noDataLayout;
    LayoutInflater inflater;
    private View rootView;
    /**
     * Read by PullRefreshLoadMoreCallback: while false, a load-more proceeds only if
     * App.isSendDataEnable() is true, otherwise the round ends at once via onLoadCompleted.
     */
    boolean loadMoreEnabled = false;

    public interface LoadMoreListener {
        void onLoadMore(PullRefreshAndLoadMoreView view);
    }

    /**
     * Read by PullRefreshLoadMoreCallback; while null, reaching the end only updates the index
     * range and starts nothing.
     */
    LoadMoreListener loadMoreListener;

    /**
     * Field initializers run after super() and before the constructor body, so this callback
     * already exists when initView attaches it.
     */
    private LoadMoreCallback loadMoreCallback = new PullRefreshLoadMoreCallback(this);

    public PullRefreshAndLoadMoreView(Context context) {
        super(context);
        initView(context);
    }

    public PullRefreshAndLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullRefreshAndLoadMoreView(Context context, NewViewAdapter the_adapter) {
        super(context);
        this.adapter = the_adapter;
        initView(context);
    }

    /**
     * Both fields are set before initView, which adds the header and sets the adapter.
     */
    public PullRefreshAndLoadMoreView(Context context, NewViewAdapter the_adapter, View headerView) {
        super(context);
        this.adapter = the_adapter;
        this.headerView = headerView;
        initView(context);
    }

    /**
     * Only stores the values; startIndex and endIndex change on the next setLoadIndex call.
     */
    public void setInitLoadCount(int initStartIndex, int initEndIndex, int pageSize) {
        this.initStartIndex = initStartIndex;
        this.initEndIndex = initEndIndex;
        this.pageSize = pageSize;
    }

    /**
     * Each call adds another delayed post of the same task; removeCallbacks in cancelTimeout drops
     * them all.
     */
    final void startTimeout() {
        // 开启超时
        handler.postDelayed(timeoutTask, timeout);
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    public ListView getListView() {
        return listView;
    }

    public boolean isEnableRefreshSound() {
        return enableRefreshSound;
    }

    public void setAdapter(NewViewAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public NewViewAdapter getAdapter() {
        return adapter;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setLoadStateListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Also run by the timeout task. Cancelling here keeps the failure toast from appearing after a
     * round the caller finished itself.
     */
    public void onLoadCompleted() {
        refreshing = false;
        loadMoreHelper.finishLoadMore();
        cancelTimeout();
    }

    /**
     * Leaves refreshing and the pending timeout untouched, so a timeout started by the callback
     * still fires and toasts failure unless onLoadCompleted follows.
     */
    public void onLoadMoreCompleted() {
        loadMoreHelper.finishLoadMore();
    }

    /**
     * false detaches the callback, so no further rounds start from it until true reattaches the
     * same instance.
     */
    public void updateLoadMoreState(boolean hasMore) {
        if (hasMore) {
            loadMoreHelper.setLoadMoreCallback(loadMoreCallback);
        } else {
            loadMoreHelper.setLoadMoreCallback(null);
        }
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

    public void enbaleItemClickListener(boolean enable) {
        if (enable) {
            listView.setOnItemClickListener(this);
        } else {
            listView.setOnItemClickListener(null);
        }
    }

    public void showNoDataInfo(int pic, String info) {
        listView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setImageResource(pic);
        noDataInfo.setText(info);
    }

    public void showRefereshListView() {
        listView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    public void removeFootView() {
        listView.removeFooterView(loadMoreHelper.getFooterView());
    }

    public void disableItemClick() {
        setItemClickListener(null);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener l) {
        listView.setOnItemClickListener(l);
    }

    public void setOnItemLongClickListener(
            AdapterView.OnItemLongClickListener l) {
        listView.setOnItemLongClickListener(l);
    }

    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scl) {
        loadMoreHelper.setScrollListener(scl);
    }

    /**
     * isInit true restores the configured initial range. Otherwise the next page starts at the
     * adapter's real item count and ends pageSize - 1 later: 30 real items with pageSize 30 give
     * 30 to 59. Needs a non-null adapter.
     */
    final void setLoadIndex(boolean isInit) {
        if (isInit) {
            startIndex = initStartIndex;
            endIndex = initEndIndex;
        } else {
            startIndex = adapter.getRealCount();
            endIndex = startIndex + pageSize - 1;
        }
    }

    private void initView(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a parent given, inflate attaches the layout to this view and returns this view, so
        // rootView is this LinearLayout.
        rootView = inflater.inflate(R.layout.base_pull_refresh_list_layout, this);
        listView = (ListView) findViewById(R.id.pull_refresh_list);
        loadMoreHelper = new LoadMoreScrollListener(listView, App.ctx);
        // Paging is on by default until updateLoadMoreState(false).
        loadMoreHelper.setLoadMoreCallback(loadMoreCallback);
        listView.setOnItemClickListener(this);
        /* 添加头布局 */
        if (headerView != null) {
            // Added before setAdapter, which older ListView versions require.
            listView.addHeaderView(headerView);
        }
        listView.setAdapter(adapter);
        noDataLayout = findViewById(R.id.no_data_layout);
        noDataImage = (ImageView) findViewById(R.id.no_data_img);
        noDataInfo = (TextView) findViewById(R.id.no_data_info);
    }


    /**
     * 列表和背景图均设为透明
     */
    public void setListBackgroundNull() {
        listView.setBackgroundColor(Color.TRANSPARENT);
        listView.setBackgroundResource(0);
        // A transparent cache hint stops the list painting a solid color behind rows while
        // scrolling.
        listView.setCacheColorHint(Color.TRANSPARENT);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        rootView.setBackgroundResource(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 不做处理
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    public void setUpdateFootViewBg(int resId) {
        if (loadMoreHelper != null) {
            loadMoreHelper.getFooterView().setBackgroundResource(resId);
        }
    }

}
