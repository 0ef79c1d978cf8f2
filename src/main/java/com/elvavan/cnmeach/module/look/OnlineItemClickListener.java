package com.elvavan.cnmeach.module.look;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.DateRecords;

/**
 * Handles a tap on a list item by handing the record at that position in activity.records to the
 * activity.
 */
class OnlineItemClickListener implements AdapterView.OnItemClickListener {
    final NewLookActivity activity;

    OnlineItemClickListener(NewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as it is, so this assumes the list has no header rows in front of
        // the records.
        DateRecords record = activity.records.get(position);
        activity.openUserInfo(record);
    }
}
