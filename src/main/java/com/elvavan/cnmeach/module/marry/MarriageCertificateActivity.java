/*
 * Shows a marriage certificate. The MarryInfo passed in the launching intent under "marry_info"
 * supplies the marriage id and the husband JID for a server query. The reply event fills a
 * MarriageCertificateFragment hosted in the content area. Four share layouts each build their own
 * ShareParams and hand them to ShareManager, for Sina Weibo, QZone or WeChat.
 */
package com.elvavan.cnmeach.module.marry;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.share.ShareParamsFactory;
import com.talrera.common.share.core.ShareImageUtil;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareManager.SharePlatform;
import com.talrera.common.share.core.ShareParams;

import net.dalrira.MarriageCertificate;
import net.dalrira.MarryInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ServerRequests;

/**
 * 结婚证界面
 * 
 */
public class MarriageCertificateActivity extends TitleBarActivity {
	private final String tag = "MarriageCertificateActivity";
	/**
	 * 协议数据
	 */
	private MarryInfo marryInfo; // 结婚证信息数据
	private MarriageCertificate certificate;
	/**
	 * 视图对象
	 */
	private MarriageCertificateFragment certificateFragment;
	private LinearLayout sinaShareLayout;
	private LinearLayout qzoneShareLayout;
	private LinearLayout wechatShareLayout;
	private LinearLayout wechatMomentShareLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		// setupContent must run first: it reads marryInfo and creates the fragment, and
		// onPrepareAction and the reply handler use both.
		setupContent(null);
		this.onPrepareAction();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Drawables are released before the base class runs its own destroy.
		destroyBitmapDrawable();
		super.onDestroy();
	}

	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
	}

	void setupContent(View view) {
		setSlidConfig(SligConfig.NON);
		leftUseImageButton(false);
		hideRightButton(true);
		setCenterTextViewMessage(getString(R.string.marriage_certificate));
		addContentLayout(R.layout.activity_marriage_certificate);

		// marryInfo comes only from the intent; if the "marry_info" extra is missing it is null,
		// and onPrepareAction throws when it dereferences it.
		readMarryInfo();
		initViews();
	}

	private void readMarryInfo() {
		marryInfo = (MarryInfo) getIntent().getSerializableExtra("marry_info");
	}

	private void initViews() {
		// The fragment is added to ll_my_content and keeps the certificate that
		// handleGetMarriageCertificate passes in later.
		certificateFragment = new MarriageCertificateFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.ll_my_content, certificateFragment).commit();

		sinaShareLayout = (LinearLayout) findViewById(R.id.ll_share_sina);
		qzoneShareLayout = (LinearLayout) findViewById(R.id.ll_share_qzone);
		wechatShareLayout = (LinearLayout) findViewById(R.id.ll_share_wechat);
		wechatMomentShareLayout = (LinearLayout) findViewById(R.id.ll_share_wechat_moment);
		sinaShareLayout.setOnClickListener(this);
		qzoneShareLayout.setOnClickListener(this);
		wechatShareLayout.setOnClickListener(this);
		wechatMomentShareLayout.setOnClickListener(this);
	}

	@Override
	protected void onPrepareAction() {
		super.onPrepareAction();
		// When sending is disabled, no query is made and no loading indicator appears.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			ServerRequests.queryMarriageCertificate(marryInfo.getMarryId(),
					marryInfo.getHusbandJid());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_share_sina:
			// Sina Weibo gets only the content text built with argument 9 and the shared image
			// URL.
			ShareParams sinaparams = new ShareParams();
			sinaparams.setText(ShareParamsFactory.getContentText(this,
					9, null));
			sinaparams.setImageUrl(ShareParamsFactory.getShareImageUrl());
			ShareManager.getInstance().share(SharePlatform.sinaweibo, this,
					sinaparams);
			break;
		case R.id.ll_share_qzone:
			// QZone gets the same text and image, plus a title and the site URL.
			ShareParams qzoneParams = new ShareParams();
			qzoneParams.setTitle(ShareParamsFactory.getTitle(this));
			qzoneParams.setText(ShareParamsFactory.getContentText(this,
					9, null));
			qzoneParams.setSiteUrl(ShareParamsFactory.getDuimainSiteUrl());
			qzoneParams.setImageUrl(ShareParamsFactory.getShareImageUrl());
			ShareManager.getInstance().share(SharePlatform.qzone, this,
					qzoneParams);

			break;
		case R.id.ll_share_wechat:
			// WeChat takes the content text as its title and the WeChat description as its text.
			// The launcher icon is decoded and converted to bytes as the image, with flag 0.
			ShareParams wc = new ShareParams();
			wc.setTitle(ShareParamsFactory.getContentText(this,
					9, null));
			wc.setText(ShareParamsFactory.getWechatDescription(this));
			wc.setSiteUrl(ShareParamsFactory.getDuimainSiteUrl());
			wc.setFlag(0);
			wc.setImageData(ShareImageUtil.bmpToByteArray(BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher), true));
			ShareManager.getInstance().share(SharePlatform.wechat, this, wc);
			break;
		case R.id.ll_share_wechat_moment:
			// Same as the WeChat case except no flag is set.
			ShareParams wm = new ShareParams();
			wm.setTitle(ShareParamsFactory.getContentText(this,
					9, null));
			wm.setText(ShareParamsFactory.getWechatDescription(this));
			wm.setSiteUrl(ShareParamsFactory.getDuimainSiteUrl());
			wm.setImageData(ShareImageUtil.bmpToByteArray(BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher), true));
			ShareManager.getInstance().share(SharePlatform.wechat, this, wm);
			break;
		default:
			break;
		}
	}

	@Override
	public void handleGetMarriageCertificate(ALXmppEvent event) {
		super.handleGetMarriageCertificate(event);
		dismissLoadingProgress();

		// The event data is cast to MarriageCertificate, handed to the fragment, and the fragment
		// redraws.
		certificate = (MarriageCertificate) event.getData();
		certificateFragment.setCertificate(certificate);
		certificateFragment.refreshViews();
	}
}
