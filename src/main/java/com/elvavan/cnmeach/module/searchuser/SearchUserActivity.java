/*
 * Lets the user start a user search in several ways: the search box, account search, city,
 * profession or constellation searches, an interest search picked in MyInterestActivity, the
 * advanced search page, or a random user. Condition searches open SearchResultActivity with a
 * title and a type constant that it maps to a request. City, profession and interest searches
 * first require the matching profile field, and otherwise show a confirm dialog. The random search
 * is a broadcast whose answer arrives at the registered AventureUserReceiver, which stays
 * registered from onCreate until finish or myNoTranstionFinish.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * 查找用户页面
 */
public class SearchUserActivity extends TitleBarActivity {
	
	
	ScrollView scrollView;
	/**
	 * 是否已停止
	 */
	boolean stopped = false;

	/**
	 * Looked up from the layout and hidden in initViews; this class never shows it.
	 */
	SeachResultFragment resultFragment;

	/**
	 * Receives the NOTIFY_UI_RECEIVE_AVENTURE_USER broadcast registered in registerResultReceiver.
	 */
	private BroadcastReceiver resultReceiver = new AventureUserReceiver(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "SearchUserActivity");
		addContentLayout(R.layout.search_user_activity);
		setSlidConfig(SligConfig.NON);
		leftUseImageButton(false);
		showTitleBar();
		setLeftButtonBackgroug(R.drawable.setting_navi_bar_button);
		setCenterTextViewMessage("搜索用户");
		initViews();
		loadBitmapDrawable();
		registerResultReceiver();
		setFinishActivityRequest(true);
	}

	@Override
	protected void onResume() {
		// Cleared on resume and set in onStop, so it is true only while the page is stopped.
		stopped = false;
		super.onResume();
	}

	@Override
	protected void onStop() {
		stopped = true;
		super.onStop();
	}

	@Override
	public void finish() {
		super.finish();
		// Both finish and myNoTranstionFinish unregister; unregisterReceiver throws for a receiver
		// that is not registered, so the second call's error is caught.
		try {
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		try {
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this page's request code 72 is handled; resultCode is not checked.
		if (requestCode == START_MYINTEREST_CODE && data != null) {
			@SuppressWarnings("unchecked")
			ArrayList<Interest> list = (ArrayList<Interest>) data
					.getSerializableExtra("list");
			if (list != null) {
				String ids = null;
				String names = null;
				// Ids are joined with "," and names with "、"; an empty list leaves both null, and
				// SearchResultActivity turns a null key into "".
				for (Interest interest : list) {
					if (ids != null) {
						ids = ids + "," + interest.getInterest_id();
						names = names + "、" + interest.getInterest_name();
					} else {
						ids = interest.getInterest_id();
						names = interest.getInterest_name();
					}
				}
				UmengUtils.onEvent(this, "SEARCH_USER_INTEREST_FILTER", null, null);
				
				Intent intent = new Intent(SearchUserActivity.this,SearchResultActivity.class);
				// Opens the result page as an interest search keyed by the joined ids.
				intent.putExtra("type", SearchResultActivity.INTERESTS);// 4
				intent.putExtra("title", getString(R.string.hobby_filter));
				intent.putExtra("key", ids);
				intent.putExtra("hobby", names);
				startMyActivity(intent);
			}
		}
	}



	private void initViews() {
		setDefaultListener();
		scrollView = (ScrollView) findViewById(R.id.sl_content);
		EditText inputEdit = (EditText) findViewById(R.id.input);
		resultFragment = (SeachResultFragment) getFragmentManager()
				.findFragmentById(R.id.seachResuleFragment);
		// The result fragment starts hidden.
		getFragmentManager().beginTransaction().hide(resultFragment).commit();

		inputEdit.requestFocus();
		inputEdit.addTextChangedListener(new SearchInputWatcher(this));
		inputEdit.setOnKeyListener(new SearchUserKeyListener(this, inputEdit));
		messageHintImage = (ImageView) findViewById(R.id.iv_message_hint);
		findViewById(R.id.btn_old_lad).setOnClickListener(this);
		findViewById(R.id.btn_same_occupation).setOnClickListener(this);
		findViewById(R.id.btn_constellation).setOnClickListener(this);
		findViewById(R.id.btn_search_by_hobby).setOnClickListener(this);
		findViewById(R.id.btn_search_by_random).setOnClickListener(this);
		findViewById(R.id.btn_advance_search).setOnClickListener(this);
		findViewById(R.id.chat_main_search_button).setOnClickListener(this);

		setViewOnclickListener(R.id.view_back, this);
	}

	private void registerResultReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_RECEIVE_AVENTURE_USER);
		registerReceiver(resultReceiver, filter);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.chat_main_search_button:
			intent.setClass(this, FindByAccountActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case R.id.btn_old_lad:
			UmengUtils.onEvent(this, "SEARCH_USER_BY_CONDITION",
					new String[] { "条件" }, new String[] { "同城" });
			// The city search needs a province in the user's own card; an empty one opens the
			// confirm dialog with R.string.no_city instead.
			if (App.myVcard.getProvince().length() == 0) {
				showOptionConfirmDialog(R.string.no_city);

			} else {
				intent.setClass(this, SearchResultActivity.class);
				intent.putExtra("title", getString(R.string.string_old_lad));
				intent.putExtra("type", SearchResultActivity.OLD_LAD);
				startMyActivity(intent);
			}
			break;
		case R.id.btn_same_occupation:
			UmengUtils.onEvent(this, "SEARCH_USER_BY_CONDITION",
					new String[] { "条件" }, new String[] { "同行" });
			// A missing job or one with an empty name blocks the profession search.
			if (App.myVcard.getJob() == null
					|| App.myVcard.getJob().getname().length() == 0) {
				showOptionConfirmDialog(R.string.no_job);

			} else {
				intent.setClass(this, SearchResultActivity.class);
				intent.putExtra("title",
						getString(R.string.string_same_occupation));
				intent.putExtra("type", SearchResultActivity.SAME_OCCUPATION);
				startMyActivity(intent);
			}
			break;
		case R.id.btn_constellation:
			UmengUtils.onEvent(this, "SEARCH_USER_BY_CONDITION",
					new String[] { "条件" }, new String[] { "星座" });
			// The constellation search has no profile precondition.
			intent.setClass(this, SearchResultActivity.class);
			intent.putExtra("title",
					getString(R.string.string_constellation));
			intent.putExtra("type", SearchResultActivity.CONSTELLATION);
			startMyActivity(intent);
			break;
		case R.id.btn_search_by_hobby:
			UmengUtils.onEvent(this, "SEARCH_USER_BY_CONDITION",
					new String[] { "条件" }, new String[] { "爱好" });
			// The interest search first needs at least one interest in the user's profile before
			// the picker opens.
			if (App.myVcard.getInterests().size() == 0) {
				showOptionConfirmDialog(R.string.no_hobby);
			} else {
				intent.setClass(this, MyInterestActivity.class);
				intent.putExtra("interest", FOME_CHATHALL_VIEW);
				startActivityForResult(intent, START_MYINTEREST_CODE);
			}
			break;
		case R.id.btn_advance_search:
			// This only opens the advanced search page.
			openAdvanceSearch();
			break;
		case R.id.btn_search_by_random:
			UmengUtils.onEvent(this, "SEARCH_USER_BY_RANDOM", null, null);
			// The request is sent only when sending is enabled; the loading indicator shown here
			// waits for the reply broadcast.
			if (App.isSendDataEnable()) {
				showLoadingProgress();
				Intent aventure = new Intent(
						Events.ACTION_REQUEST_GET_AVENTURE_USER);
				sendBroadcast(aventure);
			}

			break;
		default:
			break;
		}

	}

	private void showOptionConfirmDialog(int strId) {
		// App.isUseNewDialog selects between two dialog implementations; both pass strId on to the
		// confirm callback.
		if (!App.isUseNewDialog) {
			AlertDialogUtil dialog = new AlertDialogUtil(this, true, false,
					getString(R.string.home_dialog_title), getString(strId));
			dialog.setPostiveButtonName(getString(R.string.dialog_accp));
			dialog.setPostiveButtonListener(new SearchUserOptionClickListener(
					this, strId, dialog));
			dialog.setNegativeButtonName(getString(R.string.dialog_cancel));
			dialog.setNegativeButtonListener(new DismissDialogClickListener(
					this, dialog));
			dialog.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator
					.createTwoButtonNormalDialog(this, false);
			creator.setTitle(getString(R.string.home_dialog_title) );
			creator.setMessage(getString(strId));
			// The new dialog sets only the left key's callback.
			creator.setLeftKeyListener(new SearchUserOptionCallback(
					this, strId));
			creator.showDialog();
		}
	}

	private void openAdvanceSearch() {

		Intent intent = new Intent(this, AdvanceSearchActivity.class);
		startMyActivity(intent);
	}

	

	/**
	 * Request code for the interest picker; SearchResultActivity uses its own code 1258.
	 */
	public final static int START_MYINTEREST_CODE = 72;

	/**
	 * Marker passed as the "interest" extra when opening MyInterestActivity, also used by
	 * SearchResultActivity.
	 */
	public final static int FOME_CHATHALL_VIEW = 121920;
	


	private ImageView messageHintImage;

	@Override
	public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);
		// Only the new-message-hint event animates the hint icon bound in initViews.
		if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			DataUtils.setNewMessageHintAnim(this, messageHintImage);
		}
	}

}
