/*
 * Runs a timed quiz for the organization passed as "orgid". The start button sends a question
 * request, and handleReuqestDaTi stores the returned list and shows question 0. showQuestion fills
 * in the texts and posts countdownRunnable one second later. Tapping an option cancels both
 * timers, locks the options and lets showAnswerResult mark the correct one. A correct pick is
 * reported to the server, and its reply in handleDaTiRightReuquest updates the counters and posts
 * nextQuestionRunnable; a wrong or missing pick posts it directly. onActivityFinished cancels both
 * runnables, clears the counters and sends an exit notice.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

import java.util.ArrayList;

import net.dalrira.TiMuInfo;
import net.dalrira.TiMuRightInfo;
import net.calnovan.RequestParam;

public class OrgKnowledgeActivity extends BaseActivity implements
		View.OnClickListener{

	private String orgId;

	TextView timeTxt;

	private TextView rewardTxt;
	private TextView playMethodTxt;
	private TextView startBut;
	private RelativeLayout answerLayoutA;
	private RelativeLayout answerLayoutB;
	private RelativeLayout answerLayoutC;

	private TextView answerATxt;
	private TextView answerBTxt;
	private TextView answerCTxt;

	private ImageView answerAImg;
	private ImageView answerBImg;
	private ImageView answerCImg;

	private ImageView closeImg;
	private TextView timuTxt;
	private TextView scoreTxt;
	private TextView jindouTxt;
	private TextView goldKeyTxt;
	private TextView jindouKeyTxt;
	private FrameLayout popLayout;
	private TextView popTitleTxt;
	private TextView popJindouTxt;
	private TextView popGoldKeyTxt;
	private TextView popJindouKeyTxt;

	private TextView enterBut;

	/**
	 * Replaced wholesale by the server's list in handleReuqestDaTi; the display methods skip
	 * question text while it is empty.
	 */
	ArrayList<TiMuInfo> timuList = new ArrayList<TiMuInfo>();

	/**
	 * Taken from the server's rightTimuNum in each correct-answer reply rather than counted here;
	 * wrongNum is derived from it in showAnswerResult.
	 */
	private int rightNum = 0;
	private int wrongNum = 0;

	/**
	 * Overwritten with the server's values on each correct-answer reply and shown in the score bar
	 * and the final pop-up.
	 */
	private int rewardJindou = 0;
	private int rewardGoldKey = 0;
	private int rewardJindouKey = 0;
	private int rewardGlory = 0;

	int secondsLeft;

	/**
	 * Index into timuList of the question on screen, passed to showQuestion, showAnswerResult and
	 * reportRightAnswer.
	 */
	int currentIndex=0;

	/**
	 * 0 means no option picked; 1, 2 and 3 stand for A, B and C and are compared with
	 * TiMuInfo.answer.
	 */
	int selectedAnswer=0;

	/**
	 * Both timers are posted on this handler, so removeCallbacks on it is the only way the code
	 * cancels them.
	 */
	Handler handler = new KnowledgeHandler(this);

	Runnable countdownRunnable = new CountdownRunnable(this);

	private Runnable nextQuestionRunnable = new NextQuestionRunnable(this);

	// Lets the package's timer classes show the question at the given index.
	static void loadQuestion(OrgKnowledgeActivity activity, int index) {
		activity.showQuestion(index);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, getClass().getSimpleName());
		// Reads orgid from the intent before the views exist, since requestQuestions needs it
		// later.
		onPrepareLoad();
		// The first question's countdown; NextQuestionRunnable resets it from
		// App.knowledgeOneTime for each later question.
		this.secondsLeft = App.knowledgeOneTime;
		this.setContentView(R.layout.org_knowledge_layout);
		setUpViews();
		showById(R.id.window_layout);
	}

	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
		orgId = getIntent().getStringExtra("orgid");
	}

	@SuppressWarnings("deprecation")
	private void setUpViews() {
		playMethodTxt = (TextView) findViewById(R.id.play_method_txt);
		// Fills the rules text with the question count and the per-question seconds from App.
		String str = String.format(
				getString(R.string.string_knowledge_play_method),
				App.knowledgeTimuNmu, App.knowledgeOneTime);
		playMethodTxt.setText(str);

		rewardTxt = (TextView) findViewById(R.id.play_reward_txt);
		// Reward text takes App's jindou and glory amounts.
		final String rewardText = String.format(
				getString(R.string.string_org_knowledge_jiangli1),
				App.knowledgeRewardJindou, App.knowledgeRewardGlory);
		rewardTxt.setText(rewardText);

		startBut = (TextView) findViewById(R.id.start_but);
		startBut.setOnClickListener(this);

		timuTxt = (TextView) findViewById(R.id.timu_txt);
		answerLayoutA = (RelativeLayout) findViewById(R.id.answer_layout_a);
		answerLayoutB = (RelativeLayout) findViewById(R.id.answer_layout_b);
		answerLayoutC = (RelativeLayout) findViewById(R.id.answer_layout_c);
		answerLayoutA.setOnClickListener(this);
		answerLayoutB.setOnClickListener(this);
		answerLayoutC.setOnClickListener(this);
		answerATxt = (TextView) findViewById(R.id.answer_a);
		answerBTxt = (TextView) findViewById(R.id.answer_b);
		answerCTxt = (TextView) findViewById(R.id.answer_c);

		answerAImg = (ImageView) findViewById(R.id.answer_a_img);
		answerBImg = (ImageView) findViewById(R.id.answer_b_img);
		answerCImg = (ImageView) findViewById(R.id.answer_c_img);
		
		timeTxt = (TextView) findViewById(R.id.time_txt);
		scoreTxt = (TextView) findViewById(R.id.score_txt);
		jindouTxt = (TextView) findViewById(R.id.jindou_txt);
		goldKeyTxt = (TextView) findViewById(R.id.gold_key_txt);
		jindouKeyTxt = (TextView) findViewById(R.id.jindou_key_txt);
		popLayout = (FrameLayout) findViewById(R.id.pop_layout);
		popTitleTxt = (TextView) findViewById(R.id.pop_title_txt);
		popJindouTxt = (TextView) findViewById(R.id.pop_jindou_txt);
		popGoldKeyTxt = (TextView) findViewById(R.id.pop_gold_key_txt);
		popJindouKeyTxt = (TextView) findViewById(R.id.pop_jindou_key_txt);
		enterBut = (TextView) findViewById(R.id.enter_but);
		enterBut.setOnClickListener(this);

		closeImg = (ImageView) findViewById(R.id.close);
		closeImg.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	private void showQuestion(int currentIndex) {
		// Re-enables the options that onClick disabled for the previous question.
		answerLayoutA.setEnabled(true);
		answerLayoutB.setEnabled(true);
		answerLayoutC.setEnabled(true);
		// With an empty list the question text stays unchanged, but the scores still refresh and
		// the countdown still starts.
		if((timuList != null) && (timuList.size() > 0)){
			// currentIndex must be below timuList.size(); this method does not check it.
			TiMuInfo timu = timuList.get(currentIndex);
			String timuStr = String.format(
					getString(R.string.string_org_knowledge_timu),
					timu.timuNum + "", timu.timuContent);
			timuTxt.setText(timuStr);

			String strA = String.format(getString(R.string.string_answer_a),
					timu.optionA);
			answerATxt.setText(strA);
			String strB = String.format(getString(R.string.string_answer_b),
					timu.optionB);
			answerBTxt.setText(strB);
			String strC = String.format(getString(R.string.string_answer_c),
					timu.optionC);
			answerCTxt.setText(strC);
		}

		String str = String.format(
				getString(R.string.string_right_and_worng_num),
				rightNum + "", wrongNum + "");
		scoreTxt.setText(str);
		jindouTxt.setText(this.rewardJindou + "");
		goldKeyTxt.setText(this.rewardGoldKey + "");
		jindouKeyTxt.setText(this.rewardJindouKey + "");
		
		// Hides the right/wrong markers and clears the selection highlight left from the last
		// answer.
		hideById(R.id.answer_a_img);
		hideById(R.id.answer_b_img);
		hideById(R.id.answer_c_img);
		answerLayoutA.setBackgroundResource(0);
		answerLayoutB.setBackgroundResource(0);
		answerLayoutC.setBackgroundResource(0);

		// Every call posts a new countdown, so a pending one must be cancelled first, as onClick
		// does.
		handler.postDelayed(countdownRunnable, 1000l);
	}

	private void requestQuestions() {
		// When sending is disabled, nothing is sent and no spinner appears.
		if (App.isSendDataEnable()) {
			ArrayList<RequestParam> requestParams = new ArrayList<RequestParam>();
			RequestParam orgIdParam = new RequestParam("orgid");
			orgIdParam.setValue(orgId);

			requestParams.add(orgIdParam);

			net.calnovan.XmppSender.sendPacket(net.calnovan.XmppSender.buildGetPacket(
					requestParams, net.calnovan.IqNamespaceRegistry.getInstance().getModuleName("jabber:moblove:knowledgecontest:info"),
					"jabber:moblove:knowledgecontest:info"));

			// The spinner is dismissed in handleReuqestDaTi for every response code.
			showLoadingProgress();
		}
	}

	private void reportRightAnswer(int currentIndex){
		if (App.isSendDataEnable()) {
			ArrayList<RequestParam> requestParams = new ArrayList<RequestParam>();
			RequestParam idParam = new RequestParam("id");
			// Sends only the question's tiMuId; the server's verdict arrives in
			// handleDaTiRightReuquest.
			idParam.setValue("" + timuList.get(currentIndex).tiMuId);

			requestParams.add(idParam);

			net.calnovan.XmppSender.sendPacket(net.calnovan.XmppSender.buildSetPacket(
					requestParams, net.calnovan.IqNamespaceRegistry.getInstance().getModuleName("jabber:moblove:knowledgecontest:right"),
					"jabber:moblove:knowledgecontest:right"));
		}

	}

	private void sendExitNotice(){
		if (App.isSendDataEnable()) {
			ArrayList<RequestParam> requestParams = new ArrayList<RequestParam>();
			// The exit request carries an empty parameter list.
			net.calnovan.XmppSender.sendPacket(net.calnovan.XmppSender.buildSetPacket(
					requestParams, net.calnovan.IqNamespaceRegistry.getInstance().getModuleName("jabber:moblove:knowledgecontest:exit"),
					"jabber:moblove:knowledgecontest:exit"));
		}

	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleReuqestDaTi(net.calnovan.ALXmppEvent event) {
		super.handleReuqestDaTi(event);
		int code = event.getResponseCode();
		// Dismisses the spinner before branching, so error dialogs are not covered by it.
		dismissLoadingProgress();
		if (code == 0) {
			timuList = (ArrayList<TiMuInfo>) event.getData();
			// Swaps the start panel for the question, timer and close views, then restarts at
			// question 0.
			goneById(R.id.start_layout);
			showById(R.id.timu_layout);
			showById(R.id.time_layout);
			showView(closeImg);
			currentIndex = 0;
			showQuestion(currentIndex);
		} else if(code == 104){
			showErrorDialog(getString(R.string.TxtPlayGameFailForLimit));
		} else if(code == 830){
			showErrorDialog(getString(R.string.string_already_answer_timu));
		} else if(code == 838){
			showErrorDialog(getString(R.string.string_you_no_org));
		} else {
			showErrorDialog(getString(R.string.string_serivce_cant_use));
		}
	}
	
	@Override
	public void handleDaTiRightReuquest(net.calnovan.ALXmppEvent event) {
		super.handleDaTiRightReuquest(event);
		int code = event.getResponseCode();
		if (code == 0) {
			// Server values replace the local counters, so rightNum follows the server's count,
			// not local clicks.
			TiMuRightInfo rightInfo = (TiMuRightInfo) event.getData();
			rewardGlory = rightInfo.rewardGlory;
			rewardJindou = rightInfo.rewardJindou;
			rewardGoldKey = rightInfo.rewardGoldKey;
			rewardJindouKey = rightInfo.rewardJindouKey;	
			rightNum = rightInfo.rightTimuNum;
			
			// The three-second delay keeps the answer markers visible before the next question
			// loads.
			handler.postDelayed(nextQuestionRunnable, 3000l);
		} else if(code == 104){
			showErrorDialog(getString(R.string.TxtPlayGameFailForLimit));
			handler.removeCallbacks(nextQuestionRunnable);
			handler.removeCallbacks(countdownRunnable);
		} else if (code == 831) {
			showErrorDialog(getString(R.string.string_knowledge_not_start));
			handler.removeCallbacks(nextQuestionRunnable);
			handler.removeCallbacks(countdownRunnable);
		} else if (code == 832) {
			showErrorDialog(getString(R.string.string_knowledge_timeout));
			handler.removeCallbacks(nextQuestionRunnable);
			handler.removeCallbacks(countdownRunnable);
		} else if (code == 833) {
			showErrorDialog(getString(R.string.string_dati_error_833));
			handler.removeCallbacks(nextQuestionRunnable);
			handler.removeCallbacks(countdownRunnable);
		} else if (code == 834) {
			showErrorDialog(getString(R.string.string_dati_error_834));
			handler.removeCallbacks(nextQuestionRunnable);
			handler.removeCallbacks(countdownRunnable);
		} else if (code == 835) {
			showErrorDialog(getString(R.string.string_dati_error_835));
			handler.removeCallbacks(nextQuestionRunnable);
			handler.removeCallbacks(countdownRunnable);
		} else if (code == 836) {
			showErrorDialog(getString(R.string.string_dati_error_836));
			handler.removeCallbacks(nextQuestionRunnable);
			handler.removeCallbacks(countdownRunnable);
		} else if (code == 837) {
			showErrorDialog(getString(R.string.string_dati_error_837));
			handler.removeCallbacks(nextQuestionRunnable);
			handler.removeCallbacks(countdownRunnable);
		} else {
			handler.removeCallbacks(nextQuestionRunnable);
			handler.removeCallbacks(countdownRunnable);
		}
	}
	
	@Override
	public void handleExitDaTi(net.calnovan.ALXmppEvent event) {
		super.handleExitDaTi(event);
	}
	
	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
		// Cancels both timers so neither runs after finishing, resets the quiz state and tells the
		// server the user left.
		handler.removeCallbacks(countdownRunnable);
		handler.removeCallbacks(nextQuestionRunnable);
		rightNum = 0;
		wrongNum = 0;
		rewardJindou = 0;
		rewardGoldKey = 0;
		rewardJindouKey = 0;
		rewardGlory = 0;
		currentIndex = 0;
		selectedAnswer=0;
		sendExitNotice();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.close:
			finish();
			break;
		case R.id.start_but:
			requestQuestions();
			break;
		case R.id.answer_layout_a:
			// Cancels the running countdown and any queued next question before judging, so only
			// this answer moves the quiz on.
			handler.removeCallbacks(countdownRunnable);
			handler.removeCallbacks(nextQuestionRunnable);
			// Highlights only the tapped option; the other two are cleared.
			answerLayoutA.setBackgroundResource(R.drawable.games_guess_click);
			answerLayoutB.setBackgroundResource(0);
			answerLayoutC.setBackgroundResource(0);
			selectedAnswer = 1;
			// All three options are disabled, so only one answer per question is taken.
			// showQuestion enables them again.
			answerLayoutA.setEnabled(false);
			answerLayoutB.setEnabled(false);
			answerLayoutC.setEnabled(false);
			showAnswerResult(currentIndex);
			break;
		case R.id.answer_layout_b:
			handler.removeCallbacks(countdownRunnable);
			handler.removeCallbacks(nextQuestionRunnable);
			answerLayoutB.setBackgroundResource(R.drawable.games_guess_click);
			answerLayoutA.setBackgroundResource(0);
			answerLayoutC.setBackgroundResource(0);
			selectedAnswer = 2;
			answerLayoutA.setEnabled(false);
			answerLayoutB.setEnabled(false);
			answerLayoutC.setEnabled(false);
			showAnswerResult(currentIndex);
			break;
		case R.id.answer_layout_c:
			handler.removeCallbacks(countdownRunnable);
			handler.removeCallbacks(nextQuestionRunnable);
			answerLayoutC.setBackgroundResource(R.drawable.games_guess_click);
			answerLayoutB.setBackgroundResource(0);
			answerLayoutA.setBackgroundResource(0);
			selectedAnswer = 3;
			answerLayoutA.setEnabled(false);
			answerLayoutB.setEnabled(false);
			answerLayoutC.setEnabled(false);
			showAnswerResult(currentIndex);
			break;
		case R.id.enter_but:
			finish();
			break;
		default:
			break;
		}
	}

	final void showAnswerResult(int currentIndex){
		// Every option starts with icon02, and the switch gives icon01 only to the correct option;
		// an answer outside 1 to 3 leaves all three on icon02.
		int imageResA = R.drawable.games_guess_icon02;
		int imageResB = R.drawable.games_guess_icon02;
		int imageResC = R.drawable.games_guess_icon02;
		if((timuList != null) && (timuList.size() > 0)){
			TiMuInfo timu = timuList.get(currentIndex);
			switch (timu.answer) {
			case 1:
				imageResA = R.drawable.games_guess_icon01;
				imageResB = R.drawable.games_guess_icon02;
				imageResC = R.drawable.games_guess_icon02;
				break;
			case 2:
				imageResA = R.drawable.games_guess_icon02;
				imageResB = R.drawable.games_guess_icon01;
				imageResC = R.drawable.games_guess_icon02;
				break;
			case 3:
				imageResA = R.drawable.games_guess_icon02;
				imageResB = R.drawable.games_guess_icon02;
				imageResC = R.drawable.games_guess_icon01;
				break;
			default:
				break;
			}

			answerAImg.setBackgroundResource(imageResA);
			answerBImg.setBackgroundResource(imageResB);
			answerCImg.setBackgroundResource(imageResC);
			showById(R.id.answer_a_img);
			showById(R.id.answer_b_img);
			showById(R.id.answer_c_img);

			// On a match, the next question is scheduled only once the server confirms, in
			// handleDaTiRightReuquest.
			if (selectedAnswer == timu.answer) {
				reportRightAnswer(currentIndex);
			}else if(selectedAnswer == 0){
				handler.postDelayed(nextQuestionRunnable, 3000l);
				// Wrong count is the question number minus the server's right count, e.g. question
				// 3 with rightNum 1 gives wrongNum 2.
				wrongNum = timu.timuNum - rightNum;
			} else {
				wrongNum = timu.timuNum - rightNum;
				// Removing before posting keeps a single nextQuestionRunnable queued.
				handler.removeCallbacks(nextQuestionRunnable);
				handler.postDelayed(nextQuestionRunnable, 3000l);
			}
		}
	}
	

	final void showFinalResult(){
		// Hides the quiz window and shows the pop-up with the right-answer count, glory and the
		// three reward counts.
		goneById(R.id.window_layout);
		showView(popLayout);
		String titleStr = String.format(
				getString(R.string.string_gongxi_dati),
				rightNum,rewardGlory);
		popTitleTxt.setText(titleStr);
		popJindouTxt.setText(this.rewardJindou + "");
		popGoldKeyTxt.setText(this.rewardGoldKey + "");
		popJindouKeyTxt.setText(this.rewardJindouKey + "");
	}
	
	@Override
	public void handleXmppConnectionLost() {
		super.handleXmppConnectionLost();
		// A lost connection ends the quiz through the same error dialog used for server errors.
		showErrorDialog(getResources().getString(
				R.string.string_org_knowledge_timeout));
	}
	
	private void showErrorDialog(String msg) {
		// Hides the pop-up, quiz window and close button so only the dialog remains.
		goneById(R.id.pop_layout);
		goneById(R.id.window_layout);
		goneById(R.id.close);
		final AlertDialogCreator instance = AlertDialogCreator
				.createOneButtonNormalDialog(OrgKnowledgeActivity.this, false);
		instance.setMessage(msg);
		// The dialog is set as not cancelable, leaving its one button, handled by
		// KnowledgeDialogCallback, as the way out.
		instance.setCenterKeyListener(new KnowledgeDialogCallback(this));
		instance.setCancelable(false);
		instance.showDialog();
	}
}
