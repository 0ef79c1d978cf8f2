/*
 * Shows a one-shot animation, with optional sound, chosen by the type intent extra. Type 0 is a
 * system gold message, 1 a sent gift, 2 a received gift box, 3 and 4 show nothing, and any other
 * value shows the kicked animation. onCreate reads the extras and sets App.isUIDialogShowing,
 * which finish clears again. onResume starts the animation, and each start method hides the views
 * it does not use, loads an animation resource and attaches a listener object that holds this
 * activity. The static instance points to the live activity from onCreate until onDestroy.
 */
package com.elvavan.cnmeach.module.animation;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import net.dalrira.DateRecords;
import net.dalrira.DialogParam;
import net.dalrira.Gifts;

public class AnimationActivity extends BaseActivity {
    private int type = -1;
    private String msg = "";
    private TextView systemGoldText;
    private DateRecords dateRecords;
    private boolean isExchangeGold;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no such activity is alive.
     */
    public static AnimationActivity instance;
    Gifts gifts;
    DialogParam dialogParam;
    private boolean isKickUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentRes(R.layout.animation_layout);
        instance = this;
        this.readIntentExtras();

        // Stays true until finish, so the whole time this screen is up counts as a dialog showing.
        App.isUIDialogShowing = true;
    };

    @Override
    public void finish() {
        super.finish();
        // The flag is cleared in finish rather than onDestroy, so it drops as soon as the screen
        // starts closing.
        App.isUIDialogShowing = false;
    }

    @Override
    public void onBackPressed() {
        // Back always goes through finish, so the flag reset above runs.
        finish();
    }

    private void readIntentExtras() {
        // A missing extra reads as 0, so a launch without a type shows the gold animation. The
        // field's initial -1 never reaches the switch.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            msg = getIntent().getStringExtra("msg");
            systemGoldText = (TextView) findViewById(R.id.system_gold_text);
            systemGoldText.setText(msg);
        } else {
            // For every type other than 0 the gold text view is hidden and msg keeps its empty
            // default.
            findViewById(R.id.receive_system_gold).setVisibility(View.GONE);
        }
        // All of these extras are read for every type, but among them only gifts is used by the
        // start methods shown.
        isExchangeGold = getIntent().getBooleanExtra("isExchangeGold", true);
        gifts = (Gifts) getIntent().getSerializableExtra("gift");
        dialogParam = (DialogParam) getIntent().getSerializableExtra("dialog");
        isKickUser = getIntent().getBooleanExtra("isKickUser", false);
        dateRecords = (DateRecords) getIntent().getSerializableExtra("user");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, coming back to the activity plays the animation and sound
        // again.
        startAnimationByType();
    }
    
    @Override
    protected void onDestroy() {
        // The drawable is recycled before super.onDestroy and before instance is cleared.
        destroyBitmapDrawable();
        super.onDestroy();
        instance = null;
    };
    
    @Override
	public void destroyBitmapDrawable() {
		// Recycles the background drawable, which startSendGiftAnimation decodes from the local
		// gift file.
		BitmapRecycler.recycle("AnimationActivity", background);
	}

    private void startAnimationByType() {

        switch (type) {
        case 0: {
            startSystemGoldAnimation();
            break;
        }
        case 1: {
            startSendGiftAnimation();
            break;
        }
        case 2: {
            startReceiveGiftAnimation();
            break;
        }
        // Types 3 and 4 start nothing, so the screen stays as laid out until it is closed.
        case 3:
        case 4: {
            break;
        }

        // Any value not listed, including negative ones, plays the kicked animation.
        default: {
            startKickedAnimation();
            break;
        }
        }
    }

    /**
     * 发出礼物的动画
     */
    private void startSendGiftAnimation() {
        findViewById(R.id.box).setVisibility(View.INVISIBLE);
        findViewById(R.id.exchage_icon).setVisibility(View.GONE);
        findViewById(R.id.friend_foot).setVisibility(View.GONE);
        findViewById(R.id.my_foot).setVisibility(View.GONE);
        if (gifts != null) {
            // The gift image is decoded only when the file id is non-empty and a local file is
            // found. Otherwise icon2 keeps the background from the layout.
            if (gifts.getFileId().length() > 0) {
                String picFile = App.getLocalFileByFileId(App.GIFTS_PATH, gifts.getFileId());
                if (picFile != null) {
                    background = BitmapUtil.decodeBitmapDrawableFromFile(picFile, false);
                    findViewById(R.id.icon2).setBackgroundDrawable(background);
                }
            }
        }

        
        animation = AnimationUtils.loadAnimation(this, R.anim.send_gift_drop);
        animation.setAnimationListener(new IconRiseAnimationListener(this));
        findViewById(R.id.icon2).startAnimation(animation);
        
        
        // MediaPlayer.create returns null when it fails, and playSound checks for that before
        // starting playback.
        mediaPlayer = MediaPlayer.create(this, R.raw.send_gift_chat);
        playSound();


        // Only the send-gift path sends message 1 to the box handler.
        handler.sendEmptyMessage(1);
    }

    /**
     * 收到礼物的动画
     */
    private void startReceiveGiftAnimation() {
        findViewById(R.id.exchage_icon).setVisibility(View.GONE);
        findViewById(R.id.friend_foot).setVisibility(View.GONE);
        findViewById(R.id.my_foot).setVisibility(View.GONE);
        findViewById(R.id.icon2).setVisibility(View.GONE);
        // The box drawable is swapped to box2 before its drop animation starts.
        findViewById(R.id.box).setBackgroundResource(R.drawable.box2);
        
        animation = AnimationUtils.loadAnimation(this, R.anim.receive_gift_drop);
        animation.setAnimationListener(new GiftRiseListener(this));
        findViewById(R.id.box).startAnimation(animation);
        
        mediaPlayer = MediaPlayer.create(this, R.raw.recv_gift_chat);
        playSound();
    }

    /**
     * 赠送金币的动画
     */
    private void startSystemGoldAnimation() {
        findViewById(R.id.friend_foot).setVisibility(View.GONE);
        findViewById(R.id.my_foot).setVisibility(View.GONE);
        findViewById(R.id.icon2).setVisibility(View.GONE);
        findViewById(R.id.box).setVisibility(View.GONE);
        findViewById(R.id.exchage_icon).setVisibility(View.GONE);
        animation = AnimationUtils.loadAnimation(this, R.anim.animation_systen_give_gold);
        animation.setAnimationListener(new SystemGoldAnimationListener(this));
        findViewById(R.id.receive_system_gold).startAnimation(animation);
    }

    /**
     * 踢人的动画
     */
    private void startKickedAnimation() {
        findViewById(R.id.friend_foot).setVisibility(View.GONE);
        findViewById(R.id.my_foot).setVisibility(View.GONE);
        findViewById(R.id.icon2).setVisibility(View.GONE);
        findViewById(R.id.box).setVisibility(View.GONE);
        
        animation = AnimationUtils.loadAnimation(this, R.anim.kicked_orbit);
        animation.setAnimationListener(new KickedAnimationListener(this));
        findViewById(R.id.exchage_icon).startAnimation(animation);
    }

    
    private void playSound() {
        // Sound plays only when the plaza is not playing, the silent period is off, ringing is on
        // and a player exists. Otherwise the animation runs silently.
        if (!PlazaFragment.isPlaying() && !App.sysSettings.isSilentPeriodOn() && App.sysSettings.isRingOn() && mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener(this));
            mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
            mediaPlayer.start();
        }
    }

    MediaPlayer mediaPlayer;
    Animation animation = null;
    Animation riseAnimation;

    /**
     * Created along with the activity and bound to it. It receives message 1 from the send-gift
     * animation.
     */
    Handler handler = new BoxAnimationHandler(this);
    
}
