/*
 * Shows the steps of one level mission, or the daily task list, in a titled screen with a header
 * icon and a ListView. onCreate reads the intent extras, registers the login-done receiver,
 * creates the HTTP parser and decodes the header bitmaps before the layout is built, because the
 * layout step binds those bitmaps. Each onResume requests the list again. The parser callbacks
 * then replace the shared missions list, drop finished entries and post a message to the handler.
 * The adapter holds that same list instance, so the changes appear once it is notified; finish and
 * myNoTranstionFinish unregister the receiver and cancel the timeout, and onDestroy recycles the
 * bitmaps.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.view.MissionItemView;
import net.jalvovia.get.parser.base.BaseHttpManager;
import net.jalvovia.get.parser.base.HttpParseCallback;

import java.util.ArrayList;

import net.dalrira.MissionInfo;
import net.dalrira.PointsGood;
import net.dalrira.TaskMenuInfo;
import net.dalrira.VersionConfig;

public class MissionListActivity extends TitleBarActivity implements BaseActivity.TimeoutCallback, HttpParseCallback {
    /**
     * Key under which onCreate registers this screen with App.
     */
    private final String tag = "MissionListActivity";
    private ListView listView;
    private MissionAdapter adapter;
    /**
     * mission info
     */
    MissionInfo mission;
    /**
     * mission lists
     */
    ArrayList<MissionInfo> missions = new ArrayList<MissionInfo>();
    private TextView infoText;
    private BaseHttpManager parser;
    /**
     * True selects the daily list and the daily row layout; false selects the level steps of
     * mission. It comes from the isNormal extra, which gives true when the extra is missing.
     */
    boolean isNormal = false;
    private ImageView upIcon, bottomImage;
    /**
     * One decoded icon per entry of iconResIds, in the same order, so index i holds the drawable
     * of iconResIds[i]; bindIcons picks one by mission id minus one.
     */
    private ArrayList<BitmapDrawable> bitmapDrawables = new ArrayList<BitmapDrawable>();
    /** Header background, created in loadBitmapDrawable. */
    BitmapDrawable backgroundDrawable;
    /**
     * Header icons for mission ids 1 to 5, in that order; e.g. id 3 maps to index 2, the
     * intermediate icon.
     */
    private int[] iconResIds = {
            R.drawable.task_icon_novice_new4,
            R.drawable.task_icon_primary_new4,
            R.drawable.task_icon_intermediate_new4,
            R.drawable.task_icon_advanced_new4,
            R.drawable.task_icon_xmission_new4
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        // Must run before the layout. It sets mission and isNormal, which showMissionTitle and
        // bindIcons read, registers the receiver and creates the parser that onResume uses.
        onPrepareLoad();
        // Decodes the drawables before onPrepareLayout, which sets backgroundDrawable on the
        // header and indexes bitmapDrawables in bindIcons; in the other order those would be null
        // or an empty list.
        loadBitmapDrawable();
        onPrepareLayout(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the list again.
        onPrepareAction();
    }

    @Override
    protected void onDestroy() {
        // Recycles the header background and every icon created in loadBitmapDrawable.
        destroyBitmapDrawable();
        super.onDestroy();
        // adapter.clear empties the list it holds, which is this activity's own missions list, and
        // then drops its references.
        adapter.clear();
        adapter = null;
    }

    @Override
    public void loadBitmapDrawable() {
        super.loadBitmapDrawable();
        backgroundDrawable = BitmapUtil.createBitmapDrawable(R.drawable.task_list_up_bg);
        for (int id : iconResIds) {
            bitmapDrawables.add(BitmapUtil.createBitmapDrawable(id));
        }
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
        BitmapRecycler.recycle(backgroundDrawable);
        for (BitmapDrawable bitmapDrawable : bitmapDrawables) {
            BitmapRecycler.recycle(bitmapDrawable);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Detaching the listener keeps a response that arrives after finish from calling back into
        // this closing screen.
        if (null != parser) {
            parser.setListener(null);
        }
        // Unregisters the receiver; onPrepareView swallows the exception thrown when it is already
        // unregistered.
        onPrepareView();
        cancelTimeoutEvent();
    }

    @Override
    public void myNoTranstionFinish() {
        // Same cleanup as finish, except that the parser listener is left in place.
        super.myNoTranstionFinish();
        onPrepareView();
        cancelTimeoutEvent();
    }

    /**
     * read the intent extras, register the receiver and create the parser
     */
    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();

        // The level mission whose steps are listed. When the extra is absent, mission stays null
        // and the title, description and level-specific icons are skipped.
        mission = (MissionInfo) getIntent().getSerializableExtra("info");
        isNormal = getIntent().getBooleanExtra("isNormal", true);
        // Registers the login-done receiver through the onPrepareData override below.
        onPrepareData();
        parser = new BaseHttpManager(this);
    }

    void onPrepareLayout(View v) {
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        leftUseImageButton(false);
        // Inflates level_mission_list into the title-bar frame; initViews looks up views from it,
        // so this must come first.
        addContentLayout(R.layout.level_mission_list);
        initViews();
        showMissionTitle();
        // backgroundDrawable was already decoded by loadBitmapDrawable, which onCreate calls
        // before this method.
        setBackground(R.id.rl_task_list_up, backgroundDrawable);
    }

    /**
     * request the mission list
     */
    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
        // When sending is disabled, nothing is requested and no progress is shown.
        if (App.isSendDataEnable()) {
            if (isNormal) {
                parser.fetchListAsync(VersionConfig.MISSION_API + "/task/daily_list");
            } else {
                // Level mode appends the mission id, e.g. id 2 gives
                // MISSION_API/task/level_list/index/2; the daily URL needs no id.
                parser.fetchListAsync(VersionConfig.MISSION_API + "/task/level_list/index/" + mission.getId());
            }
            // onTimeout dismisses this progress.
            showLoadingProgress();
        }
    }

    /**
     * init view when is in layout
     */
    private void initViews() {
        infoText = (TextView) findViewById(R.id.info);
        upIcon = (ImageView) findViewById(R.id.iv_task_list_up_icon);
        bottomImage = (ImageView) findViewById(R.id.gallery1_bottom_image);
        // This sets up the list view, icons and adapter; it must run after the
        // views above are found.
        setupListView();
    }

    @Override
    protected void onPrepareExtras() {
        super.onPrepareExtras();
        // Clicks on the normal_task view go to this activity as listener.
        findViewById(R.id.normal_task).setOnClickListener(this);
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // Listens only for the login-done event.
        IntentFilter intentFilter = new IntentFilter(Events.NOTIFY_UI_LOGIN_PROCCESS_DONE);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onPrepareView() {
        super.onPrepareView();
        try {
            // Throws if the receiver is no longer registered; the catch keeps a repeated cleanup
            // from crashing.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showMissionTitle() {
        if (mission != null) {
            setCenterTextViewMessage(mission.getTitle());
            showDescription();
        }
    }

    /**
     * set up the list view
     */
    private void setupListView() {
        listView = (ListView) findViewById(R.id.listview);
        // Row clicks are handled by MissionListItemClickListener, which gets this activity.
        listView.setOnItemClickListener(itemClickListener);
        // A cache colour hint of 0 is transparent, so the list does not paint a solid colour
        // behind rows while scrolling.
        listView.setCacheColorHint(0);
        bindIcons();
    }

    /**
     * show description of this mission
     */
    private void showDescription() {
        infoText.setText(mission.getDesc());
    }

    /**
     * set the description text
     *
     * @param result text to show
     */
    void setDescriptionText(String result) {
        infoText.setText(result);
    }

    /**
     * bind mission icons and the list adapter.
     */
    private void bindIcons() {
        if (mission != null) {
            // Selects the bottom dot colour. A value of 0, which is also used when the extra is
            // missing, gives yellow novice; values outside 0 to 4 leave the layout's own
            // background.
            int background = this.getIntent().getIntExtra("gallery1BgImage", 0);
            // Mission ids 1 to 5 map to indexes 0 to 4 of the icons; e.g. id 4 selects the
            // advanced icon.
            BitmapDrawable drawable = bitmapDrawables.get(mission.getId() - 1);
            upIcon.setBackgroundDrawable(drawable);
            switch (background) {
                case 0:
                    bottomImage.setBackgroundResource(R.drawable.task_point_yellow_novice);
                    break;
                case 1:
                    bottomImage.setBackgroundResource(R.drawable.task_point_blue_primary);
                    break;
                case 2:
                    bottomImage.setBackgroundResource(R.drawable.task_point_purple_intermediate);
                    break;
                case 3:
                    bottomImage.setBackgroundResource(R.drawable.task_point_pink_advanced);
                    break;
                case 4:
                    bottomImage.setBackgroundResource(R.drawable.task_point_red_xmission);
                    break;
                default:
                    break;
            }
        } else {
            // With no mission, the first (novice) icon is shown.
            BitmapDrawable drawable = bitmapDrawables.get(0);
            upIcon.setBackgroundDrawable(drawable);
        }
        // The adapter shares the missions list instance, so the callbacks' clear and addAll change
        // its rows directly and only a notify is needed afterwards.
        adapter = new MissionAdapter(this, missions);
        listView.setAdapter(adapter);
    }

    final void refreshAdapter() {
        // adapter is null after onDestroy, so a late refresh does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The Receiver that listens for the login-done broadcast.
     */
    private BroadcastReceiver receiver = new MissionListReceiver(this);
    private AdapterView.OnItemClickListener itemClickListener = new MissionListItemClickListener(this);
    private final int typeLevel = 0;
    private final int typePrimary = 1;
    private final int typeIntermediate = 2;

    /**
     * Receives 0 from the level callback, 1 on connect failure and 2 from the normal callback.
     */
    private Handler handler = new MissionListHandler(this);

    @Override
    public void onTimeout() {
        // Only hides the progress; the current rows stay as they are.
        dismissLoadingProgress();
    }

    @Override
    public void onGetTaskLevelList(ArrayList<MissionInfo> missions, int npage) {
        super.onGetTaskLevelList(missions, npage);
        // A null or empty answer leaves the current rows in place and sends no message.
        if (missions != null && missions.size() > 0) {
            this.missions.clear();
            this.missions.addAll(missions);
            // Entries are collected first and removed after the loop, because removing inside this
            // index loop would skip the element that moves into the freed slot.
            ArrayList<MissionInfo> removeInfos = new ArrayList<MissionInfo>();
            for (int i = 0; i < this.missions.size(); i++) {
                MissionInfo info = this.missions.get(i);
                if (null != info) {
                    // Only active steps with status 3 are dropped; inactive steps stay whatever
                    // their status is. E.g. active steps with statuses 1, 3, 2 leave 1 and 2.
                    if (info.isStep_activity()) {
                        if (info.getStatus().equals("3")) {
                            removeInfos.add(info);
                        }
                    }
                }
            }
            if (removeInfos != null && removeInfos.size() > 0) {
                this.missions.removeAll(removeInfos);
            }

            // Message 0 marks the level list as ready.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onGetTaskLevelListFormNew(ArrayList<MissionInfo> missions, MissionInfo.TaskBox box, int npage) {
        // The box is not used on this screen; only the list is passed on.
        onGetTaskLevelList(missions, npage);
    }

    @Override
    public void onGetNormalTaskList(ArrayList<MissionInfo> missions, int npage) {
        super.onGetNormalTaskList(missions, npage);
        if (missions != null && missions.size() > 0) {
            this.missions.clear();
            this.missions.addAll(missions);
            ArrayList<MissionInfo> removeInfos = new ArrayList<MissionInfo>();
            for (int i = 0; i < this.missions.size(); i++) {
                MissionInfo missionInfo = this.missions.get(i);
                // Any task whose task_status is 3 is dropped; e.g. 1, 3, 2 leaves 1 and 2.
                if (missionInfo.getTask_status().equals("3")) {
                    removeInfos.add(missionInfo);
                }
            }
            if (removeInfos != null && removeInfos.size() > 0) {
                this.missions.removeAll(removeInfos);
            }

            // Message 2 marks the normal list as ready.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onGetNewGoodsList(ArrayList<PointsGood> goodsList, int npage) {
    }

    @Override
    public void onGetHotGoodsList(ArrayList<PointsGood> goodsList, int npage) {
    }

    @Override
    public void onGetTaskMenu(TaskMenuInfo mainTask, TaskMenuInfo normalTask,
                              TaskMenuInfo levelTask, TaskMenuInfo xTask, int npage) {
    }

    @Override
    public void onConnectFail() {
        super.onConnectFail();
        // Message 1 reports the connection failure.
        handler.sendEmptyMessage(1);
    }

    /**
     * Builds one MissionItemView per mission, with a layout chosen by the outer isNormal flag.
     */
    private class MissionAdapter extends ViewAdapter {
        /**
         * mission info
         */
        private ArrayList<MissionInfo> missions;
        private BaseActivity context;

        @Override
        public void clear() {
            // Clearing here also empties the activity's missions, because both fields refer to one
            // list.
            super.clear();
            if (null != missions) {
                missions.clear();
                missions = null;
            }
            context = null;
        }

        public MissionAdapter(BaseActivity context, ArrayList<MissionInfo> missions) {
            this.missions = missions;
            this.context = context;
        }

        /**
         * number of the mission
         *
         * @return number of the mission
         */
        @Override
        public int getCount() {
            // Reports 0 once clear has set the list to null.
            return missions == null ? 0 : missions.size();
        }

        /**
         * get specified mission from mission list
         *
         * @param position get specified mission from mission list at this position
         * @return null
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        /**
         * get the ID
         *
         * @param position position of the data
         * @return 0
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * get the view of the specified data
         * convertView in case of recycling
         *
         * @param position    position of the data
         * @param convertView view for the data
         * @param parent      parent view
         * @return the view
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MissionItemView view = null;
            // Rows are recycled; the cast holds because every row this adapter creates is a
            // MissionItemView.
            if (convertView == null) {
                view = new MissionItemView(context);
            } else {
                view = (MissionItemView) convertView;
            }
            bindItem(view, position);
            return view;
        }

        /**
         * fill the item view with the mission at the given position
         *
         * @param view     item view
         * @param position position of the mission
         */
        private void bindItem(MissionItemView view, int position) {
            MissionInfo info = missions.get(position);
            // Called on every row, new or recycled, before any field is set.
            view.init();
            if (!isNormal) {
                view.setTitle(info.getStep_title());
                // An empty status text shows nothing instead of empty brackets; e.g. Done is shown
                // as [Done].
                if (TextUtils.isEmpty(info.getStatusText())) {
                    view.setStatus("");
                } else {
                    view.setStatus("[" + info.getStatusText() + "]");
                }
                // Colours and icons are set only for active steps: 3 gives blue with the purple
                // icon, 2 red with pink, 1 orange with yellow and the alert. Any other value
                // leaves the row as init left it.
                if (info.isStep_activity()) {
                    switch (info.getIntStatus()) {
                        case 3:
                            view.setStatusColor("#6ca7f0");
                            view.setImageIcon(R.drawable.task_point_purple_intermediate);
                            break;

                        case 2:
                            view.setStatusColor("#e66464");
                            view.setImageIcon(R.drawable.task_point_pink_advanced);
                            break;

                        case 1:
                            view.showAlert();
                            view.setStatusColor("#ff9a17");
                            view.setImageIcon(R.drawable.task_point_yellow_novice);
                            break;

                        default:
                            break;
                    }
                }
                // Inactive steps are shown with the lock.
                if (info.isStep_activity()) {
                    view.hideLock();
                } else {
                    view.showLock();
                }
            } else {
                view.setTitle(info.getTask_name());
                view.setStatus("[" + info.getNormalMissionStatusText() + "]");
                // Here getIntStatus converts task_status. Case 2 also replaces the bracketed
                // status with the doing string, and case 1 also colours the status TextView with
                // the mission's own colour.
                switch (info.getIntStatus(info.getTask_status())) {
                    case 3:
                        view.setStatusColor("#6ca7f0");
                        view.setImageIcon(R.drawable.task_point_purple_intermediate);
                        break;

                    case 2:
                        view.setStatusColor("#e66464");
                        view.setStatus(MissionListActivity.this.getString(R.string.string_task_doing));
                        view.setImageIcon(R.drawable.task_point_pink_advanced);
                        break;

                    case 1:
                        view.setTextViewColor(view.status, info.getNormalMissionStatusColor());
                        view.showAlert();
                        view.setStatusColor("#ff9a17");
                        view.setImageIcon(R.drawable.task_point_yellow_novice);
                        break;

                    default:
                        break;
                }
            }
            // All five reward badges are hidden first, then each is shown only when showReward
            // accepts its amount, so a reused row never keeps a badge from its previous mission.
            view.hideRewardYinbi();
            view.hideRewardGold();
            view.hideRewardGlamour();
            view.hideRewardExp();
            view.hideRewardPoint();
            if (info.showReward(info.getAddglamour())) {
                view.showRewardGlamour();
                view.setRewardGlamour(info.getAddglamour());
            }
            if (info.showReward(info.getAddgold())) {
                view.showRewardGold();
                view.setRewardGold(info.getAddgold());
            }
            // The jindou amount goes into the Yinbi badge.
            if (info.showReward(info.getAddjindou())) {
                view.showRewardYinbi();
                view.setRewardYinbi(info.getAddjindou());
            }
            if (info.showReward(info.getAddexp())) {
                view.showRewardExp();
                view.setRewardExp(info.getAddexp());
            }
            if (info.showReward(info.getAddpoints())) {
                view.showRewardPoint();
                view.setRewardPoint(info.getAddpoints());
            }
        }
    }
}
