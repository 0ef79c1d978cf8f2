/*
 * Shows a pull-to-refresh list of LivePerson entries fetched a page at a time through
 * DiscoverLogic. onDataReady sends the first request. Pulling down resets paging, and reaching the
 * end asks for the next page while hasMore is true. DiscoverHotCallback writes each result into
 * livePersons and hasMore, then calls updateList or finishLoading, and the refreshing flag decides
 * whether the new rows replace or follow the ones already shown.
 */
package com.talrera.live.module.main;

import com.talrera.live.R;
import com.talrera.live.module.discover.DiscoverLogic;
import com.talrera.live.module.discover.adapter.DiscoverAdapter;
import com.talrera.live.module.discover.bean.Condition;
import com.talrera.live.module.discover.bean.LivePerson;
import com.talrera.live.module.discover.bean.ReqHotIndex;
import com.talrera.live.ui.base.activity.BaseTitleActivity;
import com.talrera.live.ui.view.LoadmoreListview;
import com.talrera.live.ui.view.PullToRefreshListview;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.app.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverHotActivity extends BaseTitleActivity implements LoadmoreListview.OnLoadmoreListener,PullToRefreshListview.OnRefreshListener {
    private ReqHotIndex request;
    private Condition condition;
    public static String USER_JID = "user_jid";

    private PullToRefreshListview listView;
    private DiscoverAdapter adapter;

    /**
     * start and end are row offsets sent to the server as strings; whenever end is set it equals
     * start plus pageSize.
     */
    private int start = 0;
    private int pageSize = 20;
    private int end;

    private boolean refreshing;

    List<LivePerson> livePersons =new ArrayList<>();
    boolean hasMore;

    private String userJid;

    @Override
    protected int getContentLayoutId() {
        return R.layout.livesdk_fragment_discover_hot;
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        setTitle(getString(R.string.face_live));
        setBackIcon(R.drawable.livesdk_register_icon_return);
        // The right title button opens FocusDetailActivity through FocusDetailClickListener.
        addRightTextButton(getString(R.string.follow), new FocusDetailClickListener(this));
        listView =(PullToRefreshListview) findViewById(R.id.lv_discover_hot);
        setupListView();
    }

    private void setupListView() {
        listView.setLoadmore(true);
        listView.setOnLoadmoreListener(this);
        listView.setOnRefreshListener(this);
        adapter =new DiscoverAdapter(activityContext);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // With start at 0, the second argument pageSize equals the end of the first page, so this
        // call sends "0" and "20".
        request =new ReqHotIndex(start+"",pageSize+"");
        condition =new Condition(userJid);
        requestData();
    }

    private void requestData() {
        // Sends whatever request and condition hold at this moment, so callers must set them
        // first; the answer comes back in DiscoverHotCallback.
        SingletonCache.getInstance(DiscoverLogic.class).getLivePersonInfo(condition,request,
                new DiscoverHotCallback(this));
    }

    @Override
    public void onLoadmore(int startPosition) {
        if (hasMore) {
            // The next page starts after the rows already shown: with 20 rows in the adapter, the
            // request carries 20 and 40.
            start =adapter.getCount();
            end=adapter.getCount()+pageSize;
            request =new ReqHotIndex(start+"",end+"");
            requestData();
        }else {
            // hasMore is set only by the last response and stays false until one arrives.
            ToastUtils.show(activityContext,getString(R.string.no_data_false));
        }
    }

    @Override
    public void onRefresh() {
        // This flag decides in updateList whether the next result replaces or appends;
        // finishLoading resets it to false.
        refreshing = true;
        start =0;
        end = pageSize;
        if (livePersons != null && livePersons.size()>0){
            livePersons.clear();
        }
        request = new ReqHotIndex(start+"",end+"");
        requestData();
    }

    final void updateList(){
        if (refreshing){
            adapter.replaceList(livePersons);
        }else{
            adapter.addListAtEnd(livePersons);
        }
        // finishLoading clears refreshing here, so a later load-more result is appended instead of
        // replacing the rows.
        finishLoading();
    }

    final void finishLoading(){
        refreshing = false;
        listView.init();
        listView.hideFooter();
    }
}
