/*
 * Shows the SUV celebration for one or two users through a chain of callbacks. When inflated from
 * XML, it adds the suv layout as a full-size child, binds both heads, both names, the cool view
 * and the tang_love image, and starts the car's frame animation. It then posts SUVStartRunnable
 * with the content view and the two heart images. The main branch ends in SUVCallbackListener,
 * which calls the callback from setAnimCallback. Separately, SUVFirstStepListener starts a left
 * and a right heart branch; each plays twice and then leaves its heart transparent.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.daimajia.androidanimations.library.YoYo;

public class SUVAnimView extends RelativeLayout {

	View coolView;
	TextView nameText;
	TextView otherNameText;
	/**
	 * SUVCallbackListener calls this without checking it, about 3600 ms after the chain starts
	 * (800 + 2000 + 800), so it must be set before then.
	 */
	YoYo.AnimatorCallback animCallback;
	NetworkedCacheableImageView myHeadView;
	NetworkedCacheableImageView taHeadView;
	ImageView tangLoveView;

	public SUVAnimView(Context context) {
		super(context);
	}

	public SUVAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SUVAnimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Needs the views bound in onFinishInflate. The first avatar is always loaded, and otherNick
	 * picks between the one-user and two-user displays.
	 */
	public void setTweet(Tweet tweet) {
		
		myHeadView.loadImageWithFlag(App.getBareFileId(tweet.getAvatar()), false, true, 360.0F, "");
		// TextUtils.isEmpty is true for both null and "", so either value takes the one-user
		// branch below.
		if (!TextUtils.isEmpty(tweet.otherNick)) {
			taHeadView.loadImageWithFlag(App.getBareFileId(tweet.otherAvatar), false, true, 360.0F, "");
			// The comparison is case-sensitive against the exact string "true", so any other
			// value, such as "TRUE", takes the second wording. It throws NullPointerException if
			// isCopitop is null.
			if (tweet.isCopitop.equals("true")) {
				nameText.setText(tweet.getNick() + "开着" + tweet.otherNick + "的车");
				otherNameText.setText("车主");
			} else {
				nameText.setText(tweet.getNick() + "带着" + tweet.otherNick);
				otherNameText.setText("副驾驶");
			}
		} else {
			// In the one-user case, the second name, the second head and the tang_love image are
			// hidden but keep their layout space, so the single head stays in place.
			otherNameText.setVisibility(View.INVISIBLE);
			taHeadView.setVisibility(View.INVISIBLE);
			tangLoveView.setVisibility(View.INVISIBLE);
			nameText.setText(tweet.getNick());
		}
	}

    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	View root = inflate(getContext(), R.layout.suv, null);
    	LayoutParams l = new LayoutParams(
 				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	addView(root, l);
    	
    	// Only this content view is rolled and slid by the chain, not the whole SUVAnimView.
    	View contentView = findViewById(R.id.content);
        ImageView cheImage = (ImageView) findViewById(R.id.che);
        ImageView loveView2 = (ImageView) findViewById(R.id.love);
        ImageView loveView1 = (ImageView) findViewById(R.id.love1);
		myHeadView = (NetworkedCacheableImageView)findViewById(R.id.my_head);
		tangLoveView = (ImageView)findViewById(R.id.tang_love);
		taHeadView = (NetworkedCacheableImageView)findViewById(R.id.ta_head);
		coolView = findViewById(R.id.ll_cool);
		nameText = (TextView)findViewById(R.id.name);
		otherNameText = (TextView)findViewById(R.id.tv_othername);
		
		coolView.setVisibility(View.INVISIBLE);
		// The che image's background must be an AnimationDrawable, or this cast throws during
		// inflation.
		final AnimationDrawable cheAnim = (AnimationDrawable) cheImage.getBackground();
		cheAnim.start();
		
		// Posting defers the roll-in until after inflation has finished.
		post(new SUVStartRunnable(this, contentView, loveView1, loveView2));
    }
    
    public void setAnimCallback(YoYo.AnimatorCallback callback) {
    	this.animCallback = callback;
    }
}
