/*
 * Keeps the tab bar in step with the page the user swiped to. It closes the options menu and then
 * clicks the tab for that page, so the tabs' own click handling does the switch. Positions other
 * than 0, 1 and 2 only close the menu.
 */
package com.elvavan.cnmeach.module.mall;

class PropsMallPageSwitchRunnable implements Runnable {

    final PropsMallMainActivity.MyOnPageChangeListener listener;
    final int position;

    PropsMallPageSwitchRunnable(final PropsMallMainActivity.MyOnPageChangeListener listener, final int position) {
        super();
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.activity.closeOptionsMenu();
        if (position == 0) {
            listener.activity.propsMallTab.performClick();
        } else if (position == 1) {
            listener.activity.myPropsTab.performClick();
        } else if (position == 2) {
            listener.activity.purchaseDetailsTab.performClick();
        }
    }
}
