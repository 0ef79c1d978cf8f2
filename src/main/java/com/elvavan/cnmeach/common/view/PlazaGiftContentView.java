/*
 * Fills a detail panel with one image, a name and an explanation line for a plaza gift, a medal or
 * an organisation honour. Each show method loads the image by bare file id through
 * NetworkedCacheableImageView.loadImageWithGift and builds the text from the object's own fields.
 * As an ImageWorkerManager.WorkerCallback, it passes worker results to PlazaGiftImageLoadRunnable
 * on the UI thread.
 */
package com.elvavan.cnmeach.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.ImageLoader2;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.piazza.PlazaGift;

import net.dalrira.ALMedal;
import net.dalrira.Gifts;
import net.dalrira.OrgHonor;

public class PlazaGiftContentView extends LinearLayout implements ImageWorkerManager.WorkerCallback  {
	private Context context;
	
	public LayoutInflater layoutinflater;
	
	public NetworkedCacheableImageView gift_iv; 
	public TextView gift_name;
	public TextView gift_explain;
	public ImageView close_iv;	

	public PlazaGiftContentView(Context context) {
		super(context);
		this.context = context;
		
		// The inflater is taken from the given context, and the layout is inflated with this view
		// as root.
		layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutinflater.inflate(R.layout.plaza_gift_content, this);
		
		gift_iv = (NetworkedCacheableImageView) findViewById(R.id.gift_iv);
		gift_name = (TextView) findViewById(R.id.gift_name);
		gift_explain = (TextView) findViewById(R.id.gift_explain);
		
		close_iv = (ImageView) findViewById(R.id.close_iv);
	}
	
	public void showGiftContent(PlazaGift gift, ImageLoader2 imageLoader, ImageWorkerManager imageWorkerManager) {
		// A gift with no file id shows the default gift drawable instead of a network image.
		if (!StringUtil.isEmpty(gift.getFileid())) {
			String updateImageURL = App.getBareFileId(gift.getFileid());
			gift_iv.loadImageWithGift(updateImageURL, false, 0.f, "PlazaFragment", false, false, true);
		}else{
			gift_iv.setImageResource(R.drawable.gift_default);
		}
		
		gift_name.setText(gift.getName());
		
		// Yuanbao gifts use the yuanbao template and amount; all others use the gold template and
		// gold amount. The template receives money, name and points in that order.
		boolean isYuanbao = Gifts.MONEY_TYPE_YUANBAO.equals(gift.getMoneyType());
		String sendContent = context.getString(R.string.plaza_gift_show_content);
		String money = gift.getGold();
		if(isYuanbao){
			sendContent = context.getString(R.string.plaza_gift_show_content_yuanbao);
			money = gift.getYuanbao();
		}
		sendContent = String.format(sendContent, money,
				gift.getName(), gift.getPoints());
		
		if(!TextUtils.isEmpty(gift.getId())){
			// A non-empty second description from the locally stored gift replaces the formatted
			// text entirely.
			Gifts gifts = App.dbUtil.loadCurGiftById(gift.getId());
			if(gifts != null && !TextUtils.isEmpty(gifts.getDesc2())){
				sendContent = gifts.getDesc2();
			}
		}
		
		gift_explain.setText(sendContent);
	}
	
	public void showMedalContent(ALMedal medal, ImageLoader2 imageLoader, ImageWorkerManager imageWorkerManager) {
		// Clearing first keeps a medal without an avatar from showing the previous item's image.
		gift_iv.setImageBitmap(null);
		if (!StringUtil.isEmpty(medal.getAvatar())) {
			String updateImageURL = App.getBareFileId(medal.getAvatar());
			gift_iv.loadImageWithGift(updateImageURL, false, 0.f, "PlazaFragment", false, false, true);
		}
		
		gift_name.setText(medal.getName());
		// The medal template is filled with the condition, experience and glamour values in that
		// order.
		String sendContent = String.format(context.getString(R.string.string_medal_detail), medal.getCondition(), medal.getExp(), medal.getGlmour());
		gift_explain.setText(sendContent);
	}
	
	public void showOrgHonorContent(OrgHonor orgHonor, ImageLoader2 imageLoader, ImageWorkerManager imageWorkerManager) {
		gift_iv.setImageBitmap(null);
		if (!StringUtil.isEmpty(orgHonor.getFileid())) {
			String updateImageURL = App.getBareFileId(orgHonor.getFileid());
			gift_iv.loadImageWithGift(updateImageURL, false, 0.f, "PlazaFragment", false, false, false);
		}
		
		gift_name.setText(orgHonor.getName());
		gift_explain.setText(orgHonor.getDesc());
	}

	@Override
	public void iwCallback(ImageWorkerParams p) {
		((Activity)context).runOnUiThread(new PlazaGiftImageLoadRunnable(this, p));
		
	}
	
}
