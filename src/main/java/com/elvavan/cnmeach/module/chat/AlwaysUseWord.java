/*
 * Lets the user pick a phrase from two lists, the user's own saved terms and a frequent-phrase
 * list, and returns it to the caller. Saved terms are reloaded from App.dbUtil and redrawn on
 * every onStart, so the custom list reflects changes made while the activity was hidden, and
 * showDeleteDialog offers delete or cancel for one term. The frequent list is drawn from
 * frequentWords by refreshFrequentList; on creation a receiver for the common-tips notification is
 * registered and, when sending is enabled, a request is broadcast while a loading indicator shows.
 * The chosen text goes back under the "WORD" extra with RESULT_OK; back returns RESULT_CANCELED.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.view.AlwaysUseWordItem;

import java.util.ArrayList;

import net.dalrira.MyApproachedTerms;

public class AlwaysUseWord extends TitleBarActivity {
	private final String tag = "AlwaysUseWord";
	/**
	 * Copy of the saved terms, replaced wholesale by loadTerms; the row indexes handed to the item
	 * listeners point into it.
	 */
	ArrayList<MyApproachedTerms> terms = new ArrayList<MyApproachedTerms>();
	/**
	 * Texts for the frequent list; nothing in this class adds to it.
	 */
	ArrayList<String> frequentWords = new ArrayList<String>();

	private LinearLayout customList;
	private LinearLayout frequentList;

	private RelativeLayout customButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		addContentLayout(R.layout.always_use_word);
		initViews();

		registerEventReceiver();
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
	}

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Runs on the first start and whenever the activity becomes visible again, always after
	 * onCreate has found the views refreshCustomList uses.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		refreshCustomList();
	}

	private void initViews() {

		leftUseImageButton(false);
		setCenterTextViewMessage(R.string.string_frequent_used_words);

		customList = (LinearLayout) findViewById(R.id.list_custom);
		frequentList = (LinearLayout) findViewById(R.id.list_frequent);
		customButton = (RelativeLayout) findViewById(R.id.btn_custom);

		findViewById(R.id.view_back).setOnClickListener(clickListener);
		customButton.setOnClickListener(clickListener);
		setBackView(findViewById(R.id.view_back));
	}

	private OnClickListener clickListener = new AlwaysUseClickListener(this);

	private BroadcastReceiver tipsReceiver = new WordUpdateReceiver(this);

	private void registerEventReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_RECEIVE_THE_COMMON_TIPS);
		registerReceiver(tipsReceiver, filter);

		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_COMMON_TIPS);
			sendBroadcast(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialogDismiss();
			setResult(RESULT_CANCELED);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void finish() {
		super.finish();
		try {
			unregisterReceiver(tipsReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void finishWithWord(String result) {

		Intent intent = new Intent();
		intent.putExtra("WORD", result);
		setResult(RESULT_OK, intent);

		finish();
	}

	private void loadTerms() {
		// Clearing first keeps terms from holding the same rows twice across repeated loads.
		terms.clear();
		ArrayList<MyApproachedTerms> savedTerms = App.dbUtil.getMyApproachedTermsList();
		if (savedTerms.size() > 0) {
			terms.addAll(savedTerms);
		}
	}

	/**
	 * 加载自定义常用语
	 */
	final void refreshCustomList() {
		loadTerms();
		// The terms.size() check also guards the indexing below: with zero terms lastIndex would
		// be -1 and terms.get(-1) would throw.
		if (frequentWords != null && terms.size() > 0) {
			// The custom button then acts as the head of the group: with three terms, indexes 0
			// and 1 are middle rows and index 2 the tail; with one term the loop is skipped and
			// that term is the tail.
			customButton.setBackgroundResource(R.drawable.setting_bg_1up_selector);

			customList.removeAllViews();

			final int lastIndex = terms.size() - 1;
			for (int i = 0; i < lastIndex; i++) {
				addCustomWordItem(2, i);
			}
			addCustomWordItem(1, terms.size() - 1);

			customList.setVisibility(View.VISIBLE);
		} else {
			// Without terms the button stands alone and the empty list is hidden.
			customButton.setBackgroundResource(R.drawable.setting_bg_4alone_selector);
			customList.removeAllViews();
			customList.setVisibility(View.GONE);
		}
	}

	private void addCustomWordItem(int rowPosition, int i) {

		final AlwaysUseWordItem item = new AlwaysUseWordItem(this);

		switch (rowPosition) {
		// 只有一条Item
		case -1:
			item.setBackgroundResource(R.drawable.setting_bg_4alone_selector);
			break;

		// 首部
		case 0:
			item.setBackgroundResource(R.drawable.setting_bg_1up_selector);
			break;

		// 尾部
		case 1:
			item.setBackgroundResource(R.drawable.setting_bg_3down_selector);
			break;

		// 中间部份
		default:
			item.setBackgroundResource(R.drawable.setting_bg_2center_selector);
			break;
		}

		item.tvAlwaysUseWord.setText(terms.get(i).getBody());

		item.setGravity(Gravity.CENTER);
		// Both listeners capture index i, so they stay tied to a position in terms until the list
		// is rebuilt.
		item.setOnClickListener(new AlwaysUseWordClickListener(this, i));
		item.setOnLongClickListener(new AlwaysUseWordLongClickListener(this, i));
		customList.addView(item);
	}

	@SuppressWarnings("deprecation")
	void showDeleteDialog(MyApproachedTerms term) {

		// Item 0 is delete and item 1 cancel; both dialog paths give their item listener the term,
		// and the newer path also passes its dialog.
		String[] items = new String[] { getString(R.string.dialog_del_picture), getString(R.string.string_cancel) };

		// App.isUseNewDialog picks between the older AlertDialogUtil, kept in a field not declared
		// in this class, and AlertDialogCreator.
		if (!App.isUseNewDialog) {
			alertDialogUtil = new AlertDialogUtil(this, true, false, "", items, false);
			alertDialogUtil.setItemListener(new DeleteDialogListener(this, term));
			alertDialogUtil.showDialog();
		} else {
			AlertDialogCreator dialog = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, items);
			dialog.setItemClickListener(new DeleteItemClickListener(this, term, dialog));
			dialog.showDialog();
		}
	}

	/**
	 * 加载常用语
	 */
	final void refreshFrequentList() {
		// Same layout rule as AccostedAssistantActivity.refreshWords: one word gets the alone
		// background, two or more get head, middles and tail; an empty list leaves the old rows in
		// place.
		if (frequentWords == null || frequentWords.size() < 1) {
			return;
		}

		frequentList.removeAllViews();

		if (frequentWords.size() > 1) {
			addFrequentWordItem(0, 0);
			final int lastIndex = frequentWords.size() - 1;
			for (int i = 1; i < lastIndex; i++) {
				addFrequentWordItem(2, i);
			}
			addFrequentWordItem(1, frequentWords.size() - 1);

			frequentList.setVisibility(View.VISIBLE);
		} else {
			// 只有一条列表信息
			addFrequentWordItem(-1, 0);
		}
	}

	private void addFrequentWordItem(int rowPosition, int i) {

		final AlwaysUseWordItem item = new AlwaysUseWordItem(this);

		switch (rowPosition) {

		// 只有一条Item
		case -1:
			item.setBackgroundResource(R.drawable.setting_bg_4alone_selector);
			break;

		// 首部
		case 0:
			item.setBackgroundResource(R.drawable.setting_bg_1up_selector);
			break;

		// 尾部
		case 1:
			item.setBackgroundResource(R.drawable.setting_bg_3down_selector);
			break;

		// 中间部份
		default:
			item.setBackgroundResource(R.drawable.setting_bg_2center_selector);
			break;
		}

		item.tvAlwaysUseWord.setText(frequentWords.get(i));
		item.setGravity(Gravity.CENTER);
		item.setOnClickListener(new AlwaysUseWordClickListener2(this, i));
		frequentList.addView(item);
	}

}
