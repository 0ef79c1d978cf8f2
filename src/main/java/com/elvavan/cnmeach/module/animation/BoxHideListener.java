/*
 * Hides the activity's box view at the end of the dismiss animation, reaching the activity through
 * the handler that started it.
 */
package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.animation.SimpleAnimationListener;

class BoxHideListener extends SimpleAnimationListener {
	final BoxAnimationHandler handler;
	BoxHideListener(BoxAnimationHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		handler.activity.findViewById(R.id.box).setVisibility(View.INVISIBLE);
	}
}
