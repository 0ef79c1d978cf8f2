package com.caltenor.view.tableview;

/**
 * A table row given as a task row.
 */
public class TableViewRow {
	final ALTaskListItem view;

	public TableViewRow(ALTaskListItem view) {
		this.view = view;
	}
}
