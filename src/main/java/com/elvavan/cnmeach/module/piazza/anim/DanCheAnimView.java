/*
 * Shows the danche celebration through a chain of callbacks. When inflated from XML, it adds the
 * anim_danche layout as a full-size child, binds the content, head, cool and name views, starts
 * the bike image's frame animation and posts DanCheStartRunnable. The chain then runs
 * DanCheFirstStepListener, DanCheHideRunnable and DanCheEndListener, each reaching these
 * package-private fields through owner links. setTweet fills in the avatar and nickname, and the
 * callback given to setAnimCallback runs when the last slide ends.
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

public class DanCheAnimView extends RelativeLayout {

	RelativeLayout contentLayout;
	View coolView;
	TextView nameText;
	/**
	 * DanCheEndListener calls this without checking it, about 5000 ms after the chain starts (1500
	 * + 2000 delay + 1500), so it must be set before then.
	 */
	YoYo.AnimatorCallback animCallback;
	NetworkedCacheableImageView headView;

	public DanCheAnimView(Context context) {
		super(context);
	}

	public DanCheAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DanCheAnimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Depends on the views bound in onFinishInflate, so it works only on a view inflated from a
	 * layout file.
	 */
	public void setTweet(Tweet tweet) {
		
		headView.loadImageWithFlag(App.getBareFileId(tweet.getAvatar()), false, true, 360.0F, "");
		nameText.setText(tweet.getNick());
	}

    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	View root = inflate(getContext(), R.layout.anim_danche, null);
    	LayoutParams l = new LayoutParams(
 				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	addView(root, l);
    	
		ImageView danCheImage = (ImageView) findViewById(R.id.iv_danche);
    	contentLayout = (RelativeLayout)findViewById(R.id.rl_content);
		headView = (NetworkedCacheableImageView)findViewById(R.id.iv_head);
		coolView = findViewById(R.id.ll_cool);
		nameText = (TextView)findViewById(R.id.name);
		
		coolView.setVisibility(View.INVISIBLE);
		// The iv_danche background must be an AnimationDrawable, or this cast throws during
		// inflation.
		final AnimationDrawable danCheAnim = (AnimationDrawable) danCheImage.getBackground();
		danCheAnim.start();

		// Posting defers the first slide until the message queue runs it, after inflation has
		// finished.
		post(new DanCheStartRunnable(this));
    }
    
    public void setAnimCallback(YoYo.AnimatorCallback callback) {
    	this.animCallback = callback;
    }
}
