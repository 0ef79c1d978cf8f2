/*
 * First guide page. onCreateView inflates its layout and keeps the character image.
 * onActivityCreated starts a text animation plus a three-second wiggle on that image, and the
 * wiggle's end is reported to GuideFragment1AnimationListener.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.anim.WiggleAnimator;
import com.elvavan.cnmeach.common.view.TextAnimHelper;
import com.daimajia.androidanimations.library.YoYo;

public class GuideFragment1 extends AccountAnimFragment {

   private View rootView;

   private ImageView characterImage;

   YoYo.YoYoString animator;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fragment_guide_1, container, false);

      characterImage = (ImageView) findChildView(R.id.iv_renwu);

      return rootView;
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      startAnimations();
   }

   /**
    * Works only after onCreateView has set rootView.
    */
   public View findChildView(int id) {
      return rootView.findViewById(id);
   }

   @Override
   void startAnimations() {
      TextAnimHelper.getInstance().startTextAnim(getView(), R.id.text_anim);

      animator = YoYo.with(new WiggleAnimator())
                     .duration(3 * 1000).onEnd(new GuideFragment1AnimationListener(this))
                     .playOn(characterImage);
   }

   @Override
   void stopAnimations() {
      animator.stop(true);
   }
}
