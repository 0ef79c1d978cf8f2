/*
 * Shows the sworn ranking list. onCreate reads the "jieYiNum" extra into the header text, builds
 * the list and requests the first page through TalreraService.adapter, starting from the list
 * view's startIndex with twenty items per page. handleGetLiTangJieYiRankInfo appends each
 * successful page to jieYiInfos, which the inner adapter shares, and passes the response's
 * has-more flag back to the list. Load-more repeats the same request, so entries are only ever
 * appended.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;

import java.util.ArrayList;

import net.dalrira.JieYiInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

public class TaoYuanJieYiListActivity extends TitleBarActivity implements PullRefreshAndLoadMoreView.LoadMoreListener {

	private ArrayList<JieYiInfo> jieYiInfos = new ArrayList<JieYiInfo>();
	private PullRefreshAndLoadMoreView rankList;
	private JieYiRankAdapter adapter;
	private String jieYiNum = "";
	private TextView howMuchText;

	private final String tag = "TaoYuanJieYiListActivity";
	private final int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		// Count text passed by TaoYuanJieYiActivity under the same key; initViews turns it into
		// the header sentence.
		jieYiNum = getIntent().getStringExtra("jieYiNum");
		initView((View) null);
		onPrepareAction();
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
		// Bitmap drawables are released before the base class tears down.
		destroyBitmapDrawable();
		super.onDestroy();
	}

	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
	}

	void initView(View view) {
		setSlidConfig(SligConfig.NON);
		leftUseImageButton(false);
		setCenterTextViewMessage(getString(R.string.string_jieyi_rank));
		hideRightButton(true);

		addContentLayout(R.layout.taoyuanjieyi_list_layout);
		// The content layout is added before initViews so its findViewById calls can find the list
		// and header.
		initViews();
	}

	private void initViews() {
		rankList = (PullRefreshAndLoadMoreView) findViewById(R.id.rank_list);
		adapter = new JieYiRankAdapter(jieYiInfos);
		rankList.setAdapter(adapter);
		rankList.disableItemClick();
		rankList.setLoadStateListener(this);
		rankList.setListBackgroundNull();
		rankList.setOnClickListener(new RankListClickListener(this));
		howMuchText = (TextView) findViewById(R.id.how_much_jieyi_txt);
		// jieYiNum is overwritten with the formatted header sentence, so after this it no longer
		// holds the bare count.
		jieYiNum = String.format(getString(R.string.string_how_much_jieyi), jieYiNum);
		howMuchText.setText(jieYiNum);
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

		}

	}

	private void requestRankPage() {

		if (App.isSendDataEnable()) {
			showLoadingProgress();
			if (TalreraService.adapter != null) {
				// The start index comes from the list view's own startIndex field rather than from
				// a counter in this class.
				TalreraService.adapter.xmppJieYiRankList("" + rankList.startIndex, "" + pageSize);
			}
		}
	}

	@Override
	public void handleGetLiTangJieYiRankInfo(ALXmppEvent event) {
		super.handleGetLiTangJieYiRankInfo(event);

		dismissLoadingProgress();

		// Only response code 0 is handled; any other code just removes the spinner.
		switch (event.getResponseCode()) {
		case 0:
			rankList.onLoadCompleted();
			boolean hasMore = event.getBoolean();
			ArrayList<JieYiInfo> items = (ArrayList<JieYiInfo>) event.getData();

			// Each page is appended with no clearing, so the list grows across load-more calls.
			jieYiInfos.addAll(items);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

			// The has-more flag from the response decides whether the list keeps offering
			// load-more.
			rankList.updateLoadMoreState(hasMore);
			break;
		}
	}

	@Override
	public void onLoadMore(PullRefreshAndLoadMoreView listView) {
		if (App.isSendDataEnable()) {
			requestRankPage();
		} else {
			// Ends the loading state at once when nothing can be sent.
			rankList.onLoadCompleted();
		}
	}

	/**
	 * Holds the activity's jieYiInfos list itself rather than a copy, so pages appended by the
	 * handler show up after notifyDataSetChanged.
	 */
	private class JieYiRankAdapter extends NewViewAdapter {

		private ArrayList<JieYiInfo> items;

		public JieYiRankAdapter(ArrayList<JieYiInfo> items) {
			this.items = items;
			initDefaultBitmap();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		/**
		 * Since items is the activity's list, this empties jieYiInfos too and then drops the
		 * adapter's reference.
		 */
		@Override
		public void clear() {
			if (items != null) {
				items.clear();
				items = null;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			// Rows are inflated once and their views cached in an ItemHolder tag; recycled rows
			// reuse that holder and only get new text.
			if (convertView == null) {
				convertView = App.layoutinflater.inflate(R.layout.taoyuanjieyi_list_item, null);
				holder = new ItemHolder();
				holder.dateText = (TextView) convertView.findViewById(R.id.jieyi_date_txt);
				holder.contentText = (TextView) convertView.findViewById(R.id.jieyi_content_txt);
				holder.pointImage = (ImageView) convertView.findViewById(R.id.point_img);
				holder.nickText = (TextView) convertView.findViewById(R.id.nick_list_txt);

				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			JieYiInfo info = items.get(position);
			holder.dateText.setText(info.dateLine);
			holder.contentText.setText(info.desc);
			holder.nickText.setText(info.nickS);
			return convertView;
		}

		@Override
		public int getRealCount() {
			return items.size();
		}
	}

	/**
	 * Per-row view cache, stored as the row's tag by getView.
	 */
	private class ItemHolder {
		public TextView dateText;
		public TextView contentText;
		public ImageView pointImage;
		public TextView nickText;
	}
}
