/*
 * Shows a sworn group's name, level, experience progress and fellows, with a bottom button whose
 * role depends on whether a formed group exists. setIntimateData must be called before the dialog
 * is created, because onCreate reads those fields. With no formed group, the button checks the
 * user's hot degree and the app's own vcard, registers syncReceiver and broadcasts a
 * sworn-condition request; SwornReceiver then requests the friends list and opens the selection
 * screen. With a formed group, the button pops up the gifts with ids 482 to 484, and the chosen
 * gift goes out as a broadcast request. The receiver is unregistered on detach.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.PopupHelper;
import com.elvavan.cnmeach.common.view.HorizontalListView2;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.personalinfo.SwornAdapter;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Gifts;
import net.dalrira.Intimate;

public class SwornDetailsDialog extends BaseDialog implements PopupHelper.OnPopupClosedListener, GiftPopWindow.SendGiftCallback {

	private ProgressBar experienceBar;
	private TextView experienceNumView,levelNumView,nameView,levelView;
	private HorizontalListView2 swornListView;
	/**
	 * Passed to the gift popup as recipients; the visible list is built from intimate.getFellows()
	 * instead.
	 */
	private ArrayList<Fellow> fellows;
private TextView emptyView;
	private LinearLayout contentLayout3, myLevelLayout;

	/**
	 * Package-private so SwornFellowClickListener can look up the tapped fellow by position.
	 */
	Intimate intimate;
	/**
	 * Filled by SwornReceiver from the friends-list response.
	 */
	ArrayList<Fellow> candidateFellows = new ArrayList<Fellow>();

	/**
	 * Set by SwornReceiver from the condition result and used there to filter candidates.
	 */
	int minimumHotdegree;
	private User user;
	/**
	 * One instance, so register and unregister always act on the same object.
	 */
	private BroadcastReceiver syncReceiver = new SwornReceiver(SwornDetailsDialog.this);
	/**
	 * Cast to BaseActivity in several click paths, so it must be a BaseActivity for those to work.
	 */
	Context context;

	public SwornDetailsDialog(Context ctx){
		super(ctx);
		context = ctx;
	}

	/**
	 * Stores the references as given; call this before the dialog is shown.
	 */
	public void setIntimateData(Intimate intimate, ArrayList<Fellow> fellows,User user) {
		this.intimate = intimate;
		this.fellows = fellows;
		this.user = user;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sworn_dialog);

		contentLayout3 = (LinearLayout) findViewById(R.id.ll_content);
		myLevelLayout = (LinearLayout) findViewById(R.id.my_level_layout);
		experienceNumView = (TextView) findViewById(R.id.experience_num);
		experienceBar = (ProgressBar) findViewById(R.id.experience_progressBar);
		levelNumView = (TextView) findViewById(R.id.level_num);
		nameView = (TextView) findViewById(R.id.tv_name);
		levelView = (TextView) findViewById(R.id.tv_level);
		swornListView = (HorizontalListView2) findViewById(R.id.lv_sworn_list);
		emptyView = (TextView) findViewById(R.id.tv_empty);

		swornListView.setOnItemClickListener(new SwornFellowClickListener(SwornDetailsDialog.this));
		setTitle(context.getString(R.string.ta_sworn));
		// The dialog's own onClick handles both the question icon and the bottom button.
		setQuestionClickListener(this);
		setBottomClickListener(this);

		if (intimate != null) {
			nameView.setText(intimate.getName());
			levelView.setText("Lv" + intimate.getLevel());

			// The percentage is tache*100/upTache in long arithmetic, e.g. tache 30 and upTache
			// 120 give 3000/120 = 25; if either is blank, it stays 0.
			int process = 0;
			if (StringUtil.isBlank(intimate.getTache()) || StringUtil.isBlank(intimate.getUpTache())) {
				process = 0;
			} else {
				process = (int) (Long.parseLong(intimate.getTache()) * 100 / Long.parseLong(intimate.getUpTache()));
			}
			experienceBar.setProgress(process);
			experienceBar.setMax(100);
			// Shows the raw strings, e.g. "30/120".
			String progressString = intimate.getTache() + "/" + intimate.getUpTache();
			experienceNumView.setText(progressString);

			SwornAdapter adapter = new SwornAdapter(context,intimate.getFellows());
			swornListView.setAdapter(adapter);
		} 

		// A formed group needs at least one fellow and status "6"; onClick tests the same
		// condition, so the bottom text always matches the action. INVISIBLE keeps the content's
		// space in the layout.
		if (intimate == null || intimate.getFellows() == null ||intimate.getFellows().size() == 0 || intimate.getStatus() == null	|| !intimate.getStatus().equals("6")) {
			emptyView.setVisibility(View.VISIBLE);
			contentLayout3.setVisibility(View.INVISIBLE);

			setBottomText(context.getString(R.string.string_sworn_to_him));
		} else {
			emptyView.setVisibility(View.GONE);
			contentLayout3.setVisibility(View.VISIBLE);

			setBottomText(context.getString(R.string.string_send_sworn_gift));
		}

		// Registered on each creation so the condition and friends-list results reach
		// SwornReceiver.
		registerReceivers();
	}

	private void registerReceivers(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_SWORN_CONDITION_RESULT);
		filter.addAction(Events.NOTIFY_UI_GET_MY_INTICATE_FRIENDS_LIST_SUCCESS);
		getContext().registerReceiver(syncReceiver, filter);
	}
	final void unregisterReceivers(){
		// Unregistering a receiver that is not registered throws, so a second call (from
		// SwornReceiver, then on detach) is caught here.
		try{
			getContext().unregisterReceiver(syncReceiver);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The base dialog handles its own click work first.
		super.onClick(v);
		switch(v.getId()){
		case R.id.iv_question:
			WebViewManager.getInstance().gotoPlayMeachActivity((BaseActivity)context,"jiebai");
			break;
		case R.id.ab_bottom:
				if (intimate == null || intimate.getFellows() == null || intimate.getFellows().size() == 0
						|| intimate.getStatus() == null || !intimate.getStatus().equals("6")) {
					// An unparsable hot degree counts as 0, so it is blocked like any value below
					// 500.
					int hotDegree = NumberParseUtil.parseIntOrDefault(user.getHotdegree(), 0);
					if (hotDegree < 500) {
						ToastUtil2.getInstance().showCenterToast(context.getString(R.string.dialog_sworn_failed_1));
						return;
					}
					
					// Also blocked when the own vcard already has sworn info, or a relation whose
					// intimate id is non-empty.
					if (App.myVcard.getmSwornInfo() != null
							|| (App.myVcard.getRelation() != null && !TextUtils.isEmpty(App.myVcard.getRelation()
									.getIntimate().getId()))) {
						ToastUtil2.getInstance().showCenterToast(context.getString(R.string.dialog_sworn_failed_2));
						return;
					}
					
					// 结拜
					registerReceivers();
					requestSwornCondition();
					
					
				} else {
					// 送结拜礼物。
					ArrayList<Gifts> giftList = App.dbUtil.loadCurGiftsListByCategory();

					// Keeps gifts 482, 483 and 484 in list order and stops once three are found;
					// e.g. ids [482, 100, 484, 483, 482] give [482, 484, 483].
					ArrayList<Gifts> filteredList = new ArrayList<Gifts>();
					for (int i = 0; i < giftList.size(); i++) {
						if (giftList.get(i).getId().equals("482") || giftList.get(i).getId().equals("483")
								|| giftList.get(i).getId().equals("484")) {
							filteredList.add(giftList.get(i));
						}

						if (filteredList.size() == 3) {
							break;
						}
					}

					String congratulateText = context.getResources().getString(R.string.string_send_gift__sworn_congratulate);
					// The dialog serves as both popup callbacks, and its decor view is the anchor.
					GiftPopManager.getInstance().showSwornGifts(App.ctx,
							getWindow().getDecorView(),
							filteredList, 0, SwornDetailsDialog.this, "", SwornDetailsDialog.this, false,
							fellows, congratulateText);
				}
			break;
		}
		
	}
	
	@Override
	public void onSendGiftButtonClickCallback(Gifts gift, boolean isBroadcast,
			boolean isPlaza) {
		// Reached only from the formed-group branch, so intimate is non-null here; the recipient
		// jid comes from App.swornGiftReceiverJid.
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER);
		intent.putExtra("id", gift.getId());
		intent.putExtra("jid", App.swornGiftReceiverJid);
		intent.putExtra("notice", isBroadcast);
		intent.putExtra("intimate", intimate.getId());

		int tipCoins = 0;
		try {
			tipCoins = Integer.parseInt(gift.getPriceOf(App.myVcard));
		} catch (NumberFormatException e) {
			tipCoins = Integer.parseInt(gift.getPrice());
		}

		
			context.sendBroadcast(intent);
			// The app-wide flag is reset once the request has been sent.
			App.isChooiceSwornGiftTo = false;
	}

	/**
	 * Nothing needs doing when the popup closes.
	 */
	@Override
	public void onPopWindowClosed() {

	}
	
	private void requestSwornCondition() {
		// 请求结拜条件
		if (App.isNetAviable()) {
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_SWORN_CONDITION);
			getContext().sendBroadcast(intent);
		}
	}


	/**
	 * Asks for the first page of up to 100 friends; SwornReceiver calls this after a successful
	 * condition result.
	 */
	final void requestIntimateFriendsList(){
		if(App.isNetAviable()){
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_MY_INTICATE_FRIENDS_LIST);
			intent.putExtra("start", 0);
			intent.putExtra("count", 100);
			getContext().sendBroadcast(intent);
		}
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detach is the point where the receiver is released.
		unregisterReceivers();
	}
}
