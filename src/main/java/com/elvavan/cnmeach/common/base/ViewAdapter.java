/*
 * Concrete list adapter base with the same image-loading fields and media-server URL building as
 * NewViewAdapter, but without an abstract count method. Every item method returns an empty
 * default: zero count, null item, id 0 and null view. Subclasses override getCount and getView to
 * display rows, and clear and the bitmap hooks do nothing until overridden.
 */
package com.elvavan.cnmeach.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.image.ImageLoader2;

public class ViewAdapter extends BaseAdapter {
	protected static final String ICON_DOWNLOAD_SERVERLET = "/MediaServerMblove/servlet/Proxy/PhotoServlet/";
	protected static final String GIFT_DOWNLOAD_SERVERLET = "/MediaServerMblove/servlet/Proxy/PropsServlet/";
	protected final long NO_ROUDN_IMAGE_REQUEST = 0;
	protected final float ROUDN_IMAGE_ANGLE = 10F;

	protected boolean showImage = true;

	public void setShowImage(boolean showImage) {
		this.showImage = showImage;
	}

	protected ImageLoader2 mParam;
	public ImageWorkerManager mImageWorker;
	public boolean isBusy;
	private String recyleTag;

	public void setImageWorker(ImageWorkerManager imageLoader) {
		this.mImageWorker = imageLoader;
	}

	public void setImageWorkerParams(ImageLoader2 params) {
		this.mParam = params;
	}

	public ImageLoader2 getImageWorkerParams() {
		return mParam;
	}

	public View getIcon(int position) {
		return null;
	}

	public String getUrl(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void clear() {

	}

	public void recycleBitmap() {
	}

	protected void initDefaultBitmap() {
	}

	protected void recycleDefaultBitmap() {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	protected String getDownloadUrl(boolean isProps) {
		String ip = null;
		String port = null;
		if (App.serverInfo == null) {
			ip = "img1.mediaserver.example";
			port = "8080";
		} else {
			ip = App.serverInfo.getMediaServerIp();
			port = App.serverInfo.getMediaServerPort();
		}
		return isProps ? "http://" + ip + ":" + port
				+ GIFT_DOWNLOAD_SERVERLET : "http://" + ip + ":" + port
				+ ICON_DOWNLOAD_SERVERLET;
	}

	public String getRecyleTag() {
		return recyleTag;
	}

	public void setRecyleTag(String recyleTag) {
		this.recyleTag = recyleTag;
	}
}
