/*
 * Click handler that records the SELECT_GAME_DICING event through UmengUtils and then asks the
 * owning fragment to start game "1".
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

class DicingGameClickListener implements View.OnClickListener {
    final PlazaSendFragment fragment;

    DicingGameClickListener(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UmengUtils.trackEvent(fragment.getActivity(), "SELECT_GAME_DICING", null, null);
        fragment.startGame("1");
    }
}
