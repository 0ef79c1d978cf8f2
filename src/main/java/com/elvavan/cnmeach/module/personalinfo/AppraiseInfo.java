/*
 * Shows the praise list for the user named by the jid extra, backed by praiseList. On creation it
 * builds the adapter and a hidden more-button footer, registers a receiver for praise-list and
 * delete-result events, then sends message 0 to the request handler. In ishow mode the owner of
 * the list can long-press a praise to delete it through one of two dialog styles. Either finish
 * path clears the static instance and unregisters the receiver.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;

import java.util.ArrayList;

import net.dalrira.UserPraise;

public class AppraiseInfo extends TitleBarActivity {
	/**
	 * The instance is set in onCreate and cleared in both finish paths, so it is non-null only
	 * while this screen is open.
	 */
	public static AppraiseInfo instance = null;
	static String TAG = "AppraiseInfo";
	View moreView;
	RelativeLayout moreLayout;
	Button moreButton;
	ALIapJumpUtils iapJumpUtils;
	TextView awardView;
	private TextView subTitleView;
	ListView listView;
	AppraiseAdapter adapter;
	String jid;
	private boolean ishow = true;
	private final int timeout = 10000;
	ArrayList<UserPraise> praiseList = new ArrayList<UserPraise>();
	int currentPage = 0;
	int minLength = 19;
	int maxLength = 19;

	Handler handler = new PraiseListRequestHandler(this);

	private BroadcastReceiver receiver = new PraiseListReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		App.registerActivity(this, TAG);
		addContentLayout(R.layout.appraise_info);
		jid = getIntent().getStringExtra("jid");
		ishow = getIntent().getBooleanExtra("ishow", true);
		iapJumpUtils = new ALIapJumpUtils(this);

		this.setUpViews();
	}

	@Override
	protected void onResume() {
		setBackView(this.findViewById(R.id.view_back));
		super.onResume();
	}

	private void setUpViews() {
		this.findViewById(R.id.view_back).setOnClickListener(this);
		leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		setCenterTextViewMessage(R.string.string_details_evalute);
		awardView = (TextView) findViewById(R.id.award);
		subTitleView = (TextView) findViewById(R.id.sub_title_bar);
		listView = (ListView) findViewById(R.id.listview);
		// The adapter shares praiseList and uses TAG as its recycle tag, the same tag whose
		// bitmaps onStop and onDestroy release.
		adapter = new AppraiseAdapter(praiseList, this, ishow, adapterHandler);
		adapter.setRecyleTag(TAG);
		initFooterView();
		listView.setAdapter(adapter);
		// The receiver is registered before message 0 is sent, so a broadcast answering that first
		// request has a receiver in place.
		registerEventReceiver();
		// The delete long-press is only wired in ishow mode, while the divider is the same in both
		// modes.
		if (ishow) {
			listView.setOnItemLongClickListener(itemLongClickListener);
			listView.setDivider(getResources().getDrawable(
					R.drawable.default_bg_white_line));
		} else {
			listView.setDivider(getResources().getDrawable(
					R.drawable.default_bg_white_line));
		}
		handler.sendEmptyMessage(0);
	}

	private void registerEventReceiver() {
		IntentFilter filter = new IntentFilter(
				Events.NOTIFY_UI_GET_USER_PRAISE_LIST);

		filter.addAction(Events.NOTIFY_UI_DELETE_PRAISE_RESULT);

		registerReceiver(receiver, filter);
	}

	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
									   int position, long id) {
			// Only the owner of the list, whose username equals jid, gets the delete dialog.
			// Returning false leaves the press unconsumed.
			if (App.user.getUsername().equals(jid)) {
				showDeletePraiseDialog(position);
			}
			return false;
		}
	};

	private Handler adapterHandler = new UserProfileHandler(this);

	ArrayList<UserPraise> removePraisesWithoutJid(ArrayList<UserPraise> list) {// 删除没有的jid的留言
		// Removing at i shifts the next element into i, so i is stepped back to check that element
		// too. Example: [empty, empty, x] loses both empties and keeps x. The list passed in is
		// changed in place and then returned.
		for (int i = 0; i < list.size(); i++) {
			if (StringUtil.isEmpty(list.get(i).getJid())) {
				list.remove(i);
				i--;
			}
		}
		return list;
	}

	/*
	 * 删除评价
	 */
	private void showDeletePraiseDialog(int position) {
		// A praise without an sid shows no dialog.
		final String sid = praiseList.get(position).getSid();// 得到删除的id

		if (!StringUtil.isEmpty(sid)) {
			String items[] = {
					getString(R.string.dialog_del_picture),
					getString(R.string.string_cancel) };
			// App.isUseNewDialog chooses between AlertDialogUtil and AlertDialogCreator; both show
			// delete and cancel items, with a listener bound to this sid.
			if (!App.isUseNewDialog) {
				alertDialogUtil = new AlertDialogUtil(this, true, false, "",
						items, false);
				alertDialogUtil
						.setItemListener(new DeletePraiseItemListener(this, sid));
				alertDialogUtil.showDialog();
			} else {
				final AlertDialogCreator creator = AlertDialogCreator
						.createNoButtonWithListItemDialog(this, false, items);
				creator.setCancelable(true);
				creator.setItemClickListener(new DeletePraiseItemClickListener(
						this, sid));
				creator.showDialog();
			}

		}
	}

	private void initFooterView() {
		moreView = App.layoutinflater.inflate(
				R.layout.settings_button_morebg_layout, null);
		moreLayout = (RelativeLayout) moreView.findViewById(R.id.more_layout);
		moreButton = (Button) moreView.findViewById(R.id.get_more_btn);
		listView.addFooterView(moreView);
		// The more footer starts hidden, and its button listener is attached now so that it
		// already works when the footer is shown.
		moreLayout.setVisibility(View.GONE);
		moreButton.setOnClickListener(new AppraiseSubmitClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		dismissLoadingProgress();
		// Bitmaps tagged with TAG are released with false here and with true in onDestroy.
		App.getApplication(this).getBitmapCache().releaseBitmaps(false, TAG);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getApplication(this).getBitmapCache().releaseBitmaps(true, TAG);
	}

	@Override
	public void finish() {
		instance = null;
		// unregisterReceiver throws when the receiver is not registered, so the catch lets finish
		// and myNoTranstionFinish both run without crashing.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		instance = null;
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		}
	}

}
