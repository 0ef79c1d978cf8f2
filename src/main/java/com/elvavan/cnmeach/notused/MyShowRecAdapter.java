/*
 * Lays out ShowMainZoneItemInfo entries two per grid row, drawing each row with one
 * ShowRecItemView that holds both slots. getCount turns the entry count into a row count with a
 * floor of three rows. getView fills slot 0 with entry 2p and slot 1 with entry 2p+1 for row p,
 * recycling the previous row view when one is given.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.view.ShowRecItemView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.dalrira.ShowMainZoneItemInfo;

public class MyShowRecAdapter extends ViewAdapter {
    private BaseActivity mContext;
    private GiftPopWindow.GiftItemCallback callback;
    private ArrayList<ShowMainZoneItemInfo> recList;
    private final String TAG = "MyShowRecAdapter";

    public void setSendList(ArrayList<Gifts> sendList) {
    }

    public void setCallback(GiftPopWindow.GiftItemCallback callback) {
        this.callback = callback;
    }

    public MyShowRecAdapter(ArrayList<ShowMainZoneItemInfo> recList, BaseActivity context, GiftPopWindow.GiftItemCallback callback) {
        super();
        this.recList = recList;
        this.mContext = context;
        this.callback = callback;
    }

    /**
     * Drops the activity and callback references after the base class clear.
     */
    public void clear() {
        super.clear();
        mContext = null;
        callback = null;
    }

    public int getCount() {
        // Rows round up and never drop below three: 5 entries give 3 rows, 7 give 4, and 0 give 3.
        int size = recList.size() % 2 > 0 ? (recList.size() / 2 + 1) : (recList.size() / 2);
        if (size < 3)
            size =3;
        return size;
    }

    public Object getItem(int position) {
        return recList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ShowRecItemView view = null;
        if (convertView == null) {
            view = new ShowRecItemView(mContext, callback, recList);
        } else {
            view = (ShowRecItemView) convertView;
        }
        // Clearing first keeps a recycled row from showing entries of the row it held before.
        view.hideItems();
        // For example with 2 entries, row 0 shows both, row 1 passes this test but gets two null
        // slots, and row 2 is only hidden.
        if (position < recList.size()) {

            if (recList.size() > position*2) {
                view.setItem(0, recList.get(position * 2));
                // The slot also records its entry's index in recList, so a tapped slot can be
                // traced to its entry.
                view.setPosition(0, (position * 2));
            }else {
                view.setItem(0, null);
            }

            if (recList.size() > (position * 2 + 1)) {
                view.setItem(1, recList.get(position * 2 + 1));
                view.setPosition(1, (position * 2 + 1));
            }else {
                view.setItem(1, null);
            }
            view.refresh();


        }else {
            // hide
            view.hideItems();
        }

        return view;
    }
}
