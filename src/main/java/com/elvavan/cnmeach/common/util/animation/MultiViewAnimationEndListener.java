/*
 * Fans one animation's end out to five button cycles. The same shared views, sets and button are
 * passed to AnimationUtils.startButtonCycle once for each of five leading views.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;

/**
 * 用于视图开启动画
 */
final class MultiViewAnimationEndListener implements Animation.AnimationListener {
	/**
	 * _view1, _view6, _view7, _view8 and _view9 are the five leading views. Every other field is a
	 * shared argument handed unchanged to each cycle.
	 */
	final View _view1;
	final AnimationSet _set1;
	final View _view2;
	final View _view3;
	final AnimationSet _set2;
	final View _view4;
	final AnimationSet _set3;
	final View _view5;
	final AnimationSet _set4;
	final ImageButton _button;
	final AnimationSet _set5;
	final View _view6;
	final View _view7;
	final View _view8;
	final View _view9;

	MultiViewAnimationEndListener(View view1, AnimationSet set1,
			View view2, View view3, AnimationSet set2, View view4,
			AnimationSet set3, View view5, AnimationSet set4,
			ImageButton button, AnimationSet set5, View view6,
			View view7, View view8, View view9) {
		_view1 = view1;
		_set1 = set1;
		_view2 = view2;
		_view3 = view3;
		_set2 = set2;
		_view4 = view4;
		_set3 = set3;
		_view5 = view5;
		_set4 = set4;
		_button = button;
		_set5 = set5;
		_view6 = view6;
		_view7 = view7;
		_view8 = view8;
		_view9 = view9;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// All five calls pass the same _set1 instance as the leading animation and identical
		// trailing arguments; only the first view differs. Changing any trailing field therefore
		// changes all five cycles.
		AnimationUtils.startButtonCycle(_view1, _set1, _view2, _view3, _set2, _view4, _set3, _view5,
				_set4, _button, _set5);
		AnimationUtils.startButtonCycle(_view6, _set1, _view2, _view3, _set2, _view4, _set3, _view5,
				_set4, _button, _set5);
		AnimationUtils.startButtonCycle(_view7, _set1, _view2, _view3, _set2, _view4, _set3, _view5,
				_set4, _button, _set5);
		AnimationUtils.startButtonCycle(_view8, _set1, _view2, _view3, _set2, _view4, _set3, _view5,
				_set4, _button, _set5);
		AnimationUtils.startButtonCycle(_view9, _set1, _view2, _view3, _set2, _view4, _set3, _view5,
				_set4, _button, _set5);
	}

}
