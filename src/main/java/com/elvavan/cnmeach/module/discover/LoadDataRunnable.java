/*
 * Fills the fragment from the local cache. It hides the loading indicator and appends stored ads
 * and look users from App.dbUtil. If the look-user list is still empty, it shows a no-cached-data
 * toast; otherwise it refreshes the ads and the list adapter.
 */
package com.elvavan.cnmeach.module.discover;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class LoadDataRunnable implements Runnable {

    final FaXianFragment fragment;

    LoadDataRunnable(FaXianFragment mFragment) {
        fragment = mFragment;
    }

    @Override
    public void run() {
        fragment.mActivity.dismissLoadingProgress();
        fragment.adsInfos.addAll(App.dbUtil.getHomeAds());
        fragment.lookUsers.addAll(App.dbUtil.getFaxianLookUsers());
        if (fragment.lookUsers == null || fragment.lookUsers.isEmpty()) {

            ToastUtil2.getInstance().showCenterToast(
                    fragment.mActivity.getString(R.string.string_cache_no_data));
        } else {
            fragment.refreshAds();
            fragment.adapter.notifyDataSetChanged();
        }

    }

}
