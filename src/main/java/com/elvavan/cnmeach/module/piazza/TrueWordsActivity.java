/*
 * Composes either a question to another user or an answer to an existing question, as chosen by
 * the isAsk extra, and broadcasts it as a publish request. onCreate reads the target user,
 * question tweet, message id, group, top flag and organization from the intent. It then sets up
 * the views for the chosen mode and registers a receiver for publish results that stays until
 * onDestroy. Sending starts a ProcessTask that shows a progress dialog and, unless something ends
 * it first, expires after about 31 seconds with a timeout toast. In ask mode a button requests a
 * suggested question, which handleChooiceTrueWord puts into the input.
 */
package com.elvavan.cnmeach.module.piazza;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.android.KeyboardUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.TrueWordAsk;
import net.dalrira.TruwWordAnswer;
import net.dalrira.TweetTruewords;
import net.calnovan.ALXmppEvent;

public class TrueWordsActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	ImageButton sendButton;
	EditText inputEdit;
	private TextView userTv;

	private TextView questionTv;
	private TextView tipTv;
	private Button selectQButton;

	private User user;
	private TweetTruewords tweet;
	private boolean isTop = false;
	private String group = null;
	private String msgId = null;
	private boolean isAsk = false;
	private String org = null;
	/**
	 * Listens for publish results; it is registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new PlazaPublishResultReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.truewords);
		this.user = (User) getIntent().getSerializableExtra("user");
		this.group = getIntent().getStringExtra("group");
		this.isTop = getIntent().getBooleanExtra("isTop", false);
		this.isAsk = getIntent().getBooleanExtra("isAsk", false);
		this.org = getIntent().getStringExtra("org");
		tweet = (TweetTruewords) getIntent().getSerializableExtra(
				"mTweetTruewords");
		msgId = getIntent().getStringExtra("id");

		bindViews();
		registerPublishReceiver();
	}

	private void registerPublishReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.ACTION_PLAZA_PUBLISH);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.view_back);
		sendButton = (ImageButton) findViewById(R.id.send);
		inputEdit = (EditText) findViewById(R.id.input_et);
		userTv = (TextView) findViewById(R.id.user_tv);
		questionTv = (TextView) findViewById(R.id.question_tv);
		tipTv = (TextView) findViewById(R.id.tip_tv);
		selectQButton = (Button) findViewById(R.id.select_q_btn);

		// Ask mode needs the "user" extra. Answer mode needs "mTweetTruewords" and shows its
		// question and a random tip.
		if (isAsk) {
			userTv.setText("@" + user.getNick());
			tipTv.setVisibility(View.GONE);
			questionTv.setVisibility(View.GONE);
			selectQButton.setVisibility(View.VISIBLE);
			inputEdit.setHint(getString(R.string.string_organization_trueword_ask_hint));
		} else {
			userTv.setText("@"+tweet.getAttackernick());
			tipTv.setVisibility(View.VISIBLE);
			questionTv.setVisibility(View.VISIBLE);
			questionTv.setText(tweet.getQ());
			selectQButton.setVisibility(View.GONE);
            inputEdit.setHint(getString(R.string.string_organization_trueword_answer_hint));
			showRandomTip();
		}

		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		selectQButton.setOnClickListener(this);

		// Send starts disabled; ProcessTask.onPostExecute sets it enabled again.
		sendButton.setEnabled(false);
		inputEdit.addTextChangedListener(new PlazaTextWatcher(this));
	}

	private void showRandomTip() {
		String[] randoms = getResources().getStringArray(
				R.array.plaza_truewords_tip);
		if (randoms != null && randoms.length > 0) {
			// Rounding over 0..length-1 keeps the index in range but gives the two end entries
			// half the weight. With 3 tips, values below 0.5 pick 0, values from 0.5 to 1.5 pick
			// 1, and values from 1.5 up to 2 pick 2.
			int index = (int) Math.round(Math.random() * (randoms.length - 1));
			tipTv.setText(randoms[index]);
		}
	}

	private void publishTrueWords() {
		UmengUtils.logEvent(this, "CLICK_SEND_TRUHT", null, null);
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_PLAZA_PUBLISH_REQ);
		
		TrueWordAsk ask = null;
		TruwWordAnswer answer = null;
		
		String content = inputEdit.getText().toString();
		// Exactly one of ask or answer is built and attached, depending on isAsk; the organization
		// is attached only when it is non-empty.
		if (isAsk) {
			ask = new TrueWordAsk();
			ask.setQ(content);
			// The question's target is the chosen user's jid as returned by getBareJid.
			ask.setDefenser(getBareJid(user.getJid()));
		} else {
			answer = new TruwWordAnswer();
			answer.setAnswer(content);
			answer.setMsgid(msgId);
		}
		// The outgoing key is "istop", in lowercase, unlike the "isTop" extra read in onCreate.
		intent.putExtra("istop", this.isTop);
		intent.putExtra("group", this.group);
		if(ask != null){
			intent.putExtra("mTrueWordAsk", ask);
		}
		if(answer != null){
			intent.putExtra("mTruwWordAnswer", answer);
		}
		if(!TextUtils.isEmpty(org)){
			intent.putExtra("org", org);
		}
		sendBroadcast(intent);

		// Any wait still running is ended first, so the progress dialog belongs to the newest
		// send.
		if(processTask != null){
			processTask.finish();
		}
		processTask = new ProcessTask();
		processTask.execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			UmengUtils.logEvent(this, "EXIT_PALAZA_BROCAST_PAGE", null, null);
			// The keyboard is hidden before finish, while inputEdit still has a window token.
			hideInputKeyboard();
			finish();
			break;
		case R.id.send:
			publishTrueWords();
			break;
		case R.id.select_q_btn:
			UmengUtils.logEvent(this, "SELECT_RANDOM_QUESTION", null, null);
			// The button is disabled and drawn pressed until handleChooiceTrueWord restores it
			// when the suggestion arrives.
			selectQButton.setEnabled(false);
			selectQButton.setBackgroundResource(R.drawable.button_default_green_press);
			sendBroadcast(new Intent(Events.ACTION_REQUEST_PLAZA_TRUEWORDS_RECOMMEND));
			break;
		default:
			break;
		}
	}

	private void hideInputKeyboard() {
		App.imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	@Override
	public void handleChooiceTrueWord(ALXmppEvent event) {
		super.handleChooiceTrueWord(event);
		selectQButton.setEnabled(true);
		selectQButton.setBackgroundResource(R.drawable.button_default_green);
		String content = event.getStrData1();
		// An empty suggestion re-enables the button but leaves the input unchanged; otherwise the
		// text is replaced and the cursor moves to its end.
		if (!StringUtil.isEmpty(content)) {
			inputEdit.setText(content);
			inputEdit.setSelection(content.length());
		}
	}

	ProcessTask processTask;

	/**
	 * Progress wait for one send. onPreExecute shows a cancelable dialog and doInBackground counts
	 * seconds. onPostExecute re-enables send and shows a timeout toast only if the dialog is still
	 * up.
	 */
	class ProcessTask extends AsyncTask<String, String, String> {
		public boolean waiting = true;

		private final int maxSeconds = 30;
		private int elapsedSeconds = 0;

		private ProgressDialog dialog;

		@Override
		protected String doInBackground(String... params) {
			// The loop ends when waiting turns false or elapsedSeconds passes maxSeconds. The
			// check comes before each one-second sleep, so a full wait takes 31 sleeps.
			while (waiting) {

				if (elapsedSeconds > maxSeconds) {
					waiting = false;
					break;
				}

				try {
					Thread.sleep(1000);
					elapsedSeconds = elapsedSeconds + 1;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A dialog left over from an earlier run of this task object is cancelled before a new
			// one is shown.
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
				dialog = null;
			}
			dialog = ProgressDialog.show(TrueWordsActivity.this, getString(R.string.string_please_wait), getString(R.string.string_progress_content), true, true);
			dialog.setOnCancelListener(new ProcessTaskCancelListener2(this));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			sendButton.setEnabled(true);
			// If finish() or the user has already cancelled the dialog, no timeout toast appears.
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
				Toast.makeText(TrueWordsActivity.this, R.string.home_enter_chatroom_timeout, android.widget.Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Ends the wait early. The dialog is cancelled first so no toast follows, and
		 * elapsedSeconds is pushed past maxSeconds so the loop exits at its next check, up to one
		 * second later.
		 */
		public void finish() {
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			elapsedSeconds = maxSeconds + 1;
		}
	}

	@Override
	public void finish() {
		// The KeyboardUtil helper runs after super.finish() on every finish path, including the
		// back button.
		super.finish();
		KeyboardUtil.ActivityHelper.onActivityFinish(this);
	}
}
