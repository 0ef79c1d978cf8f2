/*
 * Edits a text oath and returns it to the caller with result code 1, either from the send button
 * or nowhere else. The text is trimmed first. When it ends up empty, the "txtOath" extra is left
 * out, so callers must handle its absence. Each resume posts an empty message to the handler after
 * 200 ms.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.view.ALEditText;

public class EditTxtOathActivity extends BaseActivity implements
		View.OnClickListener {
	TextView wordCountView;
	ALEditText mainInfoEdit;

	private LinearLayout mediaLayout;
	private boolean isTextWatching = true;
	private boolean isSubmitted = false;

	private Handler handler = new FocusInputHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "EditTxtOathActivity");
		setContentRes(R.layout.edit_txt_oath_layout);
		bindViews();
		onPrepareExtras();
	}

	@Override
	protected void onResume() {
		// The message is queued before super.onResume, which is harmless because the 200 ms delay
		// runs after resume finishes anyway.
		handler.sendEmptyMessageDelayed(0, 200);
		super.onResume();
	}

	private void bindViews() {
		mainInfoEdit = (ALEditText) findViewById(R.id.main_info);
		wordCountView = (TextView) findViewById(R.id.word_count);
		mediaLayout = (LinearLayout) findViewById(R.id.media_layout);
	}

	@Override
	protected void onPrepareExtras() {
		setViewOnclickListener(R.id.chat_send, this);
		setViewOnclickListener(R.id.return_button, this);
		mainInfoEdit.addTextChangedListener(new LengthLimitWatcher(this));

		super.onPrepareExtras();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_send:
			submitResult();
			break;
		case R.id.return_button:
			finish();
			break;
		default:
			break;
		}
	}

	private void submitResult() {
		Intent data = new Intent();
		String txtOath = mainInfoEdit.getText().toString();
		txtOath = txtOath.trim();
		// Whitespace-only input trims to nothing, so the result intent carries no oath.
		if (txtOath.length() > 0)
			data.putExtra("txtOath", txtOath);
		setResult(1, data);
		finish();
	}

	@Override
	public void finish() {
		App.unregisterActivity(this);
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		App.unregisterActivity(this);
		super.myNoTranstionFinish();
	}
}
