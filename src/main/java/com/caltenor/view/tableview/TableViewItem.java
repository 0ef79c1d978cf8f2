package com.caltenor.view.tableview;

/**
 * A table row given as a basic row.
 */
public class TableViewItem {
	final ALBasicListItem view;

	public TableViewItem(ALBasicListItem view) {
		this.view = view;
	}
}
