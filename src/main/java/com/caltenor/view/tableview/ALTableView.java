package com.caltenor.view.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A grouped table: rows and separators are added, then commit lays them out top to bottom. A tap
 * on a row tells the listener the row's index among the rows (separators not counted).
 */
public class ALTableView extends LinearLayout {
	/** Told the index of the tapped row. */
	public interface OnItemClickListener {
		void onItemClick(int index);
	}

	public interface ItemClickListener extends OnItemClickListener {
	}

	public interface OnCellClickListener extends OnItemClickListener {
	}

	public interface RowClickListener extends OnItemClickListener {
	}

	OnItemClickListener itemClickListener;
	/** Rows (Views) and separators (Integer layout ids), in order. */
	private final ArrayList<Object> entries = new ArrayList<Object>();
	private boolean noPaddingTopAndBottom;

	public ALTableView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ALTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setNoPaddingTopAndBottom(boolean noPadding) {
		this.noPaddingTopAndBottom = noPadding;
	}

	public void addItem(TableItem item) {
		ALBasicListItem row = new ALBasicListItem(getContext());
		row.title.setText(item.text);
		if (item.icon != 0) {
			row.setDrawable(item.icon);
		}
		entries.add(row);
	}

	public void addItem(ViewItem item) {
		entries.add(item.view);
	}

	public void addViewItem(TableViewItem item) {
		entries.add(item.view);
	}

	public void addRow(TableViewRow row) {
		entries.add(row.view);
	}

	public void addCell(ALTableCell cell) {
		entries.add(cell.view);
	}

	/** A separator inflated from the layout resource. */
	public void addSeparator(int layoutId) {
		entries.add(Integer.valueOf(layoutId));
	}

	public void addSegmentation(int layoutId) {
		addSeparator(layoutId);
	}

	/** Lays out what was added. */
	public void commit() {
		removeAllViews();
		if (noPaddingTopAndBottom) {
			setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
		}
		int index = 0;
		for (Object entry : entries) {
			if (entry instanceof Integer) {
				addView(LayoutInflater.from(getContext()).inflate((Integer) entry, this, false));
				continue;
			}
			View row = (View) entry;
			if (row.getParent() != null) {
				((LinearLayout) row.getParent()).removeView(row);
			}
			row.setTag(Integer.valueOf(index++));
			row.setOnClickListener(new TableViewClickListener(this));
			addView(row);
		}
	}

	public void refreshCells() {
		commit();
	}

	public void clearItems() {
		entries.clear();
		removeAllViews();
	}

	public void removeAllCells() {
		clearItems();
	}

	public void removeAllRows() {
		clearItems();
	}
}
