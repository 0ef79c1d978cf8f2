package com.caltenor.view.library;

import android.widget.BaseAdapter;

/**
 * The pages of a PagedView: one view per position.
 */
public abstract class PagedAdapter extends BaseAdapter {
}
