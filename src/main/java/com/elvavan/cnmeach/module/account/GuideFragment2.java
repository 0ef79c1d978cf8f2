/*
 * Second guide page. onCreateView inflates its layout and keeps the character image and twelve
 * ribbon images. startAnimations starts a text animation plus one YoYo animation per image and
 * keeps a handle for each. stopAnimations stops all thirteen handles, and because each handle is
 * null until startAnimations assigns it, stopAnimations needs startAnimations to have run first.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.anim.FadeInDownAnimator;
import com.elvavan.cnmeach.common.anim.FloatUpAnimator;
import com.elvavan.cnmeach.common.view.TextAnimHelper;
import com.daimajia.androidanimations.library.YoYo;

public class GuideFragment2 extends AccountAnimFragment {

   private View rootView;

   private ImageView characterImage;

   private ImageView ribbon1Image;

   private ImageView ribbon2Image;

   private ImageView ribbon3Image;

   private ImageView ribbon4Image;

   private ImageView ribbon5Image;

   private ImageView ribbon6Image;

   private ImageView ribbon7Image;

   private ImageView ribbon8Image;

   private ImageView ribbon9Image;

   private ImageView ribbon10Image;

   private ImageView ribbon11Image;

   private ImageView ribbon12Image;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fragment_guide_2, container, false);

      characterImage = (ImageView) findChildView(R.id.iv_renwu);
      ribbon1Image = (ImageView) findChildView(R.id.iv_ribbon_1);
      ribbon2Image = (ImageView) findChildView(R.id.iv_ribbon_2);
      ribbon3Image = (ImageView) findChildView(R.id.iv_ribbon_3);
      ribbon4Image = (ImageView) findChildView(R.id.iv_ribbon_4);
      ribbon5Image = (ImageView) findChildView(R.id.iv_ribbon_5);
      ribbon6Image = (ImageView) findChildView(R.id.iv_ribbon_6);
      ribbon7Image = (ImageView) findChildView(R.id.iv_ribbon_7);
      ribbon8Image = (ImageView) findChildView(R.id.iv_ribbon_8);
      ribbon9Image = (ImageView) findChildView(R.id.iv_ribbon_9);
      ribbon10Image = (ImageView) findChildView(R.id.iv_ribbon_10);
      ribbon11Image = (ImageView) findChildView(R.id.iv_ribbon_11);
      ribbon12Image = (ImageView) findChildView(R.id.iv_ribbon_12);

      return rootView;
   }

   /**
    * Needs rootView, so it works only from onCreateView onward.
    */
   public View findChildView(int id) {
      return rootView.findViewById(id);
   }

   /**
    * One handle per animated view, kept so stopAnimations can end each one.
    */
   private YoYo.YoYoString characterAnimator;

   private YoYo.YoYoString ribbon1Animator;

   private YoYo.YoYoString ribbon2Animator;

   private YoYo.YoYoString ribbon3Animator;

   private YoYo.YoYoString ribbon4Animator;

   private YoYo.YoYoString ribbon5Animator;

   private YoYo.YoYoString ribbon6Animator;

   private YoYo.YoYoString ribbon7Animator;

   private YoYo.YoYoString ribbon8Animator;

   private YoYo.YoYoString ribbon9Animator;

   private YoYo.YoYoString ribbon10Animator;

   private YoYo.YoYoString ribbon11Animator;

   private YoYo.YoYoString ribbon12Animator;

   @Override
   void startAnimations() {
      TextAnimHelper.getInstance().startTextAnim(getView(), R.id.text_anim);

      characterAnimator = YoYo.with(new FloatUpAnimator()).duration(3 * 500)
                              .onEnd(new GuideFragment2AnimationListener(this))
                              .playOn(characterImage);

      // The FadeInDownAnimator argument differs per ribbon. It is -500 for ribbons 1 to 3 and 6 to
      // 8, -800 for ribbon 4, -1000 for ribbon 5 and -600 for ribbons 9 to 12.
      ribbon1Animator = YoYo.with(new FadeInDownAnimator(-1 * 500)).duration(3 * 500)
                            .playOn(ribbon1Image);

      ribbon2Animator = YoYo.with(new FadeInDownAnimator(-1 * 500)).duration(3 * 500)
                            .delay(500 * 2).playOn(ribbon2Image);

      ribbon3Animator = YoYo.with(new FadeInDownAnimator(-1 * 500)).duration(3 * 500)
                            .playOn(ribbon3Image);

      ribbon4Animator = YoYo.with(new FadeInDownAnimator(-1 * 800)).duration(3 * 500)
                            .delay(500 * 2).playOn(ribbon4Image);

      ribbon5Animator = YoYo.with(new FadeInDownAnimator(-1 * 1000)).duration(3 * 500)
                            .playOn(ribbon5Image);

      ribbon6Animator = YoYo.with(new FadeInDownAnimator(-1 * 500)).duration(3 * 500)
                            .playOn(ribbon6Image);

      ribbon7Animator = YoYo.with(new FadeInDownAnimator(-1 * 500)).duration(3 * 500)
                            .playOn(ribbon7Image);

      ribbon8Animator = YoYo.with(new FadeInDownAnimator(-1 * 500)).duration(3 * 500)
                            .playOn(ribbon8Image);

      ribbon9Animator = YoYo.with(new FadeInDownAnimator(-1 * 600)).duration(3 * 500)
                            .playOn(ribbon9Image);

      ribbon10Animator = YoYo.with(new FadeInDownAnimator(-1 * 600)).duration(3 * 500)
                             .delay(500 * 2).playOn(ribbon10Image);

      ribbon11Animator = YoYo.with(new FadeInDownAnimator(-1 * 600)).duration(3 * 500)
                             .playOn(ribbon11Image);

      ribbon12Animator = YoYo.with(new FadeInDownAnimator(-1 * 600)).duration(3 * 500)
                             .playOn(ribbon12Image);
   }

   @Override
   void stopAnimations() {
      characterAnimator.stop(true);
      ribbon1Animator.stop(true);
      ribbon2Animator.stop(true);
      ribbon3Animator.stop(true);
      ribbon4Animator.stop(true);
      ribbon5Animator.stop(true);
      ribbon6Animator.stop(true);
      ribbon7Animator.stop(true);
      ribbon8Animator.stop(true);
      ribbon9Animator.stop(true);
      ribbon10Animator.stop(true);
      ribbon11Animator.stop(true);
      ribbon12Animator.stop(true);
   }
}
