/*
 * Renders recommended profile backgrounds as rows with a thumbnail, a new badge, a preview marker
 * and a bottom button whose colour and label depend on price, purchase and whether the background
 * is in use. getView binds each row and records its holder under the large file id, so the setters
 * that take a file id can update the matching row's text, colour and progress bar while it is on
 * screen. setUseEffect applies a background, starting its download when no local copy exists,
 * records it as current and redraws; setPreviewEffect and the share dialog hand the choice back to
 * the owning activity.
 */
package com.elvavan.cnmeach.notused;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.alutils.download.MediaDownloadManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.ArrayList;
import java.util.HashMap;

import net.dalrira.PersonRecommendedBackground;

public class PersonPageRecommendBackgroudsAdapter extends ViewAdapter {

	/**
	 * Optional share text; showNormalShare uses it only when non-empty.
	 */
	public String shareText;
	/**
	 * Large file id of the background in use; rows whose large file id equals it are drawn as in
	 * use, and setUseEffect replaces it.
	 */
	String backgroud;
	BaseActivity context;
	private ArrayList<PersonRecommendedBackground> items;
	private static final String TAG = "PersonPageRecommendBackgroudsAdapter";
	/**
	 * Keyed by large file id so download callbacks can reach the row currently showing that file;
	 * a recycled view is listed only under the id it currently shows.
	 */
	private HashMap<String, PersonBackgroundHolder> mHolders = new HashMap<String, PersonBackgroundHolder>();
	public PersonPageRecommendBackgroudsAdapter(BaseActivity baseActivity, String bg) {
		this.context = baseActivity;
		this.backgroud = bg;
	}

	public void setItems(ArrayList<PersonRecommendedBackground> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Before setItems is called the list reports empty; getItem and getView assume items is
		// set.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final PersonRecommendedBackground bg = items.get(position);
		
		String fileId = App.getBareFileId(bg.getFileid());
		String largeFile = App.getBareFileId(bg.getLargeFileid());
		int silver = bg.getSilver();
		// A background counts as downloaded when App maps its large file id to a non-empty local
		// path under the icon directory.
		boolean isDownload = !TextUtils.isEmpty(App.getLocalFileByFileId(App.ICON_PATH, largeFile));
		boolean isPurchased = bg.isPurchased();
		boolean isUsing = backgroud != null && largeFile != null && backgroud.equals(largeFile);
		
		PersonBackgroundHolder holder = null;
		if(convertView == null){
			convertView = App.layoutinflater.inflate(R.layout.person_recommendedbackgroud_item, null);
			holder = new PersonBackgroundHolder();
			holder.image = (NetworkedCacheableImageView)convertView.findViewById(R.id.backgroud_icon);
			holder.orgProgress = (ProgressBar)convertView.findViewById(R.id.progressBar_org);
			holder.newIcon = (ImageView)convertView.findViewById(R.id.image_new_icon);
			holder.previewLayout = (LinearLayout)convertView.findViewById(R.id.image_preview_icon);
			holder.bottomLayout = (FrameLayout)convertView.findViewById(R.id.bottom_layout);
			holder.bottomText =  (TextView)convertView.findViewById(R.id.bottom_layout_tv);
			holder.downloadProgress = (ProgressBar)convertView.findViewById(R.id.my_download_progressBar);
			convertView.setTag(holder);
		}else{
			holder = (PersonBackgroundHolder)convertView.getTag();
		}
		// The placeholder is set first so a recycled row stops showing the previous thumbnail
		// while the new one loads.
		holder.image.setImageResource(R.drawable.group_icon_photo);
		holder.image.loadImage(fileId,false,0.0F,getRecyleTag());
		
		showNewIcon(holder.newIcon,bg);
		
		showPreviewIcon(holder.previewLayout,largeFile);
		
		showBottonZone(holder.bottomLayout,
				holder.bottomText,
				silver,
				isDownload,
				isPurchased,
				isUsing,
				largeFile);
		
		holder.orgProgress.setVisibility(View.GONE);
		
		// The bound background rides on the view tags, so the shared click listeners read it from
		// the clicked view rather than from position.
		holder.image.setTag(bg);
		holder.image.setOnClickListener(new BackgroundClickListener(this));
		
		holder.bottomLayout.setTag(bg);
		holder.bottomLayout.setOnClickListener(new RecommendBackgroundClickListener(this));
		// Drops the holder's old key before adding the new one; put then replaces any other holder
		// under this id, so when two rows show the same file only the latest bound one receives
		// updates.
		mHolders.values().remove(holder);
		mHolders.put(largeFile, holder);
		return convertView;
	}

	/**
	 * Looks up the row by large file id and does nothing if no row is bound to it; this and the
	 * other lookups, like getView, need mHolders, which clearViewHolder sets to null.
	 */
	public void setDownLoadStateText(String fileId,String stateString) {
		PersonBackgroundHolder holder = mHolders.get(fileId);
		if(holder != null){
			holder.bottomText.setText(stateString);
		}
	}
	
	public void setButtomBackGround(String fileId,int drawableResId){
		PersonBackgroundHolder holder = mHolders.get(fileId);
		if(holder != null){
			holder.bottomLayout.setBackgroundResource(drawableResId);
		}
	}
	
	public void setCurDownloadProgress(String fileId,int progress){
		PersonBackgroundHolder holder = mHolders.get(fileId);
		if(holder != null){
			holder.downloadProgress.setVisibility(View.VISIBLE);
			holder.downloadProgress.setProgress(progress);
		}
	}

	public void setViewVisibleGone(String fileId) {
		PersonBackgroundHolder holder = mHolders.get(fileId);
		if(holder != null){
			holder.downloadProgress.setVisibility(View.GONE);
		}
	}

