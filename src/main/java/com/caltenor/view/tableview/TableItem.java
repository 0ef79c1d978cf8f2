package com.caltenor.view.tableview;

/**
 * A table row given as a title and an optional icon; the table draws it as a basic row.
 */
public class TableItem {
	String text;
	int icon;

	public TableItem(String text) {
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setIcon(int resId) {
		this.icon = resId;
	}
}
