/*
 * Adapter for a list of recommended apps, filling each row with an icon, a name, a description and
 * a download button. The constructor loads one default bitmap. getView shows that bitmap whenever
 * an app has no icon URL, and destroyBitmap releases it. The button's click listener gets the
 * app's download URL with the user name, device identifiers, OS and version appended as query
 * parameters. The device uuid comes from getDeviceUuid, which keeps the first value it stores in
 * LocalDataStore.
 */
package com.elvavan.cnmeach.notused;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.alutils.LocalDataStore;
import com.elvavan.cnmeach.common.util.android.PhoneUtils;
import com.elvavan.cnmeach.common.util.android.WifiUtils;

import java.util.ArrayList;

import net.dalrira.RecdownloadAppInfo;
import net.calnovan.TalreraService;

public class RecdownloadAdapter extends BaseAdapter {

	/**
	 * The list is held by reference, and getCount and getItem read it directly, so it must not be
	 * null while the adapter is in use.
	 */
	private ArrayList<RecdownloadAppInfo> mlist = null;
	Handler mHandler = null;
	private Activity activity = null;
	private Bitmap defaultBg;
    
	public RecdownloadAdapter(ArrayList<RecdownloadAppInfo> list, Handler handler,
			Activity activity) {
		super();
		this.mlist = list;
		this.mHandler = handler;
		this.activity = activity;
		defaultBg = BitmapUtil.readBitMap(this.activity, R.drawable.app_default_bg);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	private class ViewHolder {
		public ImageView icon;
		public TextView name;
		public TextView description;
		public FrameLayout button;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// New rows are inflated once and their child views cached in a ViewHolder tag; recycled
		// rows reuse the holder.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.rec_download_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.d_app_icon);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.d_app_name);
			viewHolder.description = (TextView) convertView
					.findViewById(R.id.d_app_desc);
			viewHolder.button = (FrameLayout) convertView
					.findViewById(R.id.d_app_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (mlist == null || mlist.size() <= 0) {
			return convertView;
		}
		RecdownloadAppInfo appinfo = (RecdownloadAppInfo) getItem(position);
		// The icon is reset to the default first, so a recycled row never shows the previous app's
		// icon while the new one loads.
		viewHolder.icon.setImageBitmap(defaultBg);
		if (appinfo != null) {
			if(appinfo.getRe_app_icon_url() != null){
				if (appinfo.getRe_app_icon_url().length() > 0) {
					App.displayImage(appinfo.getRe_app_icon_url(), viewHolder.icon ,  App.commonImageWithoutCacheMemoryDisplayOpt);
				} else {
					viewHolder.icon.setImageBitmap(defaultBg);
				}
			}else{
				viewHolder.icon.setImageBitmap(defaultBg);
			}
			if (appinfo.getRe_app_name() != null) {
				viewHolder.name.setText(appinfo.getRe_app_name());
			} else {
				viewHolder.name.setText("");
			}
			if (appinfo.getRe_description() != null) {
				viewHolder.description.setText(appinfo.getRe_description());
			} else {
				viewHolder.description.setText("");
			}
			if(appinfo.getRe_download_url()!= null){
				String jid = App.myVcard.getJid() ;
				// Takes the JID part before '@', e.g. "user@host" gives "user"; a JID without '@'
				// makes substring throw.
				String userneme = jid.substring(0, jid.indexOf("@"));
				// The parameters start with '&', so the stored download URL is expected to already
				// contain a query string.
				String downloadUrl = appinfo.getRe_download_url()+ "&username="+userneme+"&imei="+PhoneUtils.getDeviceId(App.ctx)+"&uuid="+getDeviceUuid()+"&mac="+WifiUtils.getMacAddress(App.ctx)+"&os=android&version=V5.5.7";
				viewHolder.button.setOnClickListener(new RecdownloadClickListener(this,downloadUrl));
			}

		}

		return convertView;
	}
	
	private String getDeviceUuid() {
		// The first non-empty stored value wins. If nothing is stored, the installation id is
		// saved and returned; otherwise the stored value replaces it. A null result becomes "".
		String deviceUuid = App.mInstallation.id(App.ctx);
		
		if(TextUtils.isEmpty(LocalDataStore.loadData(TalreraService.getUsbPort()))){
			LocalDataStore.saveData(TalreraService.getUsbPort(), deviceUuid);
		}else{
			deviceUuid = LocalDataStore.loadData(TalreraService.getUsbPort());
		}
		
		if(deviceUuid == null) {
			deviceUuid = "";
		}
		return deviceUuid;
	}

	public void destroyBitmap() {
		// The check means only the first call recycles; after that defaultBg is null and later
		// calls do nothing.
		if (defaultBg != null && !defaultBg.isRecycled()) {
			defaultBg.recycle();
			defaultBg = null;
		}
	}
}
