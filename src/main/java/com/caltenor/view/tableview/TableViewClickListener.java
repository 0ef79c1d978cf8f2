package com.caltenor.view.tableview;

import android.view.View;

/**
 * Plain OnClickListener version of TableViewClickAdapter, with identical forwarding.
 */
class TableViewClickListener implements View.OnClickListener {

    final ALTableView tableView;

    TableViewClickListener(ALTableView tableview) {
        tableView = tableview;
    }

    @Override
    public void onClick(View view) {
        if(null!=tableView.itemClickListener){
            // The view's tag must be an Integer index; null or another type throws here.
            tableView.itemClickListener.onItemClick((Integer)view.getTag());
        }
    }

}
