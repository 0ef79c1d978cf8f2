/*
 * Edits a wedding greeting for the marriage whose id arrives in the "marryId" extra. onCreate
 * broadcasts a price request, and a response code of 0 fills the needgold text with the price and
 * currency. Send broadcasts the greeting with the id. handleGetSetMarriageHeCiResult then maps the
 * response code to a toast and closes the screen only on success. Both requests show a loading
 * progress that their handlers dismiss, and neither request is made without an id.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.ALEditText;

import net.dalrira.MarryProps;
import net.calnovan.ALXmppEvent;

public class EditWeddingGreetingActivity extends BaseActivity implements
		View.OnClickListener {
	ALEditText inputEdit;
	ImageView clearButton;
	TextView leftCountView;
	ImageButton sendButton;

	int maxWordCount = 20;
	CharSequence hintText;

	private String marryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "EditWeddingGreetingActivity");
		setContentRes(R.layout.edit_wedding_greeting_layout);
		marryId = getIntent().getStringExtra("marryId");
		bindViews();
		onPrepareExtras();

		requestGreetingPrice();
	}

	private void bindViews() {
		sendButton = (ImageButton) findViewById(R.id.send);
		inputEdit = (ALEditText) findViewById(R.id.input_et);
		leftCountView = (TextView) findViewById(R.id.leftcount);
		clearButton = (ImageView) findViewById(R.id.clear);

		sendButton.setEnabled(false);
		setInputListeners();
	}

	private void requestGreetingPrice() {
		// Needs sending enabled and a non-empty marryId. Otherwise no request goes out and no
		// progress is shown.
		if (App.isSendDataEnable()
				&& !StringUtil.isEmpty(marryId)) {
			showLoadingProgress();
			Intent intent = new Intent(
					Events.ACTION_REQUEST_WEDDING_GREETING_PRICE);
			intent.putExtra("marryId", marryId);
			sendBroadcast(intent);
		}
	}

	private void setInputListeners() {
		inputEdit.addTextChangedListener(new GreetingTextWatcher(this));
		inputEdit.setOnEditorActionListener(new GreetingEditorActionListener(
				this));
	}

	/**
	 * Counts characters, not words. Whitespace-only text counts as 0, so "  " gives 0, but " hi "
	 * gives 4 because spaces around real text are counted.
	 */
	int countWords(String contentWord) {
		int wordCount = 0;
		if (contentWord.trim().length() == 0)
			wordCount = 0;
		else
			wordCount = contentWord.length();
		return wordCount;
	}

	@Override
	protected void onPrepareExtras() {
		super.onPrepareExtras();
		setViewOnclickListener(R.id.view_back, this);
		setViewOnclickListener(R.id.send, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.send:
			// Without a marryId, send does nothing.
			if (!StringUtil.isEmpty(marryId))
				sendGreeting(inputEdit.getText().toString(), marryId);
			break;
		default:
			break;
		}
	}

	private void sendGreeting(String refContent, String marryId) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(
					Events.ACTION_REQUEST_SETTING_WEDDING_GREETING);
			intent.putExtra("marryId", marryId);
			intent.putExtra("content", refContent);
			sendBroadcast(intent);
		}
	}

	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
	}

	@Override
	public void handleGetSetMarriageHeCiResult(ALXmppEvent event) {
		super.handleGetSetMarriageHeCiResult(event);
		int error = event.getResponseCode();
		dismissLoadingProgress();
		// A money type of 0 names gold, and anything else names yuanbao. Codes 101, 102 and 999
		// each show their own message and keep the screen open. Any other code only dismisses the
		// progress.
		switch (error) {
		case 0:
			MarryProps props = (MarryProps) event.getData();
			ToastUtil2.getInstance().showCenterToast(
					String.format(getString(R.string.TxtTakeOffMoney),
							props.getPrice(),
							props.getMoneyType() == 0 ? getString(R.string.gold) : getString(R.string.string_yuanbao)));
			finish();
			break;
		case 101:
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_no_money_alert));
			break;
		case 102:
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_over_word_num));
			break;
		case 999:
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_marriage_word_fail));
			break;
		}
	}

	@Override
	public void handleWeddingGreetPrice(ALXmppEvent event) {
		super.handleWeddingGreetPrice(event);
		dismissLoadingProgress();
		// Only a response code of 0 shows and fills the price line. Other codes just dismiss the
		// progress.
		if (event.getResponseCode() == 0) {
			MarryProps props = (MarryProps) event.getData();
			showById(R.id.needgold);
			setTextById(R.id.needgold, String.format(
					getString(R.string.stirng_greet_need_gold),
					props.getPrice(),
					props.getMoneyType() == 0 ? getString(R.string.gold) : getString(R.string.string_yuanbao)));
		}

	}

}
