/*
 * Click handler that records the SELECT_GAME_FINGERGUESSING event through UmengUtils and then asks
 * the owning fragment to start game "2".
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

class FingerGuessingClickListener implements View.OnClickListener {
    final PlazaSendFragment fragment;

    FingerGuessingClickListener(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UmengUtils.trackEvent(fragment.getActivity(), "SELECT_GAME_FINGERGUESSING", null, null);
        fragment.startGame("2");
    }
}
