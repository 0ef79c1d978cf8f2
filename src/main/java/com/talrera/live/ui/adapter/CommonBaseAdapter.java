package com.talrera.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：持有数据列表，增删后刷新
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    public Context context;
    protected LayoutInflater mInflater;
    public List<T> mList = new ArrayList<T>();

    public CommonBaseAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getAllItems() {
        return mList;
    }

    /** 换成新列表 */
    public void replaceList(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addListAtEnd(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addListAtStart(List<T> list) {
        if (list != null) {
            mList.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    public void addListBeanAtEnd(T bean) {
        if (bean != null) {
            mList.add(bean);
        }
        notifyDataSetChanged();
    }

    /** 替换列表中与之相等的一项 */
    public void update(T bean) {
        int i = mList.indexOf(bean);
        if (i >= 0) {
            mList.set(i, bean);
            notifyDataSetChanged();
        }
    }

    public void remove(T bean) {
        if (mList.remove(bean)) {
            notifyDataSetChanged();
        }
    }
}
