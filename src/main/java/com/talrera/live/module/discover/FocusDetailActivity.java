/*
 * Screen listing followed anchors in a pull-to-refresh list with paging. Pages are requested
 * through the shared DiscoverLogic from SingletonCache, with a FocusDataCallback receiving them.
 * In updateList, the isRefreshing flag decides whether livePersons replaces the adapter contents
 * or is appended. The activity registers with EventBus in onViewsReady and unregisters in
 * onDestroy, and reloads when an UpdateFocusHeadUi event carries the UpdateSmallIcon marker.
 */
package com.talrera.live.module.discover;

import com.talrera.live.R;
import com.talrera.live.module.discover.adapter.FocusDetailAdapter;
import com.talrera.live.module.discover.bean.LivePerson;
import com.talrera.live.module.discover.bean.ReqHotIndex;
import com.talrera.live.module.event.BaseEvent;
import com.talrera.live.module.event.UpdateFocusHeadUi;
import com.talrera.live.ui.base.activity.BaseTitleActivity;
import com.talrera.live.ui.view.LoadmoreListview;
import com.talrera.live.ui.view.PullToRefreshListview;
import com.talrera.live.utils.SingletonCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的关注：主播明细列表
 * 
 */
public class FocusDetailActivity extends BaseTitleActivity implements
		LoadmoreListview.OnLoadmoreListener,
		PullToRefreshListview.OnRefreshListener {

	private FocusDetailAdapter adapter;
	private PullToRefreshListview listView;
	private ReqHotIndex hotIndex;
	private int startIndex;
	/**
	 * Rows per page; onLoadmore and onRefresh send start and start + pageSize as the index pair.
	 */
	private int pageSize = 20;
	private int endIndex;
    @Override
    protected int getContentLayoutId() {
        return R.layout.livesdk_discover_focus_detail_layout;
    }

    @Override
	protected void onViewsReady() {
		super.onViewsReady();
		// 注册
		EventBus.getDefault().register(this);
        setTitleText(R.string.my_focus);
		listView = (PullToRefreshListview) findViewById(R.id.lv_discover_hot);
		adapter = new FocusDetailAdapter(this);
		listView.setLoadmore(true);
		listView.setOnLoadmoreListener(this);
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		// startIndex is still 0 here, so the pair "0","20" matches what onRefresh sends.
		hotIndex = new ReqHotIndex("" + startIndex, "" + pageSize);
		// 拉取关注明细数据
		loadFocusDetail();
		listView.setOnItemClickListener(new FocusItemClickListener(this));
	}
	private void loadFocusDetail() {
		SingletonCache.getInstance(DiscoverLogic.class).getFocusDetailLivePersonInfo(
				hotIndex, new FocusDataCallback(this));
	}
	boolean hasMore;
	@Override
	public void onLoadmore(int startPosition) {
		// hasMore starts false, so load-more does nothing until it is set to true.
		if (!hasMore) {
			return;
		}
		// Marks this request as load-more so updateList appends instead of replacing.
		isRefreshing = false;
		listView.showFooter();
		// With 20 rows already shown, the next request is "20","40".
		startIndex = adapter.getCount();
		endIndex = adapter.getCount() + pageSize;
		hotIndex = new ReqHotIndex("" + startIndex, "" + endIndex);
		// 拉取关注明细数据
		loadFocusDetail();

	}
	@Override
	public void onRefresh() {
		isRefreshing = true;
		startIndex = 0;
		endIndex = pageSize;
		// Emptied before the refetch so the refreshed page is not mixed with old rows when
		// updateList replaces the adapter contents.
		if (livePersons != null && livePersons.size() > 0) {
			livePersons.clear();
		}
		hotIndex = new ReqHotIndex("" + startIndex, "" + endIndex);
		// 拉取关注明细数据
		loadFocusDetail();

	}
	boolean isRefreshing;
	String type = "1";
	List<LivePerson> livePersons = new ArrayList<LivePerson>();
	final void finishLoading() {
		listView.init();
		listView.hideFooter();
	}
	final void updateList() {
		if (isRefreshing) {
			adapter.replaceList(livePersons);
		} else {
			adapter.addListAtEnd(livePersons);
		}
		finishLoading();
	}
	@Subscribe
	public void onEvent(BaseEvent event) {
		if(event != null){
			if(event instanceof UpdateFocusHeadUi){
				UpdateFocusHeadUi updateFocusHeadUi = (UpdateFocusHeadUi)event;
				if(updateFocusHeadUi.getUpdateSmallIcon().equals("UpdateSmallIcon")){
					// Reloads with the last hotIndex and leaves isRefreshing as it was, so the
					// result is applied in the same way as the last page.
					loadFocusDetail();
				}
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops events from reaching this destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
