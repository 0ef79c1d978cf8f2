/*
 * Builds a self-contained celebration animation and drives it through a chain of callbacks. When
 * inflated from XML, it adds the chaopao layout as a full-size child, caches the views the later
 * steps touch, starts the car's frame animation and posts ChaoPaoStartRunnable. That runnable
 * leads to ChaoPaoFirstStepListener, then ChaoPaoHideRunnable and ChaoPaoEndListener, and each of
 * them reaches these package-private fields through its owner links. setTweet fills in the avatar
 * and nickname, and setAnimCallback supplies the callback that the last step invokes.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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

public class ChaoPaoAnimView extends RelativeLayout {

	RelativeLayout contentLayout;
	View coolView;
	TextView nameText;
	/**
	 * ChaoPaoEndListener calls this without checking it, about 3600 ms after the chain starts (800
	 * roll-in + 2000 delay + 800 slide), so it has to be set before then.
	 */
	YoYo.AnimatorCallback animCallback;
	NetworkedCacheableImageView headView;

	public ChaoPaoAnimView(Context context) {
		super(context);
	}

	public ChaoPaoAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChaoPaoAnimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Uses headView and nameText, which are bound in onFinishInflate, so it works only on a view
	 * inflated from a layout file and not on one built with new.
	 */
	public void setTweet(Tweet tweet) {
		
		headView.loadImageWithFlag(App.getBareFileId(tweet.getAvatar()), false, true, 360.0F, "");
		nameText.setText(tweet.getNick());
	}

    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	// Inflating with a null parent and then calling addView with MATCH_PARENT params makes the
    	// layout fill this view, whatever the layout root declares.
    	View root = inflate(getContext(), R.layout.chaopao, null);
    	LayoutParams l = new LayoutParams(
 				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	addView(root, l);
    	
		ImageView cheImage = (ImageView) findViewById(R.id.che);
		ImageView shanImage = (ImageView) findViewById(R.id.chaopao_shan_sel);
    	contentLayout = (RelativeLayout)findViewById(R.id.rl_content);
		headView = (NetworkedCacheableImageView)findViewById(R.id.nci_head);
		coolView = findViewById(R.id.ll_cool);
		nameText = (TextView)findViewById(R.id.name);
		
		coolView.setVisibility(View.INVISIBLE);
		// The cast requires the che image's background to be an AnimationDrawable; any other
		// drawable throws ClassCastException during inflation.
		final AnimationDrawable cheAnim = (AnimationDrawable) cheImage.getBackground();
		cheAnim.start();

		// Posting defers the roll-in to a later pass of the message queue, so it does not start
		// while inflation is still running.
		post(new ChaoPaoStartRunnable(this, shanImage));
    }
    
    public void setAnimCallback(YoYo.AnimatorCallback callback) {
    	this.animCallback = callback;
    }
}
