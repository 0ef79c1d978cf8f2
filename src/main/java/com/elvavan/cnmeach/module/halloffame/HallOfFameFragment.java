/*
 * Shows the hall-of-fame list. Cached rows are read from the local database first, then a
 * broadcast asks for a fresh list. The reply arrives either as a broadcast handled by
 * HallOfFameReceiver or as an event through updateXmppEvent. The static isLoadNetworkData flag
 * ties these steps together: it is cleared when the cache produced rows, and only while it is set
 * does a reply update the list, progress indicator, load-more state and medal count; otherwise the
 * reply only replaces the stored rows. Load-more reruns the same local-then-network sequence.
 */
package com.elvavan.cnmeach.module.halloffame;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseFragment;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;
import com.elvavan.cnmeach.module.medal.MedalActivity;

import java.util.ArrayList;

import net.dalrira.ALCelebrity;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.welvelix.parser.iq.HallOfFameForGroupParser;

public class HallOfFameFragment extends BaseFragment {
    private final String logTag = "HallOfFameFragment";

    /**
     * Static, so it is shared by every instance and read by HallOfFameReceiver. LoadLocalTask sets
     * it before any network request is sent.
     */
    public static boolean isLoadNetworkData = true;

    /**
     * Filled from the database level counts in loadLocalData and reset to 0 in destroy.
     */
    public static int zhizunnum = 0;
    public static int supernum = 0;
    PullRefreshAndLoadMoreView listView;
    HallOfFameAdapter adapter;
    private TextView xunzhangTxt;
    private ArrayList<ALCelebrity> cachedCelebrities = new ArrayList<ALCelebrity>();
    /**
     * The list handed to the adapter. Every update here clears it or appends to it in place and
     * then notifies the adapter.
     */
    ArrayList<ALCelebrity> celebrityList = new ArrayList<ALCelebrity>();

    boolean loaded = false;
    Animation flashAnimation;

    /**
     * Start offset sent with each request. After a shown network reply it becomes the list size
     * minus one, e.g. 499 after 500 rows.
     */
    int startIndex = 0;
    /**
     * Sent as the count extra in string form, "500".
     */
    private final int pageSize = 500;

