/*
 * Lists the user's prop purchases and lets them clear that list, talking to the rest of the app
 * only through broadcasts. onCreate builds the title bar and content views, broadcasts a request
 * for the purchase list, then registers a receiver for the list-result and delete-result events.
 * showPurchases renders the shared propList, either as a list or as an empty-state tip. The
 * options menu's delete-all item opens a confirmation dialog built by one of two dialog helpers.
 * Both finish paths unregister the receiver.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.view.MyListView;

import java.util.ArrayList;

import net.dalrira.Prop;

public class MyBuyDetailsActivity extends TitleBarActivity {

	private MyListView purchaseListView;
	private RelativeLayout contentLayout;
	private LinearLayout emptyTipsLayout;

	private ImageView backButton;

	private final String tag = "MyBuyDetailsActivity";

	/**
	 * Handed to the adapter when it is first built; each showPurchases call checks its size to
	 * choose between the list and the empty tips.
	 */
	ArrayList<Prop> propList = new ArrayList<Prop>();

	private PropsPurchaseDetailsContentListAdapter adapter = null;

	/**
	 * Created with the activity, registered in onCreate and unregistered in finish or
	 * myNoTranstionFinish.
	 */
	private BroadcastReceiver receiver = new MyBuyDetailsReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "MyBuyDetailsActivity");

		// Builds the title bar and content views first, because showPurchases later uses the list and
		// empty-tips views found there.
		initTitleBar(null);
		// Only sends the request, with loading progress, when App.isSendDataEnable() is true.
		requestPurchaseList();
		registerReceivers();
	}

	@Override
	public void finish() {
		super.finish();
		// Unregistered after the superclass finish so the receiver stops getting purchase events
		// once the screen is closing.
		unregisterReceiver(receiver);
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		unregisterReceiver(receiver);
	}

    /**
     * Listens for the purchase-list reply and the delete-result reply.
     */
    void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_PURCHASE_INFO_LIST);
        filter.addAction(Events.NOTIFY_UI_DELETE_PURCHASE_INFO_RESULT);
        registerReceiver(receiver, filter);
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

	/**
	 * Adds the purchase content layout before initCustomTitleViews, whose findViewById lookups
	 * need those views to exist.
	 */
	void initTitleBar(View view) {
		setSlidConfig(SligConfig.NON);
		leftUseImageButton(false);
		hideRightButton(true);
		addContentLayout(R.layout.props_purchase_details_view_content);
		initCustomTitleViews();
	}
	
	private void initCustomTitleViews() {
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		View view = App.layoutinflater.inflate(R.layout.my_buy_details_cutom_title, null);
		backButton = (ImageView) view.findViewById(R.id.view_back);
		setViewOnclickListener(backButton, new MyBuyDetailsBackListener(this));
		addCustomTitleBarView(view);
		
		
		// These views come from the content layout added in initTitleBar and are used by
		// showPurchases.
		contentLayout = (RelativeLayout) findViewById(R.id.props_purchase_details_content);
		purchaseListView = (MyListView) findViewById(R.id.props_purchase_detail_content_listview);
		emptyTipsLayout = (LinearLayout) findViewById(R.id.no_props_purchase_details_tips);
		contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
	}
	
	/**
	 * An empty or null propList hides the list and shows the tips. With three props, the list is
	 * shown instead. The adapter is created and attached only on the first non-empty call, and
	 * later calls just notify it of data changes.
	 */
	public void showPurchases() {
		if (propList != null && propList.size() > 0) {
			purchaseListView.setVisibility(View.VISIBLE);
			emptyTipsLayout.setVisibility(View.GONE);
			if (adapter == null) {
				adapter = new PropsPurchaseDetailsContentListAdapter(this, propList);
				purchaseListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				adapter.notifyDataSetChanged();
			}

			
		} else {
			purchaseListView.setVisibility(View.GONE);
			emptyTipsLayout.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Group 0, item id 2, order 2. The id 2 is what onOptionsItemSelected matches.
		menu.add(0, 2, 2,
				getResources().getString(R.string.setting_system_delete_all));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The action bar's overflow shows the options menu
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only id 2 opens the clear-all confirmation. Any other selected item is hidden.
		if (item.getItemId() == 2) {
			item.setVisible(true);
			showClearAllDialog();
		} else {
			item.setVisible(false);
		}

		return super.onOptionsItemSelected(item);
	}

	private void showClearAllDialog() {
		// App.isUseNewDialog picks the builder. The older dialog gets separate yes and no
		// listeners, while the newer one only gets a left-key callback.
		if (!App.isUseNewDialog) {
			AlertDialogUtil util = new AlertDialogUtil(this, true, false,
					getString(R.string.string_clean_dialog_title),
					getString(R.string.string_clean_dialog_msg));
			util.setPostiveButtonListener(new MyBuyDetailsOkListener(this, util));
			util.setPostiveButtonName(getString(R.string.yes));
			util.setNegativeButtonName(getString(R.string.no));
			util.setNegativeButtonListener(new MyBuyDetailsCancelListener(this, util));
			util.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator
					.createTwoButtonNormalDialog(this, false);
			creator.setTitle(getString(R.string.string_clean_dialog_title));
			creator.setMessage(getString(R.string.string_clean_dialog_msg));
			creator.setLeftKeyListener(new MyBuyDetailsDialogCallback(this));
			creator.showDialog();
		}

	}

	/**
	 * Sends the delete request. When sending is disabled, nothing is sent and no
	 * loading progress is shown.
	 */
	final void requestDeletePurchases() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			sendBroadcast(new Intent(Events.ACTION_REQUEST_DELETE_PURCHASE_INFO));
		}
	}

    /**
     * Uses the same gating as requestDeletePurchases, so nothing is sent and no progress is shown
     * when sending is disabled.
     */
    void requestPurchaseList() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_PURCHASE_INFO_LIST));
        }
    }
	
}
