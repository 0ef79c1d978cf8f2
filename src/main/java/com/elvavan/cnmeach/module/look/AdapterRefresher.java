/*
 * Calls notifyDataSetChanged on the activity's adapter when run, printing and swallowing any
 * exception it throws.
 */
package com.elvavan.cnmeach.module.look;

class AdapterRefresher implements Runnable {
    final NewLookActivity activity;

    AdapterRefresher(NewLookActivity activity) {
        this.activity = activity;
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
