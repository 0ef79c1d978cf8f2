/*
 * Animated page of the account intro sequence. Once the activity exists, it looks up five loveIcon
 * and three giftIcon views from the inflated layout. startAnim makes the loveIcons transparent,
 * plays the text animation with id text_anim4, and posts FiveFragmentAnimator to run later on
 * giftIcon1's queue. stopAnim does nothing, since this page keeps no animator handles.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.TextAnimHelper;
import com.nineoldandroids.view.ViewHelper;

public class FiveFragment extends AccountAnimFragment {
    ImageView loveIcon1;

    ImageView loveIcon2;

    ImageView loveIcon3;

    ImageView loveIcon4;

    ImageView loveIcon5;

    ImageView giftIcon1;

    ImageView giftIcon2;

    ImageView giftIcon3;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the container's layout parameters are not applied to the
        // root view.
        return inflater.inflate(R.layout.activity_main, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() exists only after onCreateView, so the lookups are done here.
        loveIcon5 = (ImageView) getView().findViewById(R.id.login_menu5_love_5);
        loveIcon4 = (ImageView) getView().findViewById(R.id.login_menu5_love_4);
        loveIcon3 = (ImageView) getView().findViewById(R.id.login_menu5_love_3);
        loveIcon2 = (ImageView) getView().findViewById(R.id.login_menu5_love_2);
        loveIcon1 = (ImageView) getView().findViewById(R.id.login_menu5_love_1);

        giftIcon1 = (ImageView) getView().findViewById(R.id.login_menu5_gift_1);
        giftIcon2 = (ImageView) getView().findViewById(R.id.login_menu5_gift_2);
        giftIcon3 = (ImageView) getView().findViewById(R.id.login_menu5_gift_3);

        WindowManager wm = getActivity().getWindowManager();
        int scWidth = wm.getDefaultDisplay().getWidth();
        int scHeight = wm.getDefaultDisplay().getHeight();
        int hwidth = scWidth / 2 - 40;
        int hhe = scHeight / 2 - 40;
    }

    @Override
    void startAnim() {
        // Alpha 0 hides each loveIcon while keeping it in the layout.
        ViewHelper.setAlpha(loveIcon1, 0.0F);
        ViewHelper.setAlpha(loveIcon2, 0.0F);
        ViewHelper.setAlpha(loveIcon3, 0.0F);
        ViewHelper.setAlpha(loveIcon4, 0.0F);
        ViewHelper.setAlpha(loveIcon5, 0.0F);

        // Passes the activity's decor view rather than this fragment's view, so text_anim4 is
        // looked up across the whole window.
        TextAnimHelper.getInstance().play(getActivity().getWindow().getDecorView(), R.id.text_anim4);

        // Posting defers FiveFragmentAnimator until giftIcon1's message queue reaches it, after
        // the current frame's work.
        giftIcon1.post(new FiveFragmentAnimator(this));
    }

    @Override
    void stopAnim() {

    }

}
