/*
 * Runs the task home screen: a row of four scrolling tabs over a ViewPager, joined by
 * IndicatorViewPager, with a red dot per tab driven by three static flags. onCreate stores the
 * visit time, creates the request manager and wires the indicator. Each onResume asks for three
 * lists through that one manager when App.isSendDataEnable allows it. The replies land in
 * onGetTaskMenu and onGetTaskList, which save the data and hand control to uiHandler by message
 * code. TaskPagerAdapter builds each tab view and fragment from the saved missionList and the
 * shared detailFragment, and onPause turns the dot flags into the saved isTaskCompletedNotify
 * value.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.PreferenceUtils;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseHttpManager;
import net.dalrira.MissionInfo;
import net.dalrira.TaskMenuInfo;
import net.dalrira.VersionConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

public class NewTaskHomeActivity extends BaseActivity{

	/**
	 * Static, so the dot state outlives this activity and is shared by every instance;
	 * getViewForTab reads these for tabs 0 to 2, and onPause folds them into one saved flag.
	 */
	public static boolean isRichangRedPoint = false;
	public static boolean isTeshuRedPoint = false;
	public static boolean isChenzhangRedPoint = false;
	
    private BaseHttpManager taskRequest;
    
    private final int taskTypeDaily = 11;
    private final int taskTypeSpecial = 13;
    private final int taskTypeGrowth = 12;
    private final int taskTypeInvite = 14;
    
    TaskMenuInfo dailyMenu;
    private TaskMenuInfo specialMenu;
    private TaskMenuInfo growthMenu;
    TaskMenuInfo inviteMenu;
    
    NewMissionDetailFragment detailFragment;
    MissionListFragment listFragment;
    IndicatorViewPager indicatorPresenter;
    
    ViewPager viewPager;
    public ScrollIndicatorView scrollIndicatorView;
    
    /**
     * Six distinct message codes, 1 to 6, are posted to uiHandler; onActivityFinished removes each
     * of them by value, so a new code must be removed there too.
     */
    private final int msgLoadMenu = 5;
    private final int msgLoadList = 6;
    
    private final int msgShowDaily = 3;
    private final int msgShowSpecial = 4;
    private final int msgRefreshTabs = 1;
    private final int msgError = 2;
    
    private long lastVisitTime;
    /**
     * 1000 * 60 * 60 * 24l = 86,400,000 ms; the l suffix makes the last factor long, so the
     * product is computed as a long.
     */
    private final long oneDayMillis = 1000 * 60 * 60 * 24l;
    
    ArrayList<MissionInfo> missionList = new ArrayList<MissionInfo>();
    
    int currentTab = 0;
    /** Number of task requests answered successfully; the pages are built when it reaches 2. */
    int loadedCount = 0;
    
    /**
     * The field initializer runs at construction, so the handler exists before any request
     * callback can post to it; it is given this activity.
     */
    private Handler uiHandler = new NewTaskHomeHandler(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, NewTaskHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_task_home_activity);
        App.registerActivity(this, "NewTaskHomeActivity");
        // Remember the first visit of the task page and refresh it once a day has passed
        lastVisitTime = App.settings.getLong(getString(R.string.string_come_task_page), 0);
        // The stored time only moves forward once at least 24 hours have passed since it: stored
        // at 9:00, a visit at 8:59 the next day keeps it, and a visit at 9:00 replaces it.
        // lastVisitTime keeps the value read here, not the one just written.
        if (lastVisitTime == 0) {
            App.settings.edit()
                    .putLong(getString(R.string.string_come_task_page),
                            System.currentTimeMillis()).commit();
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastVisitTime >= oneDayMillis) {
                App.settings.edit()
                        .putLong(getString(R.string.string_come_task_page), currentTime).commit();
            }
        }
        // Creates taskRequest, which onPrepareAction uses from onResume, so this must run in
        // onCreate before the first resume.
        onPrepareLoad();

        TextView titleView = (TextView) findViewById(R.id.center_msg);
        titleView.setText("任务");

        findViewById(com.elvavan.cnmeach.R.id.button_left).setOnClickListener(new BackClickListener(this));

        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        // The first size, 12 * 1.3f = 15.6, uses the same 1.3 ratio by which getViewForTab widens
        // each tab; 0xFFFF9F00 is also the scroll bar colour below.
        scrollIndicatorView.setOnTransitionListener(new IndicatorTitleFactory().setColor(0xFFFF9F00, 0xff888888).setSize(12 * 1.3f, 12));
        scrollIndicatorView.setScrollBar(new ColorBar(this, 0xFFFF9F00, 4));
        indicatorPresenter = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // The limit of 5 is larger than the four pages, so all tab fragments stay kept while
        // swiping between them.
        indicatorPresenter.setPageOffscreenLimit(5);
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	// The invite tab has no flag, so only the other three dots decide this value; it is
    	// written to preferences on every pause, even when unchanged.
    	if (isTeshuRedPoint || isRichangRedPoint || isChenzhangRedPoint) {
    		App.isTaskCompletedNotify = true;
    	} else {
    		App.isTaskCompletedNotify = false;
    	}
    	PreferenceUtils.saveBooleanVal("isTaskCompletedNotify", App.isTaskCompletedNotify);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
        // When sending is disabled, nothing is fetched and no loading progress is shown; otherwise
        // the three requests share taskRequest and answer through the callbacks below.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            taskRequest.fetchListAsync(VersionConfig.TASK_URL);
            taskRequest.fetchListAsync(VersionConfig.MISSION_API + "/task/main");
            taskRequest.fetchListAsync(VersionConfig.MISSION_API + "/task/daily_list");
        }
    }

    @Override
    public void onGetTaskMenu(TaskMenuInfo dailyInfo, TaskMenuInfo specialInfo, TaskMenuInfo growthInfo, TaskMenuInfo inviteInfo, int errCode) {
        // 200 is the only success code; on failure the menus from the last good reply are kept,
        // and msgShowSpecial is posted instead.
        if (errCode == 200) {
            dailyMenu = dailyInfo;
            specialMenu = specialInfo;
            growthMenu = growthInfo;
            inviteMenu = inviteInfo;
            uiHandler.sendEmptyMessage(msgShowDaily);
        } else {
            uiHandler.sendEmptyMessage(msgShowSpecial);
        }
    }

    @Override
    public void onGetTaskList(ArrayList<MissionInfo> missionList, int taskId, int errCode) {
        super.onGetTaskList(missionList, taskId, errCode);
        // The parameter shadows the field, hence this.missionList. The field is refilled in place
        // rather than reassigned, so it stays the same list object. A null or empty reply leaves
        // the previous missions untouched and posts msgLoadList.
        if (missionList != null && missionList.size() > 0) {
            this.missionList.clear();
            this.missionList.addAll(missionList);
            uiHandler.sendEmptyMessage(msgLoadMenu);
        } else {
            uiHandler.sendEmptyMessage(msgLoadList);
        }
    }

    @Override
    protected void onResume() {
        setBackView(findViewById(R.id.view_back));
    	super.onResume();
        onPrepareAction();
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        taskRequest = new BaseHttpManager(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        // Detaching the listener stops late replies from reaching a finished activity, and nulling
        // the field makes a repeat call skip this step.
        if (taskRequest != null) {
            taskRequest.setListener(null);
            taskRequest = null;
        }
        // Pending messages are dropped, so the handler does not act for a finished activity.
        uiHandler.removeMessages(msgShowDaily);
        uiHandler.removeMessages(msgShowSpecial);
        uiHandler.removeMessages(msgRefreshTabs);
        uiHandler.removeMessages(msgError);
        uiHandler.removeMessages(msgLoadMenu);
        uiHandler.removeMessages(msgLoadList);
        App.unregisterActivity(this);
    }

    @Override
    public void handleShowNewMessageAnimation(ALXmppEvent event) {
        super.handleShowNewMessageAnimation(event);
        if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
            ImageView ivMessageHint = (ImageView) findViewById(R.id.iv_message_hint);
            DataUtils.setNewMessageHintAnim(this, ivMessageHint);
        }
    }

    @Override
    protected void onPrepareState() {
        super.onPrepareState();
        // The catch also absorbs the NullPointerException thrown while detailFragment is still
        // null, so the event is then only logged.
        try {
            detailFragment.refreshDetail();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleGetInviteCode(ALXmppEvent event) {
        super.handleGetInviteCode(event);
        try {
            detailFragment.onInviteCodeEvent(event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleWeiboShareSuccess() {
        super.handleWeiboShareSuccess();
        try {
            detailFragment.onWeiboShared();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Builds four pages, each with a tab view titled from tabTitles and a fragment. The count
     * follows tabTitles.length, so a title added there also needs a case in getViewForTab and
     * getFragmentForPage; otherwise its dot stays as inflated and its fragment is null.
     */
    class TaskPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
    	private String[] tabTitles = {"日常任务", "特殊任务", "成长任务", "邀请有奖"};
    	public TaskPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// The tab layout is inflated only when no recycled view is passed; a reused view keeps
			// its last dot state until it is set below.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
			}
			
			TextView view = (TextView) convertView.findViewById(R.id.tv_title);
			ImageView ivNotice = (ImageView) convertView.findViewById(R.id.iv_notice);
			
			// Tabs 0 to 2 follow their static flags, and tab 3 never shows a dot. INVISIBLE rather
			// than GONE keeps the dot's space, so titles do not shift when a dot appears.
			if (position == 0) {
				if (isRichangRedPoint) {
					ivNotice.setVisibility(View.VISIBLE);
				} else {
					ivNotice.setVisibility(View.INVISIBLE);
				}
			} else if (position == 1) {
				if (isTeshuRedPoint) {
					ivNotice.setVisibility(View.VISIBLE);
				} else {
					ivNotice.setVisibility(View.INVISIBLE);
				}
			} else if (position == 2) {
				if (isChenzhangRedPoint) {
					ivNotice.setVisibility(View.VISIBLE);
				} else {
					ivNotice.setVisibility(View.INVISIBLE);
				}
			} else if (position == 3) {
				ivNotice.setVisibility(View.INVISIBLE);
			}
			
			view.setText(tabTitles[position]);
	        float ratio = 1.3f;
	        int paddingWidth = measureTextWidth(view);
	        // The width is 1.3 times the measured text plus 8 dp in pixels: text measuring 100 px
	        // gives 130 px plus App.dip2px of 8.
	        view.setWidth((int) (ratio * paddingWidth) + App.dip2px(getApplicationContext(), 8));
			return convertView;
		}
		
	    private int measureTextWidth(TextView tv) {
	        if (tv != null) {
	            Rect rect = new Rect();
	            TextPaint paint = tv.getPaint();
	            String msg = tv.getText().toString();
	            paint.getTextBounds(msg, 0, msg.length(), rect);
	            // left plus width equals the bounds' right edge, measured from the drawing origin;
	            // a null view gives 0.
	            return rect.left + rect.width();
	        } else {
	            return 0;
	        }
	    }
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager treat every page as removed on notifyDataSetChanged,
			// so all pages are rebuilt from getFragmentForPage with the current missionList.
			return PagerAdapter.POSITION_NONE;
		}
		
		@Override
		public Fragment getFragmentForPage(int position) {
			// The invite page returns the shared detailFragment field, the same object that
			// onPrepareState and the invite-code and Weibo handlers call.
			if (position == 3) {
				return detailFragment;
			} else if (position == 0) {
				// Every list page is built from missionList.get(0), so the list must hold at least
				// one mission before pages are made, or this throws IndexOutOfBoundsException. The
				// pages differ only by flags: tab 0 has isNormal true, tab 1 has isNormal false,
				// and tab 2 has isNormal true plus isLevel true.
				MissionListFragment fragment = new MissionListFragment();
				Bundle args = new Bundle();
				args.putBoolean("isNormal", true);
		        args.putSerializable("info", missionList.get(0));
				fragment.setArguments(args);
				return fragment;
			} else if (position == 1) {
				MissionListFragment fragment = new MissionListFragment();
				Bundle args = new Bundle();
				args.putBoolean("isNormal", false);
		        args.putSerializable("info", missionList.get(0));
				fragment.setArguments(args);
				return fragment;
			} else if (position == 2) {
				MissionListFragment fragment = new MissionListFragment();
				Bundle args = new Bundle();
				args.putBoolean("isNormal", true);
		        args.putSerializable("info", missionList.get(0));
				args.putBoolean("isLevel", true);
				fragment.setArguments(args);
				return fragment;
			}

			return null;
		}
    }
}
