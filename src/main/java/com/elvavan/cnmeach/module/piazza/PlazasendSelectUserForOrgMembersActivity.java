/*
 * Shows a paged list of an organization's members for choosing one. onCreate reads the
 * organization id and flags from the launching intent, builds the list with a footer for more
 * results, and broadcasts a request for the first 20 members. The reply arrives through
 * handleGetOrgMembersList, which stores or appends the members, moves the paging window and calls
 * showMembers to fill the adapter and switch between list, empty text and footer. startIndex,
 * endIndex, members and hasMore are the state shared between the request half and the reply half.
 * Backing out returns RESULT_CANCELED.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.organization.OrganizationMembersAdapter;

import java.util.ArrayList;

import net.dalrira.OrganizationMember;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

public class PlazasendSelectUserForOrgMembersActivity extends BaseActivity
		implements View.OnClickListener, ImageWorkerManager.WorkerCallback {

	/**
	 * Shared key: it registers the activity with App, tags the adapter's recycling, and names the
	 * bitmap cache entries cleared in onStop and onDestroy.
	 */
	private final String tag = "PlazasendSelectUserForOrgMembersActivity";

	private ListView membersListView;
	private TextView titleView;
	private TextView emptyView;
	private ImageButton backButton;
	private ImageButton sortButton;
	private Button getMoreButton;
	private RelativeLayout footerMoreLayout;
	private OrganizationMembersAdapter adapter;
	private View footerView;

	/**
	 * True between onStop and the next onStart.
	 */
	private boolean stopped = false;

	IntentFilter intentFilter = new IntentFilter();


	private int sortType = 0;
	/**
	 * Paging window sent with each request. After every non-null reply, startIndex becomes the
	 * number of members held and endIndex is 20 past it, so holding 20 members gives 20 and 40.
	 */
	private int startIndex = 0;
	private int endIndex = startIndex +20;
	private boolean hasMore;
	/**
	 * When true, the next reply is appended to members instead of replacing it.
	 */
	boolean loadingMore = false;

	ArrayList<OrganizationMember> members;

	private String id = null;
	boolean isTop = false;
	boolean isTrueword = false;
	/**
	 * This default is overwritten in onCreate by the "group" extra, which is null when that extra
	 * is absent.
	 */
	String group = "1";
	String org = null;
	private boolean isSend = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(PlazasendSelectUserForOrgMembersActivity.this,
				tag);
		setContentRes(R.layout.organizationmembers);

		// 得到id
		this.id = getIntent().getStringExtra("id");
		this.isTop = getIntent().getBooleanExtra("isTop", false);
		this.isTrueword = getIntent().getBooleanExtra("isTrueword", false);
		this.group = getIntent().getStringExtra("group");
		this.org = getIntent().getStringExtra("org");
		this.isSend = getIntent().getBooleanExtra("isSend",false);
		setupViews();
		requestMembers(true);
	}

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		super.onResume();

		// The recharge package list is requested on every resume, the first one included.
		Intent intent = new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST);
		sendBroadcast(intent);
	}

	@Override
	public void iwCallback(ImageWorkerParams p) {
		// The work is handed to runOnUiThread so it runs on the UI thread, whichever thread
		// delivers the callback.
		runOnUiThread(new PlazaOrgMembersRunnable(this));
	}

	private void setupViews() {
		setBackView(findViewById(R.id.view_back));
		backButton = (ImageButton) findViewById(R.id.view_back);
		sortButton = (ImageButton) findViewById(R.id.sort);
		// In send mode the sort button is hidden.
		if(isSend){
			goneView(sortButton);
		}
		membersListView = (ListView) findViewById(R.id.member_listview);
		emptyView = (TextView) findViewById(R.id.no_orgmemberitem_tv);
		titleView = (TextView) findViewById(R.id.title);
		// addMoreFooter runs before setAdapter below; on older Android versions a ListView only
		// accepts footers added before its adapter is set.
		addMoreFooter();
		adapter = new OrganizationMembersAdapter(this,
				3, false,false);
		membersListView.setAdapter(adapter);
		adapter.setRecyleTag(tag);
		sortButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText(getString(R.string.string_plaza_select_organization_members));
		membersListView.setOnItemClickListener(new SelectUserItemClickListener(this));
	}

	private View addMoreFooter() {
		footerView = LayoutInflater.from(this).inflate(
				R.layout.settings_button_morebg_layout, null);
		getMoreButton = (Button) footerView.findViewById(R.id.get_more_btn);
		footerMoreLayout = (RelativeLayout) footerView
				.findViewById(R.id.more_layout);
		// The footer starts hidden; showMembers shows it only when the last reply said more
		// results exist.
		footerMoreLayout.setVisibility(View.GONE);
		membersListView.addFooterView(footerView);
		getMoreButton.setOnClickListener(new SelectUserConfirmClickListener(this));
		return footerView;
	}

	void requestMembers(boolean showWait) {
		// When App.isSendDataEnable() is false, no request is sent and no progress is shown.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(
					Events.ACTION_REQUEST_ORGANIZATION_MEMBERS_LIST);
			intent.putExtra("startIndex", startIndex);
			intent.putExtra("endIndex", endIndex);
			intent.putExtra("id", id);
			intent.putExtra("sorttype", sortType);
			sendBroadcast(intent);
			// With showWait, both the list and the empty text stay hidden until showMembers picks
			// one for the reply.
			if(showWait){
				membersListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A null or empty members list shows the empty text and leaves the adapter and footer as they
	 * were.
	 */
	private void showMembers() {
		if (members != null && members.size() > 0) {
			membersListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// in the user's own organization, the user is left out of the list
			if (TalreraService.instance.myOrganization != null
					&& id.equals(TalreraService.instance.myOrganization.getId())) {
				// This runs after handleGetOrgMembersList has set startIndex, so the removed entry
				// still counts in the next request's offset.
				removeMember(App.myVcard.getJid());
			}
			adapter.setItems(members, sortType);
			if (hasMore) {
				footerMoreLayout.setVisibility(View.VISIBLE);
			} else {
				// Without more results, the footer is removed from the list rather than hidden.
				membersListView.removeFooterView(footerView);
			}
		} else {
			membersListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onStop() {
		this.stopped = true;
		super.onStop();
		// onStop passes false and onDestroy passes true to clearCache, both under this activity's
		// tag.
		App.getApplication(this).getBitmapCache().clearCache(false,
				tag);
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.stopped = false;
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getApplication(this).getBitmapCache().clearCache(true,
				tag);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button is handled here; clicks on the sort button reach the default branch
		// and do nothing.
		case R.id.view_back:
			finishCancelled();
			break;
		default:
			break;
		}
	}

	private void finishCancelled() {
		// An empty result Intent is returned together with RESULT_CANCELED.
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}


	/**
	 * Removes and returns the first member whose jid equals the given one. It returns null for an
	 * empty jid, for no members, or when nothing matches. Removing inside the loop is fine because
	 * the method returns at once.
	 */
	private OrganizationMember removeMember(String jid) {
		if (!StringUtil.isEmpty(jid)) {
			if (members != null && members.size() > 0) {
				for (int i = 0; i < members.size(); i++) {
					OrganizationMember m = members.get(i);
					if (m.getJid().equals(jid)) {
						return members.remove(i);
					}
				}
			}
		}
		return null;
	}

	@Override
	public void handleGetOrgMembersList(ALXmppEvent event) {
		super.handleGetOrgMembersList(event);
		dismissLoadingProgress();
		// The event's data holds the member list, and its boolean says whether more results exist.
		ArrayList<OrganizationMember> items = (ArrayList<OrganizationMember>) event
				.getData();
		hasMore = event.getBoolean();
		if (items != null) {
			if (loadingMore) {
				// Before appending, the list scrolls back to its first row.
				membersListView.setSelection(0);
				if (members != null) {
					members.addAll(items);
				} else {
					members = items;
				}

			} else {
				members = items;
			}
			// A null items leaves members and the paging window unchanged, but showMembers still
			// runs and shows either the current list or the empty text.
			this.startIndex = members.size();
			this.endIndex = this.startIndex +20;
		}
		showMembers();
	}

}
