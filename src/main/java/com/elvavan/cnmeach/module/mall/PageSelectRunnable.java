/*
 * Runnable that closes the options menu, then simulates a tap on the tab view that matches a pager
 * position: 0 clicks propsMallView, 1 clicks myPropsView, any other position does nothing.
 */
package com.elvavan.cnmeach.module.mall;

class PageSelectRunnable implements Runnable {
    final AllMallMainActivity.MyOnPageChangeListener listener;
    final int position;

    PageSelectRunnable(AllMallMainActivity.MyOnPageChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        this.listener.activity.closeOptionsMenu();
        if (this.position == 0) {
            this.listener.activity.propsMallView.performClick();
        } else if (this.position == 1) {
            this.listener.activity.myPropsView.performClick();
        }
    }
}
