/*
 * Shows the user's backpack of items and lets them reload it, delete an item, use or upgrade it,
 * and buy more cells. Each action sends an XMPP request through XmppSender, and the reply comes
 * back as an ALXmppEvent to one of the handle* overrides. Those handlers update the capacity text,
 * refill goodsList, show toasts or open dialogs. goodsList is shared with PackageAdapter, and
 * packageInfo keeps the last capacity figures. selectedGoods and expansionInfo are package-visible
 * fields that the upgrade and no-money paths read but that this class never assigns.
 */
package com.elvavan.cnmeach.module.backpack;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.PackageDialog;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.image.ImageLoadCallback;
import com.elvavan.cnmeach.common.util.image.ImageLoadTask;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.ExpansionInfo;
import net.dalrira.Gifts;
import net.dalrira.Package;
import net.dalrira.PackageGoods;
import net.calnovan.ALXmppEvent;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

public class MyPackageActivity extends TitleBarActivity implements
		PopupHelper.PopupClosedListener, GiftPopWindow.SendGiftCallback {

	/**
	 * Public integer codes from 1000 to 1005. None is read inside this class, so code elsewhere
	 * depends on their values staying distinct.
	 */
	public static final int CLICK_LISTENER = 1000;
	public static final int EXPANSION_REQUEST = 1001;
	public static final int CLICK_DISCARD = 1002;
	public static final int CLICK_USE = 1003;
	public static final int CLICK_SEND = 1004;
	public static final int CLICK_UPGRADE = 1005;

	/**
	 * The last package returned by a successful list reply. handleExpansionPackage writes the new
	 * cell counts into it, so a list reply must have set it first.
	 */
	private Package packageInfo;

	private ListView listView;
	/**
	 * The adapter holds this same list object, so refreshes clear and refill it in place instead
	 * of assigning a new list.
	 */
	List<PackageGoods> goodsList = new ArrayList<PackageGoods>();
	/**
	 * The item the upgrade dialog works on. It is package-visible and is not assigned in this
	 * class.
	 */
	PackageGoods selectedGoods;
	PackageAdapter adapter;
	private TextView capacityText;
	private AutoBgButton rechargeButton;
	private RelativeLayout parentLayout;
	PackageDialog expansionDialog;
	/**
	 * The last count passed to requestAddCells. It is stored only when sending is enabled.
	 */
	private int buyNum = 1;
	/**
	 * Built during field initialisation with this activity. It is passed to the adapter and to the
	 * expansion dialog.
	 */
	private Handler handler = new MyPackageHandler(this);
	/**
	 * Receives the results of the ImageLoadTask started in loadCellImages.
	 */
	private ImageLoadCallback imageCallback = new PackageListLoader(this);
	/**
	 * Read only when an expansion fails with code -2. If it is still null at that point, no dialog
	 * appears.
	 */
	ExpansionInfo expansionInfo;

	private BroadcastReceiver giftReceiver = new GiftSuccessReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews(View) must run before initViews(), because it looks up rechargeButton. If the
		// order were reversed, setting the click listener would hit a null reference.
		initViews(null);
		initViews();
		// Registers the gift receiver once per creation. onDestroy unregisters it.
		onPrepareData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads the package each time the activity becomes visible, so changes made on other
		// screens show up on return.
		requestPackageList();
	}

	/**
	 * The container argument is not used here; it is called with null. Registering the activity
	 * must come before the layout lookups, and the layout must be added before any findViewById
	 * call. The adapter is created last because it needs listView.
	 */
	void initViews(View container) {
		App.registerActivity(this, getClass().getSimpleName());
		addContentLayout(R.layout.my_package_layout);
		setCenterTextViewMessage(R.string.string_package);
		leftUseImageButton(false);
		listView = (ListView) findViewById(R.id.listview);
		capacityText = (TextView) findViewById(R.id.tv_capacity_value);
		rechargeButton = (AutoBgButton) findViewById(R.id.btn_recharge);
		parentLayout = (RelativeLayout) findViewById(R.id.parent);
		expansionDialog = new PackageDialog(this);
		initAdapter();
	}

	private void initViews() {
		rechargeButton.setOnClickListener(this);
	}

	private void initAdapter() {
		adapter = new PackageAdapter(this, goodsList, handler);
		listView.setAdapter(adapter);
	}

	final void requestPackageList() {
		// When sending is disabled, nothing is sent and no progress indicator is shown. The same
		// gate appears in every request method below.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			// This request carries no parameters. The module name is looked up from the namespace,
			// so an unregistered namespace affects every bag request the same way.
			ArrayList<RequestParam> labelData = new ArrayList<RequestParam>();
			XmppSender
					.send(XmppSender
							.buildRequest(labelData,
									IqNamespaceRegistry
											.getInstance()
											.getModuleName("jabber:iq:moblove:bag:props:request"),
									"jabber:iq:moblove:bag:props:request"));
		}

	}

	/**
	 * Sends the item's cell id, props name and props type, plus the caller's action type, as a set
	 * IQ rather than a plain request. A null item returns before any progress is shown.
	 */
	void sendEffectiveRequest(PackageGoods goodsInfo, String type) {
		if (goodsInfo == null) {
			return;
		}
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			ArrayList<RequestParam> labelData = new ArrayList<RequestParam>();
			RequestParam typeParam = new RequestParam("type");
			typeParam.setValue(type);
			labelData.add(typeParam);
			RequestParam cellParam = new RequestParam("cell");
			cellParam.setValue(goodsInfo.getCellId());
			labelData.add(cellParam);
			RequestParam propsParam = new RequestParam("props");
			propsParam.setValue(goodsInfo.getPropsname());
			labelData.add(propsParam);
			RequestParam propstypeParam = new RequestParam("propstype");
			propstypeParam.setValue(goodsInfo.getPropstype());
			labelData.add(propstypeParam);
			XmppSender
					.send(XmppSender
							.createSetIq(labelData,
									IqNamespaceRegistry
											.getInstance()
											.getModuleName("jabber:iq:moblove:bag:effective"),
									"jabber:iq:moblove:bag:effective"));
		}
	}

	/**
	 * The task is handed the maximum cell count, so images are prepared for every cell, empty ones
	 * included, not just the occupied ones.
	 */
	private void loadCellImages(int maxSize) {
		ImageLoadTask task = new ImageLoadTask(imageCallback);
		task.execute(maxSize);

	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first so the title bar's own buttons keep working. Only the recharge
		// button is handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_recharge:
			// The recharge button asks for the cell price. The reply opens the expansion dialog in
			// handleGetExpansionPackagePrice.
			requestCellPrice();
			break;

		default:
			break;

		}
	}

	final void showUpgradeDialog() {
		// Returns silently when no item is selected or the selected item has an empty cell id.
		if (selectedGoods == null || TextUtils.isEmpty(selectedGoods.getCellId())) {
			return;
		}
		String percent = null;
		String[] percents = getResources().getStringArray(R.array.success_rate);
		// Levels 1 to 10 map to percents[level - 1]; for example, level 3 picks percents[2]. Any
		// other level leaves percent as null.
		switch (selectedGoods.getPropsLevel()) {
		case 1:
			percent = percents[0];
			break;
		case 2:
			percent = percents[1];
			break;
		case 3:
			percent = percents[2];
			break;
		case 4:
			percent = percents[3];
			break;
		case 5:
			percent = percents[4];
			break;
		case 6:
			percent = percents[5];
			break;
		case 7:
			percent = percents[6];
			break;
		case 8:
			percent = percents[7];
			break;
		case 9:
			percent = percents[8];
			break;
		case 10:
			percent = percents[9];
			break;
		}

		// 已达到最高等级，给出提示
		if (selectedGoods.getPropsLevel() >= 11) {
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.string_highest_hint));
		} else if ((selectedGoods.getPropsname().equals("PRESENCE_SHENZHU") || selectedGoods
				.getPropsname().equals("PRESENCE_FEIMA"))
				&& selectedGoods.getPropsLevel() >= 5) {
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.string_max_level_hint));
		} else {
			String upgradePrice = selectedGoods.getUpgradeMoney();
			// Only the exact money type "gold" takes the gold path. Every other value, including
			// null, takes the other-currency path. The price string passed on already has the
			// currency label appended.
			if ("gold".equals(selectedGoods.getMoneyType())) {
				showGoldUpgradeDialog(
						percent,
						upgradePrice
								+ getString(R.string.gold));
			} else {
				showYuanbaoUpgradeDialog(
						percent,
						upgradePrice
								+ getString(R.string.string_yuanbao));
			}
		}
	}

	/**
	 * The price argument is parsed with a default of 0 and passed to CoinUtil.getGoldShortfall. A
	 * result of zero or more opens the upgrade confirmation; a negative result opens the shortage
	 * dialog, whose message shows that value as returned.
	 */
	private void showGoldUpgradeDialog(String percent, String upgradePrice) {
		long differentPrice = CoinUtil.getGoldShortfall(NumberParseUtil.parseIntOrDefault(
				upgradePrice, 0));
		if (differentPrice >= 0) {
			if (App.isSendDataEnable()) {
				// The message receives the current level, the next level, the success rate and the
				// price. For example, level 3 gives 3 and 4 as the from and to levels.
				String message = String
						.format(getResources().getString(
								R.string.string_upgrade_car_hint),
								selectedGoods.getPropsLevel(),
								selectedGoods.getPropsLevel() + 1, percent,
								upgradePrice);
				// The right button is labelled cancel and uses the cancel style, but its listener
				// is UpgradeGoldConfirmListener. The left button gets UpgradeClickListener.
				AlertDialogUtil alertDialog = new AlertDialogUtil(this, false,
						false, getResources().getString(
								R.string.string_reminder), message, null);
				alertDialog.setRightButtonName(getString(R.string.dialog_cancel));
				alertDialog
						.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				alertDialog
						.setRightKeyListener(new UpgradeGoldConfirmListener(
								this, alertDialog));
				alertDialog
						.setLeftKeyListener(new UpgradeClickListener(
								this, alertDialog));
				alertDialog.showDialog();
			}
		} else {
			String message = String.format(getResources().getString(
					R.string.string_duimian_f1_upgrade_not_gold_hint),
					differentPrice);
			// App.isUseNewDialog chooses the dialog style. The older AlertDialogUtil gets
			// listeners for both cancel and recharge, while AlertDialogCreator gets only the
			// recharge listener on its left button.
			if (!App.isUseNewDialog) {
				AlertDialogUtil alertDialog = new AlertDialogUtil(this, false,
						false,
						getResources().getString(R.string.string_reminder),
						message, null);
				alertDialog.setRightButtonName(getString(R.string.dialog_cancel));
				alertDialog
						.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				alertDialog
						.setRightKeyListener(new GoldShortageCancelListener(
								this, alertDialog));
				alertDialog.setLeftKeyListener(new GoldShortageRechargeListener(
						this, alertDialog));
				alertDialog.showDialog();
			} else {
				AlertDialogCreator alertDialogCreator = AlertDialogCreator
						.createTwoButtonNormalDialog(this, false);
				alertDialogCreator.setMessage(message);
				alertDialogCreator.setTitle(getString(R.string.string_reminder));
				alertDialogCreator
						.setLeftButtonName(getString(R.string.string_recharge));
				alertDialogCreator
						.setLeftKeyListener(new GoldShortageDialogListener(this,
								alertDialogCreator));
				alertDialogCreator.showDialog();
			}
		}
	}

	/**
	 * Mirrors showGoldUpgradeDialog with three differences: it uses CoinUtil.getCombinedShortfall,
	 * the other-currency shortage text, and the Yuanbao listener classes. The confirmation is
	 * again shown only when sending is enabled, while the shortage dialog is shown either way.
	 */
	private void showYuanbaoUpgradeDialog(String percent, String upgradePrice) {
		long differentPrice = CoinUtil.getCombinedShortfall(NumberParseUtil.parseIntOrDefault(
				upgradePrice, 0));
		if (differentPrice >= 0) {
			if (App.isSendDataEnable()) {
				String message = String
						.format(getResources().getString(
								R.string.string_upgrade_car_hint),
								selectedGoods.getPropsLevel(),
								selectedGoods.getPropsLevel() + 1, percent,
								upgradePrice);
				AlertDialogUtil alertDialog = new AlertDialogUtil(this, false,
						false, getResources().getString(
								R.string.string_reminder), message, null);
				alertDialog.setRightButtonName(getString(R.string.dialog_cancel));
				alertDialog
						.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				alertDialog
						.setRightKeyListener(new UpgradeYuanbaoConfirmListener(
								this, alertDialog));
				alertDialog
						.setLeftKeyListener(new UpgradeDialogClickListener(this,
								alertDialog));
				alertDialog.showDialog();
			}
		} else {
			String message = String.format(getResources().getString(
					R.string.string_duimian_f1_upgrade_not_jindou_hint),
					differentPrice);
			if (!App.isUseNewDialog) {
				AlertDialogUtil alertDialog = new AlertDialogUtil(this, false,
						false,
						getResources().getString(R.string.string_reminder),
						message, null);
				alertDialog.setRightButtonName(getString(R.string.dialog_cancel));
				alertDialog
						.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				alertDialog
						.setRightKeyListener(new YuanbaoShortageCancelListener(
								this, alertDialog));
				alertDialog
						.setLeftKeyListener(new YuanbaoShortageRechargeListener(
								this, alertDialog));
				alertDialog.showDialog();
			} else {
				AlertDialogCreator alertDialogCreator = AlertDialogCreator
						.createTwoButtonNormalDialog(this, false);
				alertDialogCreator.setMessage(message);
				alertDialogCreator.setTitle(getString(R.string.string_reminder));
				alertDialogCreator
						.setLeftButtonName(getString(R.string.string_recharge));
				alertDialogCreator
						.setLeftKeyListener(new YuanbaoShortageDialogListener(this,
								alertDialogCreator));
				alertDialogCreator.showDialog();
			}
		}
	}

	private void showExpansionNoMoneyDialog(ExpansionInfo info) {
		if (info == null) {
			return;
		}
		if (App.myVcard.getMyGold() != null
				&& App.myVcard.getMyGold().length() > 0) {
			NumberParseUtil.parseLongWithFallback(App.myVcard.getMyGold(), 0);
		}
		// The amount shown depends on money type and balance. With "gold" and a gold balance above
		// zero, it shows the gold shortfall; with a zero balance, it shows the full cost.
		// Otherwise, a positive yuanbao balance shows the combined shortfall, or else the full
		// cost. Every branch uses getCostgold and the same unit label.
		String message = String.format(
				getResources().getString(
						R.string.string_expansion_fail_nomoney_tips),
				"gold".equals(info.getMoney_type()) ? CoinUtil.getGold() > 0? CoinUtil
						.getGoldShortfall(info.getCostgold())
						+ getString(R.string.exchange_gold_title) : info
						.getCostgold() + getString(R.string.exchange_gold_title) :
							CoinUtil.getYuanbao() > 0 ? CoinUtil
								.getCombinedShortfall(info.getCostgold())
								+ getString(R.string.exchange_gold_title) : info
								.getCostgold() + getString(R.string.exchange_gold_title));

		AlertDialogUtil alertDialog = new AlertDialogUtil(this, false, false,
				getString(R.string.string_no_money_alert), message, null);
		alertDialog.setRightButtonName(getString(R.string.dialog_cancel));
		alertDialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
		alertDialog.setRightKeyListener(new ExpansionCancelListener(this, alertDialog));
		alertDialog.setLeftKeyListener(new ExpansionRechargeListener(this, alertDialog));
		alertDialog.showDialog();
	}

	/**
	 * Deletes one unit from the item's cell per request, because props_num is fixed at "1". The
	 * cell and props ids are sent as attributes of a single item element.
	 */
	void sendDeleteRequest(PackageGoods goodsInfo) {
		if (goodsInfo == null) {
			return;
		}
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			ArrayList<RequestParam> labelData = new ArrayList<RequestParam>();
			RequestParam itemParam = new RequestParam("item");
			itemParam.addAttribute("cell_id", goodsInfo.getCellId());
			itemParam.addAttribute("props_id", goodsInfo.getProps_id());
			itemParam.addAttribute("props_num", "1");
			labelData.add(itemParam);
			XmppSender
					.send(XmppSender
							.buildRequest(labelData,
									IqNamespaceRegistry
											.getInstance()
											.getModuleName("jabber:iq:moblove:bag:bagdelete"),
									"jabber:iq:moblove:bag:bagdelete"));
		}
	}

	/**
	 * The parameter shadows the field, so this.buyNum is needed to record the requested count. The
	 * count is sent as a decimal string.
	 */
	final void requestAddCells(int buyNum) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			ArrayList<RequestParam> labelData = new ArrayList<RequestParam>();
			RequestParam buyNumParam = new RequestParam("buynum");
			buyNumParam.setValue("" + buyNum);
			this.buyNum = buyNum;
			labelData.add(buyNumParam);
			XmppSender
					.send(XmppSender
							.buildRequest(labelData,
									IqNamespaceRegistry
											.getInstance()
											.getModuleName("jabber:iq:moblove:bag:addcells"),
									"jabber:iq:moblove:bag:addcells"));
		}
	}

	private void requestCellPrice() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			ArrayList<RequestParam> labelData = new ArrayList<RequestParam>();
			XmppSender
					.send(XmppSender
							.buildRequest(labelData,
									IqNamespaceRegistry
											.getInstance()
											.getModuleName("jabber:iq:moblove:bag:cellprice"),
									"jabber:iq:moblove:bag:cellprice"));
		}
	}

	@Override
	public void handleGetPackageList(ALXmppEvent event) {
		// Progress is dismissed for every response code, but only code 0 with non-null data
		// changes the screen. Other codes leave the old list and capacity text as they were.
		super.handleGetPackageList(event);
		dismissLoadingProgress();
		switch (event.getResponseCode()) {
		case 0:
			packageInfo = (Package) event.getData();
			if (packageInfo != null) {
				setTextView(
						capacityText,
						getString(R.string.string_package_capacity,
								packageInfo.getUserCell(),
								packageInfo.getMaxCell()));
				// The list is cleared and refilled in place so the adapter's reference stays
				// valid. Cell images are then reloaded for the full maximum cell count.
				goodsList.clear();
				goodsList.addAll(packageInfo.getmList());
				loadCellImages(packageInfo.getMaxCell());
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void handleGetExpansionPackagePrice(ALXmppEvent event) {
		super.handleGetExpansionPackagePrice(event);
		dismissLoadingProgress();
		if (event.getResponseCode() == 0) {
			// The integer result and the price list come from the same event. An empty or null
			// list ends the handler without opening the expansion dialog.
			int num = event.getIntData();

			List<ExpansionInfo> list = (List<ExpansionInfo>) event.getData();
			if (list == null || list.isEmpty()) {
				return;
			}
			expansionDialog.showExpansion(num, list, handler);
		} else if (event.getResponseCode() == -1) {
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_expansion_beyone_max_num));
		}
	}

	@Override
	public void handleExpansionPackage(ALXmppEvent event) {
		super.handleExpansionPackage(event);
		dismissLoadingProgress();
		switch (event.getResponseCode()) {
		case -1:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_expansion_beyone_max_num));
			break;
		case -2:
			// Code -2 reuses the expansion option held in expansionInfo to build the shortage
			// message.
			showExpansionNoMoneyDialog(expansionInfo);
			break;
		case -3:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_expansion_fail));
			break;
		case 0:
			// On success, only the cell counts are copied into packageInfo and the item list is
			// kept. Images are reloaded because the maximum cell count may have grown.
			Package entity = (Package) event.getData();
			packageInfo.setMaxCell(entity.getMaxCell());
			packageInfo.setUserCell(entity.getUserCell());
			setTextView(capacityText, getString(
					R.string.string_package_capacity, entity.getUserCell(),
					entity.getMaxCell()));
			loadCellImages(entity.getMaxCell());
			break;
		case -4:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_no_allow_buy_too));
			break;
		default:
			break;
		}
	}

	@Override
	public void handleDelPackageProps(ALXmppEvent event) {
		super.handleDelPackageProps(event);
		// Progress is dismissed only on the two error codes. On success, requestPackageList shows
		// it again and the list reply dismisses it. Any other code leaves the indicator on screen.
		switch (event.getResponseCode()) {
		case -1:
			dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_the_props_no_alive));
			break;
		case -2:
			dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_the_props_noenough_data));
			break;
		case 0:
			requestPackageList();
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_operate_success));
			break;

		default:
			break;
		}
	}

	@Override
	public void handleUsePackageGoods(ALXmppEvent event) {
		super.handleUsePackageGoods(event);
		dismissLoadingProgress();
		// Each failure code maps to its own toast. Only code 0 reloads the package, so a
		// successful use or upgrade shows up through a fresh list reply.
		switch (event.getResponseCode()) {
		case 101:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_could_not_upgade));
			break;
		case 102:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_open_show_photo_error_101));
			break;
		case 103:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_car_upgrage_fail));
			break;
		case 104:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_lv_is_max_hint));
			break;
		case 999:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_recharg_erro_msg19));
			break;
		case 0:
			requestPackageList();
			break;
		case -1:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_use_package_good_error1));
			break;
		case -2:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_the_props_no_alive));
			break;
		case -3:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_use_package_good_error3));
			break;
		case -4:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_use_package_good_error4));
			break;
		default:
			break;
		}

	}

	/**
	 * Required by GiftPopWindow.SendGiftCallback. Sending a gift from this screen does nothing
	 * here.
	 */
	@Override
	public void onSendGiftButtonClickCallback(Gifts gift, boolean isBroadcast, boolean isPlaza) {
	}

	/**
	 * Required by PopupHelper.PopupClosedListener. Closing a popup needs no action on this screen.
	 */
	@Override
	public void onPopWindowClosed() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Android's unregisterReceiver throws if the receiver is not registered, for example if
		// onPrepareData never finished. The exception is caught and logged so teardown can
		// continue.
		try {
			unregisterReceiver(giftReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPrepareData() {
		super.onPrepareData();
		// Listens for the gift-success broadcast for as long as the activity exists. It is
		// registered here during onCreate and removed in onDestroy.
		IntentFilter filter = new IntentFilter(
				Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
		registerReceiver(giftReceiver, filter);
	}

}
