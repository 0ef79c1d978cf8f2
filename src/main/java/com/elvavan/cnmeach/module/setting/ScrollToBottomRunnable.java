/*
 * Scrolls SystemSetting's scrollView to the fixed point x 0, y 1000, not to a measured bottom.
 */
package com.elvavan.cnmeach.module.setting;

class ScrollToBottomRunnable implements Runnable {
    private final SystemSetting systemSetting;

    ScrollToBottomRunnable(SystemSetting systemSetting) {
        this.systemSetting = systemSetting;
    }

    @Override
    public void run() {
        this.systemSetting.scrollView.scrollTo(0, 1000);
    }
}
