package com.caltenor.view.tableview;

/**
 * A table row given as a basic row, as a cell of a sharing table.
 */
public class ALTableCell {
	final ALBasicListItem view;

	public ALTableCell(ALBasicListItem view) {
		this.view = view;
	}
}
