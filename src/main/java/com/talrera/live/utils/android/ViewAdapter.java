package com.talrera.live.utils.android;

import android.widget.BaseAdapter;

/**
 * 列表适配器：getRealCount 为数据的实际条数
 */
public abstract class ViewAdapter extends BaseAdapter {

    public abstract int getRealCount();
}
