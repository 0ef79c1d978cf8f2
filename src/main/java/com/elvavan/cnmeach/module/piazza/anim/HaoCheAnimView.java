/*
 * Shows the haoche celebration through a chain of callbacks. When inflated from XML, it adds the
 * anim_haoche layout as a full-size child, binds the views the later steps use, starts the car's
 * frame animation and posts HaoCheStartRunnable with the line image. That image serves as the
 * shine for HaoCheFirstStepListener and HaoCheHideRunnable, and HaoCheEndListener then invokes the
 * callback given to setAnimCallback. setTweet fills in the avatar and nickname.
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

public class HaoCheAnimView extends RelativeLayout {

	RelativeLayout contentLayout;
	View coolView;
	TextView nameText;
	/**
	 * HaoCheEndListener calls this without checking it, about 3600 ms after the chain starts (800
	 * + 2000 + 800), so it must be set before then.
	 */
	YoYo.AnimatorCallback animCallback;
	NetworkedCacheableImageView headView;

	public HaoCheAnimView(Context context) {
		super(context);
	}

	public HaoCheAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HaoCheAnimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Relies on the views bound in onFinishInflate, so it works only on a view inflated from a
	 * layout file.
	 */
	public void setTweet(Tweet tweet) {
		
		headView.loadImageWithFlag(App.getBareFileId(tweet.getAvatar()), false, true, 360.0F, "");
		nameText.setText(tweet.getNick());
	}

    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	View root = inflate(getContext(), R.layout.anim_haoche, null);
    	LayoutParams l = new LayoutParams(
 				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	addView(root, l);
    	
		ImageView haoCheImage = (ImageView) findViewById(R.id.iv_haoche);
		// Passed to the start runnable as its shineView; its background must be an
		// AnimationDrawable when the second step runs.
		ImageView haoCheLineImage = (ImageView) findViewById(R.id.iv_haoche_line);
    	contentLayout = (RelativeLayout)findViewById(R.id.rl_content);
		headView = (NetworkedCacheableImageView)findViewById(R.id.iv_head);
		coolView = findViewById(R.id.ll_cool);
		nameText = (TextView)findViewById(R.id.name);
		
		coolView.setVisibility(View.INVISIBLE);
		// The cast throws ClassCastException if iv_haoche's background is not an
		// AnimationDrawable.
		final AnimationDrawable haoCheAnim = (AnimationDrawable) haoCheImage.getBackground();
		haoCheAnim.start();

		// Posting defers the roll-in to a later pass of the message queue, after inflation.
		post(new HaoCheStartRunnable(this, haoCheLineImage));
    }
    
    public void setAnimCallback(YoYo.AnimatorCallback callback) {
    	this.animCallback = callback;
    }
}
