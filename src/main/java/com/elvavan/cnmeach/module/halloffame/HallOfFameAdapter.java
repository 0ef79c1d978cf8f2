package com.elvavan.cnmeach.module.halloffame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.view.mingren.CommonMingRenItem;

import net.dalrira.ALCelebrity;

import java.util.ArrayList;

/**
 * The hall of fame: celebrities three to a row, each opening its celebrity page.
 */
class HallOfFameAdapter extends NewViewAdapter {
    private static final int PER_ROW = 3;
    /** How many leading celebrities the list leaves out (shown elsewhere on the screen). */
    private final int skip;
    private final Context context;
    private final ArrayList<ALCelebrity> celebrities;

    HallOfFameAdapter(Context context, ArrayList<ALCelebrity> celebrities) {
        this(context, celebrities, 0);
    }

    HallOfFameAdapter(Context context, ArrayList<ALCelebrity> celebrities, int skip) {
        this.context = context;
        this.celebrities = celebrities;
        this.skip = skip;
    }

    @Override
    public int getRealCount() {
        return Math.max(0, celebrities.size() - skip);
    }

    @Override
    public int getCount() {
        return (getRealCount() + PER_ROW - 1) / PER_ROW;
    }

    @Override
    public Object getItem(int position) {
        return celebrities.get(skip + position * PER_ROW);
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
            int index = skip + position * PER_ROW + i;
            row.setGift(i, index < celebrities.size() ? celebrities.get(index) : null);
        }
        row.showMingren(-1);
        return row;
    }
}
