package com.elvavan.cnmeach.module.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.Gifts;

/**
 * A row of the points history shows its full description, which the row may cut short.
 */
class MyPointsListItemClickListener implements AdapterView.OnItemClickListener {
    final MyPointsListActivity activity;

    MyPointsListItemClickListener(MyPointsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Gifts && ((Gifts) item).getDesc() != null) {
            ToastUtil2.getInstance().showCenterToast(((Gifts) item).getDesc());
        }
    }
}
