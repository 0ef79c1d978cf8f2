/*
 * Shows a paged ranking of a user's fans with pull-to-refresh and load-more, plus a separate row
 * for the returned self entry. onDataReady reads the user id and anchor flag from the intent,
 * builds the adapter and starts the first load. Each load asks FansLoader for one page range, and
 * FancyBlockResultCallback writes fans, hasMore and self back into this activity. The refreshing
 * flag, set before each load, decides whether showFans replaces or appends the adapter's rows.
 */
package com.talrera.live.module.me;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.module.discover.bean.ReqHotIndex;
import com.talrera.live.module.me.adapter.FancyBlockDetailAdapter;
import com.talrera.live.module.me.bean.Fan;
import com.talrera.live.module.me.bean.Self;
import com.talrera.live.module.me.bean.User;
import com.talrera.live.ui.base.activity.BaseTitleActivity;
import com.talrera.live.ui.view.LoadmoreListview;
import com.talrera.live.ui.view.PullToRefreshListview;
import com.talrera.live.utils.SingletonCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝详情
 */
public class FancyBlockActivity extends BaseTitleActivity implements LoadmoreListview.OnLoadmoreListener, PullToRefreshListview.OnRefreshListener {

    private PullToRefreshListview listView;

    public static final String USER_ID = "user_id";
    public static final String USER_IS_ANCHOR = "user_is_anchor";
    ImageView headView;
    TextView rangeView, nickView, diamondView;
    RelativeLayout inFansLayout;
    private TextView diamondLabelView;

    private String userId;
    private User user;
    /**
     * pageStart is the first row of the next request; loadFans builds its range from pageStart and
     * pageSize only, not from pageEnd.
     */
    private int pageStart = 0, pageEnd, pageSize = 20;
    private ReqHotIndex hotIndexRequest;

    /**
     * The callback replaces this with each response's page, so it holds only the latest page.
     */
    List<Fan> fans = new ArrayList<>();
    Self self = new Self();
    private FancyBlockDetailAdapter adapter;
    private boolean anchor = false;
    /**
     * Set before each load; showFans reads it to choose replace or append, and the callback's
     * onError reads it to decide on the network toast.
     */
    boolean refreshing;
    /**
     * Stays false until a response reports more, so onLoadmore does nothing before the first page
     * arrives.
     */
    boolean hasMore;

    @Override
    protected int getContentLayoutId() {
        return R.layout.livesdk_me_fancy_block_detail_layout;
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        setTitle(getString(R.string.fancy_block));
        findViews();
    }

    protected void findViews() {
        listView = (PullToRefreshListview) findViewById(R.id.rangeListView);
        headView = (ImageView) findViewById(R.id.headIv);
        rangeView = (TextView) findViewById(R.id.rangeTv);
        nickView = (TextView) findViewById(R.id.nickTv);
        diamondView = (TextView) findViewById(R.id.diamondTv);

        diamondLabelView = (TextView) findViewById(R.id.diamond);

        inFansLayout = (RelativeLayout) findViewById(R.id.isInFans);
    }

    @Override
    protected void onDataReady() {
        Intent intent = getIntent();
        // Without these extras userId stays null and anchor stays false.
        if (intent.hasExtra(USER_ID)) {
            userId = intent.getStringExtra(USER_ID);
        }
        if (intent.hasExtra(USER_IS_ANCHOR)) {
            anchor = intent.getBooleanExtra(USER_IS_ANCHOR, false);
        }
        adapter = new FancyBlockDetailAdapter(this, anchor);
        listView.setLoadmore(true);
        listView.setOnLoadmoreListener(this);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);

        user = new User(userId);
        loadFans();
    }

    private void loadFans() {
        // Rebuilt for the current page, as start and end: pageStart 0 asks for 0 to 20, 20 for 20
        // to 40.
        hotIndexRequest = new ReqHotIndex(pageStart + "", (pageStart + pageSize) + "");
        FansLoader loader = SingletonCache.getInstance(FansLoader.class);
        loader.requestFans(user, hotIndexRequest, new FancyBlockResultCallback(this));
    }

    @Override
    public void onLoadmore(int startPosition) {

        if (!hasMore) {
            return;
        }
        listView.showFooter();
        // The next page starts after the rows already shown: with 20 rows the request covers 20 to
        // 40.
        pageStart = adapter.getCount();
        pageEnd = pageStart + pageSize;
        refreshing = false;
        loadFans();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        pageStart = 0;
        pageEnd = pageSize;
        if (fans != null && fans.size() > 0) {
            fans.clear();
        }
        loadFans();
    }

    final void finishLoading() {
        listView.init();
        listView.hideFooter();
    }

    final void showFans() {
        if (refreshing) {
            adapter.replaceList(fans);
        } else {
            adapter.addListAtEnd(fans);
        }
        finishLoading();
    }
}
