/*
 * Runnable that passes the fragment's pendingTweet, when one is set, to
 * PlazaSendFragment.dispatchPlazaItem with a null third argument; with no pending tweet it does
 * nothing.
 */
package com.elvavan.cnmeach.module.piazza;

class FragmentRefreshRunnable implements Runnable {
    final PlazaSendFragment fragment;

    FragmentRefreshRunnable(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pendingTweet != null) {
            PlazaSendFragment.dispatchPlazaItem(fragment, fragment.pendingTweet, null);
        }
    }
}
