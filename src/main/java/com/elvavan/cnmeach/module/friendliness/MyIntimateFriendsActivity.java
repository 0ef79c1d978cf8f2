/*
 * Screen that lists the user's intimate friends and is the entry point to the sworn-brotherhood
 * and marriage flows. It talks to the rest of the app through broadcasts. Requests go out as
 * Intents for friend-list pages, sworn details and the sworn condition, and replies arrive at a
 * receiver that onCreate registers and finish unregisters. The fellows list is handed to the
 * adapter by reference, so entries added to it appear when the adapter redraws. swornCondition and
 * currentIntimateObject together decide what the sworn label shows and where a tap on it goes. The
 * marriage status in App.myVcard decides where the marry label leads.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.auditorium.GuanGongMiaoActivity;
import com.elvavan.cnmeach.module.auditorium.SwornZoneActivity;
import com.elvavan.cnmeach.module.marry.CheckMyMarryHomeActivity;
import com.elvavan.cnmeach.module.marry.MarryActivity;
import com.elvavan.cnmeach.module.marry.ProposeActivity;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Intimate;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

public class MyIntimateFriendsActivity extends TitleBarActivity implements
View.OnClickListener {

	final private String TAG = "MyIntimateFriendsActivity";
	private TextView title;
	private ImageButton btnGoback;
	private ImageButton btnEditOrSave;
	/**
	 * Gets the load-more footer from initFooter before the adapter is attached.
	 */
	ListView myIntimateRecordList;
	private ImageView intimacyNotifyIconView;
	Button get_more_btn;
	MyIntimateFriendAdapter adapter;
	/**
	 * The current sworn record. It stays null until set elsewhere, and while it is null onResume
	 * and most sworn-label taps do nothing.
	 */
	Intimate currentIntimateObject;
	View footerView;
	LinearLayout no_intimate_record;
	private TextView has_marry;

	/**
	 * 当前所结拜的对象
	 */
	ArrayList<Fellow> fellows = new ArrayList<Fellow>();
	/**
	 * This is filled from App.myVcard in findViews. updateLaunchFlag compares the record's
	 * launcher with this jid.
	 */
	String currentJid = "";
	/** 当前结拜是否由本人发起 */
	boolean isFirstGetIntimate = false;
	/**
	 * -1 means not sworn, which is also the default until the condition result arrives. 0, 2, 3
	 * and 4 are the other states handled in showSwornCondition and onClick.
	 */
	int swornCondition = -1;
	/** 标志本人是否正处在结拜状态 */
	boolean haveSwornAlready = false;
	/**
	 * Set when a first-page request is sent. While it is true, requestFellowList sends nothing,
	 * which stops duplicate first-page requests.
	 */
	boolean isGettingIntimateList = false;
	/** A sworn-details request is in flight; cleared by the details result. */
	boolean isFellowsRequested = false;
	int REQUEST_COUNT=2000;

	/**
	 * Package-level static entry points. They let other classes in this package call the private
	 * requestSwornDetails and updateLaunchFlag.
	 */
	static void requestSwornDetailsFor(MyIntimateFriendsActivity activity, Intimate intimate) {
		activity.requestSwornDetails(intimate);
	}

	static void updateLaunchFlagFor(MyIntimateFriendsActivity activity, Intimate intimate) {
		activity.updateLaunchFlag(intimate);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, TAG);
        addContentLayout(R.layout.my_intimate_friend_list_info);

        // findViews must run first: it looks up the views, including title and btnEditOrSave,
        // that initViews and bindClickListeners then use.
        findViews();
        initViews();
        bindClickListeners();

        // Called before the registration and the request below. Both requests send nothing when
        // the network check fails.
        App.isNetAviable();
        registerEventReceiver();
        requestSwornCondition();
        // Hides the marry label after findViews has set its text.
        goneById(R.id.marry_status);
    }

    // 注册事件广播接收器
	private void registerEventReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_MY_INTICATE_FRIENDS_LIST_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_SWORN_DETAILS_RESULT);
		filter.addAction(Events.NOTIFY_UI_GET_SWORN_CANCEL_REQUEST_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_GET_SWORN_STATE);
		filter.addAction(Events.NOTIFY_UI_GET_SWORN_COMPLETE);
        // 新增破蛋经验值
        filter.addAction(Events.NOTIFY_UI_SWORN_CONDITION_RESULT);
		// The receiver is registered here and unregistered only in finish.
		registerReceiver(receiver, filter);
	}

    /**
     * unregisterReceiver throws if the receiver is not registered, so the exception is caught and
     * printed instead of failing the finish.
     */
    private void unregisterEventReceiver() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 处理所有回复事件 */
	private BroadcastReceiver receiver = new MyIntimateFriendsReceiver(this);

	/**
	 * Asks for the current record's details again each time the screen returns to the front, so
	 * changes made on screens opened from here are shown.
	 */
	protected void onResume() {
		super.onResume();
		if (currentIntimateObject != null) {
			requestSwornDetails(currentIntimateObject);
		}
	};

	@Override
	public void finish() {
		unregisterEventReceiver();
		super.finish();
	}

	/**
	 * adapter.clear also empties fellows because the list is shared.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.clear();
			adapter = null;

		}

	};

	private void initViews() {
		hideTitleBar();
		setTextView(title,
				getString(R.string.string_my_intimate_friend));
		showView(btnEditOrSave);
		btnEditOrSave.setImageResource(R.drawable.info_white_title);
		myIntimateRecordList.setOnItemClickListener(new FriendItemClickListener(this));
	}

	/**
	 * 据结拜情况给标题结拜按钮赋值
	 */
	final void showSwornCondition() {
		switch (swornCondition) {
		case -1:
			// 未结拜
			setTextView(sworn_status,
					getString(R.string.string_I_want_go_to_sworn));
			break;
		case 0:
			// 等待对方回复结拜(不只是结拜，和结拜兄弟也是)
			setTextView(sworn_status,
					getString(R.string.string_wait_sworn_response));
			break;
		case 2:
			// 已结拜 (点击进入关公庙)
			setTextView(sworn_status,
					getString(R.string.string_goto_guangong_temple_sworn));

			break;
		case 3:
			// 已加结拜...(跳转至邀请结拜兄弟界面)
			setTextView(sworn_status,
					getString(R.string.string_add_sworn_person));

			break;
		case 4:
			// 等待对方回复邀请结拜兄弟申请...
			setTextView(sworn_status,
					getString(R.string.string_invite_wait_sworn));
			break;
		default:
			break;
		}

	}

	/**
	 * Always resets the flag first. It becomes true only when the record's launcher equals
	 * currentJid, so a null record or a null launcher reads as launched by someone else.
	 */
	private void updateLaunchFlag(Intimate currentRecord) {
		isFirstGetIntimate = false;
		if (currentRecord != null && (currentRecord.getLaunch() != null)
				&& (currentRecord.getLaunch().equals(currentJid))) {
			isFirstGetIntimate = true;
		}

	}

	private void setFooterListener() {
		get_more_btn
		.setOnClickListener(new MyIntimateFriendsRefreshListener(this));

	}

	/**
	 * Asks for the next page of 20, starting after the rows already held. With 40 fellows it sends
	 * start 40 and end 59. Unlike requestFellowList it sends an inclusive end rather than a count,
	 * and it has no in-flight guard.
	 */
	final void requestMoreFellows() {
		if (App.isNetAviable()) {
			int start = fellows.size();
			Intent intent = new Intent(
					Events.ACTION_REQUEST_GET_MY_INTICATE_FRIENDS_LIST);
			intent.putExtra("start", start);
			intent.putExtra("end", start + 20 - 1);
			showLoadingProgress();
			sendBroadcast(intent);

		}
	}

	private void findViews() {
		title = (TextView) findViewById(R.id.title);
		btnGoback = (ImageButton) findViewById(R.id.view_back);
		btnEditOrSave = (ImageButton) findViewById(R.id.btn_edit_or_save);
		myIntimateRecordList = (ListView) findViewById(R.id.listview);
		intimacyNotifyIconView = (ImageView) findViewById(R.id.iv_message_hint);
		initFooter();
		// The activity's own fellows list goes in, so the adapter and the activity read the same
		// entries.
		adapter = new MyIntimateFriendAdapter(this, fellows, false, false);
		adapter.setRecyleTag(TAG);
		myIntimateRecordList.setAdapter(adapter);
		sworn_status = (TextView) findViewById(R.id.sworn_status);
		no_intimate_record = (LinearLayout) findViewById(R.id.no_intimate_record);
		has_marry = (TextView) findViewById(R.id.marry_status);
		// A marriage status of 5 switches the marry label to "my marriage", the same value that
		// opens the marriage home in routeByMarriageStatus.
		if (App.myVcard.getRelation().getMarStatus() == 5){
			setTextView(has_marry, getString(R.string.string_title_my_marry));
		}
		// Must be set before any record arrives, because updateLaunchFlag compares against it.
		currentJid = App.myVcard.getJid();

	}

	private void initFooter() {
		footerView = View.inflate(this,
				R.layout.settings_button_morebg_layout, null);
		get_more_btn = (Button) footerView.findViewById(R.id.get_more_btn);
		// The footer is added before setAdapter in findViews.
		myIntimateRecordList.addFooterView(footerView);
		setFooterListener();

	}

	private void bindClickListeners() {
		btnGoback.setOnClickListener(this);
		btnEditOrSave.setOnClickListener(this);

		sworn_status.setOnClickListener(this);
		has_marry.setOnClickListener(this);
	}

	/** 发出请求获取列表数据的广播 */
	final void requestFellowList() {
		// Always asks for the first 20 entries. Pages after that go through requestMoreFellows.
		if (App.isNetAviable() && !isGettingIntimateList) {
			Intent intent = new Intent(
					Events.ACTION_REQUEST_GET_MY_INTICATE_FRIENDS_LIST);
			showLoadingProgress();
			intent.putExtra("start", 0);
			intent.putExtra("count", 20);
			sendBroadcast(intent);
			isGettingIntimateList = true;
		}
	}

	private void requestSwornDetails(Intimate intimate) {
		if (App.isNetAviable()) {
			Intent intent = new Intent(Events.ACTION_REQUEST_SWORN_DETAILS);
			intent.putExtra("swornId", intimate.getId());
			showLoadingProgress();
			sendBroadcast(intent);


		}

	}

	TextView sworn_status;

	/**
	 * Only the back button, the info button, the sworn label and the marry label register this
	 * listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.btn_edit_or_save:
			openIntimacyIntro(getString(R.string.string_intimate_introduce_page_url));
			break;
		case R.id.sworn_status:
			// With no sworn record yet, -1 opens the invite screen without an id. The other states
			// need currentIntimateObject and do nothing while it is null.
			if (swornCondition == -1) {
				// 跳至 我要结拜界面
				gotoInviteSworn(null);
			} else if (swornCondition == 0) {
				// 等待对方响应 跳转至 等待结拜状态页面
				if (currentIntimateObject != null) {
					gotoInviteSworn(currentIntimateObject);
				}
			} else if (swornCondition == 2) {
				// 已经结拜，点击“结拜按钮” 跳转 关公庙
				if (currentIntimateObject != null) {
					gotoSwornZone(currentIntimateObject);
				}

			} else if (swornCondition == 3) {
				// 已加结拜
				if (currentIntimateObject != null) {
					gotoInviteSworn(currentIntimateObject);
				}
			} else if (swornCondition == 4) {
				// 等待对方响应是否接受加入结拜
				if (currentIntimateObject != null) {
					gotoInviteSworn(currentIntimateObject);
				}
			}
			break;
		case R.id.marry_status:
			routeByMarriageStatus(App.myVcard);
			break;
		}
	}

	/**
	 * Hides the has-marry layout, then routes by marriage status. For 0 and 3 it checks
	 * isMineProtect: true opens partner selection, false shows the sincerity-stone dialog. Status
	 * 1 opens proposing. Status 2 opens proposing only when the user is the applicant and
	 * otherwise shows the wait dialog. Statuses 4 and 6 open the marry screen, and 5 opens the
	 * marriage home. Any other status does nothing.
	 */
	private void routeByMarriageStatus(User user) {
		goneById(R.id.has_marry_layout);

		if (user != null) {
			switch (user.getRelation().getMarStatus()){
			case 0 :
			case 3 :
				if (user.getRelation().isMineProtect()){
					Intent intent = new Intent(MyIntimateFriendsActivity.this, SelectProposeObjectActivity.class);
					startMyActivity(intent);
				}else{
				showSincerityStoneDialog();
				}
				break;
			case 1 :
				gotoProposeActivity();
				break;
			case 2 :
				if (user.getRelation().getApplicant().equals(user.getJid())) {
					gotoProposeActivity();
				} else {
					showWaitWeddingDialog();
				}
				break;
			case 4:
			case 6:
				gotoMarryActivity();
				break;
			case 5 :
				Intent intent = new Intent(
						MyIntimateFriendsActivity.this,
						CheckMyMarryHomeActivity.class);
				intent.putExtra("marryId",
						App.myVcard.getRelation().getMarryId());
				startMyActivity(intent);
				break;
			}
		}
	}

	/**
	 * A one-button dialog whose left button runs MyIntimateFriendsDismissListener with the dialog.
	 */
	private void showWaitWeddingDialog() {
		String content = getString(R.string.string_wait_other_side_wedding_arrange);
		final AlertDialogUtil dialog = new AlertDialogUtil(
				MyIntimateFriendsActivity.this, false, false,
				getString(R.string.home_dialog_title), content);
		dialog.setLeftButtonName(getString(R.string.dialog_know));
		dialog.setLeftKeyListener(new MyIntimateFriendsDismissListener(this,dialog));
		dialog.setRightButtonName("");
		dialog.showDialog();
	}

	private void showSincerityStoneDialog() {
		String content = getString(R.string.string_personinfo_made_sincerity_stone_content);
		AlertDialogCreator alertDialogCreator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
		alertDialogCreator.setTitle(getString(R.string.string_made_sincerity_stone));
		alertDialogCreator.setMessage(content);
		alertDialogCreator.showDialog();
	}

	private void gotoProposeActivity() {
		Intent intent = new Intent(MyIntimateFriendsActivity.this,
				ProposeActivity.class);
		intent.putExtra("jid", App.myVcard.getJid());
		intent.putExtra("marJid", App.myVcard.getRelation().getLoverJid());
		startMyActivity(intent);
	}

	private void gotoMarryActivity() {
		Intent intent = new Intent(MyIntimateFriendsActivity.this,
				MarryActivity.class);
		intent.putExtra("jid", App.myVcard.getJid());
		intent.putExtra("other", App.myVcard.getRelation().getLoverJid());
		startMyActivity(intent);
	}

	/**
	 * Clears the shared sworn name, id, fellow list and edit flag in App before opening either
	 * screen. A record status of "5" opens the sworn zone, and any other status opens the temple
	 * screen, both with the record id.
	 */
	private void gotoSwornZone(Intimate currentRecord) {
		// currentRecord 不可能为null!
		App.swornNameData = null;
		App.swornIdData = null;
		App.fellowListData = null;
		App.isSwornNameAndRankEdit = false;
		if (currentRecord.getStatus().equals("5")) {
			Intent intent = new Intent(MyIntimateFriendsActivity.this,
					SwornZoneActivity.class);
			if (currentRecord != null) {
				intent.putExtra("intimateId", currentRecord.getId());
			}
			startMyActivity(intent);
		} else {
			// 跳转至 关公庙
			Intent intent = new Intent(MyIntimateFriendsActivity.this,
					GuanGongMiaoActivity.class);
			if (currentRecord != null) {
				intent.putExtra("intimateId", currentRecord.getId());
			}
			startMyActivity(intent);
		}
	}

	/**
	 * A null record opens the invite screen with no extras. A record passes its id with isInvited
	 * set to false.
	 */
	private void gotoInviteSworn(Intimate currentRecord) {
		Intent intent = new Intent(MyIntimateFriendsActivity.this,
				InviteSwornStatusActivity.class);
		if (currentRecord != null) {
			intent.putExtra("intimateId", currentRecord.getId());
			intent.putExtra("isInvited", false);
		}
		startMyActivity(intent);
	}

	// 打开亲密度介绍网页
	private void openIntimacyIntro(String url) {
		WebViewManager.getInstance().gotoRenownValueActivity(this, url);

	}

	@Override
	public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);
		if (event.getType() == (ALXmppEventType.SHOW_NEW_MESSAGE_HINT)) {
			DataUtils.setNewMessageHintAnim(this,intimacyNotifyIconView);
		}
	}



	/**
	 * Its reply is the sworn condition result, which is registered in registerEventReceiver.
	 */
	private void requestSwornCondition() {
		if (App.isNetAviable()) {
			sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_SWORN_CONDITION));
		}
	}

}