    int medalNum = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater
                .inflate(R.layout.fragment_halloffame, null, false);
        this.mActivity = (TitleBarActivity) this.getActivity();
        return this.rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.init();
        this.initUI();
        this.initList();
        this.setListener();
        this.registerReceiver();
        // Runs last because the async result and any reply touch the list, the listeners and the
        // receiver, which must already exist.
        this.loadLocalData();
    }

    private void initList() {
        this.listView = (PullRefreshAndLoadMoreView) this
                .findViewById(R.id.gridview_for_group);
        this.adapter = new HallOfFameAdapter(this.mActivity,
                this.celebrityList);
        this.adapter.setRecyleTag(this.logTag);
        this.listView.setAdapter(this.adapter);
        this.listView.setListBackgroundNull();
        this.listView.disableItemClick();
        this.listView.setDivider(null);
        this.listView.setDividerHeight(0);
        this.listView.setUpdateFootViewBg(0);
        this.listView.setLoadStateListener(new HallOfFameLoadMoreListener(this));
    }

    @Override
    public void init() {
        this.xunzhangTxt = (TextView) this.findViewById(R.id.xunzhang_num_txt);
        /* 动画效果 */
        this.flashAnimation = AnimationUtils.loadAnimation(this.mActivity,
                R.anim.voicenim);
        this.flashAnimation.setInterpolator(new LinearInterpolator());
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction(Events.NOTIFY_UI_GET_HALL_OF_FAME_FOR_GROUP_LIST);
        // Unregistered in destroy. The receiver is created at field initialisation, so it exists
        // before this call.
        this.mActivity.registerReceiver(this.receiver, intentFilter);
    }

    @Override
    public void setListener() {
        this.findViewById(R.id.info).setOnClickListener(this);
        this.findViewById(R.id.go_xunzhang_txt).setOnClickListener(this);
    }

    @Override
    public void initUI() {

    }

    private BroadcastReceiver receiver = new HallOfFameReceiver(this);

    protected void loadLocalData() {
        // The database read runs off the main thread, while the level counts below are read
        // synchronously on the calling thread.
        LoadLocalTask task = new LoadLocalTask();
        task.execute();
        // Indexes 0, 1 and 3 are read, so the returned array must hold at least four entries.
        int[] hallofFameLevelnumList = App.dbUtil.getHallofFameLevelnum();
        zhizunnum = hallofFameLevelnumList[0];
        supernum = hallofFameLevelnumList[1];
        this.medalNum = hallofFameLevelnumList[3];
        this.updateMedalCount();
    }

    final void updateMedalCount() {
        // Hides the red dot first and shows it again only for a nonzero count. E.g. medalNum 0
        // shows "0" with the dot hidden; 3 shows "3" with the dot visible.
        this.hideViewById(R.id.xunzhang_bottom);
        this.xunzhangTxt.setText(this.medalNum + "");
        if (this.medalNum != 0) {// 红点显示
            this.showViewById(R.id.xunzhang_bottom);
        }
    }

    class LoadLocalTask extends AsyncTask<Void, Void, ArrayList<ALCelebrity>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<ALCelebrity> doInBackground(Void... params) {
            return this.queryHallOfFame(params);
        }

        protected ArrayList<ALCelebrity> queryHallOfFame(Void... params) {
            return App.dbUtil.getHallofFame();
        }

        @Override
        protected void onPostExecute(ArrayList<ALCelebrity> result) {
            this.applyCachedList(result);
        }

        /**
         * Runs on the main thread from onPostExecute. A null or empty cache leaves the list
         * untouched and marks network data as needed. Otherwise the cached rows replace the list,
         * and the later reply only refreshes the database.
         */
        protected void applyCachedList(ArrayList<ALCelebrity> result) {
            super.onPostExecute(result);
            if (result == null || result.isEmpty()) {
                isLoadNetworkData = true;
            } else {
                HallOfFameFragment.this.celebrityList.clear();
                HallOfFameFragment.this.celebrityList.addAll(result);
                isLoadNetworkData = false;
                HallOfFameFragment.this.findViewById(R.id.animation)
                        .startAnimation(
                                HallOfFameFragment.this.flashAnimation);
                HallOfFameFragment.this.listView.onLoadCompleted();
                HallOfFameFragment.this.listView.updateLoadMoreState(false);
                if (HallOfFameFragment.this.adapter != null) {
                    HallOfFameFragment.this.adapter.notifyDataSetChanged();
                }
            }
            // The request is sent in both cases, but the loading indicator appears only when there
            // was no cached list to show.
            if (App.isSendDataEnable()) {
                if (isLoadNetworkData) {
                    HallOfFameFragment.this.mActivity.showLoadingProgress();
                }
                Intent intent = new Intent(
                        Events.ACTION_REQUEST_GET_HALL_OF_FAME_FOR_GROUP_LIST);
                intent.putExtra("start", HallOfFameFragment.this.startIndex + "");
                intent.putExtra("count", HallOfFameFragment.this.pageSize + "");
                HallOfFameFragment.this.mActivity.sendBroadcast(intent);
            }
        }

    }

    @Override
    public void updateXmppEvent(ALXmppEvent event) {
        super.updateXmppEvent(event);
        // Same handling as HallOfFameReceiver, for replies delivered as an event. The list comes
        // as data, the medal count as int data and the has-more flag as the boolean.
        if (event.getType() == ALXmppEventType.HALL_OF_FAME) {
            this.findViewById(R.id.animation).startAnimation(this.flashAnimation);
            @SuppressWarnings("unchecked")
            ArrayList<ALCelebrity> list = (ArrayList<ALCelebrity>) event
                    .getData();
            this.medalNum = event.getIntData();
            boolean hasMore = event.getBoolean();
            if (list != null && !list.isEmpty()) {
                // Only a nonempty reply replaces the stored rows, so an empty reply keeps the
                // existing cache.
                App.dbUtil.deleteHallofFame();
                App.dbUtil.saveHallofFame(list);
            }
            if (isLoadNetworkData) {
                this.mActivity.dismissLoadingProgress();
                this.listView.onLoadCompleted();
                this.listView.updateLoadMoreState(hasMore);
                this.loaded = true;
                if (list != null) {
                    // Appends rather than replaces, so rows from each shown reply follow the
                    // earlier ones.
                    this.celebrityList.addAll(list);
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
                this.updateMedalCount();
                this.startIndex = this.celebrityList.size() - 1;
            }
        }
    }

    @Override
    public void destroy() {
        // Unregistering a receiver that is not registered throws, so the exception is caught and
        // logged.
        try {
            if (this.receiver != null) {
                this.mActivity.unregisterReceiver(this.receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resets the static parser state and level counts, which outlive this fragment because
        // they are static.
        HallOfFameForGroupParser.isMingRenGroup = false;
        HallOfFameForGroupParser.isSuperGroup = false;
        HallOfFameForGroupParser.isZhuZunGroup = false;
        HallOfFameForGroupParser.mingrenNum = 0;

        supernum = 0;
        zhizunnum = 0;
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    public void onUpdateRequest() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.info:
            WebViewManager.getInstance().gotoPlayMeachActivity(this.mActivity,
                    11);
            break;
        case R.id.go_xunzhang_txt:
            Intent intent = new Intent(this.mActivity, MedalActivity.class);
            intent.putExtra("user", App.myVcard);
            startMyActivity(intent);
            break;
        }
    }
}