	public void clearViewHolder() {
		if(mHolders != null){
			mHolders.clear();
			mHolders = null;
		}
	}

	private class PersonBackgroundHolder {
		public NetworkedCacheableImageView image;
		public ProgressBar orgProgress;
		public ImageView newIcon;
		public LinearLayout previewLayout;
		public FrameLayout bottomLayout;
		public TextView bottomText;
		public ProgressBar downloadProgress;
	}

	private void showNewIcon(ImageView newIcon,
			PersonRecommendedBackground bg) {
		if(bg.isNew()){
			newIcon.setVisibility(View.VISIBLE);
		}else{
			newIcon.setVisibility(View.GONE);
		}
	}

	private void showPreviewIcon(
			LinearLayout previewLayout, String fileId) {
		// The background already in use gets no preview marker; a null on either side counts as
		// not in use.
		if(backgroud != null && fileId != null && backgroud.equals(fileId)){
			previewLayout.setVisibility(View.GONE);
		}else{
			previewLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void showBottonZone(FrameLayout bottomLayout,
			TextView bottomTextView, int silver, boolean isDownload,
			boolean isPurchased, boolean isUsing, String fileId) {
		// Free backgrounds and purchased paid ones share the same states: green "now doing" when
		// in use, black otherwise. Only a paid, unpurchased one, e.g. silver 50 and not purchased,
		// gets the yellow share-to-use button.
		if(silver <= 0){
			// 免费
			if(isUsing){
				bottomLayout.setBackgroundResource(R.drawable.person_recommend_background_green_selector);
				bottomTextView.setText(R.string.string_now_doing);
			}else{
				bottomLayout.setBackgroundResource(R.drawable.person_recommend_background_black_selector);
				bottomTextView.setText(R.string.string_did);
			}
		}else{
			if(isPurchased){
				// 使用
				if(isUsing){
					bottomLayout.setBackgroundResource(R.drawable.person_recommend_background_green_selector);
					bottomTextView.setText(R.string.string_now_doing);
				}else{
					bottomLayout.setBackgroundResource(R.drawable.person_recommend_background_black_selector);
					bottomTextView.setText(R.string.string_did);
				}
			}else{
				//未购买状态
				bottomLayout.setBackgroundResource(R.drawable.person_recommend_background_yellow_selector);
				bottomTextView.setText(context.getResources().getString(R.string.TxtShareToUse));
			}
		}
		
	}

	/**
	 * 获取原始背景
	 */
	private void downloadIcon(String fileId) {
		// The download itself is delegated to the owning activity.
		context.downLoadPicRequire(fileId);
	}

	final void setPreviewEffect(String fileId) {
		// Stores the chosen file id as the preview on App.myVcard, then closes the activity.
		App.myVcard.setPreviewFileId(fileId);
		context.finish();
	}

	private void setDownLoadEffect(String fileId) {
		downloadIcon(fileId);
	}

	final void showBuyAlertDialog(
			final PersonRecommendedBackground bg) {
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(
				context, false);
		
		String silver = String.valueOf((bg.getSilver()));
		String notitionRes = String.format(context.getResources().getString(R.string.string_buy_recommend_background_notition), silver);
		String backId = String.valueOf(bg.getId());
		// Shows share and cancel buttons; only the share button gets a listener here, a
		// ShareDialogListener built on this adapter.
		creator.setTitle(App.ctx.getString(R.string.TxtSharePersonaBgTitle));
		creator.setMessage(App.ctx.getString(R.string.TxtShareToUnlockPersonalBg));
		creator.setLeftButtonName(App.ctx.getString(R.string.dialog_share));
		creator.setRightButtonName(App.ctx.getString(R.string.dialog_cancel));
		creator.setLeftKeyListener(new ShareDialogListener(this));
		creator.showDialog();
	}

	private void showNormalShare(BaseActivity context) {
		ArrayList<WeiboShareUtil.WeiboShareMenuItem> items = WeiboShareUtil
				.getDefaultShareMenuItem(context);
		ShareContentParam param = new ShareContentParam();

		param.mShareType = 13;

		// When shareText is empty the parameter keeps its own default content.
		if (!TextUtils.isEmpty(shareText)) {
			
			param.shareContent = shareText;
		}
		context.shareDirect(items, param, true, true, null,
				context.getString(R.string.string_weibo_share_meach_img_url));
	}

	public void setUseEffect(String fileId,boolean keepPage) {
		// A missing local copy starts a download only when MediaDownloadManager reports the id as
		// available, and then marks the row as downloading with a green button.
		if(fileId != null && !TextUtils.isEmpty(fileId)){
			String localFile = App.getLocalFileByFileId(App.ICON_PATH, fileId);
			if(TextUtils.isEmpty(localFile) && MediaDownloadManager.getInstance().isAvailable(fileId)){
				context.downLoadPicRequire(fileId);
				setDownLoadStateText(fileId,context.getString(R.string.string_processing_download));
				setButtomBackGround(fileId, R.drawable.person_recommend_background_green_selector);
			}
		}
		
		// The background is applied and broadcast even while its file is still downloading, and a
		// null fileId is passed through too.
		App.myVcard.setIconBackground(fileId);

		if (App.isSendDataEnable()) {
			context.sendBroadcast(new Intent(
					Events.ACTION_REQUEST_SET_MY_BACKGROUND));
		}
		
		// Storing the id before notifyDataSetChanged makes the rebuilt rows draw this background
		// as in use and hide its preview marker.
		backgroud = fileId;
		this.notifyDataSetChanged();
		// keepPage true leaves the screen open; false finishes the owning activity.
		if(keepPage){
			return;
		}else{
			context.finish();
		}
	}
}
