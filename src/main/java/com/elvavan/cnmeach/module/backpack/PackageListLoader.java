/*
 * Async callback that pads the activity's goods list with empty PackageGoods up to a given cell
 * count, then tells the adapter to redraw.
 */
package com.elvavan.cnmeach.module.backpack;

import com.elvavan.cnmeach.common.util.image.AsyncTaskCallback;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.PackageGoods;

class PackageListLoader implements AsyncTaskCallback {

	final MyPackageActivity activity;

	PackageListLoader(MyPackageActivity myPackageActivity) {
		activity = myPackageActivity;
	}

	@Override
	public Object onPreExecute() {
		return null;
	}

	@Override
	public Object onPostExecute(Object result) {
		List<PackageGoods>	list = (List<PackageGoods>) result;
		if (list != null) {
			activity.goodsList.addAll(list);
			activity.adapter.notifyDataSetChanged();
		}
		return null;
	}

	// Creates empty goods to fill the list up to the given cell count
	@Override
	public Object doInBackground(Object param) {
		List<PackageGoods> list = new ArrayList<PackageGoods>();
		// With a param of 20 and 14 goods held, 6 placeholders are made; a count at or below the
		// current size gives an empty list and nothing changes.
		int num = ((Integer) param).intValue() - activity.goodsList.size();
		if (num > 0) {
			for (int i = 0; i < num; i++) {
				PackageGoods voidGoods = new PackageGoods();
				list.add(voidGoods);
			}
		}
		return list;
	}
}
