package com.elvavan.cnmeach.common.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * The cover-goddess badge of a profile: shown with its heart animation when the user holds the
 * title (covergodness above 0), hidden otherwise.
 */
public class CoverGodnessHelper {
	public static void bindGodnessView(BaseActivity activity, TextView label, ImageView heart, User user) {
		boolean holds = user != null && user.getCovergodness() > 0;
		label.setVisibility(holds ? View.VISIBLE : View.GONE);
		heart.setVisibility(holds ? View.VISIBLE : View.GONE);
		if (holds && heart.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) heart.getDrawable()).start();
		}
	}
}
