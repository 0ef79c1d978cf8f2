/*
 * Shows a task page with two tabs: one table built from task-menu objects and one built from a
 * list of mission objects. onCreate reads a stored timestamp to decide whether a day has passed,
 * creates the BaseHttpManager, and lays out the views. Each onResume, if App allows sending data,
 * starts three fetches whose results come back through onGetTaskMenu and onGetTaskList. Those
 * callbacks store the data in fields and post message codes to a shared handler, and tab switches
 * post tab codes to the same handler. buildTaskMenu and fillMissionTable rebuild the tables from
 * the stored fields, openMission routes a tapped mission to a screen or a toast, and
 * onActivityFinished detaches the listener and drops pending messages.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenor.view.tableview.ALTableView;
import com.caltenor.view.tableview.ALTaskListItem;
import com.caltenor.view.tableview.TableViewRow;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.alutils.color.ColorUtils;
import com.elvavan.cnmeach.common.view.MyGameScrollView;
import com.elvavan.cnmeach.common.view.RadioTitleBar;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseHttpManager;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.MissionInfo;
import net.dalrira.TaskMenuInfo;
import net.dalrira.VersionConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.XmissionPrefs;

// 任务主页
public class NewTaskActivity extends TitleBarActivity implements View.OnClickListener, RadioTitleBar.TabChangeListener, HttpParseCallback {

    /**
     * Tab strip whose listener and buttons are wired in initViews. Its tab indexes 0 and 1 reach
     * onTabChanged.
     */
    private RadioTitleBar radioTitleBar;
    private ImageButton backButton;
    private ImageButton squareButton;
    private TextView currentTitleView;
    private TextView chengzhangTitleView;
    /**
     * Key passed to App.registerActivity in onCreate. App.unregisterActivity in onActivityFinished
     * takes the activity itself instead.
     */
    private final String TAG = "NewTaskActivity";

    /**
     * The two tab codes are also sent as handler message "what" values by refreshCurrentTab, so
     * they must stay distinct from the message codes 3 to 6 declared further down;
     * onActivityFinished removes all six by value.
     */
    private final int tabCurrent = 1;
    private final int tabChengzhang = 2;

    /**
     * Order matters: the visit-time check runs first, then onPrepareLoad creates taskParser, then
     * the layout is added and initViews looks views up in it. Example: a stored time 10 hours old
     * gives a gap of 36,000,000 ms, below 86,400,000, so needsRefresh becomes false and the stored
     * time is left alone; a 25-hour-old time gives 90,000,000 ms, so the stored time is reset to
     * now and needsRefresh becomes true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.registerActivity(this, TAG);

        // A stored value of 0, the default when the key is missing, is treated as never having
        // visited the page; the key comes from a string resource.
        lastVisitTime = App.settings.getLong(
                getString(R.string.string_come_task_page), 0);
        if (lastVisitTime == 0) {

            // commit() writes the preference synchronously, so the first-visit time is on disk
            // before the rest of onCreate runs.
            App.settings
            .edit()
            .putLong(getString(R.string.string_come_task_page),
                    System.currentTimeMillis()).commit();
            needsRefresh = true;

        } else // has visit taskhomepage
        {
            // Elapsed milliseconds since the stored time; a device clock set backwards can make
            // this negative, which falls into the no-refresh branch.
            long lastVisitGap = System.currentTimeMillis() - lastVisitTime;


            // The stored time is rewritten only here and on the first visit, so the one-day window
            // is measured from the last refresh, not from the last visit.
            if (lastVisitGap >= ONE_DAY_MILLIS) {
                // refresh every one day
                App.settings
                .edit()
                .putLong(getString(R.string.string_come_task_page),
                        System.currentTimeMillis()).commit();
                needsRefresh = true;

            } else // donot need refresh
            {
                needsRefresh = false;
            }

        }

        // Must run before onResume, because onPrepareAction calls taskParser.fetchListAsync and
        // taskParser is only created in onPrepareLoad.
        onPrepareLoad();

        hideTitleBar();
        // The content layout has to be in place before initViews, since every findViewById there
        // looks into it.
        addContentLayout(R.layout.new_task_home_activity_1);
        setFinishActivityRequest(true);
        initViews();

    }

    @Override
    protected void onResume() {
        // The back view is handed to the base class again on every resume, before super.onResume
        // runs.
        setBackView(findViewById(R.id.view_back));
        super.onResume();
        // Runs on every resume, so coming back to the page starts all three fetches again; this
        // path does not read needsRefresh.
        onPrepareAction();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Looks up and wires the views in the layout. One listener, this activity, receives clicks
     * from the back and square buttons, both title views, and the RadioTitleBar's own back, square
     * and edit buttons.
     */
    private void initViews() {
        setBackView(findViewById(R.id.view_back));
        backButton = (ImageButton) findViewById(R.id.view_back);
        backButton.setOnClickListener(this);
        // Replaces the back button's image with a drawable resource.
        backButton.setImageResource(R.drawable.setting_navi_bar_button);
        setSlidConfig(SligConfig.NON);

        // Kept in a field so that handleShowNewMessageAnimation can animate it later.
        messageHintView = (ImageView) findViewById(R.id.iv_message_hint);
        squareButton = (ImageButton) findViewById(R.id.square_button);
        squareButton.setOnClickListener(this);
        currentTitleView = (TextView) findViewById(R.id.current_title);
        currentTitleView.setOnClickListener(this);
        chengzhangTitleView = (TextView) findViewById(R.id.chengzhang_title);
        chengzhangTitleView.setOnClickListener(this);

        // One scroll container per tab. They are only looked up and stored here.
        currentLayout = (MyGameScrollView) findViewById(R.id.currentLayout);
        chengzhangLayout = (MyGameScrollView) findViewById(R.id.chengzhangLayout);

        // Posts the current tab code (tabCurrent at start) as a handler message instead of acting
        // directly; the handler decides what the code means.
        refreshCurrentTab(currentTab);

        // Tables filled later by buildTaskMenu (first tab) and fillMissionTable (second tab).
        currentTaskTable = (ALTableView) findViewById(R.id.aLTableView1);
        chengzhangTable = (ALTableView) findViewById(R.id.aLTableView2);

        // set selected color
        ((TextView) this.findViewById(R.id.current_title))
        .setTextColor(ColorUtils.getColor(this,
                R.color.tab_txt_selected));
        ((TextView) this.findViewById(R.id.chengzhang_title))
        .setTextColor(ColorUtils.getColor(this,
                R.color.tab_txt_unselect));


        // RadioTitleBar exposes its listener and buttons as public fields, which are set directly
        // here.
        radioTitleBar = (RadioTitleBar) findViewById(R.id.radio_titles);
        radioTitleBar.mTabChangeListener = this;
        radioTitleBar.view_back.setOnClickListener(this);
        radioTitleBar.square_button.setOnClickListener(this);
        radioTitleBar.btn_edit.setOnClickListener(this);

        // Name order fixes the index mapping used in onTabChanged: index 0 is the current tab,
        // index 1 the other.
        radioTitleBar.setTabNames(
                getString(R.string.string_current),
                getString(R.string.string_chengzhang));
        // Gives the title bar's own back button the same image as backButton above.
        radioTitleBar.view_back.setImageResource(R.drawable.setting_navi_bar_button);


    }// initviews end

    /**
     * Package-visible so that code outside this class in the same package can reach the tables.
     */
    ALTableView currentTaskTable;
    ALTableView chengzhangTable;


    /**
     * Row views are created again on every buildTaskMenu call; these fields keep the latest ones.
     */
    private ALTaskListItem mainTaskItem;
    private ALTaskListItem secondTaskItem;

    /**
     * Despite its name, this item shows fourthTask in buildTaskMenu.
     */
    private ALTaskListItem thirdTaskItem;


    // chengzhang
    private ALTaskListItem missionItemFirst;
    /**
     * Up to five mission rows; fillMissionTable creates as many as the list size allows, up to
     * five.
     */
    private ALTaskListItem missionItemSecond;
    private ALTaskListItem missionItemThird;
    private ALTaskListItem missionItemFourth;
    private ALTaskListItem missionItemFifth;


    // 已经到过今日任务网页没
    private long lastVisitTime;// for taskhomepage
    /**
     * Set only by onGetTaskMenu on status 200; a null field means buildTaskMenu leaves that row
     * out.
     */
    private TaskMenuInfo mainTask;
    TaskMenuInfo secondTask;
    private TaskMenuInfo thirdTask;
    TaskMenuInfo fourthTask;

    /**
     * Package-visible scroll containers assigned in initViews.
     */
    MyGameScrollView currentLayout;
    MyGameScrollView chengzhangLayout;


    /**
     * Target of the new-message hint animation; set once in initViews.
     */
    private ImageView messageHintView;
    /**
     * Starts on the first tab. onClick and onTabChanged update it before they call
     * refreshCurrentTab.
     */
    private int currentTab = tabCurrent;

    /**
     * The argument is not read; the message carries the currentTab field, so callers must set the
     * field first, as onClick and onTabChanged do.
     */
    private void refreshCurrentTab(int shareType) {


        handler.sendEmptyMessage(currentTab);
    }

    /**
     * super.onClick runs first for every view. Back finishes the activity, and the two title views
     * switch tabs. Other ids, such as the square and edit buttons, reach the default branch and do
     * nothing more here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:
                // finish() leads toward onActivityFinished, where the listener is cleared and
                // messages are removed.
                finish();
                break;
            case R.id.current_title:
                currentTab = tabCurrent;
                refreshCurrentTab(currentTab);
                break;

            // Tapping the second title posts tab code 2 just as tab index 1 does in onTabChanged.
            case R.id.chengzhang_title:
                currentTab = tabChengzhang;
                refreshCurrentTab(currentTab);
                break;


            default:
                break;
        }
    }

    private ArrayList<TaskMenuInfo> taskMenuList = new ArrayList<TaskMenuInfo>();
    /**
     * Handler message codes for task-menu results (3, 4) and mission-list results (5, 6). They
     * must not equal the tab codes 1 and 2.
     */
    private final int msgTaskMenuOk = 3;
    private final int msgTaskMenuFail = 4;
    /**
     * Package-visible and always the same list object: onGetTaskList clears it and refills it in
     * place.
     */
    ArrayList<MissionInfo> missionList = new ArrayList<MissionInfo>();
    private final int msgTaskListOk = 5;
    private final int msgTaskListFail = 6;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms. It is computed in int arithmetic, which fits below the
     * int limit of about 2.1 billion, and then widened to long.
     */
    private final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
    /**
     * Set in onCreate from the visit-time check.
     */
    private boolean needsRefresh = true;

    /**
     * Shared by the tab switches and the HTTP callbacks. It receives codes 1 to 6, and all of them
     * are cleared in onActivityFinished.
     */
    private Handler handler = new NewTaskTabHandler(this);



    /**
     * Creates the HTTP manager with this activity as its callback. onCreate calls this before
     * onResume can use taskParser.
     */
    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        taskParser = new BaseHttpManager(this);
    }

    /**
     * Fires three requests, but only when App.isSendDataEnable() is true; otherwise nothing is
     * fetched and the tables keep what they had. The loading indicator is shown here but is not
     * hidden anywhere in this class.
     */
    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            // The first URL is a fixed config value; the next two append a path to the MISSION_API
            // base. Results come back through onGetTaskMenu and onGetTaskList.
            taskParser.fetchListAsync(VersionConfig.TASK_URL);
            taskParser.fetchListAsync(VersionConfig.MISSION_API+"/task/main");
            taskParser.fetchListAsync(VersionConfig.MISSION_API+"/task/daily_list");
        }
    }







    /**
     * Clears the first-tab table and rebuilds it with up to three rows, each after a separator, in
     * a fixed order: mainTask, secondTask, then fourthTask. A null task leaves out its row and
     * separator. thirdTask is not read here. Each added row also pushes its id (11, 12 or 14) onto
     * taskIds, and commit is called once after the last row.
     */
    final void buildTaskMenu() {
        currentTaskTable.removeAllRows();
        // A new click listener object is attached on each rebuild and given this activity.
        currentTaskTable.setClickListener(new TaskListTypeClickListener(this));

        // 加载任务缩略页，根据list中的数据
        if (mainTask != null) {
            // A blank separator goes before each row, so the table starts with one.
            currentTaskTable.addSeparator(com.elvavan.cnmeach.R.layout.default_blank_list_segmentation);
            mainTaskItem = new ALTaskListItem(this);
            TableViewRow mainRow = new TableViewRow(mainTaskItem);
            mainTaskItem.setTitle("");
            mainTaskItem.setTitle(mainTask.getTaskName());
            // Progress text from the string resource, with done and total counts. For example,
            // complete 3 and unDone 2 pass 3 and 5 to the format.
            String taskCountText = String.format(getString(R.string.string_task_num),
                    mainTask.getComplete(), (mainTask.getComplete() + mainTask.getUnDone()));
            mainTaskItem.setAlreadyTxt("");
            mainTaskItem.setAlreadyTxt(taskCountText);
            mainTaskItem.setTitleColor(Color.parseColor("#303030"));
            mainTaskItem.setAlreadyTxtColor(Color.parseColor("#787878"));
            mainTaskItem.setNoTxtColor(Color.parseColor("#787878"));

            mainTaskItem.setSubtitle(getString(R.string.string_heji_jiangli));
            mainTaskItem.setJiangTxtGoldColor(Color.parseColor("#787878"));
            mainTaskItem.setJiangTxtSilverColor(Color.parseColor("#787878"));
            mainTaskItem.setJiangTxtMeiliColor(Color.parseColor("#787878"));
            mainTaskItem.setJiangTxtExpColor(Color.parseColor("#787878"));
            mainTaskItem.setJiangTxtXunzhangColor(Color.parseColor("#787878"));


            // Icons for the five reward kinds. Their visibility is decided further down from the
            // reward amounts.
            mainTaskItem.setJiangImgGold(com.elvavan.cnmeach.R.drawable.duimian_task_iconjinbi);
            mainTaskItem.setJiangImgSilver(com.elvavan.cnmeach.R.drawable.duimian_task_iconyinbi);
            mainTaskItem.setJiangImgMeili(com.elvavan.cnmeach.R.drawable.detail_icon_charm);
            mainTaskItem.setJiangImgExp(com.elvavan.cnmeach.R.drawable.detail_icon_experience);
            mainTaskItem.setJiangImgXunzhang(R.drawable.duimian_task_iconxunzhang);



            mainTaskItem.setJiangTxtSilver("");
            // Amounts are turned into text with + "". The medal entry below shows a fixed resource
            // string instead of a number.
            mainTaskItem.setJiangTxtSilver(mainTask.getJindou() + "");
            mainTaskItem.setJiangTxtMeili("");
            mainTaskItem.setJiangTxtMeili(mainTask.getGlamour() + "");
            mainTaskItem.setJiangTxtExp("");
            mainTaskItem.setJiangTxtExp(mainTask.getExp() + "");
            mainTaskItem.setJiangTxtGold("");
            mainTaskItem.setJiangTxtGold(mainTask.getGold() + "");
            mainTaskItem.setJiangTxtXunzhang("");
            mainTaskItem.setJiangTxtXunzhang(getString(R.string.TxtMedal));



            // The flag is reset here and set again only in the claimable branch below, so it
            // follows the most recent main row built. When mainTask is null this block is skipped
            // and the flag keeps its old value.
            App.isTaskCompletedNotify = false;

            // Claimable when status is 1 or the receive count is positive; this branch is checked
            // first, so status 2 with a receive count of 1 still shows the claim icon. Status 2
            // shows the in-progress text and status 3 the already-received text; any other status
            // sets no count text.
            if (mainTask.getStatus() == 1 || (mainTask.getReceive())>0) {
                mainTaskItem.setHaveJiangImg(R.drawable.duimian_task_iconling);
                mainTaskItem.setGoneHaveJiangImg(false);
                mainTaskItem.setItemCount(
                        "");
                App.isTaskCompletedNotify = true;
            } else if (mainTask.getStatus() == 2) {
                mainTaskItem.setGoneHaveJiangImg(true);
                mainTaskItem.setItemCount(getString(R.string.string_task_doing));
            } else if (mainTask.getStatus() == 3) {
                mainTaskItem.setGoneHaveJiangImg(true);
                mainTaskItem.setItemCount(getString(R.string.string_task_calready_receive));
            }


            // Each reward kind hides both its icon and its text when the amount is 0. For example,
            // gold 0 and exp 50 hide the gold pair and show the exp pair.
            if (mainTask.getGold() == 0) {
                mainTaskItem.setGoneJiangImgGold(true);
                mainTaskItem.setGoneJiangTxtGold(true);
            } else {
                mainTaskItem.setGoneJiangImgGold(false);
                mainTaskItem.setGoneJiangTxtGold(false);
            }

            if (mainTask.getJindou() == 0) {
                mainTaskItem.setGoneJiangImgSilver(true);
                mainTaskItem.setGoneJiangTxtSilver(true);
            } else {
                mainTaskItem.setGoneJiangImgSilver(false);
                mainTaskItem.setGoneJiangTxtSilver(false);
            }

            if (mainTask.getGlamour() == 0) {
                mainTaskItem.setGoneJiangImgMeili(true);
                mainTaskItem.setGoneJiangTxtMeili(true);
            } else {
                mainTaskItem.setGoneJiangImgMeili(false);
                mainTaskItem.setGoneJiangTxtMeili(false);
            }
            if (mainTask.getExp() == 0) {
                mainTaskItem.setGoneJiangTxtExp(true);
                mainTaskItem.setGoneJiangImgExp(true);
            } else {
                mainTaskItem.setGoneJiangTxtExp(false);
                mainTaskItem.setGoneJiangImgExp(false);
            }
            // The medal pair is shown only when getMedal() is exactly 1; 0 or any other value
            // hides it.
            if (mainTask.getMedal() == 1) {
                mainTaskItem.setGoneJiangTxtXunzhang(false);
                mainTaskItem.setGoneJiangImgXunzhang(false);
            } else {
                mainTaskItem.setGoneJiangTxtXunzhang(true);
                mainTaskItem.setGoneJiangImgXunzhang(true);
            }




            mainTaskItem.setDrawable(R.drawable.duimian_task_icon01);
            // The id is added in row order, so taskIds follows the order in which rows are added
            // to the table.
            taskIds.add(mainTaskId);

            currentTaskTable.addRow(mainRow);
        }
        // The second row uses the type name as its subtitle and the step title as green text, with
        // no progress count. Status 1 shows the can-receive text instead of the claim icon, and
        // App.isTaskCompletedNotify is not touched.
        if (secondTask != null) {
            currentTaskTable.addSeparator(com.elvavan.cnmeach.R.layout.default_blank_list_segmentation);

            secondTaskItem = new ALTaskListItem(this);
            TableViewRow second_row = new TableViewRow(secondTaskItem);
            secondTaskItem.setTitle("");
            secondTaskItem.setTitle(secondTask.getTaskName());
            secondTaskItem.setAlreadyTxt("");

            String subTitle = secondTask.getTaskTypeName();
            secondTaskItem.setAlreadyTxt(subTitle);

            String titleString = secondTask.getStepTitle();

            secondTaskItem.setNoTxt(titleString);
            secondTaskItem.setTitleColor(Color.parseColor("#303030"));
            secondTaskItem.setAlreadyTxtColor(Color.parseColor("#787878"));
            secondTaskItem.setNoTxtColor(Color.parseColor("#65c607"));
            secondTaskItem.setJiangTxtGoldColor(Color.parseColor("#787878"));
            secondTaskItem.setJiangTxtSilverColor(Color.parseColor("#787878"));
            secondTaskItem.setJiangTxtMeiliColor(Color.parseColor("#787878"));
            secondTaskItem.setJiangTxtExpColor(Color.parseColor("#787878"));
            secondTaskItem.setJiangTxtXunzhangColor(Color.parseColor("#787878"));


            secondTaskItem.setJiangImgGold(com.elvavan.cnmeach.R.drawable.duimian_task_iconjinbi);
            secondTaskItem.setJiangImgSilver(com.elvavan.cnmeach.R.drawable.duimian_task_iconyinbi);
            secondTaskItem.setJiangImgMeili(com.elvavan.cnmeach.R.drawable.detail_icon_charm);
            secondTaskItem.setJiangImgExp(com.elvavan.cnmeach.R.drawable.detail_icon_experience);
            secondTaskItem.setJiangImgXunzhang(R.drawable.duimian_task_iconxunzhang);


            secondTaskItem.setJiangTxtGold("");
            secondTaskItem.setJiangTxtGold(secondTask.getGold() + "");
            secondTaskItem.setJiangTxtSilver("");
            secondTaskItem.setJiangTxtSilver(secondTask.getJindou() + "");
            secondTaskItem.setJiangTxtMeili("");
            secondTaskItem.setJiangTxtMeili(secondTask.getGlamour() + "");
            secondTaskItem.setJiangTxtExp("");
            secondTaskItem.setJiangTxtExp(secondTask.getExp() + "");
            secondTaskItem.setJiangTxtXunzhang("");
            secondTaskItem.setJiangTxtXunzhang(getString(R.string.TxtMedal));

            // Same status codes as the main row (1, 2, 3). A status outside them leaves the count
            // text unset.
            if (secondTask.getStatus() == 1) {
                secondTaskItem.setItemCount(getString(R.string.string_task_can_receive));
            } else if (secondTask.getStatus() == 2) {
                secondTaskItem.setItemCount(getString(R.string.string_task_doing));
            } else if (secondTask.getStatus() == 3) {
                secondTaskItem.setItemCount(getString(R.string.string_task_calready_receive));
            }


            secondTaskItem.setDrawable(R.drawable.duimian_task_icon02);
            // 处理为多少经验，银币，金币等
            if (secondTask.getGold() == 0) {
                secondTaskItem.setGoneJiangImgGold(true);
                secondTaskItem.setGoneJiangTxtGold(true);
            } else {
                secondTaskItem.setGoneJiangImgGold(false);
                secondTaskItem.setGoneJiangTxtGold(false);
            }

            if (secondTask.getJindou() == 0) {
                secondTaskItem.setGoneJiangImgSilver(true);
                secondTaskItem.setGoneJiangTxtSilver(true);
            } else {
                secondTaskItem.setGoneJiangImgSilver(false);
                secondTaskItem.setGoneJiangTxtSilver(false);
            }

            if (secondTask.getGlamour() == 0) {
                secondTaskItem.setGoneJiangImgMeili(true);
                secondTaskItem.setGoneJiangTxtMeili(true);
            } else {
                secondTaskItem.setGoneJiangImgMeili(false);
                secondTaskItem.setGoneJiangTxtMeili(false);
            }
            if (secondTask.getExp() == 0) {
                secondTaskItem.setGoneJiangTxtExp(true);
                secondTaskItem.setGoneJiangImgExp(true);
            } else {
                secondTaskItem.setGoneJiangTxtExp(false);
                secondTaskItem.setGoneJiangImgExp(false);
            }
            if (secondTask.getMedal() == 1) {
                secondTaskItem.setGoneJiangTxtXunzhang(false);
                secondTaskItem.setGoneJiangImgXunzhang(false);
            } else {
                secondTaskItem.setGoneJiangTxtXunzhang(true);
                secondTaskItem.setGoneJiangImgXunzhang(true);
            }



            // Id 12 marks the second row's slot in taskIds.
            taskIds.add(secondTaskId);
            currentTaskTable.addRow(second_row);
        }

        // fourthTask fills the table's third visible row, using thirdTaskItem, the icon04 drawable
        // and id 14.
        if (fourthTask != null) {
            currentTaskTable.addSeparator(com.elvavan.cnmeach.R.layout.default_blank_list_segmentation);
            thirdTaskItem = new ALTaskListItem(this);
            TableViewRow third_row = new TableViewRow(thirdTaskItem);
            thirdTaskItem.setTitle("");
            thirdTaskItem.setTitle(fourthTask.getTaskName());

            // Same done-and-total format as the main row. For example, complete 1 and unDone 4
            // pass 1 and 5.
            String taskCountText = String.format(getString(R.string.string_task_num),
                    fourthTask.getComplete(), (fourthTask.getComplete() + fourthTask.getUnDone()));
            thirdTaskItem.setAlreadyTxt("");
            thirdTaskItem.setAlreadyTxt(taskCountText);
            thirdTaskItem.setTitleColor(Color.parseColor("#303030"));
            thirdTaskItem.setAlreadyTxtColor(Color.parseColor("#787878"));
            thirdTaskItem.setNoTxtColor(Color.parseColor("#65c607"));
            thirdTaskItem.setJiangTxtGoldColor(Color.parseColor("#787878"));
            thirdTaskItem.setJiangTxtSilverColor(Color.parseColor("#787878"));
            thirdTaskItem.setJiangTxtMeiliColor(Color.parseColor("#787878"));
            thirdTaskItem.setJiangTxtExpColor(Color.parseColor("#787878"));
            thirdTaskItem.setJiangTxtXunzhangColor(Color.parseColor("#787878"));


            thirdTaskItem.setJiangImgGold(R.drawable.duimian_task_iconjinbi);
            thirdTaskItem.setJiangImgSilver(R.drawable.duimian_task_iconyinbi);
            thirdTaskItem.setJiangImgMeili(R.drawable.detail_icon_charm);
            thirdTaskItem.setJiangImgExp(R.drawable.detail_icon_experience);
            thirdTaskItem.setJiangImgXunzhang(R.drawable.duimian_task_iconxunzhang);

            thirdTaskItem.setJiangTxtGold("");
            thirdTaskItem.setJiangTxtGold(fourthTask.getGold() + "");
            thirdTaskItem.setJiangTxtSilver("");
            thirdTaskItem.setJiangTxtSilver(fourthTask.getJindou() + "");
            thirdTaskItem.setJiangTxtMeili("");
            thirdTaskItem.setJiangTxtMeili(fourthTask.getGlamour() + "");
            thirdTaskItem.setJiangTxtExp("");
            thirdTaskItem.setJiangTxtExp(fourthTask.getExp() + "");
            thirdTaskItem.setJiangTxtXunzhang("");
            thirdTaskItem.setJiangTxtXunzhang(getString(R.string.TxtMedal));


            // Like the second row, status 1 shows text rather than the claim icon here.
            if (fourthTask.getStatus() == 1) {
                thirdTaskItem.setItemCount(getString(R.string.string_task_can_receive));
            } else if (fourthTask.getStatus() == 2) {
                thirdTaskItem.setItemCount(getString(R.string.string_task_doing));
            } else if (fourthTask.getStatus() == 3) {
                thirdTaskItem.setItemCount(getString(R.string.string_task_calready_receive));
            }


            thirdTaskItem.setDrawable(R.drawable.duimian_task_icon04);

            // 处理为多少经验，银币，金币等
            if (fourthTask.getGold() == 0) {
                thirdTaskItem.setGoneJiangImgGold(true);
                thirdTaskItem.setGoneJiangTxtGold(true);
            } else {
                thirdTaskItem.setGoneJiangImgGold(false);
                thirdTaskItem.setGoneJiangTxtGold(false);
            }

            if (fourthTask.getJindou() == 0) {
                thirdTaskItem.setGoneJiangImgSilver(true);
                thirdTaskItem.setGoneJiangTxtSilver(true);
            } else {
                thirdTaskItem.setGoneJiangImgSilver(false);
                thirdTaskItem.setGoneJiangTxtSilver(false);
            }

            if (fourthTask.getGlamour() == 0) {
                thirdTaskItem.setGoneJiangImgMeili(true);
                thirdTaskItem.setGoneJiangTxtMeili(true);
            } else {
                thirdTaskItem.setGoneJiangImgMeili(false);
                thirdTaskItem.setGoneJiangTxtMeili(false);
            }
            if (fourthTask.getExp() == 0) {
                thirdTaskItem.setGoneJiangTxtExp(true);
                thirdTaskItem.setGoneJiangImgExp(true);
            } else {
                thirdTaskItem.setGoneJiangTxtExp(false);
                thirdTaskItem.setGoneJiangImgExp(false);
            }
            // The medal pair shows only when getMedal() is exactly 1.
            if (fourthTask.getMedal() == 1) {
                thirdTaskItem.setGoneJiangTxtXunzhang(false);
                thirdTaskItem.setGoneJiangImgXunzhang(false);
            } else {
                thirdTaskItem.setGoneJiangTxtXunzhang(true);
                thirdTaskItem.setGoneJiangImgXunzhang(true);
            }



            taskIds.add(fourthTaskId);

            currentTaskTable.addRow(third_row);
        }

        // Called once, after the last row is added.
        currentTaskTable.commit();



    }

    /**
     * Collects the ids of the rows built by buildTaskMenu, in row order.
     */
    ArrayList<Integer> taskIds = new ArrayList<Integer>();
    /**
     * Fixed ids per slot (11 to 14), pushed onto taskIds as rows are built.
     */
    private final int mainTaskId = 11;
    private final int secondTaskId = 12;
    private final int thirdTaskId = 13;
    private final int fourthTaskId = 14;

    // 成就任务列表IND
    final void fillMissionTable() {

        // A null or empty list returns without touching the table, so earlier rows stay. The first
        // row is always built; the switch then adds rows 2 to n for sizes 2 to 5. A size of 1, or
        // any size above 5, hits a branch that adds nothing, so only the first row appears. Every
        // row hides the reward icons and shows one status in the gold text slot.
        if (missionList != null && missionList.size() > 0) {

            chengzhangTable.removeAllRows();
            // A new item click listener is attached on each fill and given this activity.
            chengzhangTable.setClickListener(new TaskListItemClickListener(this));

            // The size picks the switch case below; each row reads missionList.get(i) by fixed
            // index, which holds because each case matches the exact size.
            int taskNum = missionList.size();


            chengzhangTable.removeAllRows();
            chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
            missionItemFirst = new ALTaskListItem(this);
            TableViewRow firstRow = new TableViewRow(missionItemFirst);
            missionItemFirst.setTitle("");
            missionItemFirst.setTitle(missionList.get(0).getTitle());
            // Each mission row gets this call, then hides its image slots, exp text, medal text
            // and subtitle.
            missionItemFirst.setInvisableMiddle();

            missionItemFirst.setGoneJiangImgGold(true);
            missionItemFirst.setGoneJiangImgSilver(true);
            missionItemFirst.setGoneJiangImgMeili(true);
            missionItemFirst.setGoneJiangTxtExp(true);
            missionItemFirst.setGoneJiangTxtXunzhang(true);
            missionItemFirst.setGoneSubtitle(true);
            missionItemFirst.setTitleColor(Color.parseColor("#303030"));
            // Locked is checked before completion, so a locked mission with complete equal to
            // allSize still shows the locked text. Unlocked with complete 4 and allSize 4 shows
            // the all-complete text in orange; complete 2 and allSize 4 shows the count format
            // with 2 and 4, with the silver text left visible.
            if (missionList.get(0).isLocked()) {
                missionItemFirst.setGoneJiangTxtSilver(true);
                missionItemFirst.setGoneJiangTxtGold(false);
                missionItemFirst.setJiangTxtGold("");
                missionItemFirst.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                missionItemFirst.setJiangTxtGoldColor(Color.parseColor("#787878"));
            } else if (missionList.get(0).getComplete() == missionList.get(0).getAllSize()) {
                missionItemFirst.setGoneJiangTxtSilver(true);
                missionItemFirst.setGoneJiangTxtGold(false);
                missionItemFirst.setJiangTxtGold("");
                missionItemFirst.setJiangTxtGold(getString(R.string.string_all_complete));
                missionItemFirst.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
            } else {
                missionItemFirst.setGoneJiangTxtSilver(false);
                missionItemFirst.setGoneJiangTxtGold(false);
                missionItemFirst.setJiangTxtGold("");
                missionItemFirst.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                        missionList.get(0).getComplete(), missionList.get(0).getAllSize()));
                missionItemFirst.setJiangTxtGoldColor(Color.parseColor("#787878"));
                missionItemFirst.setJiangTxtSilverColor(Color.parseColor("#787878"));
            }
            // Row icons follow position: icon05 for the first row through icon09 for the fifth.
            missionItemFirst.setDrawable(R.drawable.duimian_task_icon05);
            chengzhangTable.addRow(firstRow);

            // Each case repeats the rows of the smaller cases and adds one more, so a size of n
            // builds rows 1 to n.
            switch (taskNum) {
                case 0:
                    break;
                case 1:
                    break;
                // Two missions: adds only the second row.
                case 2: {
                    chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
                    missionItemSecond = new ALTaskListItem(this);
                    TableViewRow secondRow = new TableViewRow(missionItemSecond);
                    missionItemSecond.setTitle("");
                    missionItemSecond.setTitle(missionList.get(1).getTitle());
                    missionItemSecond.setInvisableMiddle();


                    missionItemSecond.setGoneJiangImgGold(true);
                    missionItemSecond.setGoneJiangImgSilver(true);
                    missionItemSecond.setGoneJiangImgMeili(true);
                    missionItemSecond.setGoneJiangTxtExp(true);
                    missionItemSecond.setGoneJiangTxtXunzhang(true);
                    missionItemSecond.setGoneSubtitle(true);
                    missionItemSecond.setTitleColor(Color.parseColor("#303030"));
                    if (missionList.get(1).isLocked()) {
                        missionItemSecond.setGoneJiangTxtSilver(true);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#787878"));
                    } else if (missionList.get(1).getComplete() == missionList.get(1).getAllSize()) {
                        missionItemSecond.setGoneJiangTxtSilver(true);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(getString(R.string.string_all_complete));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
                    } else {
                        missionItemSecond.setGoneJiangTxtSilver(false);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                                missionList.get(1).getComplete(), missionList.get(1).getAllSize()));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemSecond.setJiangTxtSilverColor(Color.parseColor("#787878"));
                    }
                    missionItemSecond.setDrawable(R.drawable.duimian_task_icon06);

                    chengzhangTable.addRow(secondRow);
                    break;
                }
                // Three missions: second and third rows.
                case 3: {
                    chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
                    missionItemSecond = new ALTaskListItem(this);
                    TableViewRow secondRow = new TableViewRow(missionItemSecond);
                    missionItemSecond.setTitle("");
                    missionItemSecond.setTitle(missionList.get(1).getTitle());
                    missionItemSecond.setInvisableMiddle();


                    missionItemSecond.setGoneJiangImgGold(true);
                    missionItemSecond.setGoneJiangImgSilver(true);
                    missionItemSecond.setGoneJiangImgMeili(true);
                    missionItemSecond.setGoneJiangTxtExp(true);
                    missionItemSecond.setGoneJiangTxtXunzhang(true);
                    missionItemSecond.setGoneSubtitle(true);
                    missionItemSecond.setTitleColor(Color.parseColor("#303030"));
                    if (missionList.get(1).isLocked()) {
                        missionItemSecond.setGoneJiangTxtSilver(true);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#787878"));
                    } else if (missionList.get(1).getComplete() == missionList.get(1).getAllSize()) {
                        missionItemSecond.setGoneJiangTxtSilver(true);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(getString(R.string.string_all_complete));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
                    } else {
                        missionItemSecond.setGoneJiangTxtSilver(false);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                                missionList.get(1).getComplete(), missionList.get(1).getAllSize()));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemSecond.setJiangTxtSilverColor(Color.parseColor("#787878"));
                    }
                    missionItemSecond.setDrawable(R.drawable.duimian_task_icon06);

                    chengzhangTable.addRow(secondRow);

                    chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
                    missionItemThird = new ALTaskListItem(this);
                    TableViewRow thirdRow = new TableViewRow(missionItemThird);
                    missionItemThird.setTitle("");
                    missionItemThird.setTitle(missionList.get(2).getTitle());
                    missionItemThird.setInvisableMiddle();


                    missionItemThird.setGoneJiangImgGold(true);
                    missionItemThird.setGoneJiangImgSilver(true);
                    missionItemThird.setGoneJiangImgMeili(true);
                    missionItemThird.setGoneJiangTxtExp(true);
                    missionItemThird.setGoneJiangTxtXunzhang(true);
                    missionItemThird.setGoneSubtitle(true);
                    missionItemThird.setTitleColor(Color.parseColor("#303030"));
                    if (missionList.get(2).isLocked()) {
                        missionItemThird.setGoneJiangTxtSilver(true);
                        missionItemThird.setGoneJiangTxtGold(false);
                        missionItemThird.setJiangTxtGold("");
                        missionItemThird.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                        missionItemThird.setJiangTxtGoldColor(Color.parseColor("#787878"));
                    } else if (missionList.get(2).getComplete() == missionList.get(2).getAllSize()) {
                        missionItemThird.setGoneJiangTxtSilver(true);
                        missionItemThird.setGoneJiangTxtGold(false);
                        missionItemThird.setJiangTxtGold("");
                        missionItemThird.setJiangTxtGold(getString(R.string.string_all_complete));
                        missionItemThird.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
                    } else {
                        missionItemThird.setGoneJiangTxtSilver(false);
                        missionItemThird.setGoneJiangTxtGold(false);
                        missionItemThird.setJiangTxtGold("");
                        missionItemThird.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                                missionList.get(2).getComplete(), missionList.get(2).getAllSize()));
                        missionItemThird.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemThird.setJiangTxtSilverColor(Color.parseColor("#787878"));
                    }
                    missionItemThird.setDrawable(R.drawable.duimian_task_icon07);

                    chengzhangTable.addRow(thirdRow);
                    break;
                }
                // Four missions: second to fourth rows.
                case 4: {
                    chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
                    missionItemSecond = new ALTaskListItem(this);
                    TableViewRow secondRow = new TableViewRow(missionItemSecond);
                    missionItemSecond.setTitle("");
                    missionItemSecond.setTitle(missionList.get(1).getTitle());
                    missionItemSecond.setInvisableMiddle();

                    missionItemSecond.setGoneJiangImgGold(true);
                    missionItemSecond.setGoneJiangImgSilver(true);
                    missionItemSecond.setGoneJiangImgMeili(true);
                    missionItemSecond.setGoneJiangTxtExp(true);
                    missionItemSecond.setGoneJiangTxtXunzhang(true);
                    missionItemSecond.setGoneSubtitle(true);
                    missionItemSecond.setTitleColor(Color.parseColor("#303030"));
                    if (missionList.get(1).isLocked()) {
                        missionItemSecond.setGoneJiangTxtSilver(true);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#787878"));
                    } else if (missionList.get(1).getComplete() == missionList.get(1).getAllSize()) {
                        missionItemSecond.setGoneJiangTxtSilver(true);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(getString(R.string.string_all_complete));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
                    } else {
                        missionItemSecond.setGoneJiangTxtSilver(false);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                                missionList.get(1).getComplete(), missionList.get(1).getAllSize()));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemSecond.setJiangTxtSilverColor(Color.parseColor("#787878"));
                    }
                    missionItemSecond.setDrawable(R.drawable.duimian_task_icon06);

                    chengzhangTable.addRow(secondRow);

                    chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
                    missionItemThird = new ALTaskListItem(this);
                    TableViewRow thirdRow = new TableViewRow(missionItemThird);
                    missionItemThird.setTitle("");
                    missionItemThird.setTitle(missionList.get(2).getTitle());
                    missionItemThird.setInvisableMiddle();

                    missionItemThird.setGoneJiangImgGold(true);
                    missionItemThird.setGoneJiangImgSilver(true);
                    missionItemThird.setGoneJiangImgMeili(true);
                    missionItemThird.setGoneJiangTxtExp(true);
                    missionItemThird.setGoneJiangTxtXunzhang(true);
                    missionItemThird.setGoneSubtitle(true);
                    missionItemThird.setTitleColor(Color.parseColor("#303030"));
                    if (missionList.get(2).isLocked()) {
                        missionItemThird.setGoneJiangTxtSilver(true);
                        missionItemThird.setGoneJiangTxtGold(false);
                        missionItemThird.setJiangTxtGold("");
                        missionItemThird.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                        missionItemThird.setJiangTxtGoldColor(Color.parseColor("#787878"));
                    } else if (missionList.get(2).getComplete() == missionList.get(2).getAllSize()) {
                        missionItemThird.setGoneJiangTxtSilver(true);
                        missionItemThird.setGoneJiangTxtGold(false);
                        missionItemThird.setJiangTxtGold("");
                        missionItemThird.setJiangTxtGold(getString(R.string.string_all_complete));
                        missionItemThird.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
                    } else {
                        missionItemThird.setGoneJiangTxtSilver(false);
                        missionItemThird.setGoneJiangTxtGold(false);
                        missionItemThird.setJiangTxtGold("");
                        missionItemThird.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                                missionList.get(2).getComplete(), missionList.get(2).getAllSize()));
                        missionItemThird.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemThird.setJiangTxtSilverColor(Color.parseColor("#787878"));
                    }
                    missionItemThird.setDrawable(R.drawable.duimian_task_icon07);

                    chengzhangTable.addRow(thirdRow);

                    chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
                    missionItemFourth = new ALTaskListItem(this);
                    TableViewRow fourthRow = new TableViewRow(missionItemFourth);
                    missionItemFourth.setTitle("");
                    missionItemFourth.setTitle(missionList.get(3).getTitle());
                    missionItemFourth.setInvisableMiddle();

                    missionItemFourth.setGoneJiangImgGold(true);
                    missionItemFourth.setGoneJiangImgSilver(true);
                    missionItemFourth.setGoneJiangImgMeili(true);
                    missionItemFourth.setGoneJiangTxtExp(true);
                    missionItemFourth.setGoneJiangTxtXunzhang(true);
                    missionItemFourth.setGoneSubtitle(true);
                    missionItemFourth.setTitleColor(Color.parseColor("#303030"));
                    if (missionList.get(3).isLocked()) {
                        missionItemFourth.setGoneJiangTxtSilver(true);
                        missionItemFourth.setGoneJiangTxtGold(false);
                        missionItemFourth.setJiangTxtGold("");
                        missionItemFourth.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                        missionItemFourth.setJiangTxtGoldColor(Color.parseColor("#787878"));
                    } else if (missionList.get(3).getComplete() == missionList.get(3).getAllSize()) {
                        missionItemFourth.setGoneJiangTxtSilver(true);
                        missionItemFourth.setGoneJiangTxtGold(false);
                        missionItemFourth.setJiangTxtGold("");
                        missionItemFourth.setJiangTxtGold(getString(R.string.string_all_complete));
                        missionItemFourth.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
                    } else {
                        missionItemFourth.setGoneJiangTxtSilver(false);
                        missionItemFourth.setGoneJiangTxtGold(false);
                        missionItemFourth.setJiangTxtGold("");
                        missionItemFourth.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                                missionList.get(3).getComplete(), missionList.get(3).getAllSize()));
                        missionItemFourth.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemFourth.setJiangTxtSilverColor(Color.parseColor("#787878"));
                    }
                    missionItemFourth.setDrawable(R.drawable.duimian_task_icon08);

                    chengzhangTable.addRow(fourthRow);
                    break;
                }
                // Five missions: second to fifth rows.
                case 5: {
                    chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
                    missionItemSecond = new ALTaskListItem(this);
                    TableViewRow secondRow = new TableViewRow(missionItemSecond);
                    missionItemSecond.setTitle("");
                    missionItemSecond.setTitle(missionList.get(1).getTitle());
                    missionItemSecond.setInvisableMiddle();

                    missionItemSecond.setGoneJiangImgGold(true);
                    missionItemSecond.setGoneJiangImgSilver(true);
                    missionItemSecond.setGoneJiangImgMeili(true);
                    missionItemSecond.setGoneJiangTxtExp(true);
                    missionItemSecond.setGoneJiangTxtXunzhang(true);
                    missionItemSecond.setGoneSubtitle(true);
                    missionItemSecond.setTitleColor(Color.parseColor("#303030"));
                    if (missionList.get(1).isLocked()) {
                        missionItemSecond.setGoneJiangTxtSilver(true);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#787878"));
                    } else if (missionList.get(1).getComplete() == missionList.get(1).getAllSize()) {
                        missionItemSecond.setGoneJiangTxtSilver(true);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(getString(R.string.string_all_complete));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
                    } else {
                        missionItemSecond.setGoneJiangTxtSilver(false);
                        missionItemSecond.setGoneJiangTxtGold(false);
                        missionItemSecond.setJiangTxtGold("");
                        missionItemSecond.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                                missionList.get(1).getComplete(), missionList.get(1).getAllSize()));
                        missionItemSecond.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemSecond.setJiangTxtSilverColor(Color.parseColor("#787878"));
                    }
                    missionItemSecond.setDrawable(R.drawable.duimian_task_icon06);

                    chengzhangTable.addRow(secondRow);

                    chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
                    missionItemThird = new ALTaskListItem(this);
                    TableViewRow thirdRow = new TableViewRow(missionItemThird);
                    missionItemThird.setTitle("");
                    missionItemThird.setTitle(missionList.get(2).getTitle());
                    missionItemThird.setInvisableMiddle();

                    missionItemThird.setGoneJiangImgGold(true);
                    missionItemThird.setGoneJiangImgSilver(true);
                    missionItemThird.setGoneJiangImgMeili(true);
                    missionItemThird.setGoneJiangTxtExp(true);
                    missionItemThird.setGoneJiangTxtXunzhang(true);
                    missionItemThird.setGoneSubtitle(true);
                    missionItemThird.setTitleColor(Color.parseColor("#303030"));
                    if (missionList.get(2).isLocked()) {
                        missionItemThird.setGoneJiangTxtSilver(true);
                        missionItemThird.setGoneJiangTxtGold(false);
                        missionItemThird.setJiangTxtGold("");
                        missionItemThird.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                        missionItemThird.setJiangTxtGoldColor(Color.parseColor("#787878"));
                    } else if (missionList.get(2).getComplete() == missionList.get(2).getAllSize()) {
                        missionItemThird.setGoneJiangTxtSilver(true);
                        missionItemThird.setGoneJiangTxtGold(false);
                        missionItemThird.setJiangTxtGold("");
                        missionItemThird.setJiangTxtGold(getString(R.string.string_all_complete));
                        missionItemThird.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
                    } else {
                        missionItemThird.setGoneJiangTxtSilver(false);
                        missionItemThird.setGoneJiangTxtGold(false);
                        missionItemThird.setJiangTxtGold("");
                        missionItemThird.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                                missionList.get(2).getComplete(), missionList.get(2).getAllSize()));
                        missionItemThird.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemThird.setJiangTxtSilverColor(Color.parseColor("#787878"));
                    }
                    missionItemThird.setDrawable(R.drawable.duimian_task_icon07);

                    chengzhangTable.addRow(thirdRow);

                    chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
                    missionItemFourth = new ALTaskListItem(this);
                    TableViewRow fourthRow = new TableViewRow(missionItemFourth);
                    missionItemFourth.setTitle("");
                    missionItemFourth.setTitle(missionList.get(3).getTitle());
                    missionItemFourth.setInvisableMiddle();

                    missionItemFourth.setGoneJiangImgGold(true);
                    missionItemFourth.setGoneJiangImgSilver(true);
                    missionItemFourth.setGoneJiangImgMeili(true);
                    missionItemFourth.setGoneJiangTxtExp(true);
                    missionItemFourth.setGoneJiangTxtXunzhang(true);
                    missionItemFourth.setGoneSubtitle(true);
                    missionItemFourth.setTitleColor(Color.parseColor("#303030"));
                    if (missionList.get(3).isLocked()) {
                        missionItemFourth.setGoneJiangTxtSilver(true);
                        missionItemFourth.setGoneJiangTxtGold(false);
                        missionItemFourth.setJiangTxtGold("");
                        missionItemFourth.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                        missionItemFourth.setJiangTxtGoldColor(Color.parseColor("#787878"));
                    } else if (missionList.get(3).getComplete() == missionList.get(3).getAllSize()) {
                        missionItemFourth.setGoneJiangTxtSilver(true);
                        missionItemFourth.setGoneJiangTxtGold(false);
                        missionItemFourth.setJiangTxtGold("");
                        missionItemFourth.setJiangTxtGold(getString(R.string.string_all_complete));
                        missionItemFourth.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
                    } else {
                        missionItemFourth.setGoneJiangTxtSilver(false);
                        missionItemFourth.setGoneJiangTxtGold(false);
                        missionItemFourth.setJiangTxtGold("");
                        missionItemFourth.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                                missionList.get(3).getComplete(), missionList.get(3).getAllSize()));
                        missionItemFourth.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemFourth.setJiangTxtSilverColor(Color.parseColor("#787878"));
                    }
                    missionItemFourth.setDrawable(R.drawable.duimian_task_icon08);

                    chengzhangTable.addRow(fourthRow);
                    chengzhangTable.addSeparator(R.layout.default_blank_list_segmentation);
                    missionItemFifth = new ALTaskListItem(this);
                    TableViewRow fifthRow = new TableViewRow(missionItemFifth);
                    missionItemFifth.setTitle("");
                    missionItemFifth.setTitle(missionList.get(4).getTitle());
                    missionItemFifth.setInvisableMiddle();

                    missionItemFifth.setGoneJiangImgGold(true);
                    missionItemFifth.setGoneJiangImgSilver(true);
                    missionItemFifth.setGoneJiangImgMeili(true);
                    missionItemFifth.setGoneJiangTxtExp(true);
                    missionItemFifth.setGoneJiangTxtXunzhang(true);
                    missionItemFifth.setGoneSubtitle(true);
                    missionItemFifth.setTitleColor(Color.parseColor("#303030"));
                    // The fifth row uses the same three-way status choice; only the order of the
                    // colour and text calls differs.
                    if (missionList.get(4).isLocked()) {
                        missionItemFifth.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemFifth.setGoneJiangTxtSilver(true);
                        missionItemFifth.setGoneJiangTxtGold(false);
                        missionItemFifth.setJiangTxtGold("");
                        missionItemFifth.setJiangTxtGold(getString(R.string.string_system_setting_silent_peroid_off));
                    } else if (missionList.get(4).getComplete() == missionList.get(4).getAllSize()) {
                        missionItemFifth.setJiangTxtGoldColor(Color.parseColor("#ff9c00"));
                        missionItemFifth.setGoneJiangTxtSilver(true);
                        missionItemFifth.setGoneJiangTxtGold(false);
                        missionItemFifth.setJiangTxtGold("");
                        missionItemFifth.setJiangTxtGold(getString(R.string.string_all_complete));
                    } else {
                        missionItemFifth.setGoneJiangTxtSilver(false);
                        missionItemFifth.setGoneJiangTxtGold(false);
                        missionItemFifth.setJiangTxtGoldColor(Color.parseColor("#787878"));
                        missionItemFifth.setJiangTxtSilverColor(Color.parseColor("#787878"));
                        missionItemFifth.setJiangTxtGold("");
                        missionItemFifth.setJiangTxtGold(String.format(getString(R.string.string_task_num),
                                missionList.get(4).getComplete(), missionList.get(4).getAllSize()));
                    }
                    missionItemFifth.setDrawable(R.drawable.duimian_task_icon09);
                    chengzhangTable.addRow(fifthRow);
                    break;
                }
                // Sizes above five end up here, so no rows beyond the first are added for them.
                default:
                    break;
            }

            // Reached only when the list was non-empty; the empty path above never commits.
            chengzhangTable.commit();
        }

    }

    // 成就任务的点击监听
    final void openMission(MissionInfo mission, boolean isNormal, int position) {
        // Mission id 5 has its own path. If locked, a toast is shown; if XmissionPrefs reports it
        // already obtained, the detail screen opens; otherwise XmissionActivity opens. Any other
        // mission shows a toast when locked, or else opens MissionListActivity. A null mission
        // skips both checks and opens MissionListActivity with a null "info" extra.
        Intent intent = null;
        if (mission != null && mission.getId() == 5) {
            if (mission != null && mission.isLocked()) {
                // The toast names the most recently unlocked mission when there is one. If none is
                // unlocked, a generic resource string is shown instead.
                String lastTitle = getLastUnlockedTitle();
                if (TextUtils.isEmpty(lastTitle)) {
                    ToastUtil2.getInstance().showCenterToast(
                            getString(R.string.string_new_mission_return));
                } else {
                    // Format arguments in order: the last unlocked title, then the tapped
                    // mission's title.
                    String tipText = String.format(
                            getString(R.string.string_new_mission_return2),
                            lastTitle, mission.getTitle());
                    ToastUtil2.getInstance().showCenterToast(
                            tipText);
                }
                // Returns before any Intent is built, so a locked mission never opens a screen.
                return;
            }

            // Already obtained: jumps straight to the detail screen and skips XmissionActivity.
            if (XmissionPrefs.isXmissionGot()) {
                openMissionDetail(mission);
                return;
            }

            intent = new Intent(this, XmissionActivity.class);
        } else {

            if (mission != null && mission.isLocked()) {
                String lastTitle = getLastUnlockedTitle();
                if (TextUtils.isEmpty(lastTitle)) {
                    ToastUtil2.getInstance().showCenterToast(
                            getString(R.string.string_new_mission_return));
                } else {
                    String tipText = String.format(
                            getString(R.string.string_new_mission_return2),
                            lastTitle, mission.getTitle());
                    ToastUtil2.getInstance().showCenterToast(
                            tipText);
                }
                return;
            }

            intent = new Intent(this, MissionListActivity.class);
        }
        // Reached only on paths that assign intent, so it is non-null here. The extras carry the
        // row position, the mission object and the isNormal flag.
        intent.putExtra("position", position);
        intent.putExtra("info", mission);
        intent.putExtra("isNormal", isNormal);
        startMyActivity(intent);
    }

    /**
     * Opens the detail screen with isNormal false and isXmission true.
     */
    private void openMissionDetail(MissionInfo mission) {
        Intent intent;
        intent = new Intent(this, NewMissionDetailActivity.class);

        // Sets the step id on the passed object itself before it is placed in the Intent, so
        // anything else holding the same object sees the change too.
        mission.setTask_step_id("60000");

        intent.putExtra("info", mission);
        intent.putExtra("isNormal", false);
        intent.putExtra("isXmission", true);

        startMyActivity(intent);
    }

    /**
     * Scans the whole list and keeps overwriting, so it returns the title of the last unlocked
     * mission in list order, or null when none is unlocked or the list is empty. For example, [A
     * unlocked, B locked, C unlocked] gives C's title.
     */
    private String getLastUnlockedTitle() {
        String titleString = null;
        for (MissionInfo info : missionList) {
            if (!info.isLocked()) {
                titleString = info.getTitle();
            }
        }
        return titleString;
    }


    /**
     * Created in onPrepareLoad, used in onPrepareAction, then detached and set to null in
     * onActivityFinished.
     */
    private BaseHttpManager taskParser;

    /**
     * Stores all four tasks only when the status is 200, then posts msgTaskMenuOk; any other
     * status posts msgTaskMenuFail and keeps the previous fields. thirdTask is stored even though
     * buildTaskMenu does not read it.
     */
    @Override
    public void onGetTaskMenu(TaskMenuInfo mainTask, TaskMenuInfo secondTask, TaskMenuInfo thirdTask, TaskMenuInfo fourthTask, int status) {

        if (status == 200) {
            this.mainTask = mainTask;
            this.secondTask = secondTask;
            this.thirdTask = thirdTask;
            this.fourthTask = fourthTask;


            // The result is only signalled; table rebuilding is left to whatever handles this
            // message code.
            handler.sendEmptyMessage(msgTaskMenuOk);
        } else {
            handler.sendEmptyMessage(msgTaskMenuFail);
        }
    }


    /**
     * A non-empty result replaces missionList's contents in place (clear, then addAll), so the
     * list object stays the same. A null or empty result posts msgTaskListFail and keeps the old
     * list. Neither code nor request_code is checked here.
     */
    @Override
    public void onGetTaskList(ArrayList<MissionInfo> taskList, int code, int request_code) {
        super.onGetTaskList(taskList, code, request_code);
        if (taskList != null && taskList.size() > 0) {


            // Clearing first means a shorter new list doesn't leave old entries behind its last
            // element.
            missionList.clear();
            missionList.addAll(taskList);
            handler.sendEmptyMessage(msgTaskListOk);
        } else {
            handler.sendEmptyMessage(msgTaskListFail);
        }
    }

    /**
     * Tears down in order: the HTTP manager's listener is cleared and the reference dropped, every
     * handler code this class posts (1 to 6) is removed, and the activity is unregistered from
     * App.
     */
    @Override
    public void onActivityFinished() {
        super.onActivityFinished();

        if (taskParser != null) {
            // With the listener set to null, responses that arrive after the page closes should no
            // longer reach this activity's callbacks.
            taskParser.setListener(null);
            taskParser = null;
        }
        // Removes each of the six codes by value, so any new code posted to the handler needs its
        // own removal here.
        handler.removeMessages(msgTaskMenuOk);
        handler.removeMessages(msgTaskMenuFail);
        handler.removeMessages(tabCurrent);
        handler.removeMessages(tabChengzhang);
        handler.removeMessages(msgTaskListOk);
        handler.removeMessages(msgTaskListFail);

        App.unregisterActivity(this);
    }


    /**
     * After the base handling, animates the message hint view only for SHOW_NEW_MESSAGE_HINT
     * events; other event types get only the base class's handling.
     */
    @Override
    public void handleShowNewMessageAnimation(ALXmppEvent event) {
        super.handleShowNewMessageAnimation(event);

        if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
            DataUtils.setNewMessageHintAnim(this, messageHintView);
        }

    }

    /**
     * Tab indexes start at 0 while tab codes start at 1: index 0 maps to tabCurrent (1), and index
     * 1 maps to tabChengzhang (2). Other indexes are ignored.
     */
    @Override
    public void onTabChanged(int index) {
        switch (index) {
            case 0:
                currentTab = tabCurrent;
                refreshCurrentTab(currentTab);
                break;

            case 1:
                currentTab = tabChengzhang;
                refreshCurrentTab(currentTab);
                break;

            default:
                break;
        }
    }

}
