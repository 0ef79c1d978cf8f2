package com.elvavan.cnmeach.module.look;

/**
 * Posted to refresh the adapter. Any exception is logged and then swallowed.
 */
class AdapterRefresher implements Runnable {
    final NewLookActivity activity;

    AdapterRefresher(NewLookActivity look) {
        activity = look;
    }

    @Override
    public void run() {
        try {
            activity.adapter.notifyDataSetChanged();
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
