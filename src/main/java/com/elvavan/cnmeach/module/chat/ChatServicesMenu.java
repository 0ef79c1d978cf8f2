/*
 * Builds and drives the chat screen's "+" services panel: a paged grid of feature shortcuts, a
 * paged scene picker and a game prop panel, and routes choices into the gift, praise, marriage,
 * apprentice and scene flows. Most shared state lives on ChatMain (menu_item_layout, allSceneList,
 * adapterlist, user, mHandler), and each panel is shown by replacing the children of
 * menu_item_layout. buildAddItems fills the item list that showChatAddGrid pages through, so it
 * has to run first. Decisions compare the current user's profile in App.myVcard with the partner
 * taken from chatMain.user or from DateRecords. Click listener classes are given this menu
 * instance, and some are also given the page adapter, scene or dialog they act on.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.DebugLog;
import com.elvavan.cnmeach.common.util.ParseUtil;
import com.elvavan.cnmeach.common.util.StringChecker;
import com.elvavan.cnmeach.common.util.ToastManager;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.UserConverter;
import com.elvavan.cnmeach.common.view.MyGiftScrollLayout;
import com.elvavan.cnmeach.common.view.PageControlView;
import com.elvavan.cnmeach.module.evaluate.SendPraiseActivity;
import com.elvavan.cnmeach.module.gift.GiftCategoryActivity;
import com.elvavan.cnmeach.module.marry.CheckMyMarryHomeActivity;
import com.elvavan.cnmeach.module.marry.CheckOtherMarryHomeActivity;
import com.elvavan.cnmeach.module.marry.MarryActivity;
import com.elvavan.cnmeach.module.marry.ProposeActivity;
import com.elvavan.cnmeach.module.personalinfo.InputActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.BaseScene;
import net.dalrira.ChatAddItem;
import net.dalrira.DateRecords;

public class ChatServicesMenu {

	/**
	 * Entries for the "+" grid. buildAddItems appends to this list and never clears it.
	 * showChatAddGrid and the page adapters read it.
	 */
	private List<ChatAddItem> chatAddItems = new ArrayList<ChatAddItem>();

	/**
	 * Parallel to itemNames: index i of both arrays forms one grid entry, and that index also
	 * becomes the entry's id. Reordering either array changes the ids and the default propose
	 * position used in buildAddItems.
	 */
	private int[] itemIcons = { R.drawable.talk_icon_gift,// 0
			R.drawable.talk_icon_photo,// 1
			R.drawable.talk_icon_camera,// 2
			R.drawable.talk_icon_scene,// 3
			R.drawable.talk_icon_disturb,// 4
			R.drawable.talk_icon_prop,// 5
			R.drawable.talk_icon_pingjia,// 6
			R.drawable.talk_icon_marry, // 7
			R.drawable.talk_icon_master };
	/**
	 * Must have the same length as itemIcons. When the lengths differ, buildAddItems adds no
	 * entries.
	 */
	private int[] itemNames = { R.string.chat_main_services_item_name_send_present, R.string.string_local_image, R.string.string_take_photo, R.string.chat_main_services_item_name_chang_scene, R.string.chat_main_services_item_name_disturb, R.string.string_dating_prop, R.string.chat_main_services_item_name_evaluation,
			R.string.string_propose, R.string.string_to_be_apprentice };
	/**
	 * Both fields point to the same ChatMain object. activity is its BaseActivity view, used for
	 * strings, dialogs and launching screens.
	 */
	final ChatMain chatMain;
	final BaseActivity activity;

	public ChatServicesMenu(ChatMain chatMain) {
		this.chatMain = chatMain;
		this.activity = chatMain;
	}

	/**
	 * 渲染项目集合
	 */
	void showChatAddGrid() {
		// Inflated without a parent, then added as the only child of the panel, replacing whatever
		// panel was shown before.
		View grid = App.layoutinflater.inflate(R.layout.chat_add_gridview, null);
		chatMain.menu_item_layout.removeAllViews();
		chatMain.menu_item_layout.addView(grid);
		MyGiftScrollLayout scrollLayout = (MyGiftScrollLayout) grid.findViewById(R.id.chat_add_scrolllayout);
		PageControlView pageControlView = (PageControlView) grid.findViewById(R.id.chat_add_pageControl);
		LinearLayout noDataTip = (LinearLayout) grid.findViewById(R.id.no_date_record_view);
		final int itemNumPerPage = 8;
		//每页显示8项，如果不能整除，则页面个数+1
		int over = chatAddItems.size() % itemNumPerPage;
		// The integer division runs before Math.ceil, so count starts as the number of full pages
		// and the remainder check adds the partial page. Example: 9 items gives 9/8 = 1 and over =
		// 1, so count = 2. 8 items gives count = 1 and over = 0, so count stays 1.
		int count = (int) Math.ceil(chatAddItems.size() / itemNumPerPage);
		if (over != 0) {
			count++;
		}
		final ArrayList<ChatAddAdapter> adapterlist = new ArrayList<ChatAddAdapter>();
		// One GridView per page, each with its own adapter that is given the page index and page
		// size, so each adapter covers its slice of the shared list. Four columns with eight items
		// per page gives two rows.
		for (int i = 0; i < count; i++) {
			GridView gridView = new GridView(chatMain);
			ChatAddAdapter pageAdapter = new ChatAddAdapter(chatMain, chatAddItems, i, itemNumPerPage);
			adapterlist.add(pageAdapter);
			gridView.setAdapter(pageAdapter);
			gridView.setVerticalSpacing(18);
			gridView.setNumColumns(4);
			gridView.setCacheColorHint(0);
			gridView.setSelector(R.drawable.base_dialog_bg);
			// The listener receives this menu and the page's own adapter, so a tap is resolved
			// against that page's slice.
			gridView.setOnItemClickListener(new ChatAddItemClickListener(this, pageAdapter));
			scrollLayout.addView(gridView);
		}
		pageControlView.setPageNum(itemNumPerPage);
		pageControlView.bindScrollLayout(scrollLayout);
		// With an empty list the loop builds no pages, and the pager and scroll area are hidden.
		if (chatAddItems != null && chatAddItems.size() > 0) {
			pageControlView.setVisibility(View.VISIBLE);
			scrollLayout.setVisibility(View.VISIBLE);
		} else {
			pageControlView.setVisibility(View.GONE);
			scrollLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 构建+号项目集合
	 * 
	 * @param chatScreen
	 */
	void buildAddItems(ChatMain chatScreen) {
		// Starts at 7, the propose slot in the arrays above. The loop looks the slot up again by
		// matching both its name and its icon.
		int proposeIndex = 7;
		if (itemIcons.length == itemNames.length) {
			for (int i = 0; i < itemIcons.length; i++) {
				// Ids are array indexes.
				chatAddItems.add(new ChatAddItem(i, itemNames[i], itemIcons[i]));
				if (itemNames[i] == R.string.string_propose && itemIcons[i] == R.drawable.talk_icon_marry){
					proposeIndex = i;
				}
			}
		}
		// When my sex equals the partner's, the propose entry is dropped. remove(int) takes a list
		// position, and here that position is the array index found above.
		if (chatScreen.user != null && App.myVcard.getSex().equals(chatScreen.user.getSex())) {
			chatAddItems.remove(proposeIndex);
		}
	}

	public void openGiftPanel() {
		// Nothing happens without a chat partner. The partner is converted to a User and sent
		// under "user", and the boolean extras "close" and "direct" are both set to true.
		if (chatMain.user != null) {
			UmengUtils.onEvent(chatMain, "OPEN_GIFT_PANEL", new String[] { "\u754c\u9762" }, new String[] { "\u4ed6\u4eba\u4e3b\u9875\u754c\u9762" });
			User dest = UserConverter.toUser(chatMain.user);
			Intent giftIntent = new Intent(chatMain, GiftCategoryActivity.class);
			giftIntent.putExtra("user", dest);
			giftIntent.putExtra("close", true);
			giftIntent.putExtra("direct", true);
			activity.startMyActivity(giftIntent);
		}
	}
		
	final void handleApprentice() {
		if (chatMain.user.getJid().equals(App.myVcard.getRelation().getMasterJid())) {
			showMasterDialog();
			return;
		}
		if (App.myVcard.getApprenticeStatus().isMaster()) {
			showYouAreMasterDialog();
			return;
		}
		if (App.myVcard.getApprenticeStatus().isExistMaster()) {
			showExistMasterDialog();
		} else {
			Intent intent = new Intent(chatMain, InputActivity.class);
			intent.putExtra("editType", InputActivity.EDIT_TO_BE_APPRENTICE);
			intent.putExtra("jid", chatMain.user.getJid());
			activity.startMyActivity(intent);
		}
	}

	void handleMarriageAction(DateRecords records) {
		if (records != null) {
			// Branches on the partner's marriage status code from the records, and in some cases
			// also on my own code from App.myVcard. The codes are compared only as numbers.
			switch (records.getRelation().getMarStatus()) {
			case 2:
				// Partner code 2: if the partner is the applicant on my relation, only a toast is
				// shown. Otherwise the propose screen opens when the partner is my lover, and a
				// failure dialog shows when they are not.
				if (records.getJid().equals(App.myVcard.getRelation().getApplicant())) {
					ToastManager.getInstance().showCenterToast(activity.getString(R.string.string_me_agree_marry_to_other_side));
				} else {
					if (App.myVcard.getRelation() != null && records.getJid().equals(App.myVcard.getRelation().getLoverJid())) {
						startProposeWithOther(records);
					} else {
						showOtherMarriedDialog();
					}
				}
				break;
			case 0:
			case 1:
			case 3:
				// Partner codes 0, 1 and 3: if my side records no lover, the propose screen opens
				// at once. Otherwise my own status code decides what happens.
				if (StringChecker.isEmpty(App.myVcard.getRelation().getLoverJid())) {
					startProposeActivity(records);
				} else {
					switch (App.myVcard.getRelation().getMarStatus()) {
					case 1:
						// If the partner is the applicant on my relation, a toast is shown and the
						// inner switch ends here.
						if (App.myVcard.getRelation().getApplicant().equals(records.getJid())) {
							ToastManager.getInstance().showCenterToast(activity.getString(R.string.string_other_side_has_propose_for_me));
							break;
						}
						// Under my code 1: the waiting dialog shows when the partner is my lover,
						// and the already-proposed dialog shows for anyone else.
						if (App.myVcard.getRelation().getLoverJid().equals(records.getJid())) {
							showProposeWaitDialog();
						} else {
							showHasProposedDialog();
						}
						break;
					case 3:
					case 0:
						startProposeActivity(records);
						break;
					case 2:
						if (App.myVcard.getRelation().getApplicant().equals(App.myVcard.getJid())) {
							showHasProposedDialog();
						} else {
							ToastManager.getInstance().showCenterLayoutToast(activity.getString(R.string.string_has_allow_marry));
						}
						break;
					case 5:
						showMeMarriedDialog();
						break;
					case 4:
					case 6:
						showHasProposedDialog();
						break;
					}
				}
				break;
			case 4:
			case 6:
				// Partner codes 4 and 6: if the partner's lover is me, the marry screen opens. For
				// anyone else, the marriage is looked up in the background by its marriage id.
				if (records.getRelation().getLoverJid().equals(App.myVcard.getJid())) {
					startMarryActivity(records);
				} else {
					querySceneAsync(records.getRelation().getMarryId());
				}
				break;
			case 5:
				// Partner code 5: my own marriage home gets the id under "marryId", while another
				// couple's home gets it under "getMarryId". The extra keys differ between the two
				// intents.
				if (records.getRelation().getLoverJid().equals(App.myVcard.getJid())) {
					Intent intent = new Intent(chatMain, CheckMyMarryHomeActivity.class);
					intent.putExtra("marryId", records.getRelation().getMarryId());
					activity.startMyActivity(intent);
				} else {
					Intent intent = new Intent(chatMain, CheckOtherMarryHomeActivity.class);
					intent.putExtra("getMarryId", records.getRelation().getMarryId());
					activity.startMyActivity(intent);
				}
				break;
			}
		}
	}

	void openPraise() {
		// 打开对其评价的页面
		if (chatMain.user != null && !TextUtils.isEmpty(chatMain.user.getJid())) {
			User dest = UserConverter.toUser(chatMain.user);
			Intent praiseIntent = new Intent(chatMain, SendPraiseActivity.class);
			praiseIntent.putExtra("user", dest);
			activity.startMyActivityForResult(praiseIntent, SendPraiseActivity.CHAT_SEND_EVALUATE_RESULT);
		}
	}

	void showGamePropMenu() {
		// Records the analytics event with no extra parameters before the panel is built.
		UmengUtils.onEvent(chatMain, "CLICK_APPOINTMENT_PROPS", null, null);
		View contentView = App.layoutinflater.inflate(R.layout.chat_game_prop, null);

		// Message CHANGE_UI_CHAT_ADD_LAYOUT goes to chatMain's handler before the panel content is
		// swapped.
		Message m = chatMain.mHandler.obtainMessage();
		m.what = ChatMain.CHANGE_UI_CHAT_ADD_LAYOUT;
		chatMain.mHandler.sendMessage(m);

		// Clears the emoji-edit flag, then leaves the game prop view as the only content of
		// menu_item_layout, sized to match its parent in both directions.
		chatMain.isEditEmoji = false;
		chatMain.menu_item_layout.removeAllViews();
		chatMain.menu_item_layout.addView(contentView);
		chatMain.menu_item_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		RelativeLayout morra = (RelativeLayout) contentView.findViewById(R.id.chat_game_morra_rl);
		RelativeLayout dice = (RelativeLayout) contentView.findViewById(R.id.chat_game_dice);
		// Each game choice gets its own listener class, and each is given this menu.
		morra.setOnClickListener(new FingerGuessingClickListener(this));
		dice.setOnClickListener(new DicingClickListener(this));
	}

	void showSceneMenu() {
		View contentView = App.layoutinflater.inflate(R.layout.chat_scene_gridview, null);

		Message m = chatMain.mHandler.obtainMessage();
		m.what = ChatMain.CHANGE_UI_CHAT_ADD_LAYOUT;
		chatMain.mHandler.sendMessage(m);

		// Clears the emoji-edit flag, then swaps in the scene content, following the same steps as
		// the game prop panel.
		chatMain.isEditEmoji = false;
		chatMain.menu_item_layout.removeAllViews();
		chatMain.menu_item_layout.addView(contentView);
		// Unlike the game prop panel, the scene panel gets a fixed pixel height from the
		// chat_main_item_height_middle dimension.
		int panelHeight = activity.getResources().getDimensionPixelSize(R.dimen.chat_main_item_height_middle);
		chatMain.menu_item_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, panelHeight));

		ImageButton backButton = (ImageButton) contentView.findViewById(R.id.btn_back);
		// The back button's listener is ChatSendRequestClickListener, and it is given this menu.
		backButton.setOnClickListener(new ChatSendRequestClickListener(this));

		MyGiftScrollLayout scrollLayout = (MyGiftScrollLayout) contentView.findViewById(R.id.chat_scene_scrolllayout);
		PageControlView pageControlView = (PageControlView) contentView.findViewById(R.id.chat_scene_pageControl);
		final int itemNumPerPage = 4;
		int over = chatMain.allSceneList.size() % itemNumPerPage;
		// Same paging arithmetic as the "+" grid, but with four scenes per page in two columns.
		// Example: 5 scenes gives 5/4 = 1 and over = 1, so count = 2.
		int count = (int) Math.ceil(chatMain.allSceneList.size() / itemNumPerPage);
		if (over != 0) {
			count++;
		}
		// The adapter list is kept on ChatMain and replaced with a fresh one each time the panel
		// opens, so refreshScenes and updateScene reach only the pages of the latest scene panel.
		chatMain.adapterlist = null;
		chatMain.adapterlist = new ArrayList<ChangeSceneAdapter>();
		for (int i = 0; i < count; i++) {
			GridView gridView = new GridView(chatMain);
			ChangeSceneAdapter pageAdapter = new ChangeSceneAdapter(chatMain, chatMain.allSceneList, i, itemNumPerPage);
			chatMain.adapterlist.add(pageAdapter);
			gridView.setAdapter(pageAdapter);
			gridView.setNumColumns(2);
			gridView.setCacheColorHint(0);
			gridView.setSelector(R.drawable.base_dialog_bg);
			gridView.setVerticalSpacing(10);
			gridView.setHorizontalSpacing(10);
			gridView.setOnItemClickListener(new ChangeSceneItemClickListener(this, pageAdapter));
			scrollLayout.addView(gridView);
		}
		pageControlView.setPageNum(itemNumPerPage);
		pageControlView.bindScrollLayout(scrollLayout);
		if (chatMain.allSceneList != null && chatMain.allSceneList.size() > 0) {
			pageControlView.setVisibility(View.VISIBLE);
			scrollLayout.setVisibility(View.VISIBLE);
		} else {
			pageControlView.setVisibility(View.GONE);
			scrollLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 打开求婚页面
	 * 
	 * @param records
	 */
	private void startProposeActivity(DateRecords records) {
		// My own jid is sent as "jid" and the partner's as "marJid", along with the partner's
		// image file id as "avatar".
		Intent intent = new Intent(chatMain, ProposeActivity.class);
		intent.putExtra("jid", App.myVcard.getJid());
		intent.putExtra("marJid", records.getJid());
		intent.putExtra("avatar", records.getImageFileId());
		activity.startMyActivity(intent);
	}

	/**
	 * 根据点击的场景是否是动态场景来告诉用户这个动态场景有多需要花多少元宝才能拥有哦!如果不是动态场景那么直接如果已经拥有了就直接切换场景,如果没有拥有那么显示解锁或者购买等信息
	 * 
	 * @param scene
	 * @param adapters
	 */
	void onSceneSelected(final BaseScene scene, ArrayList<ChangeSceneAdapter> adapters) {
		// Dynamic scenes (getDynamic() == 1): when purchased, the use dialog shows unless the
		// scene is already selected. When not purchased, price type 0 shows the use dialog and any
		// other price type shows the buy dialog.
		if (1 == scene.getDynamic()) {
			if (scene.getPurchased() == 1) {
				if(!scene.isSelected()){
					showSceneUseDialog(scene);
				}
			} else {
				if (scene.getPricetype() == 0) {
					showSceneUseDialog(scene);
					return;
				} else {
					showBuySceneDialog(scene);
					return;
				}
			}
		} else {
			// 先检查是否可以直接使用场景背景否则显示解锁等提示
			if (scene.getPurchased() == 0) {
				showUnlockSceneDialog(scene);
			} else {
				chatMain.goneAllScene();
				chatMain.handleUpdateChecked(scene);
				// A bundled large resource id takes priority. The large file id is used only when
				// the resource id is 0. If neither is present, the background is left unchanged,
				// but the record is still saved.
				if(scene.getLargeRes() != 0){
					chatMain.iv_main_layout.setImageResource(scene.getLargeRes());
				}else if (!TextUtils.isEmpty(scene.getLargeFileid())) {
					// The bare file id is appended to the base URL from
					// App.getPicDownloadUrl(true) and loaded into the main background view.
					String url = App.getBareFileId(scene.getLargeFileid());
					App.displayImage(App.getPicDownloadUrl(true) + url, chatMain.iv_main_layout);
					DebugLog.log("handleSceneChangeitemId=" + scene.getItemId() + "fileid=" + scene.getFileid() + ",," + scene.getLargeFileid());
				}
			    saveSceneRecord(scene);
			}
		}
	}

	private void showSceneUseDialog(final BaseScene scene) {
		// The left button (string_select_use) is wired to DeleteSceneCallback and the right button
		// (preview_look) to DownloadMusicCallback. Both listeners receive this menu and the scene.
		AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonThreeTxtNormalDialog(chatMain, false);
		dialog.setCancelable(true);
		dialog.setTitle(activity.getString(R.string.string_select_with_he_scene));
		dialog.setMessage(scene.getDesc());
		setFreeSceneMessages(dialog, scene);
		dialog.setLeftButtonName(activity.getString(R.string.string_select_use));
		dialog.setRightButtonName(activity.getString(R.string.preview_look));
		dialog.setLeftKeyListener(new DeleteSceneCallback(this, scene));
		dialog.setRightKeyListener(new DownloadMusicCallback(this, scene));
		dialog.showDialog();
	}

	private void setFreeSceneMessages(AlertDialogCreator dialog, final BaseScene scene) {
		// Only price type 0 adds price text here. Identity 0 gets the free line as its second
		// message. Identities 1 and 2 each set their own second line, plus a third line for price
		// type 0. Other identity or price codes leave those lines unset.
		switch (scene.getIdentity()) {
		case 0:
			switch (scene.getPricetype()) {
			case 0:
				dialog.setSecondMessage(activity.getString(R.string.string_forever_free));
				break;
			}
			break;
		case 1:
			dialog.setSecondMessage(activity.getString(R.string.string_vip_scene));
			switch (scene.getPricetype()) {
			case 0:
				dialog.setThreeMessage(activity.getString(R.string.string_vip_scene_free));
				break;
			}
			break;
		case 2:
			dialog.setSecondMessage(activity.getString(R.string.string_honor_scene));
			switch (scene.getPricetype()) {
			case 0:
				dialog.setThreeMessage(activity.getString(R.string.string_vip_scene_free));
				break;
			}
			break;
		}
	}

	/**
	 * 发送场景消息并切换到该场景
	 * 
	 * @param scene
	 */
	void sendScene(final BaseScene scene) {
		// Does nothing while sending is disabled. A scene that is both free and VIP is refused
		// with a toast when my VIP level is 0. Otherwise the scene is sent as a type 35 message
		// carrying the scene name as its body.
		if (App.isSendDataEnable()) {
			if (scene.isFree() && scene.isVip() && App.myVcard.getViplevel() == 0) {
				ToastManager.getInstance().showCenterToast(activity.getString(R.string.string_become_vip_use_scene));
			} else {
				net.dalrira.Message message = new net.dalrira.Message();
				message.setType(35);
				message.setBody(scene.getScenceName());
				// The item id string becomes the dynamic id through ParseUtil.parseOrDefault, with
				// 0 as the default.
				message.setDynamicid(ParseUtil.parseOrDefault(scene.getItemId(), 0));
				// After sending, these steps run in order: the message is shown in the chat
				// window, the scene is marked checked, it is saved for this partner, and its music
				// is downloaded.
				chatMain.sendMessage(message, false);
				chatMain.outShowOnChatWin(message);
				chatMain.handleUpdateChecked(scene);
				saveSceneRecord(scene);
				chatMain.downLoadMusic(scene);
			}
		}
	}

	void saveSceneRecord(final BaseScene scene) {
		// Skipped when there is no partner jid, because the record is stored against that jid.
		if (chatMain.user != null && !TextUtils.isEmpty(chatMain.user.getJid())) {
			App.dbUtil.saveDynamicWithUser(scene, chatMain.user.getJid());
		}
	}

	private void showUnlockSceneDialog(final BaseScene scene) {
		// Null scenes are ignored. Only the left (share) button gets a listener, and that listener
		// receives this menu, the scene and the dialog itself.
		if (scene != null) {
			AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonNormalDialog(chatMain, false);
			dialog.setCancelable(true);
			dialog.setTitle(activity.getString(R.string.TxtUnlockDatingSceneTitle));
			dialog.setMessage(activity.getString(R.string.TxtShareToUnlockDatingScene));
			dialog.setLeftButtonName(activity.getString(R.string.dialog_share));
			dialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
			dialog.setLeftKeyListener(new SceneUserConfirmCallback(this, scene, dialog));
			dialog.showDialog();
		}
	}

	final void shareChatScene() {
		ArrayList<WeiboShareUtil.WeiboShareMenuItem> shareMenuItems = WeiboShareUtil.getDefaultShareMenuItem(chatMain);
		ShareContentParam param = new ShareContentParam();
		// Share type 12 uses the chat's share text as shareContent when that text is non-empty;
		// otherwise shareContent keeps whatever ShareContentParam holds.
		param.mShareType = 12;
		if (!TextUtils.isEmpty(chatMain.shareText)) {
			param.shareContent = chatMain.shareText;
		}
		activity.shareDirect(shareMenuItems, param, false, false, null, activity.getString(R.string.string_weibo_share_meach_img_url));
	}

	private void showBuySceneDialog(final BaseScene scene) {
		// Same two-button, three-line layout as the use dialog, but the lines carry prices and the
		// buttons are wired to DeleteSceneByIdCallback and DownloadSceneMusicCallback.
		AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonThreeTxtNormalDialog(chatMain, false);
		dialog.setCancelable(true);
		dialog.setTitle(activity.getString(R.string.string_buy_scene));
		dialog.setMessage(scene.getDesc());
		setPricedSceneMessages(dialog, scene);
		dialog.setLeftButtonName(activity.getString(R.string.string_buy));
		dialog.setRightButtonName(activity.getString(R.string.preview_look));
		dialog.setLeftKeyListener(new DeleteSceneByIdCallback(this, scene));
		dialog.setRightKeyListener(new DownloadSceneMusicCallback(this, scene));
		dialog.showDialog();
	}

	void requestBuyScene(final String sencesid) {
		// Shows the loading indicator, then broadcasts ACTION_REQUEST_TO_BUY_SCENE with the scene
		// id under "sencesid". Nothing is sent while sending is disabled.
		if (App.isSendDataEnable()) {
			activity.showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_TO_BUY_SCENE);
			intent.putExtra("sencesid", sencesid);
			activity.sendBroadcast(intent);
		}
	}

	private void setPricedSceneMessages(AlertDialogCreator dialog, final BaseScene scene) {
		// The price text is the scene's piece value joined to a currency string: string_yuanbao
		// for price type 1 and gold for type 2. The result is passed as the format argument of
		// string_buy_scene_money. Example: a piece of 30 under type 1 gives "30" followed by the
		// string_yuanbao text. Identity 0 puts the price in the second line; identities 1 and 2
		// put it in the third.
		switch (scene.getIdentity()) {
		case 0:
			switch (scene.getPricetype()) {
			case 0:
				dialog.setSecondMessage(activity.getString(R.string.string_forever_free));
				break;
			case 1:
				dialog.setSecondMessage(activity.getString(R.string.string_buy_scene_money, scene.getScencePiece() + activity.getString(R.string.string_yuanbao)));
				break;
			case 2:
				dialog.setSecondMessage(activity.getString(R.string.string_buy_scene_money, scene.getScencePiece() + activity.getString(R.string.gold)));
				break;
			}
			break;
		case 1:
			dialog.setSecondMessage(activity.getString(R.string.string_vip_scene));
			switch (scene.getPricetype()) {
			case 0:
				dialog.setThreeMessage(activity.getString(R.string.string_vip_scene_free));
				break;
			case 1:
				dialog.setThreeMessage(activity.getString(R.string.string_buy_scene_money, scene.getScencePiece() + activity.getString(R.string.string_yuanbao)));
				break;
			case 2:
				dialog.setThreeMessage(activity.getString(R.string.string_buy_scene_money, scene.getScencePiece() + activity.getString(R.string.gold)));
				break;
			}
			break;
		case 2:
			dialog.setSecondMessage(activity.getString(R.string.string_honor_scene));
			switch (scene.getPricetype()) {
			case 0:
				dialog.setThreeMessage(activity.getString(R.string.string_vip_scene_free));
				break;
			case 1:
				dialog.setThreeMessage(activity.getString(R.string.string_buy_scene_money, scene.getScencePiece() + activity.getString(R.string.string_yuanbao)));
				break;
			case 2:
				dialog.setThreeMessage(activity.getString(R.string.string_buy_scene_money, scene.getScencePiece() + activity.getString(R.string.gold)));
				break;
			}
			break;
		}
	}

	private void querySceneAsync(final String marryId) {
		if (App.isSendDataEnable()) {
			// Shows the loading indicator before MarryStatusTask starts. The task is given this
			// menu and the marriage id, and only runs while sending is enabled.
			activity.showLoadingProgress();
			new MarryStatusTask(this, marryId).execute(new String[] { "" });
		}
	}

	private void startMarryActivity(DateRecords records) {
		Intent intent = new Intent(chatMain, MarryActivity.class);
		// The relation's applicant always goes in "jid". "other" is the lover when the partner is
		// the applicant, and the partner otherwise.
		if (records.getJid().equals(records.getRelation().getApplicant())) {
			intent.putExtra("jid", records.getRelation().getApplicant());
			intent.putExtra("other", records.getRelation().getLoverJid());
		} else {
			intent.putExtra("jid", records.getRelation().getApplicant());
			intent.putExtra("other", records.getJid());
		}
		activity.startMyActivity(intent);
	}

	private void showOtherMarriedDialog() {
		String text = activity.getString(R.string.string_newfriendinfo_other_side_marry_content);
		// Only the title and message are set. No button names or listeners are attached here.
		AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonNormalDialog(chatMain, false);
		dialog.setTitle(activity.getString(R.string.string_request_propose_fail));
		dialog.setMessage(text);
		dialog.showDialog();
	}

	private void startProposeWithOther(DateRecords records) {
		Intent intent = new Intent(chatMain, ProposeActivity.class);
		// The relation's applicant goes in "jid". "marJid" is the lover when the partner is the
		// applicant, and the partner otherwise.
		intent.putExtra("jid", records.getRelation().getApplicant());
		if (records.getJid().equals(records.getRelation().getApplicant())) {
			intent.putExtra("marJid", records.getRelation().getLoverJid());
		} else {
			intent.putExtra("marJid", records.getJid());
		}
		activity.startMyActivity(intent);
	}

	private void showMeMarriedDialog() {
		String content = activity.getString(R.string.string_newfriendinfo_me_marry_content);
		// The left button (dialog_know) is the labelled action and is wired to
		// DialogDismissClickListener, which receives this menu and the dialog.
		AlertDialogUtil dialog = new AlertDialogUtil(chatMain, false, false, activity.getString(R.string.string_request_propose_fail), content);
		dialog.setLeftButtonName(activity.getString(R.string.dialog_know));
		dialog.setLeftKeyListener(new DialogDismissClickListener(this, dialog));
		dialog.setRightButtonName("");
		dialog.showDialog();
	}

	private void showHasProposedDialog() {
		String content = activity.getString(R.string.string_newfriendinfo_has_propose_for_other);
		// Same layout as showMeMarriedDialog, but with its own listener class,
		// DialogDismissClickListenerTwo.
		AlertDialogUtil dialog = new AlertDialogUtil(chatMain, false, false, activity.getString(R.string.string_request_propose_fail), content);
		dialog.setLeftButtonName(activity.getString(R.string.dialog_know));
		dialog.setLeftKeyListener(new DialogDismissClickListenerTwo(this, dialog));
		dialog.setRightButtonName("");
		dialog.showDialog();
	}

	private void showProposeWaitDialog() {
		String content = activity.getString(R.string.string_newfriendinfo_propose_wait_product_content);
		// Same layout again, with the propose-wait title and DialogDismissClickListenerThree as
		// the left-button listener.
		AlertDialogUtil dialog = new AlertDialogUtil(chatMain, false, false, activity.getString(R.string.string_newfriendinfo_propose_wait_product), content);
		dialog.setLeftButtonName(activity.getString(R.string.dialog_know));
		dialog.setLeftKeyListener(new DialogDismissClickListenerThree(this, dialog));
		dialog.setRightButtonName("");
		dialog.showDialog();
	}

	private void showMasterDialog() {
		// Shown only while App.isUIDialogShowing is false. It has a single central button and no
		// listener.
		if (!App.isUIDialogShowing) {
			String title = activity.getString(R.string.string_reminder);
			String content = activity.getString(R.string.string_to_be_apprentice_request_failed_is_your_master);
			AlertDialogCreator dialog = AlertDialogCreator.createOneButtonNormalDialog(chatMain, false);
			dialog.setTitle(title);
			dialog.setMessage(content);
			dialog.setCentralButtonName(activity.getString(R.string.dialog_know));
			dialog.showDialog();
		}
	}

	private void showExistMasterDialog() {
		if (!App.isUIDialogShowing) {
			String title = activity.getString(R.string.string_reminder);
			String content = activity.getString(R.string.string_to_be_apprentice_but_exist_master_text);
			// The left button (string_of_course) goes to MasterApprenticeDialogCallback with this
			// menu and the dialog. The right button (string_forget_it) has no listener set here.
			// Like the other apprentice dialogs, it is skipped while App.isUIDialogShowing is
			// true.
			final AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonNormalDialog(chatMain, false);
			dialog.setTitle(title);
			dialog.setMessage(content);
			dialog.setLeftButtonName(activity.getString(R.string.string_of_course));
			dialog.setLeftKeyListener(new MasterApprenticeDialogCallback(this, dialog));
			dialog.setRightButtonName(activity.getString(R.string.string_forget_it));
			dialog.showDialog();
		}
	}

	private void showYouAreMasterDialog() {
		// Shown only while App.isUIDialogShowing is false, with the same one-button layout as
		// showMasterDialog.
		if (!App.isUIDialogShowing) {
			String title = activity.getString(R.string.string_reminder);
			String content = activity.getString(R.string.string_to_be_apprentice_request_failed_you_are_master);
			AlertDialogCreator dialog = AlertDialogCreator.createOneButtonNormalDialog(chatMain, false);
			dialog.setTitle(title);
			dialog.setMessage(content);
			dialog.setCentralButtonName(activity.getString(R.string.dialog_know));
			dialog.showDialog();
		}
	}

	/** Redraws the open scene grid (purchase states changed). */
	void refreshScenes() {
		// Null until the scene panel has been opened. Each page adapter is notified so that its
		// grid redraws from the shared scene list.
		if (chatMain.adapterlist != null) {
			for (ChangeSceneAdapter a : chatMain.adapterlist) {
				a.notifyDataSetChanged();
			}
		}
	}

	/** Marks the scene in use in the scene list. */
	void updateScene(BaseScene scene) {
		if (scene == null) {
			return;
		}
		// Sets selected to true only where the item id equals the given scene's id. Example:
		// choosing id "7" marks the scene with id "7" and clears every other scene. A scene with a
		// null id is always cleared.
		for (BaseScene s : chatMain.allSceneList) {
			s.setSelected(s.getItemId() != null && s.getItemId().equals(scene.getItemId()));
		}
		refreshScenes();
	}

	/** Rebuilds the "+" items (they depend on the partner) and redraws the scene grid. */
	void refresh() {
		// Reruns buildAddItems against the current partner, then notifies the scene page adapters.
		// The "+" grid view itself is not rebuilt here.
		buildAddItems(chatMain);
		refreshScenes();
	}
}
