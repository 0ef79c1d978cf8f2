/*
 * Shows the wedding ranking: a paged list of MarriageRankData in a pull-to-refresh and load-more
 * list, with a header for the current user's own entry. Every request goes through
 * ServerRequests.queryWeddingRank with the offset field and a page size of 20.
 * handleGetMarriageRank updates the has-more state and the header, and merges the returned rows
 * into the list that the adapter shares. A refresh resets offset to 0 so the next reply replaces
 * the rows; load-more leaves offset as it is, so the reply is appended.
 */
package com.elvavan.cnmeach.module.marry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;

import java.util.ArrayList;

import net.dalrira.MarriageRank;
import net.dalrira.MarriageRankData;
import net.calnovan.ALXmppEvent;
import net.calnovan.ServerRequests;

public class MarriageRankActivity extends TitleBarActivity implements
		PullRefreshAndLoadMoreNewView.LoadStateListener {
	private final String tag = "MarriageRankActivity";
	private NetworkedCacheableImageView wifeImage;
	private NetworkedCacheableImageView husbandImage;
	private TextView husbandNick;
	private TextView wifeNick;
	private TextView rankText;
	private NetworkedCacheableImageView giftImage;
	private TextView goldText;
	private TextView jindouText;
	private TextView joinNumText;
	private RelativeLayout myMasterLayout;
	private RelativeLayout noMasterLayout;
	private NetworkedCacheableImageView myHeadImage;
	private PullRefreshAndLoadMoreNewView rankList;
	private MarriageRankAdapter rankAdapter;

	/**
	 * Backing list the adapter was built with; it is cleared when offset is 0 and appended to
	 * otherwise.
	 */
	private ArrayList<MarriageRankData> rankDataList = new ArrayList<MarriageRankData>();
	/**
	 * Offset sent with each page request; onRefresh sets it back to 0.
	 */
	private int offset = 0;
	private final int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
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
		setCenterTextViewMessage(getString(R.string.string_hunli_rank));
		hideRightButton(true);
		addContentLayout(R.layout.activity_marriage_rank);

		initViews();
	}

	private void initViews() {
		wifeImage = (NetworkedCacheableImageView) findViewById(R.id.iv_wife);
		husbandImage = (NetworkedCacheableImageView) findViewById(R.id.iv_husband);
		husbandNick = (TextView) findViewById(R.id.tv_husband_nick);
		wifeNick = (TextView) findViewById(R.id.tv_wife_nick);
		rankText = (TextView) findViewById(R.id.tv_rank);
		giftImage = (NetworkedCacheableImageView) findViewById(R.id.iv_gift);
		goldText = (TextView) findViewById(R.id.tv_gold);
		jindouText = (TextView) findViewById(R.id.tv_jindou);
		joinNumText = (TextView) findViewById(R.id.tv_join_num);
		myMasterLayout = (RelativeLayout) findViewById(R.id.rl_my_master);
		noMasterLayout = (RelativeLayout) findViewById(R.id.rl_no_master);
		myHeadImage = (NetworkedCacheableImageView) findViewById(R.id.iv_myhead);

		rankList = (PullRefreshAndLoadMoreNewView) findViewById(R.id.rank_list);
		// Load-more stays off until a reply reports that more rows exist.
		rankList.updateLoadMoreState(false);
		rankList.disableItemClick();
		rankList.setLoadStateListener(this);
		rankList.setDivider(getResources().getDrawable(
				R.drawable.shape_line_color));
		rankList.setDividerHeight(1);
		rankAdapter = new MarriageRankAdapter(rankDataList);
		rankList.setAdapter(rankAdapter);
	}

	private void showMyRank(MarriageRankData data) {
		// With no entry of its own, the header shows the no-master layout with the user's small
		// avatar from App.myVcard.
		if (data == null) {
			myMasterLayout.setVisibility(View.GONE);
			noMasterLayout.setVisibility(View.VISIBLE);
			myHeadImage.loadImage(App.myVcard.getSmall_avatar(), false, 100.0F, "");
		} else {
			myMasterLayout.setVisibility(View.VISIBLE);
			noMasterLayout.setVisibility(View.GONE);
			wifeImage.loadImage(data.getWifeavatar(), false, 100.0F, "");
			husbandImage.loadImage(data.getHusavatar(), false, 100.0F, "");
			husbandNick.setText("" + data.getHusnick());
			wifeNick.setText("" + data.getWifenick());
			// An empty gift path hides the gift icon but keeps its space; otherwise the full URL
			// is the server base plus the path.
			if (TextUtils.isEmpty(data.getGift())) {
				giftImage.setVisibility(View.INVISIBLE);
			} else {
				giftImage.setVisibility(View.VISIBLE);
				String url = NetworkedCacheableImageView.buildServerUrl(true)
						+ data.getGift();
				giftImage.setUseNormalUrl(true);
				giftImage
						.loadImageWithDisplayOptions(url, App.roundImageDisplayOptions);
			}
			goldText.setText("" + data.getGold());
			jindouText.setText("" + data.getJindou());
			// The participant count gets the suffix "人".
			joinNumText.setText(String.valueOf(data.getParticipant()) + "人");
			if (!TextUtils.isEmpty(data.getRank())) {
				// The rank string must parse as an integer. Ranks 1 to 3 get medal backgrounds
				// with no text; any other rank, e.g. "7", shows its number on the shared
				// background.
				switch (Integer.parseInt(data.getRank())) {
				case 1:
					rankText.setBackgroundResource(R.drawable.rank_icon_first);
					rankText.setText("");
					break;
				case 2:
					rankText.setBackgroundResource(R.drawable.rank_icon_second);
					rankText.setText("");
					break;
				case 3:
					rankText.setBackgroundResource(R.drawable.rank_icon_third);
					rankText.setText("");
					break;
				default:
					rankText.setBackgroundResource(R.drawable.rank_icon_share);
					rankText.setText(data.getRank());
					break;
				}
			}
		}
	}

	@Override
	protected void onPrepareAction() {
		super.onPrepareAction();
		requestRankPage();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	private void requestRankPage() {
		// When sending is disabled, no request is made and no progress is shown.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			ServerRequests.queryWeddingRank(offset, pageSize);
		}
	}

	@Override
	public void handleGetMarriageRank(ALXmppEvent event) {
		super.handleGetLiTangRankInfo(event);
		dismissLoadingProgress();
		// The list's loading state ends for every response code, so a failed reply still stops the
		// spinner.
		rankList.onLoadCompleted();
		if (event.getResponseCode() == 0) {
			MarriageRank marriageResult = (MarriageRank) event.getData();
			rankList.updateLoadMoreState(marriageResult.isHasMore());
			showMyRank(marriageResult.getMyRankData());
			ArrayList<MarriageRankData> dataList = marriageResult
					.getRankDatas();

			// An offset of 0 means a first load or a refresh, so the old rows are dropped before
			// the new page is added.
			if (offset == 0) {
				rankDataList.clear();
			}
			rankDataList.addAll(dataList);
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			offset = rankDataList.size() - 1;
		}
	}

	@Override
	public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
		// When sending is disabled, the load ends at once, so the footer does not keep spinning.
		if (App.isSendDataEnable()) {
			requestRankPage();
		} else {
			rankList.onLoadCompleted();
		}
	}

	@Override
	public void onRefresh(PullRefreshAndLoadMoreNewView view) {
		if (App.isSendDataEnable()) {
			// The offset is reset before the request, so the reply replaces the list instead of
			// being appended.
			offset = 0;
			requestRankPage();
		} else {
			rankList.onLoadCompleted();
		}
	}
}
