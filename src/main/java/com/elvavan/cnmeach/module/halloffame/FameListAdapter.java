package com.elvavan.cnmeach.module.halloffame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.view.mingren.CommonMingRenItem;

import net.dalrira.ALCelebrity;

import java.util.ArrayList;

/**
 * The renown ranking below its two leaders: celebrities three to a row, each opening its celebrity page.
 */
class FameListAdapter extends NewViewAdapter {
    private static final int PER_ROW = 3;
    private static final int SKIP = 2;
    private final Context context;
    private final ArrayList<ALCelebrity> celebrities;

    FameListAdapter(Context context, ArrayList<ALCelebrity> celebrities) {
        this.context = context;
        this.celebrities = celebrities;
    }

    @Override
    public int getRealCount() {
        return Math.max(0, celebrities.size() - SKIP);
    }

    @Override
    public int getCount() {
        return (getRealCount() + PER_ROW - 1) / PER_ROW;
    }

    @Override
    public Object getItem(int position) {
        return celebrities.get(SKIP + position * PER_ROW);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonMingRenItem row = convertView instanceof CommonMingRenItem ? (CommonMingRenItem) convertView
                : new CommonMingRenItem(context);
        row.setRecycleTag(getRecyleTag());
        for (int i = 0; i < PER_ROW; i++) {
            int index = SKIP + position * PER_ROW + i;
            row.setGift(i, index < celebrities.size() ? celebrities.get(index) : null);
        }
        row.showMingren(-1);
        return row;
    }
}
