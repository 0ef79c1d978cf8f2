// Stand-in for the Android-PullToRefresh library (com.handmark; served only as an apklib, no jar):
// a pull event listener that would play a sound per state. The code declares one and creates none,
// so no sound is added and a pull event plays nothing.
package com.handmark.pulltorefresh.library.extras;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class SoundPullEventListener<V extends View> implements PullToRefreshBase.OnPullEventListener<V> {

    @Override
    public void onPullEvent(PullToRefreshBase<V> refreshView, PullToRefreshBase.State state,
            PullToRefreshBase.Mode direction) {
    }
}
