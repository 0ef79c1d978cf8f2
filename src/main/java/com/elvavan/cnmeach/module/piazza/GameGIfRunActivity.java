/*
 * Plays a full-screen game roll for the plaza. It picks a random result, animates dice or morra
 * frames with that result's picture, and posts a runnable carrying the result 1.5 seconds later.
 * The game type, pin flag, group and org come from the launching intent. sendGameResult broadcasts
 * a publish request with the result. A receiver registered in onCreate finishes the screen when
 * the publish broadcast arrives, and onDestroy unregisters it.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ChatMsgUtil;
import com.elvavan.cnmeach.common.view.RunGigImageView;
import com.elvavan.cnmeach.common.view.gifplayer.GifMovieView;

import java.util.Random;

import net.dalrira.TweetGame;

public class GameGIfRunActivity extends BaseActivity {

	private final String tag = "GameGIfRunActivity";
	private GifMovieView gifView;
	private ImageView resultView;
	private String type;
	private boolean isTop;
	/**
	 * onCreate replaces this default with the intent's group extra, which is null if the extra is
	 * absent.
	 */
	private String group = "1";
	private String org = null;
	private String resultText;
	RunGigImageView runGifView;

	/**
	 * Four frames for the dice game (type "1") and, below, three for morra (type "2"), which
	 * matches its three outcomes.
	 */
	private int[] diceFrames = new int[] {
		R.drawable.chat_game_dice_flash_large_1,
		R.drawable.chat_game_dice_flash_large_2,
		R.drawable.chat_game_dice_flash_large_3,
		R.drawable.chat_game_dice_flash_large_4

	};
	private int[] morraFrames = new int[] {
		R.drawable.chat_game_morra_large_1,
		R.drawable.chat_game_morra_large_2,
		R.drawable.chat_game_morra_large_3,
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.translucent);
		setContentView(R.layout.gamegifrun);
		type = this.getIntent().getStringExtra("type");
		isTop = this.getIntent().getBooleanExtra("isTop", false);
		group = this.getIntent().getStringExtra("group");
		org = this.getIntent().getStringExtra("org");
		gifView = (GifMovieView) findViewById(R.id.gifView);
		resultView = (ImageView) findViewById(R.id.resultView);
		runGifView = (RunGigImageView) findViewById(R.id.runGamegifView);

		runGifView.setVisibility(View.VISIBLE);
		// Number of possible results: 6 for dice and for any unrecognised type, 3 for morra.
		int outcomeCount = 6;
		if(type.equals("1")){
			outcomeCount = 6;
		}else if(type.equals("2")){
			outcomeCount = 3;
		}else{
			outcomeCount = 6;
		}
		Random rand = new Random(); //在指定范围内随机 
		// The first random int plus one, made positive, only serves as the bound for the second
		// draw.
		int rand_int = rand.nextInt();  
		int range = rand_int + 1;  
		rand_int = rand.nextInt(Math.abs(range)); //将随机数变为int类型正数  
		// Maps the result into 1..outcomeCount; for dice, 17 % 6 + 1 = 6.
		int resultInt = Math.abs(rand_int) % outcomeCount + 1; 
		resultText = resultInt+"";
	    Handler handler = new Handler();
	    // The handler is created in onCreate, so ActivityIndexRunnable runs with the rolled value
	    // on the main thread after 1500 ms.
	    handler.postDelayed(new ActivityIndexRunnable(this,resultInt), 1500);
	    // Picks the large result picture for this game type and value, which is passed to the
	    // animation together with the frames.
	    int resultPic = ChatMsgUtil.getGamePropRidByIdAndValForLarge(type, resultText);
		if(type.equals("1")){
			runGifView.init(6000, 200, diceFrames,resultPic);
		}else if(type.equals("2")){
			runGifView.init(6000, 200, morraFrames,resultPic);
		}
		// 启动动画
		runGifView.start();

		// Registered after the animation starts. From then on, a publish broadcast closes the
		// screen.
		registerPublishReceiver();
	}

	private void registerPublishReceiver() {
		IntentFilter it = new IntentFilter();
		it.addAction(Events.ACTION_PLAZA_PUBLISH);
		registerReceiver(receiver, it);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * Builds a TweetGame from the intent's type, which must be an integer string, with the result
	 * as arg1. The org extra is added only when it is non-empty.
	 */
	void sendGameResult(int result) {
		Intent it = new Intent();
		it.setAction(Events.ACTION_PLAZA_PUBLISH_REQ);
		TweetGame mTweetGame = new TweetGame();
		mTweetGame.setType(Integer.parseInt(type));
		mTweetGame.setArg1(result);
		it.putExtra("mTweetGame", mTweetGame);
		it.putExtra("istop", isTop);
		it.putExtra("group", group);
		if (!TextUtils.isEmpty(org)) {
			it.putExtra("org", org);
		}
		sendBroadcast(it);

	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any publish broadcast finishes this screen.
			if (intent.getAction().equals(Events.ACTION_PLAZA_PUBLISH)) {
				finish();
			}
		}
	};

	/**
	 * Plays the game_over_up animation on the view with a PropBroadcastThread as its listener. A
	 * null view is ignored.
	 */
	public void runDownAnimation(View view) {
		if(view!=null){
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.game_over_up);
			anim.setAnimationListener(new PropBroadcastThread(this,view));
			view.startAnimation(anim);
		}
	}
}
