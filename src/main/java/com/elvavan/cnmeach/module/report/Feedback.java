/*
 * Collects a feedback comment and an optional email, checks them and hands them off as an
 * ACTION_REQUEST_SEND_FEEDBACK_MESSAGE broadcast before closing the screen. setupViews attaches a
 * FeedbackTextWatcher to the comment box, which reads commentEdit and tipsNumView directly to keep
 * the "n/300" counter. The finish button goes through onClick to submitFeedback.
 */
package com.elvavan.cnmeach.module.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;

import java.util.regex.Pattern;

public class Feedback extends BaseActivity implements View.OnClickListener{

	private final String logTag = "Feedback";

	private String emailRegex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
	private Pattern emailPattern = Pattern.compile(emailRegex);

	private EditText emailEdit;
	/**
	 * Package-private, like tipsNumView, because FeedbackTextWatcher reads both fields.
	 */
	EditText commentEdit;
	private TextView finishButton;
	private ImageButton backButton;
    
	TextView tipsNumView;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, logTag);
		setContentRes(R.layout.feedback);
		// This looks up the views and wires the listeners and the length
		// counter.
		setupViews();
	}

	@Override
	protected void onResume() {
		
		setBackView(findViewById(R.id.bt_back));

		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void finish(){
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_finish:
			UmengUtils.onEvent(this, "EDIT_FEEDBACK", new String[]{"动作"}, new String[]{"提交"});
			// This validates the input and submits the feedback.
			submitFeedback();
			break;

		case R.id.bt_back:
			finish();
			break;
		}

	}

	private void setupViews() {

		emailEdit = (EditText) findViewById(R.id.et_email);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		finishButton = (TextView) findViewById(R.id.bt_finish);
		backButton = (ImageButton) findViewById(R.id.bt_back);
		finishButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		setBackView(findViewById(R.id.bt_back));
        tipsNumView = (TextView) findViewById(R.id.tv_num_tips);
	    commentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	/**
	 * Nothing at all happens when App.isSendDataEnable() is false. Otherwise the trimmed comment
	 * must be non-empty. The email may be empty, and then the same broadcast goes out with an
	 * empty "email" extra. A non-empty email must pass isEmailValid; if it fails, focus moves to
	 * the email box, a toast appears and the screen stays open.
	 */
	private void submitFeedback() {

		if (App.isSendDataEnable()) {

			if (commentEdit.getText().toString().trim().length() > 0) {

				if (emailEdit.getText().toString().trim().length() > 0) {
					if (isEmailValid(emailEdit.getText().toString().trim())) {

						Intent intent = new Intent(
								Events.ACTION_REQUEST_SEND_FEEDBACK_MESSAGE);
						intent.putExtra("comment", commentEdit.getText()
								.toString().trim());
						intent.putExtra("email", emailEdit.getText().toString()
								.trim());
						// The thanks toast and finish follow at once, without waiting for any
						// reply to the broadcast.
						sendBroadcast(intent);

						ToastUtil2.getInstance().showCenterToast(
								getString(R.string.string_feed_back_thanks_for_your_info));

						finish();
					} else {

						emailEdit.requestFocus();

						ToastUtil2.getInstance().showCenterToast(
								getString(R.string.string_feed_back_check_your_email));
					}
				} else {

					Intent intent = new Intent(
							Events.ACTION_REQUEST_SEND_FEEDBACK_MESSAGE);
					intent.putExtra("comment", commentEdit.getText()
							.toString().trim());
					intent.putExtra("email", emailEdit.getText().toString()
							.trim());
					sendBroadcast(intent);

					ToastUtil2.getInstance().showCenterToast(
							getString(R.string.string_feed_back_thanks_for_your_info));

					finish();
				}

			} else {
				commentEdit.requestFocus();

				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_feed_back_please_enter_your_info));
			}

		}
	}

	private boolean isEmailValid(String email) {
		return emailPattern.matcher(email).matches();
	}


}
