/*
 * Shows a couple's love home screen. On creation it registers a broadcast receiver and then
 * broadcasts a request carrying a start offset and a page size. The reply broadcast delivers a
 * LoveHomeInfo, which bindViews pushes into the title, avatars, counters and message list. The
 * isActive flag decides whether a reply is applied, and the static resumeFromEdit flag makes the
 * next onResume fetch again. Both finish paths unregister the receiver and reset these flags;
 * bitmap cache entries keyed by the tag are released in onStop with false and in onDestroy with
 * true.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.LoveHomeInfo;
import net.dalrira.LoveMsgDetails;

public class LoveHomeActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Tag used to register the activity, to key avatar image loads and to release this screen's
	 * bitmap cache entries.
	 */
	private final String tag = "LoveHomeActivity";
	
	/**
	 * Offset of the next request; each "get more" tap advances it by pageSize, e.g. 0, then 30,
	 * then 60.
	 */
	int pageStart = 0;
	int pageSize = 30;
	LoveHomeInfo homeInfo = new LoveHomeInfo();
	
	private TextView titleText;
	
	private View footerView;
	/**
	 * Reply broadcasts are applied only while this is true. bindViews clears it; openEditLoveMsg
	 * and both finish paths set it again.
	 */
	boolean isActive = true;
	
	ArrayList<LoveMsgDetails> loveMsgList = new ArrayList<LoveMsgDetails>();
	
	private TextView noDataText;
	private ListView listView;
	private Button getMoreButton;
	private ImageView leftLine;
	
	private TextView coupleTitle;
	private NetworkedCacheableImageView groomIcon;
	private NetworkedCacheableImageView brideIcon;
	
	private TextView daysText;
	private TextView msgsText;
	
	MyLoveHomeListAdapter adapter;
	
	/**
	 * Static, so it can be set without a reference to this instance; onResume fetches again and
	 * clears it, and onCreate and both finish paths reset it to false.
	 */
	public static boolean resumeFromEdit;
	
	RelativeLayout moreLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		App.registerActivity(this, tag);

		setContentRes(R.layout.love_home);
		
		// The receiver is registered before the request goes out, so the reply broadcast has a
		// listener.
		registerInfoReceiver();
		requestLoveHomeInfo(pageStart, pageSize);

		// The background drawable has to exist before setBackground applies it.
		this.loadBitmapDrawable();
		this.setBackground(R.id.parents, background);
		findViewById(R.id.view_back).setOnClickListener(this);
		findViewById(R.id.view_commit).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title);
		
		String titleStr = getString(R.string.string_title_love_home);
		titleText.setText(titleStr);
		
		resumeFromEdit = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	private void registerInfoReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_LOVE_HOME_INFO_RESULT);
		registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Events.NOTIFY_UI_LOVE_HOME_INFO_RESULT.equals(intent.getAction())) {
				// The loading progress is dismissed for every reply, even one that isActive then
				// ignores.
				dismissLoadingProgress();
				
				if (isActive) {
					// A missing errorCode extra defaults to 0 and is treated as success.
					int errorCode = intent.getIntExtra("errorCode", 0);
					String errorMessage = intent.getStringExtra("errorMessage");
					
					if(errorCode!=0){
						Toast.makeText(LoveHomeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
					}else{
						homeInfo = (LoveHomeInfo) intent.getSerializableExtra("result");	
						bindViews();
					}
				}
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		if(resumeFromEdit){
			// This fetch uses the current pageStart, so after "get more" taps it asks for that
			// later page, not the first.
			requestLoveHomeInfo(pageStart, pageSize);
			resumeFromEdit = false;
		}
		
	}
	
	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		this.background = BitmapUtil
				.createBitmapDrawable(R.drawable.married_bg);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		// Recycles the drawable built in loadBitmapDrawable.
		BitmapRecycler.recycle(background);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		App.getApplication(LoveHomeActivity.this).getBitmapCache()
				.release(false, tag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.destroyBitmapDrawable();
		App.getApplication(LoveHomeActivity.this).getBitmapCache()
				.release(true, tag);
	}

	/**
	 * Binds homeInfo to the views.
	 */
	final void bindViews() {
		// After one bind, later replies are ignored until isActive is set to true again.
		isActive = false;
		
		showById(R.id.main_content);
		noDataText = (TextView) findViewById(R.id.no_data_image);
		
		listView = (ListView) findViewById(R.id.listview);
		// footerView is assigned inside createFooterView, so the footer is added only on the first
		// bind.
		if (footerView == null) {
			listView.addFooterView(createFooterView());
		}
		
		leftLine = (ImageView) findViewById(R.id.left_line);
		
		// The list is replaced by the reply's list, not appended to, and a new adapter is built on
		// each bind.
		loveMsgList = homeInfo.getLoveMsgDetailList();
		if (loveMsgList != null && loveMsgList.size() > 0) {
			goneView(noDataText);
			showView(listView);
			goneView(leftLine);
			
			adapter = new MyLoveHomeListAdapter(this, loveMsgList);
			listView.setAdapter(adapter);
			
			if(homeInfo.isMore()){
				showView(moreLayout);
			}else{
				goneView(moreLayout);
			}
		} else {
			showView(noDataText);
			goneView(listView);
			goneView(leftLine);
		}
		
		coupleTitle = (TextView) findViewById(R.id.title_love_home);
		// Nicknames longer than 4 characters are cut to their first four plus "...", e.g.
		// "Sunflower" becomes "Sunf...".
		setCoupleNames(homeInfo.getHusbandNick(), homeInfo.getWifeNick(), 4);
		
		groomIcon = (NetworkedCacheableImageView) findViewById(R.id.groom_icon);
		brideIcon = (NetworkedCacheableImageView) findViewById(R.id.bride_icon);
		// Each avatar value goes through App.getBareFileId before it is loaded at size 100.
		groomIcon.loadImage(App.getBareFileId(homeInfo.getHusbandAvatar()),false,
				100.0F,tag);
		brideIcon.loadImage(App.getBareFileId(homeInfo.getWifeAvatar()),false,
				100.0F,tag);
		
		daysText = (TextView) findViewById(R.id.days_txt);
		String text = String.format(getString(R.string.string_organization_rank_show_result_time_value), homeInfo.getWeddingDays());
		daysText.setText(text);
		
		msgsText = (TextView) findViewById(R.id.msgs_txt);
		text = String.format(getString(R.string.string_how_many_love_msg), homeInfo.getLoveMsgNum());
		msgsText.setText(text);
	}
	
	/**
	 * Inflates the footer and keeps moreLayout in a field, so bindViews can show or hide it after
	 * this returns.
	 */
	private View createFooterView() {
		footerView = LayoutInflater.from(this).inflate(
				R.layout.settings_button_morebg_layout, null);
		getMoreButton = (Button) footerView.findViewById(R.id.get_more_btn);
		moreLayout = (RelativeLayout) footerView.findViewById(R.id.more_layout);
		if(homeInfo.isMore()){
			goneView(moreLayout);
		}else{
			showView(moreLayout);
		}
		getMoreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (App.isSendDataEnable()) {
					// The offset moves forward before the request, e.g. from 0 to 30, so the next
					// page starts at item 30. Nothing happens when sending is disabled.
					pageStart += pageSize;
					requestLoveHomeInfo(pageStart, pageSize);
				}
			}

		});
		return footerView;
	}
	
	/**
	 * Both nicknames must be non-null, because length() is called on each one.
	 */
	private void setCoupleNames(String husbandNick, String wifeNick, int num){
		String groomName = husbandNick.length() > num ? (husbandNick.substring(0, 4) + "...")
				: husbandNick;
		String brideName = wifeNick.length() > num ? (wifeNick.substring(0, 4) + "...")
				: wifeNick;
		String title = String.format(getResources().getString(
				R.string.string_whos_love_home), groomName, brideName);
		coupleTitle.setText(title);
	}

	@Override
	public void finish() {
		super.finish();
		// Cleanup happens here and in myNoTranstionFinish, so leaving by either path unregisters
		// the receiver and resets the flags.
		App.unregisterActivity(this);
		isActive = true;
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		resumeFromEdit = false;
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		App.unregisterActivity(this);
		isActive = true;
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		resumeFromEdit = false;
	}

	private void openEditLoveMsg() {
		// Set to true so the reply to the fetch made on return from the editor is applied.
		isActive = true;
		startMyActivity(new Intent(this, EditLoveMsgActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_commit:
			openEditLoveMsg();
			break;
		case R.id.view_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the request as a broadcast, with start and count as decimal strings, e.g. "30" and
	 * "30". When sending is disabled, no progress is shown and nothing is sent.
	 */
	final void requestLoveHomeInfo(int start, int count) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_LOVE_HOME_INFO);
			intent.putExtra("start", start + "");
			intent.putExtra("count", count + "");
			this.sendBroadcast(intent);
		}
	}
}
