/*
 * Runs a rock-paper-scissors duel against a robber over XMPP, with phase marking where the flow
 * stands. In phase 0, resumeFromPhase sends a start request, and a successful state reply sets
 * phase 1, builds the blood rows and plays the VS animation. A hand click animates both hands and
 * sends the chosen hand with the game's pkId. A result that arrives in phase 1 is stored in
 * pendingResult and passed to a delayed task, and a game-over result sets phase 2 so the next
 * resumeFromPhase resets the dialog. Timed steps run on delayHandler through helper runnables that
 * share revealTick, pendingResult and the active slide views.
 */
package com.elvavan.cnmeach.module.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.alutils.ViewClickListener;
import com.elvavan.cnmeach.common.view.RunGigImageView;

import java.util.ArrayList;
import java.util.Random;

import net.dalrira.Photo;
import net.dalrira.RobberGame;
import net.calnovan.ALXmppEvent;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

public class RobberActivity extends BaseActivity {

	ImageView clothButton;
	RunGigImageView robberHand;
	RunGigImageView myHand;
	private RobberGame gameState;
	private LinearLayout myBloodLayout;
	private LinearLayout robberBloodLayout;
	private final int choiceNone = 0;
	ImageView startIcon;
	private ImageView myRightSlide;
	private ImageView myLeftSlide;
	private ImageView robberRightSlide;
	private ImageView robberLeftSlide;
	/**
	 * Hand codes sent to the server are stones 1 and scissors 2, while cloth is sent as the
	 * literal 3 in onChoiceClicked.
	 */
	private final int choiceStones = 1;
	/**
	 * Set by prepareSlide to either the robber's or the player's slide pair, and read later by the
	 * reveal task.
	 */
	ImageView activeRightSlide;
	ImageView activeLeftSlide;
	private View gameLayout;
	private View dialogView;
	private ImageView titleIcon;
	private ImageView dialogButton;
	private TextView tipText;
	private View robberNameLayout;
	private TextView robberNameText;
	private ImageView myIcon;
	private TextView myNameText;
	ImageView scissorsButton;
	private final int choiceScissors = 2;
	/**
	 * Phase 0 is before a start, 1 is while a game is on screen and 2 is after game over;
	 * handleGetRobberResult accepts results only in phase 1.
	 */
	private int phase = 0;

	/**
	 * Values of RobberGame.result: 0 means no outcome, 1 a win for the player and 2 a loss.
	 */
	private final int resultNone = 0;
	private final int resultWin = 1;
	private final int resultLose = 2;

	/**
	 * 申请状态
	 */
	private int requestState = 0;
	ImageView stonesButton;

