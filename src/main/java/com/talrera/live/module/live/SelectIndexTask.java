/*
 * Runnable that calls activity.loveLayout.selectIndex with the index fixed at construction, each
 * time it runs.
 */
package com.talrera.live.module.live;

class SelectIndexTask implements Runnable {
    final LiveActivity activity;
    final int index;

    SelectIndexTask(LiveActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        {
            activity.loveLayout.selectIndex(index);
        }
    }
}
