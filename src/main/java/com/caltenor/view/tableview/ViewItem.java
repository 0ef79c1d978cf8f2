package com.caltenor.view.tableview;

import android.view.View;
/**
 * A table row given as any view.
 */
public class ViewItem {
	final View view;

	public ViewItem(View view) {
		this.view = view;
	}
}
