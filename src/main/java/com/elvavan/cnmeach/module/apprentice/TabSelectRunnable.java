/*
 * When run, switches MyApprenticesActivity to the tab for tabIndex: it closes the options menu,
 * clicks the page view for index 0 or 1, then updates the tab styles. Any other index skips the
 * click but still reaches updateTabStyle.
 */
package com.elvavan.cnmeach.module.apprentice;

class TabSelectRunnable implements Runnable {
    final MyApprenticesTabSwitcher switcher;
    final int tabIndex;

    TabSelectRunnable(MyApprenticesTabSwitcher switcher, int tabIndex) {
        this.switcher = switcher;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run() {
        this.switcher.activity.closeOptionsMenu();
        if (this.tabIndex == 0) this.switcher.activity.ungraduatePage.performClick();
        else if (this.tabIndex == 1) this.switcher.activity.graduatePage.performClick();
        this.switcher.activity.updateTabStyle(this.tabIndex);
    }
}
