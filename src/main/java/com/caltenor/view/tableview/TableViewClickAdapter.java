package com.caltenor.view.tableview;

import android.view.View;

import com.elvavan.cnmeach.common.util.alutils.ViewClickListener;

/**
 * Forwards clicks to the table's item listener through ViewClickListener.
 */
class TableViewClickAdapter extends ViewClickListener {

    final ALTableView tableView;

    TableViewClickAdapter(ALTableView tableview) {
        tableView = tableview;
    }

    @Override
    public void onViewClick(View view) {
        if(null!=tableView.itemClickListener){
            // Each clicked view needs an Integer tag; a missing tag unboxes null and throws, and
            // another type fails the cast.
            tableView.itemClickListener.onItemClick((Integer)view.getTag());
        }
    }

}
