package com.elvavan.cnmeach.module.piazza;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.image.ImageLoader2;
import com.elvavan.cnmeach.common.view.PlazaSweetListItem;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The plaza tweet list: one PlazaSweetListItem per tweet, each told the row it shows and the
 * handler that gets its clicks.
 */
public class PlazaTweetAdapter extends BaseAdapter {
	/** Rows made so far, kept so that a reload can drop them all at once. */
	private static final ArrayList<PlazaSweetListItem> viewCache = new ArrayList<PlazaSweetListItem>();

	private final Activity activity;
	private final Handler handler;
	private Vector<Tweet> dataTweets = new Vector<Tweet>();
	private boolean night = false;
	private ImageWorkerManager imageWorker;
	private ImageLoader2 imageWorkerParams;

	public PlazaTweetAdapter(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public static void clearViewCache() {
		for (PlazaSweetListItem item : viewCache) {
			item.clear();
		}
		viewCache.clear();
	}

	public void setDataSet(Vector<Tweet> tweets) {
		dataTweets = tweets == null ? new Vector<Tweet>() : tweets;
	}

	public Vector<Tweet> getDataTweets() {
		return dataTweets;
	}

	public int indexOf(Tweet tweet) {
		return dataTweets.indexOf(tweet);
	}

	public void clear() {
		dataTweets.clear();
		notifyDataSetChanged();
	}

	public void setNight(boolean night) {
		this.night = night;
	}

	public void setImageWorker(ImageWorkerManager imageWorker) {
		this.imageWorker = imageWorker;
	}

	public void setImageWorkerParams(ImageLoader2 imageWorkerParams) {
		this.imageWorkerParams = imageWorkerParams;
	}

	@Override
	public int getCount() {
		return dataTweets.size();
	}

	@Override
	public Object getItem(int position) {
		return dataTweets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlazaSweetListItem item;
		if (convertView instanceof PlazaSweetListItem) {
			item = (PlazaSweetListItem) convertView;
		} else {
			item = new PlazaSweetListItem(activity, activity.getLayoutInflater());
			viewCache.add(item);
		}
		item.setHandler(handler);
		item.setNight(night);
		item.showSweet(activity, dataTweets.get(position), position);
		return item;
	}
}
