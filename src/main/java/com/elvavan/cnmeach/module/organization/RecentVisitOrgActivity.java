/*
 * Shows the organizations the user visited recently, reusing the ranking adapter in recent-visit
 * mode. onCreate registers the activity with App, sets the layout, finds the views, configures the
 * list and then starts RecentVisitLoadTask with this activity. Row taps go to
 * RecentVisitItemClickListener and avatar taps to RecentVisitDetailClickListener, and both are
 * built with this activity. Both finish paths unregister from App before closing.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;

import java.util.ArrayList;

import net.dalrira.OrganizationWeiWangRank;

public class RecentVisitOrgActivity extends BaseActivity implements View.OnClickListener{
	private final String pageTag = "RecentVisitOrgActivity";
	private ImageView backView;
	private TextView titleView;
	private ImageButton infoIconButton;
	TextView noDataView;
	OrganizationWeiWangRankDetailsAdapter adapter;
	private ListView listView;
	/**
	 * Built during field initialization, before onCreate runs, and handed to the adapter in
	 * setUpList.
	 */
	private View.OnClickListener iconClickListener = new RecentVisitDetailClickListener(this);
	ArrayList<OrganizationWeiWangRank> recentOrgs = new ArrayList<OrganizationWeiWangRank>();
	private boolean forRecentVisit = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registration comes before super.onCreate; finish and myNoTranstionFinish undo it.
		App.registerActivity(this, pageTag);
		super.onCreate(savedInstanceState);
		setContentRes(R.layout.organization_rank_details_activity2);// 设置Activity的内容

		// Views must be found before setUpList, which uses titleView and listView.
		findViews();// 得到要使用的控件
		setUpList();
		loadRecentVisits();
	}
	
	private void findViews() {
		backView = (ImageView) findViewById(R.id.view_back);
		listView = (ListView) findViewById(R.id.listview);

		titleView = (TextView) findViewById(R.id.title);
		noDataView = (TextView) findViewById(R.id.no_data_image);
		infoIconButton = (ImageButton) findViewById(R.id.info_icon);
		noDataView = (TextView) findViewById(R.id.no_data_image);

		// The info button from the shared layout is hidden on this screen.
		goneView(infoIconButton);

		backView.setOnClickListener(this);
	}
	
	private void loadRecentVisits(){
		RecentVisitLoadTask loadTask = new RecentVisitLoadTask(this);
		loadTask.execute("");
	}
	private void setUpList() {
		titleView.setText(R.string.sring_recent_visit);
		adapter = new OrganizationWeiWangRankDetailsAdapter(this);
		// The mode is set before the adapter is attached, so rows show organization ids and hand
		// avatars the icon listener.
		adapter.setForRecentVistOrg(forRecentVisit);
		listView.setAdapter(adapter);
		adapter.setIconClickListener(iconClickListener);
		listView.setOnItemClickListener(new RecentVisitItemClickListener(this));
	}
	
	@Override
	public void finish(){
		// Unregistration errors are printed and swallowed so that the activity still finishes.
		try {
			App.unregisterActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}
	
	@Override
	public void myNoTranstionFinish(){
		try {
			App.unregisterActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.myNoTranstionFinish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;

		default:
			break;
		}
	}

}
