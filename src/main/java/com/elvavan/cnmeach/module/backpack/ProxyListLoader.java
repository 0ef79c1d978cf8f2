/*
 * Same padding as for the activity, but for MyPackageProxy: empty PackageGoods fill its list up to
 * the requested cell count before its adapter is notified.
 */
package com.elvavan.cnmeach.module.backpack;

import com.elvavan.cnmeach.common.util.image.AsyncTaskCallback;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.PackageGoods;

class ProxyListLoader implements AsyncTaskCallback {

	final MyPackageProxy proxy;

	ProxyListLoader(MyPackageProxy myPackageProxy) {
		proxy = myPackageProxy;
	}

	@Override
	public Object onPreExecute() {
		return null;
	}

	@Override
	public Object onPostExecute(Object result) {
		List<PackageGoods>	list = (List<PackageGoods>) result;
		if (list != null) {
			proxy.goodsList.addAll(list);
			proxy.adapter.notifyDataSetChanged();
		}
		return null;
	}

	// Creates empty goods to fill the list up to the given cell count
	@Override
	public Object doInBackground(Object param) {
		int cellCount = ((Integer)param).intValue();
		List<PackageGoods> list = new ArrayList<PackageGoods>();
		// The cell count arrives boxed as an Integer; for 25 cells and 20 goods, 5 placeholders
		// are appended, while a zero or negative gap appends none.
		int missingCount = cellCount - proxy.goodsList.size();
		if (missingCount > 0) {
			for (int k = 0; k < missingCount; k++) {
				PackageGoods voidGoods = new PackageGoods();
				list.add(voidGoods);
			}
		}
		return list;
	}
}
