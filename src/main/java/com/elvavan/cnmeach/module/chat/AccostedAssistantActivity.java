/*
 * Shows a list of suggested greeting words and returns the one the user taps to the calling
 * activity. On creation it builds the title bar and views, registers a receiver for the
 * strike-tips notification and, when App.isSendDataEnable() is true, shows a loading indicator and
 * broadcasts a request for those tips. refreshWords rebuilds the rows from the words list, and
 * each row's click listener is given that row's index. finishWithWord hands the chosen text back
 * under the "WORD" extra with RESULT_OK, the back key returns RESULT_CANCELED, and finish always
 * tries to unregister the receiver.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.view.AlwaysUseWordItem;

import java.util.ArrayList;

public class AccostedAssistantActivity extends TitleBarActivity {
	private final String tag = "AccostedAssistant";
	/**
	 * Read by refreshWords and addWordItem; nothing in this class adds to it, and its
	 * package-private access lets other classes in this package fill it.
	 */
	ArrayList<String> words = new ArrayList<String>();

	private LinearLayout accostedList;
	private Button nextListButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		addContentLayout(R.layout.accosted_assistant_layout);
		initViews();

		registerEventReceiver();
	}

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		super.onResume();
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	private void initViews() {

		leftUseImageButton(false);
		setCenterTextViewMessage(R.string.string_accosted_assistant_activity_title);

		accostedList = (LinearLayout) findViewById(R.id.list_accosted);

		nextListButton = (Button) findViewById(R.id.btn_get_next_list);

		findViewById(R.id.view_back).setOnClickListener(clickListener);
		nextListButton.setOnClickListener(clickListener);
		setBackView(findViewById(R.id.view_back));
	}

	/**
	 * Created during construction, before onCreate runs, so initViews finds it non-null even
	 * though it is declared further down.
	 */
	private OnClickListener clickListener = new AccostedClickListener(this);

	private BroadcastReceiver tipsReceiver = new StrikeTipsReceiver(this);

	/**
	 * The receiver is registered before the request is broadcast, so a reply that arrives straight
	 * away is not missed.
	 */
	private void registerEventReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_RECEIVE_THE_STRIKE_TIPS);
		registerReceiver(tipsReceiver, filter);

		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_STRIKE_TIPS);
			sendBroadcast(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// for example on a second finish call; the catch keeps that from breaking finish.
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

	final void refreshWords() {
		// With no words the old rows are left as they are.
		if (words.size() < 1) {
			return;
		}

		accostedList.removeAllViews();

		// Example with three words: index 0 gets the head background, the loop covers only index 1
		// as a middle row, and index 2 gets the tail; with two words the loop is skipped.
		if (words.size() > 1) {
			addWordItem(0, 0);
			final int lastIndex = words.size() - 1;
			for (int i = 1; i < lastIndex; i++) {
				addWordItem(2, i);
			}
			addWordItem(1, words.size() - 1);

			accostedList.setVisibility(View.VISIBLE);
		} else {
			// 只有一条列表信息
			addWordItem(-1, 0);
		}
	}

	/**
	 * rowPosition selects the row background: -1 alone, 0 head, 1 tail, anything else middle. i
	 * must be a valid index into words.
	 */
	private void addWordItem(int rowPosition, int i) {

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

		item.tvAlwaysUseWord.setText(words.get(i));

		item.setGravity(Gravity.CENTER);

		item.setOnClickListener(new AccostedItemClickListener(this, i));
		accostedList.addView(item);
	}

}
