/*
 * Shows the sworn-pair page. It requests pages of JieYiInfo through TalreraService.adapter, twenty
 * at a time from offset. handleGetLiTangJieYiInfoData appends each successful page to jieYiList,
 * which the grid adapter shares, and updates the total count text. Pull-to-refresh resets offset
 * to 0 so the next response replaces the list, while load-more reuses the offset left by the last
 * response. A looping background track starts muted and is toggled by the music icon; it stops on
 * pause and is released in finish, and the list label opens TaoYuanJieYiListActivity with the
 * total count.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;

import java.util.ArrayList;

import net.dalrira.JieYiInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

public class TaoYuanJieYiActivity extends TitleBarActivity implements PullRefreshAndLoadMoreNewView.LoadStateListener {

	private ImageView musicIcon;
	private TextView numberText;
	private TextView listText;
	private PullRefreshAndLoadMoreNewView refreshView;
	private ListView listView;
	private JieyiGridViewAdapter adapter;

	private boolean musicOn;
	private ArrayList<JieYiInfo> jieYiList = new ArrayList<JieYiInfo>();
	private String jieYiNum;

	private int offset = 0;
	private final int pageSize = 20;

	private ALMusicPlayer player;

	private boolean firstLoad = true;
	private boolean hasMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The view argument is not read by initView.
		initView((View) null);
	}

	void initView(View view) {

		App.registerActivity(this, getClass().getSimpleName());
		addContentLayout(R.layout.activity_taoyuanjieyi);
		setCenterTextViewMessage(R.string.string_taoyuan_jieyi);
		leftUseImageButton(false);
		hideRightButton(true);
		setLeftButtonClickListener(this);

		// Views must exist before initBackgroundMusic, since updateMusicState sets the music
		// icon's background.
		initViews();

		applyTitleBarConfig();

		initBackgroundMusic();

		loadJieYiPage();
	}

	private void initViews() {
		refreshView = (PullRefreshAndLoadMoreNewView) findViewById(R.id.lv_jieyi);
		refreshView.updateLoadMoreState(false);
		refreshView.disableItemClick();
		refreshView.setLoadStateListener(this);
		listView = refreshView.getListView();
		listView.setSelector(R.drawable.list_tran);

		adapter = new JieyiGridViewAdapter(this, jieYiList);
		refreshView.setAdapter(adapter);

		musicIcon = (ImageView) findViewById(R.id.misic_icon_jieyi);
		musicIcon.setOnClickListener(this);

		numberText = (TextView) findViewById(R.id.tv_sworn_number);
		// jieYiNum is still unset here; the text is written again with the received count after
		// each successful response.
		numberText.setText(String.format(getString(R.string.string_how_much_jieyi), jieYiNum));

		listText = (TextView) findViewById(R.id.tv_sworn_list);
		listText.setOnClickListener(this);
	}

	private void applyTitleBarConfig() {

	}

	// 背景音乐
	private void initBackgroundMusic() {
		createMusicPlayer();
		// Music starts off, so updateMusicState stops the player and shows the closed icon.
		musicOn = false;
		updateMusicState();
	}

	private void loadJieYiPage() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			// The request is sent only when the service's adapter exists; offset and pageSize
			// travel as strings.
			if (TalreraService.adapter != null) {
				TalreraService.adapter.xmppGetLiTangJieYiInfo("" + offset, "" + pageSize);
			}
		}
	}

	private void createMusicPlayer() {
		player = new ALMusicPlayer(this, R.raw.litang_jiebai, null);
		player.setLooping(true);
	}

	private void updateMusicState() {
		if (musicOn) {
			player.play();
			musicIcon.setBackgroundResource(R.drawable.sworn_icon_music_open);
		} else {
			player.stop();
			musicIcon.setBackgroundResource(R.drawable.sworn_icon_music_colse);
		}
	}

	@Override
	public void onLoadMore(PullRefreshAndLoadMoreNewView listView) {
		if (App.isSendDataEnable()) {
			loadJieYiPage();
		} else {
			// Ends the pull or load-more state right away when no request can be sent.
			refreshView.onLoadCompleted();
		}
	}

	@Override
	public void onRefresh(PullRefreshAndLoadMoreNewView listView) {
		if (App.isSendDataEnable()) {
			// Offset 0 tells the response handler to clear the list before adding the new page.
			offset = 0;
			loadJieYiPage();
		} else {
			refreshView.onLoadCompleted();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.misic_icon_jieyi: // 音乐按钮
			musicOn = !musicOn;
			updateMusicState();
			break;
		case R.id.tv_sworn_list: // 结拜列表
			Intent intent = new Intent(this, TaoYuanJieYiListActivity.class);
			intent.putExtra("jieYiNum", jieYiNum);
			startMyActivity(intent);
			break;
		}

	}

	@Override
	public void handleGetLiTangJieYiInfoData(ALXmppEvent event) {
		super.handleGetLiTangJieYiInfoData(event);
		dismissLoadingProgress();

		// Only response code 0 updates anything; other codes only dismiss the spinner.
		switch (event.getResponseCode()) {
		case 0:
			refreshView.onLoadCompleted();
			jieYiNum = event.getIntData() + "";
			hasMore = event.getBoolean();
			refreshView.updateLoadMoreState(hasMore);

			ArrayList<JieYiInfo> jieYiInfos = (ArrayList<JieYiInfo>) event.getData();
			// While no data has arrived yet, a null or empty page is skipped and firstLoad stays
			// true.
			if (firstLoad && (jieYiInfos == null || jieYiInfos.size() <= 0))
				break;
			firstLoad = false;
			if (offset == 0)
				jieYiList.clear();

			jieYiList.addAll(jieYiInfos);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// The next request starts one below the list size: after a first page of 20 items,
			// offset becomes 19.
			offset = jieYiList.size() - 1;

			numberText.setText(String.format(getString(R.string.string_how_much_jieyi), jieYiNum));
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback stops whenever the screen is paused; musicOn keeps its value.
		if (player != null)
			player.stop();
	}

	@Override
	public void finish() {
		super.finish();
		if (player != null) {
			player.stop();
			// Dropped after finish, which is why onPause checks for null.
			player = null;
		}
	}

}
