/*
 * Guide page fragment that inflates fragment_guide_3 and keeps its five skill images. It plays or
 * stops their zoom-in animations when the AccountAnimFragment base calls startAnimations and
 * stopAnimations. startAnimations also starts the text animation on text_anim and stores each YoYo
 * handle so that stopAnimations can stop them.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.anim.ZoomInOffsetAnimator;
import com.elvavan.cnmeach.common.view.TextAnimHelper;
import com.daimajia.androidanimations.library.YoYo;

public class GuideFragment3 extends AccountAnimFragment
{
	private View rootView;

	private ImageView skillImage1;
	private ImageView skillImage2;
	private ImageView skillImage3;
	private ImageView skillImage4;
	private ImageView skillImage5;

	private YoYo.YoYoString skillAnim1;
	private YoYo.YoYoString skillAnim2;
	private YoYo.YoYoString skillAnim3;
	private YoYo.YoYoString skillAnim4;
	private YoYo.YoYoString skillAnim5;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// rootView must be assigned before the findViewById calls below, which search inside it.
		rootView = inflater.inflate(R.layout.fragment_guide_3, container, false);
		skillImage1 = (ImageView) findViewById(R.id.iv_skill_1);
		skillImage2 = (ImageView) findViewById(R.id.iv_skill_2);
		skillImage3 = (ImageView) findViewById(R.id.iv_skill_3);
		skillImage4 = (ImageView) findViewById(R.id.iv_skill_4);
		skillImage5 = (ImageView) findViewById(R.id.iv_skill_5);
		return rootView;
	}

	/**
	 * Looks up views in the inflated root instead of the activity, so it needs onCreateView to
	 * have run and set rootView.
	 */
	public View findViewById(int id)
	{
		return rootView.findViewById(id);
	}

	@Override
	void startAnimations()
	{
		// getView() returns the root from onCreateView, so this also needs the view to exist.
		TextAnimHelper.getInstance().startTextAnim(getView(), R.id.text_anim);
		// Each image gets its own offset and duration so the five icons arrive at different
		// points; the durations and delays are library settings used as they stand.
		skillAnim1 = YoYo.with(
				new ZoomInOffsetAnimator(-100, 500)).duration(600).delay(300)
				.playOn(skillImage1);
		skillAnim2 = YoYo.with(
				new ZoomInOffsetAnimator(0, 500)).duration(600).playOn(skillImage2);
		skillAnim3 = YoYo.with(
				new ZoomInOffsetAnimator(50, 500)).duration(600).delay(300)
				.playOn(skillImage3);
		skillAnim4 = YoYo.with(
				new ZoomInOffsetAnimator(-20, 500)).duration(600).playOn(skillImage4);
		skillAnim5 = YoYo.with(
				new ZoomInOffsetAnimator(-10, 300)).duration(600).playOn(skillImage5);

	}

	/**
	 * Each handle is set only in startAnimations, so this expects startAnimations to have run at
	 * least once before.
	 */
	@Override
	void stopAnimations()
	{
		skillAnim1.stop(true);
		skillAnim2.stop(true);
		skillAnim3.stop(true);
		skillAnim4.stop(true);
		skillAnim5.stop(true);
	}

}
