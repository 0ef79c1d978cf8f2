/*
 * Abstract list adapter base that keeps its own item list while subclasses draw the rows. Items
 * come in through prepend, append or reset calls, and each of these notifies the attached view.
 * getItem yields null for positions past the list end, and getCount always reports two whatever
 * the list holds.
 */
package com.talrera.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHomePicAdapter<E> extends BaseAdapter {

	protected LayoutInflater mInflater;
	protected Context context;
	private List<E> mList;

	public BaseHomePicAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mList = new ArrayList<E>();
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object getItem(int position) {
		if (position >= mList.size()) {
			return null;
		}
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Skips items already present (by equals) and inserts each new one at index 0, so adding [a,b]
	 * to an empty list gives [b,a].
	 */
	public void addListAtStart(List<E> list) {
		for (E e : list) {
			if (!mList.contains(e)) {
				mList.add(0, e);
				notifyDataSetChanged();
			}
		}
	}
	
	public void addListAtEnd(List<E> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public void resetData(List<E> list) {
		if (mList != null && mList.size() > 0) {
			mList.clear();
		}
		mList.addAll(list);
		notifyDataSetChanged();
	}
}