	/**
	 * 机构ID
	 */
	private String orgId = "";
	/**
	 * A single listener instance serves all five clickable views wired in initViews.
	 */
	private ViewClickListener clickListener = new RobberClickListener(this);
	/**
	 * Tick of the slide reveal that RobberRevealTask steps through, 1 to 3 and then back to 0.
	 */
	int revealTick = 0;
	/**
	 * Wait in milliseconds between showing the right slide and the first reveal step.
	 */
	private final int slideDelayMillis = 200;
	Runnable slideRunnable = new RobberRevealTask(this);
	/**
	 * The game-over task runs after this delay (1000 ms), and the hand-result task after twice it
	 * (2000 ms).
	 */
	private final int resultDelayMillis = 1000;
	/**
	 * The latest server result, read by the delayed tasks; a newer result replaces it before they
	 * run.
	 */
	RobberGame pendingResult = null;
	private Runnable showResultRunnable = new RobberUpdateHandsTask(this);
	private Runnable gameOverRunnable = new RobberRoundTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The orgid extra is read before the views are built.
		onPrepareLoad();
		initViews(null);
	}

	/**
	 * Registers the activity, inflates the layout and hides the game board, the VS icon and all
	 * four slides. It then wires the click listener to the three hand buttons, close and the
	 * dialog button, and fills in the tips text.
	 */
	void initViews(View root) {
		App.registerActivity(this, this.getClass().getSimpleName());
		this.setContentView(R.layout.robber_layout);
		gameLayout = findViewById(R.id.game_layout);
		dialogView = findViewById(R.id.dialog);

		goneView(gameLayout);

		startIcon = (ImageView) findViewById(R.id.start_icon);
		goneView(startIcon);
		robberLeftSlide = (ImageView) findViewById(R.id.robber_left_slide);
		robberRightSlide = (ImageView) findViewById(R.id.robber_right_slide);
		myLeftSlide = (ImageView) findViewById(R.id.my_left_slide);
		myRightSlide = (ImageView) findViewById(R.id.my_right_slide);
		goneView(robberLeftSlide);
		goneView(robberRightSlide);
		goneView(myLeftSlide);
		goneView(myRightSlide);

		titleIcon = (ImageView) findViewById(R.id.title_icon);
		dialogButton = (ImageView) findViewById(R.id.dialog_btn);
		tipText = (TextView) findViewById(R.id.txt);
		myNameText = (TextView) findViewById(R.id.my_name);
		robberNameText = (TextView) findViewById(R.id.robber_name);
		robberNameLayout = findViewById(R.id.robber_name_layout);
		myIcon = (ImageView) findViewById(R.id.my_icon);
		myBloodLayout = (LinearLayout) findViewById(R.id.myblood_layout);
		robberBloodLayout = (LinearLayout) findViewById(R.id.robber_blood_layout);
		scissorsButton = (ImageView) findViewById(R.id.x);
		stonesButton = (ImageView) findViewById(R.id.q);
		clothButton = (ImageView) findViewById(R.id.b);
		robberHand = (RunGigImageView) findViewById(R.id.robber_hand);
		myHand = (RunGigImageView) findViewById(R.id.my_hand);
		setViewOnclickListener(R.id.x, clickListener);
		setViewOnclickListener(R.id.q, clickListener);
		setViewOnclickListener(R.id.b, clickListener);
		setViewOnclickListener(R.id.close, clickListener);
		setViewOnclickListener(R.id.dialog_btn, clickListener);

		enableSldFinish(false);

		showGameTips();
	}

	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
		// Both hand loops are stopped and any pending result display is cancelled when the
		// activity finishes.
		robberHand.stopForce();
		myHand.stopForce();
		delayHandler.removeCallbacks(showResultRunnable);
	}

	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
		orgId = getIntent().getStringExtra("orgid");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void sendStartRequest() {
		// Nothing is sent and no progress is shown while sending is disabled; handleGetRobberState
		// dismisses the progress started here.
		if (App.isSendDataEnable()) {
			ArrayList<RequestParam> paramlist = new ArrayList<RequestParam>();
			RequestParam orgParam = new RequestParam("orgid");
			orgParam.setValue(orgId);
			paramlist.add(orgParam);
			XmppSender.send(XmppSender.buildIq(
					paramlist,
					IqNamespaceRegistry.getInstance().getModuleName(
							"jabber:moblove:robber:start"),
					"jabber:moblove:robber:start"));
			showLoadingProgress();
		}

	}

	private void sendHandShow(int hand, String pkId) {
		if (App.isSendDataEnable()) {
			ArrayList<RequestParam> paramlist = new ArrayList<RequestParam>();
			RequestParam pkIdParam = new RequestParam("pkid");
			pkIdParam.setValue(pkId);
			paramlist.add(pkIdParam);

			RequestParam handParam = new RequestParam("hand");
			// The hand code goes out as a decimal string, e.g. cloth becomes "3".
			handParam.setValue("" + hand);
			paramlist.add(handParam);

			XmppSender.send(XmppSender.buildIq(
					paramlist,
					IqNamespaceRegistry.getInstance().getModuleName(
							"jabber:moblove:robber:show"),
					"jabber:moblove:robber:show"));
		}
	}

	/**
	 * 获取介绍
	 */
	private void showGameTips() {
		String onetime = App.onetime;
		String perday = App.perday;
		// The defaults 5 and 10 and the two time ranges are kept when App's values are empty;
		// plazaSecs needs at least two entries to replace both ranges.
		String onetimeText = "5";
		String perdayText = "10";

		String time1 = "12~13点", time2 = "18~19点";
		if (!TextUtils.isEmpty(onetime)) {
			onetimeText = onetime;
		}
		if (!TextUtils.isEmpty(perday)) {
			perdayText = perday;
		}
		if (!(App.plazaSecs == null || App.plazaSecs.size() <= 1)) {
			time1 = App.plazaSecs.get(0);
			time2 = App.plazaSecs.get(1);
		}
		tipText.setText(this.getString(R.string.TxtRoberGameTips, time1, time2,
				onetimeText, perdayText));
	}

	/**
	 * 显示我的资料
	 */
	private void showMyInfo() {
		myNameText.setText(App.myVcard.getNick());
		// The id stays "" when there is no photo or the first photo is null, and it is still
		// passed to the image loader.
		String thumbFileId = "";
		if (App.myVcard.getPhotos().size() > 0) {
			Photo photo = App.myVcard.getPhotos().get(0);
			if (photo != null) {
				thumbFileId = App.getBareFileId(photo.getThumbnailFileid());
			}
		}
		App.displayImageWithoutPlugin(thumbFileId, myIcon,
				App.cycleImageDisplayOptions);
	}

	void onChoiceClicked(int viewId) {
		// myHandid starts as stones, so the stones case needs no assignment; an unmatched viewId
		// still sends stones with showIcon -1.
		int myHandid = choiceStones;
		if (App.isSendDataEnable()) {
			int showIcon = -1;
			switch (viewId) {
			case R.id.q:
				scissorsButton.setSelected(false);
				stonesButton.setSelected(true);
				clothButton.setSelected(false);
				showIcon = R.drawable.robber_icon_stones_under;
				break;
			case R.id.b:
				scissorsButton.setSelected(false);
				stonesButton.setSelected(false);
				clothButton.setSelected(true);
				myHandid = 3;
				showIcon = R.drawable.robber_icon_cloth_under;
				break;
			case R.id.x:
				scissorsButton.setSelected(true);
				stonesButton.setSelected(false);
				clothButton.setSelected(false);
				showIcon = R.drawable.robber_icon_scissors_under;
				myHandid = choiceScissors;
				break;
			}
			// The three buttons stay disabled until resetSelection, so a single hand is sent per
			// round.
			disableView(scissorsButton);
			disableView(stonesButton);
			disableView(clothButton);
			startMyHand(showIcon);
			// gameState comes from the last successful state reply, so a click needs phase 1 to
			// have been reached.
			sendHandShow(myHandid, gameState.pkId);
			startRobberHand(0);
		}
	}

	private void disableView(View view) {
		view.setEnabled(false);
	}

	void enableView(View view) {
		view.setEnabled(true);
	}

	/**
	 * Phase 0 starts a new game and phase 2 resets the dialog for the next one; phase 1 does
	 * nothing.
	 */
	final void resumeFromPhase() {
		switch (phase) {
		case 0:
			sendStartRequest();
			break;
		case 2:
			resetForNextRound();
			break;
		default:
			break;
		}
	}

	private void playVsAnimation() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.robber_vs);
		anim.setAnimationListener(new RobberAnimationEndListener(this));
		showView(startIcon);
		startIcon.startAnimation(anim);
	}

	/**
	 * Callers pass result == win, so a win reveals the robber's slides and a loss the player's.
	 */
	private void prepareSlide(boolean isRobber) {
		if (isRobber) {
			activeRightSlide = robberRightSlide;
			activeLeftSlide = robberLeftSlide;
		} else {
			activeRightSlide = myRightSlide;
			activeLeftSlide = myLeftSlide;
		}
		showView(activeRightSlide);

		delayHandler.postDelayed(slideRunnable, slideDelayMillis);
	}

	/**
	 * Re-enables the hand buttons, picks the boss or minion avatar and name, and draws one full
	 * blood icon per point of maximum blood; weight 1 spreads the icons evenly across each row.
	 */
	private void setupGameBoard() {
		enableView(scissorsButton);
		enableView(stonesButton);
		enableView(clothButton);
		int boss = R.drawable.robber_avatar_robber_small;
		int name = R.string.TxtRoberSlave;
		if (gameState.isRobberBoss) {
			boss = R.drawable.robber_avatar_robber_big;
			name = R.string.TxtRoberBoxx;
		}
		robberNameText.setText(name);
		robberNameLayout.setBackgroundResource(boss);
		int myBlood = gameState.myMaxBlood;
		int robberBlood = gameState.robberMaxBlood;
		myBloodLayout.removeAllViews();
		for (int i = 0; i < myBlood; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.robber_icon_blood_yellow);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			params.gravity = Gravity.CENTER_HORIZONTAL;

			imageView.setLayoutParams(params);
			myBloodLayout.addView(imageView);
		}

		robberBloodLayout.removeAllViews();
		for (int i = 0; i < robberBlood; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.robber_icon_blood_yellow);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			params.gravity = Gravity.CENTER_HORIZONTAL;

			imageView.setLayoutParams(params);
			robberBloodLayout.addView(imageView);
		}

		playVsAnimation();
	}

	private void scheduleResult(RobberGame robber) {
		pendingResult = robber;
		// The update task runs 2000 ms later while both hand animations keep looping.
		delayHandler.postDelayed(showResultRunnable, resultDelayMillis * 2);
	}

	void updateBloodViews(RobberGame robber) {
		// A result of 0 draws no slide.
		if (robber.result != 0) {
			prepareSlide(robber.result == resultWin);
		}
		// On game over, phase becomes 2 and the game-over task runs after 1000 ms.
		if (robber.isGameOver) {
			phase = 2;
			pendingResult = robber;
			delayHandler.postDelayed(gameOverRunnable, resultDelayMillis);
		}
		// Row length comes from the maxima of the first state, and the fill comes from this
		// result's blood fields, read as current values. Example: a maximum of 3 and a current
		// value of 1 give yellow, brown, brown.
		int myBlood = gameState.myMaxBlood;
		int robberBlood = gameState.robberMaxBlood;
		int myCurrentBlood = robber.myMaxBlood;
		int robberCurrentBlood = robber.robberMaxBlood;
		myBloodLayout.removeAllViews();
		for (int i = 0; i < myBlood; i++) {
			ImageView imageView = new ImageView(this);
			if (i < myCurrentBlood) {
				imageView.setImageResource(R.drawable.robber_icon_blood_yellow);
			} else {
				imageView.setImageResource(R.drawable.robber_icon_blood_brown);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			params.gravity = Gravity.CENTER_HORIZONTAL;

			imageView.setLayoutParams(params);
			myBloodLayout.addView(imageView);
		}

		robberBloodLayout.removeAllViews();
		for (int i = 0; i < robberBlood; i++) {
			ImageView imageView = new ImageView(this);
			if (i < robberCurrentBlood) {
				imageView.setImageResource(R.drawable.robber_icon_blood_yellow);
			} else {
				imageView.setImageResource(R.drawable.robber_icon_blood_brown);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			params.gravity = Gravity.CENTER_HORIZONTAL;

			imageView.setLayoutParams(params);
			robberBloodLayout.addView(imageView);
		}

	}

	void showResult(RobberGame robber) {
		showView(dialogView);
		// Loss texts are the defaults; a win also fills in the reward counts and shows the win
		// views, which resetForNextRound hides again.
		int text = R.string.TxtPkFaile;
		int resultIcon = R.drawable.robber_pop_title_lose;
		if (robber.result == resultWin) {
			text = R.string.TxtPkSuccess;
			resultIcon = R.drawable.robber_pop_title_win;
			setTextById(R.id.yinbi, robber.jindou);
			setTextById(R.id.yin_key_num, robber.silverkey);
			setTextById(R.id.gold_key_num, robber.goldkey);
			showById(R.id.win_layout);
			showById(R.id.win_txt);
		}

		tipText.setText(text);
		titleIcon.setImageResource(resultIcon);
		dialogButton.setImageResource(R.drawable.robber_push_ok);
	}

	private void resetForNextRound() {
		// Returning to phase 0 makes the next resumeFromPhase send a start request; the tips text,
		// title and start button are restored.
		phase = 0;
		showGameTips();
		titleIcon.setImageResource(R.drawable.robber_pop_title);
		dialogButton.setImageResource(R.drawable.robber_push_satr);
		goneById(R.id.win_layout);
		goneById(R.id.win_txt);
	}

	final void finishRound() {
		resetSelection();
		goneView(gameLayout);
	}

	// Three distinct hand icons in random order for the robber's hand animation.
	private int[] generateRobberHands() {
		Random rand = new Random();
		int r = rand.nextInt(3);
		int randN = onIcons[r];
		boolean has2Hands = false;
		int randN2 = -1, randN3 = -1;
		while (!has2Hands) {
			r = rand.nextInt(3);
			if (randN2 == -1) {
				randN2 = onIcons[r];
				if (randN2 == randN) {
					randN2 = -1;
				}
			} else if (randN3 == -1) {
				randN3 = onIcons[r];
				if (randN3 == randN || randN3 == randN2) {
					randN3 = -1;
				}
			} else {
				has2Hands = true;
			}
		}
		return new int[] { randN, randN2, randN3 };
	}

	/**
	 * Both icon arrays use the same order: stones, scissors, cloth.
	 */
	int[] underIcons = { R.drawable.robber_icon_stones_under,
			R.drawable.robber_icon_scissors_under,
			R.drawable.robber_icon_cloth_under };
	int[] onIcons = { R.drawable.robber_icon_stones_on,
			R.drawable.robber_icon_scissors_on,
			R.drawable.robber_icon_cloth_on };

	private void startRobberHand(int pos) {
		// Any running loop is stopped before init gives it freshly shuffled frames.
		robberHand.stopForce();
		robberHand.loop = true;
		robberHand.init(3 * 2000, 200, generateRobberHands(), pos);
		showView(robberHand);
		robberHand.startForce();
	}

	/**
	 * Cycles the player's hand through underIcons, restarting any loop that is already running.
	 */
	private void startMyHand(int pos) {
		myHand.stopForce();
		myHand.loop = true;
		myHand.init(3 * 2000, 200, underIcons, pos);
		showView(myHand);
		myHand.startForce();
	}

	/**
	 * Stops and hides both hands and unlocks and deselects the buttons; it is used after result
	 * errors and when a round finishes.
	 */
	private void resetSelection() {
		myHand.stopForce();
		robberHand.stopForce();
		goneView(myHand);
		goneView(robberHand);
		enableView(scissorsButton);
		enableView(stonesButton);
		enableView(clothButton);
		scissorsButton.setSelected(false);
		stonesButton.setSelected(false);
		clothButton.setSelected(false);
	}

	@Override
	public void handleGetRobberResult(ALXmppEvent event) {
		super.handleGetRobberResult(event);
		int code = event.getResponseCode();
		// A successful result outside phase 1 is ignored; requestState becomes 2 only for an
		// accepted result.
		if (code == 0) {
			if (phase == 1) {
				RobberGame robber = (RobberGame) event.getData();
				requestState = 2;
				scheduleResult(robber);
			}
		} else {
			// Any nonzero code clears the round and shows a one-button dialog that cannot be
			// cancelled; code 101 shows the game-ended text and every other code shows a network
			// error.
			resetSelection();
			String text = this.getString(R.string.TxtNetworkError);
			switch (code) {
			case 101:
				text = this.getString(R.string.TxtRobberErrorEnd);
				break;
			}
			alertDialogCreator = AlertDialogCreator
					.createOneButtonNormalDialog(this, false);
			alertDialogCreator.setMessage(text);
			alertDialogCreator.setCancelable(false);
			alertDialogCreator
					.setCenterKeyListener(new RobberDialogCloseCallback(this));
			alertDialogCreator.showDialog();
		}
	}

	@Override
	public void handleGetRobberState(ALXmppEvent event) {
		super.handleGetRobberState(event);
		dismissLoadingProgress();

		int resultCode = event.getResponseCode();
		// A success with null data changes nothing; otherwise the game moves to phase 1, the board
		// replaces the dialog and both hands stay hidden until a click.
		if (resultCode == 0) {
			gameState = (RobberGame) event.getData();
			if (gameState != null) {
				phase = 1;
				setupGameBoard();
				showView(gameLayout);
				goneView(dialogView);
				goneView(myHand);
				goneView(robberHand);
				showMyInfo();
				showById(R.id.close);
			}
		} else {
			String text = this.getString(R.string.TxtNetworkError);
			// Codes 101 to 104 get specific texts, any other code shows a network error, and the
			// dialog's button goes to the exit callback.
			switch (resultCode) {
			case 103:
				text = this.getString(R.string.TxtRaceTrackAddOrgFirst);
				break;
			case 104:
				text = this.getString(R.string.TxtPlayGameFailForLimit);
				break;
			case 101:
			case 102:
				text = this.getString(R.string.TxtRobberErrorEnd);
				break;
			}

			alertDialogCreator = AlertDialogCreator
					.createOneButtonNormalDialog(this, false);
			alertDialogCreator.setMessage(text);
			alertDialogCreator.setCancelable(false);
			alertDialogCreator
					.setCenterKeyListener(new RobberDialogExitCallback(this));
			alertDialogCreator.showDialog();
		}
	}

	@Override
	public void handleXmppConnectionEstablished() {
		super.handleXmppConnectionEstablished();
	}

	@Override
	public void handleXmppConnectionLost() {
		super.handleXmppConnectionLost();
	}
}
