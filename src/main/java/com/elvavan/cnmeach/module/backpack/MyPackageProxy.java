/*
 * Runs the backpack screen: it inflates a layout with a goods list and a capacity label, sends
 * XMPP IQ requests (list, use, delete, add cells, cell price), and takes the replies through the
 * public handle methods. Those handlers refill the shared goodsList that the adapter shows, update
 * the capacity label, and then reload the list, show a toast or open a dialog, depending on the
 * response code. onCreate must run before onStart and before any handler, because it builds the
 * views, adapter and dialog they use and registers the receiver that onDestroy unregisters. An
 * upgrade first checks the selected item's level, then opens a confirm dialog or a shortage dialog
 * in gold or the other currency.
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
import com.elvavan.cnmeach.common.base.BaseActivity;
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
import net.dalrira.PackageGoods;
import net.calnovan.ALXmppEvent;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

/**
 * Serves as the click listener for the recharge button only; the popup-closed and send-gift
 * callbacks have empty bodies.
 */
public class MyPackageProxy implements View.OnClickListener, PopupHelper.PopupClosedListener,
		GiftPopWindow.SendGiftCallback {
	/**
	 * PackageHandler is given this proxy, and the same handler instance is handed to the adapter
	 * and to the expansion dialog.
	 */
	private Handler handler = new PackageHandler(this);
	BaseActivity activity;
	private ListView listView;
	private TextView capacityText;
	private AutoBgButton rechargeButton;
	private RelativeLayout parentLayout;
	PackageDialog expansionDialog;
	PackageAdapter adapter;
	/**
	 * The adapter holds this exact list instance, so handleGetPackageList refills it in place
	 * instead of assigning a new list.
	 */
	List<PackageGoods> goodsList = new ArrayList<PackageGoods>();
	private View rootView;
	/**
	 * Holds the last successful list response; handleExpansionPackage writes new cell counts into
	 * it, so it expects a list reply to have set it first.
	 */
	private net.dalrira.Package packageData;
	/**
	 * Records the count passed to the last addCells call; starts at 1.
	 */
	private int buyNum = 1;

	public static final int CLICK_LISTENER = 1000;
	public static final int EXPANSION_REQUEST = 1001;
	public static final int CLICK_DISCARD = 1002;
	public static final int CLICK_USE = 1003;
	public static final int CLICK_SEND = 1004;
	public static final int CLICK_UPGRADE = 1005;
	/**
	 * Read by upgradeSelectedGoods and both upgrade dialogs for level, name, price and currency
	 * type.
	 */
	PackageGoods selectedGoods;
	/**
	 * Passed to showExpansionFailDialog on expansion response -2; that dialog shows nothing when
	 * this is null.
	 */
	ExpansionInfo expansionInfo;
	/**
	 * Registered in registerReceiver for the give-gifts-success action and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver receiver = new GiveGiftSuccessReceiver(this);

	public MyPackageProxy(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * initViews must run before bindListeners, because it assigns rechargeButton;
	 * savedInstanceState is not used.
	 */
	public void onCreate(Bundle savedInstanceState) {
		initViews(null);
		bindListeners();
		registerReceiver();
	}

	/**
	 * Requests the goods list on every start, so the list refreshes each time the screen becomes
	 * visible again.
	 */
	public void onStart() {
		requestPackageList();
	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onStop() {

	}

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
	 * the call is wrapped in try.
	 */
	public void onDestroy() {
		try {
			activity.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The parameter is ignored; the layout is inflated with no parent, so the caller attaches it
	 * through getContentView.
	 */
	private void initViews(View savedRootView) {
		rootView = activity.getLayoutInflater().inflate(
				R.layout.my_package_layout, null);
		listView = (ListView) rootView.findViewById(R.id.listview);
		capacityText = (TextView) rootView
				.findViewById(R.id.tv_capacity_value);
		rechargeButton = (AutoBgButton) rootView
				.findViewById(R.id.btn_recharge);
		parentLayout = (RelativeLayout) rootView.findViewById(R.id.parent);
		expansionDialog = new PackageDialog(activity);
		initAdapter();
	}

	public View getContentView() {
		return rootView;
	}

	private void bindListeners() {
		rechargeButton.setOnClickListener(this);
	}

	private void initAdapter() {
		adapter = new PackageAdapter(activity, goodsList, handler);
		listView.setAdapter(adapter);
	}

	/**
	 * 请求获取背包物品列表
	 */
	final void requestPackageList() {
		// Like every sender here, it returns silently without a request when App.isSendDataEnable
		// is false.
		if (App.isSendDataEnable() == false) {
			return;
		}
		ArrayList<RequestParam> paramList = new ArrayList<RequestParam>();
		// The namespace is mapped to a module name, and both are passed to buildIq along with an
		// empty parameter list.
		String iqInfo = IqNamespaceRegistry.getInstance().getModuleName(
				"jabber:iq:moblove:bag:props:request");
		XmppSender.sendIq(XmppSender.buildIq(paramList, iqInfo,
				"jabber:iq:moblove:bag:props:request"));
	}

	/**
	 * 使用背包中的物品
	 * 
	 * @param goods
	 *            背包中的物品
	 * @param type
	 *            请求类型
	 */
	void useGoods(PackageGoods goods, String type) {
		// A null goods sends nothing; otherwise it sends type, cell, props and propstype, built
		// with buildIqWithTag rather than buildIq.
		if (goods != null) {
			if (App.isSendDataEnable() == false) {
				return;
			}
			ArrayList<RequestParam> paramList = new ArrayList<RequestParam>();
			RequestParam typeParam = new RequestParam("type");
			typeParam.setValue(type);
			paramList.add(typeParam);
			RequestParam cellParam = new RequestParam("cell");
			cellParam.setValue(goods.getCellId());

			paramList.add(cellParam);
			RequestParam propsParam = new RequestParam("props");
			propsParam.setValue(goods.getPropsname());
			paramList.add(propsParam);

			RequestParam propstypeParam = new RequestParam("propstype");
			propstypeParam.setValue(goods.getPropstype());
			paramList.add(propstypeParam);

			String iqInfo = IqNamespaceRegistry.getInstance().getModuleName(
					"jabber:iq:moblove:bag:effective");
			XmppSender.sendIq(XmppSender.buildIqWithTag(paramList, iqInfo,
					"jabber:iq:moblove:bag:effective"));
		}
	}

	/**
	 * 以背包最大容量启动异步加载任务
	 * 
	 * @param size
	 *            背包当前最大容量
	 */
	private void loadPackageImage(int size) {
		// Runs ImageLoadTask with the backpack's maximum cell count; imageCallback is a
		// ProxyListLoader holding this proxy.
		new ImageLoadTask(imageCallback).execute(size);	
	}

	/**
	 * 显示当前选中背包物品的升级提示
	 */
	final void upgradeSelectedGoods() {

		// An upgrade needs a selected item that has a non-empty cell id.
		if (selectedGoods == null
				|| TextUtils.isEmpty(selectedGoods.getCellId()))
			return;

		String successRate = null;
		// Levels 1 to 10 map to success_rate index level minus one, so level 3 reads
		// successRates[2]; any other level leaves successRate null. The array needs at least ten
		// entries.
		String[] successRates = activity.getResources().getStringArray(
				R.array.success_rate);

		switch (selectedGoods.getPropsLevel()) {
		case 1: {
			successRate = successRates[0];
			break;
		}
		case 2: {
			successRate = successRates[1];
			break;
		}
		case 3: {
			successRate = successRates[2];
			break;
		}
		case 4: {
			successRate = successRates[3];
			break;
		}
		case 5: {
			successRate = successRates[4];
			break;
		}
		case 6: {
			successRate = successRates[5];
			break;
		}
		case 7: {
			successRate = successRates[6];
			break;
		}
		case 8: {
			successRate = successRates[7];
			break;
		}
		case 9: {
			successRate = successRates[8];
			break;
		}
		case 10: {
			successRate = successRates[9];
			break;
		}
		default: {
		}
		}

		// Level 11 or higher only shows the highest-level toast. The two named props stop at level
		// 5, so a level-5 PRESENCE_FEIMA gets the max-level toast.
		if (selectedGoods.getPropsLevel() >= 11) {
			ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_highest_hint));
		} else if ((selectedGoods.getPropsname().equals("PRESENCE_SHENZHU") || selectedGoods
				.getPropsname().equals("PRESENCE_FEIMA"))
				&& selectedGoods.getPropsLevel() >= 5) {
			
			ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_max_level_hint));
		} else {

			// The currency label is appended to the server's upgrade price before the string is
			// passed on.
			String money = selectedGoods.getUpgradeMoney();
			// "gold".equals is null-safe, so a null or any other money type goes to the yuanbao
			// dialog.
			if ("gold".equals(selectedGoods.getMoneyType())) {
				money += activity.getString(R.string.gold);
				showGoldUpgradeDialog(successRate, money);
			} else {
				money += activity.getString(R.string.string_yuanbao);
				showJindouUpgradeDialog(successRate, money);
			}

		}

	}

	/**
	 * 显示金币升级对话框，如果金币不足，与关闭对话框或者充值操作有关
	 * 
	 * @param successRate
	 * @param money
	 */
	private void showGoldUpgradeDialog(String successRate, String money) {
		// money is parsed as a long, falling back to 0, and compared with the gold balance; a
		// non-negative shortfall is treated as enough gold.
		long shortfall = CoinUtil.getGoldShortfall(NumberParseUtil.parseLongWithFallback(money, 0));
		if (shortfall >= 0) {
			if (App.isSendDataEnable() == false) {
				return;
			}
			// The tip formats the current level, the next level, the success rate and the price,
			// for example 3, 4, the rate for index 2, and the price.
			String tip = String.format(activity.getResources().getString(R.string.string_upgrade_car_hint),selectedGoods.getPropsLevel(),selectedGoods.getPropsLevel() + 1, successRate, money);
			AlertDialogUtil dialog = new AlertDialogUtil(activity, false,false,activity.getResources().getString(R.string.string_reminder), tip,null);
			dialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
			dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			// The cancel and confirm listeners each get the dialog so they can act on it.
			dialog.setRightKeyListener(new UpgradeCancelListener(this, dialog));
			dialog.setLeftKeyListener(new UpgradeConfirmListener(this, dialog));
			dialog.showDialog();

		} else {
			// The tip shows the shortfall value returned by CoinUtil.
			String tip = String.format(activity.getResources().getString(R.string.string_duimian_f1_upgrade_not_gold_hint), shortfall);
			// App.isUseNewDialog selects the dialog type. The old dialog gets cancel and recharge
			// listeners; the new two-button dialog sets only the left recharge listener.
			if (!App.isUseNewDialog) {
				AlertDialogUtil dialog = new AlertDialogUtil(activity, false,false,activity.getResources().getString(R.string.string_reminder), tip,null);
				dialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
				dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				dialog.setRightKeyListener(new GoldUpgradeCancelListener(this, dialog));
				dialog.setLeftKeyListener(new GoldUpgradeRechargeListener(this, dialog));
				dialog.showDialog();
			} else {

				AlertDialogCreator dialog = AlertDialogCreator
						.createTwoButtonNormalDialog(activity, false);
				dialog.setMessage(tip);
				dialog.setTitle(activity.getString(R.string.string_reminder));
				dialog.setLeftButtonName(activity
						.getString(R.string.string_recharge));
				dialog.setLeftKeyListener(new GoldUpgradeRechargeDialogListener(
						this, dialog));
				dialog.showDialog();

			}
		}

	};

	/**
	 * 显示元宝升级对话框，如果元宝不足，与关闭对话框或者充值操作有关
	 * 
	 * @param successRate
	 * @param money
	 */
	private void showJindouUpgradeDialog(String successRate, String money) {
		// Same flow as the gold dialog, but the shortfall is measured against CoinUtil's combined
		// balance instead of gold alone.
		long shortfall = CoinUtil.getCombinedShortfall(NumberParseUtil.parseLongWithFallback(money, 0));
		if (shortfall >= 0) {
			if (App.isSendDataEnable() == false) {
				return;
			}
			String tip = String.format(activity.getResources().getString(R.string.string_upgrade_car_hint), selectedGoods.getPropsLevel(), selectedGoods.getPropsLevel() + 1, successRate, money);
			AlertDialogUtil dialog = new AlertDialogUtil(activity, false, false,activity.getResources().getString(R.string.string_reminder), tip, null);
			dialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
			dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dialog.setRightKeyListener(new JindouUpgradeCancelListener(this, dialog));
			dialog.setLeftKeyListener(new JindouUpgradeConfirmListener(this,dialog));
			dialog.showDialog();

		} else {
			// The insufficient-funds tip uses the jindou string and is filled with the combined
			// shortfall.
			String tip = String.format(activity.getResources().getString(R.string.string_duimian_f1_upgrade_not_jindou_hint),shortfall);
			if (!App.isUseNewDialog) {
				AlertDialogUtil dialog = new AlertDialogUtil(activity, false,false,activity.getResources().getString(R.string.string_reminder), tip,null);
				dialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
				dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				dialog.setRightKeyListener(new JindouShortageCancelListener(this,dialog));
				dialog.setLeftKeyListener(new JindouShortageRechargeListener(this,dialog));
				dialog.showDialog();

			} else {

				AlertDialogCreator dialog = AlertDialogCreator
						.createTwoButtonNormalDialog(activity, false);
				dialog.setMessage(tip);
				dialog.setTitle(activity.getString(R.string.string_reminder));
				dialog.setLeftButtonName(activity.getString(R.string.string_recharge));
				dialog.setLeftKeyListener(new JindouShortageRechargeDialogListener(this,dialog));
				dialog.showDialog();

			}
		}

	};
	
	
	/**
	 * Shows nothing when info is null.
	 */
	private void showExpansionFailDialog(ExpansionInfo info){

		if(info!=null){
			if(App.myVcard.getMyGold()!=null&&App.myVcard.getMyGold().length()>0)
				NumberParseUtil.parseIntOrDefault(App.myVcard.getMyGold(), 0);
			
			String coinString="";
			
			
			// When the balance is positive, the tip shows the shortfall for the cost; when it is
			// zero or less, it shows the full cost. Both branches append the exchange_gold_title
			// label.
			if("gold".equals(info.getMoney_type())){
				
				if(CoinUtil.getGold()>0)
					coinString+=CoinUtil.getGoldShortfall(info.getCostgold())+activity.getString(R.string.exchange_gold_title);
				else
					coinString+=info.getCostgold()+activity.getString(R.string.exchange_gold_title);
			}else{
				
				if(CoinUtil.getCombinedValue()>0)
					coinString+=CoinUtil.getCombinedShortfall(info.getCostgold())+activity.getString(R.string.exchange_gold_title);
				else
					coinString+=info.getCostgold()+activity.getString(R.string.exchange_gold_title);
			
			}
			
			String tip=String.format(activity.getResources().getString(R.string.string_expansion_fail_nomoney_tips), coinString);
			// The title is string_no_money_alert, and the cancel and recharge listeners each
			// receive the dialog.
			AlertDialogUtil dialog=new AlertDialogUtil(activity, false, false, activity.getString(R.string.string_no_money_alert),tip, null);
			dialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
			dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dialog.setRightKeyListener(new ExpansionFailCancelListener(this, dialog));
			dialog.setLeftKeyListener(new ExpansionFailRechargeListener(this, dialog));
			dialog.showDialog();
			
		}
		
		
		
	}


	/**
	 * 删除背包物品，如果选中的物品不存在，则不做任何操作
	 */
	void deleteGoods(PackageGoods goods) {

		// A null goods sends nothing. props_num is fixed at "1", so each call asks the server to
		// remove one unit from that cell.
		if (goods != null) {
			if (App.isSendDataEnable() == false) {
				return;
			}

			ArrayList<RequestParam> paramList = new ArrayList<RequestParam>();
			RequestParam itemParam = new RequestParam("item");
			itemParam.addAttribute("cell_id", goods.getCellId());
			itemParam.addAttribute("props_id", goods.getProps_id());
			itemParam.addAttribute("props_num", "1");
			paramList.add(itemParam);

			String iqInfo = IqNamespaceRegistry.getInstance().getModuleName(
					"jabber:iq:moblove:bag:bagdelete");
			XmppSender.sendIq(XmppSender.buildIq(paramList, iqInfo,
					"jabber:iq:moblove:bag:bagdelete"));
		}
	}

	/**
	 * The requested count is stored in the buyNum field before the request is sent.
	 */
	final void addCells(int buyNum) {
		if (App.isSendDataEnable() == false) {
			return;
		}
		ArrayList<RequestParam> paramList = new ArrayList<RequestParam>();
		RequestParam buyNumParam = new RequestParam("buynum");
		buyNumParam.setValue("" + buyNum);
		this.buyNum = buyNum;
		paramList.add(buyNumParam);

		String iqInfo = IqNamespaceRegistry.getInstance().getModuleName(
				"jabber:iq:moblove:bag:addcells");
		XmppSender.sendIq(XmppSender.buildIq(paramList, iqInfo,
				"jabber:iq:moblove:bag:addcells"));
	}

	/**
	 * Started by the recharge button; handleGetExpansionPackagePrice uses the reply to open the
	 * expansion dialog.
	 */
	private void requestCellPrice() {
		if (App.isSendDataEnable() == false) {
			return;
		}
		ArrayList<RequestParam> paramList = new ArrayList<RequestParam>();

		String iqInfo = IqNamespaceRegistry.getInstance().getModuleName(
				"jabber:iq:moblove:bag:cellprice");
		XmppSender.sendIq(XmppSender.buildIq(paramList, iqInfo,
				"jabber:iq:moblove:bag:cellprice"));
	}

	/**
	 * Only code 0 with non-null data has any effect. The label shows used and max cells, the list
	 * is refilled, and images are loaded for the max cell count.
	 */
	public void handleGetPackageList(ALXmppEvent event) {
		switch (event.getResponseCode()) {
		case 0:

			packageData = (net.dalrira.Package) event.getData();
			if (packageData != null) {
			
				setTextIfNotEmpty(
						capacityText,
						activity.getString(R.string.string_package_capacity,
								packageData.getUserCell(),
								packageData.getMaxCell()));
				goodsList.clear();
				goodsList.addAll(packageData.getmList());
				loadPackageImage(packageData.getMaxCell());
			}

			break;

		default:
			break;
		}
	}

	/**
	 * set the text to textview if the given value is not empty
	 * 
	 * @param view
	 * @param text
	 */
	protected void setTextIfNotEmpty(TextView view, String text) {
		// Empty or null text leaves the view unchanged, including its visibility. Exceptions such
		// as a null view are caught and printed.
		try {
			if (!TextUtils.isEmpty(text)) {
				view.setText(text);
				view.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On success, the int data is the buy count, and a null or empty price list shows nothing.
	 * Code -1 means the maximum number of cells is already reached.
	 */
	public void handleGetExpansionPackagePrice(ALXmppEvent event) {
		if (event.getResponseCode() == 0) {
			int buyNum = event.getIntData();
			List packageList = (List) event
					.getData();
			if (packageList == null || packageList.isEmpty())
				return;
			expansionDialog.showExpansion(buyNum, packageList, handler);
		} else if (event.getResponseCode() == -1) {
			
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_expansion_beyone_max_num));
		}
	}

	/**
	 * On code 0, the response's cell counts are copied into packageData, the label is set from the
	 * response, and images are reloaded for the new maximum. Codes -1, -3 and -4 show toasts, -2
	 * opens the no-money dialog, and other codes are ignored.
	 */
	public void handleExpansionPackage(ALXmppEvent event) {
		switch (event.getResponseCode()) {
		case 0:
			net.dalrira.Package dataPackage = (net.dalrira.Package) event.getData();
			packageData.setMaxCell(dataPackage.getMaxCell());
			packageData.setUserCell(dataPackage.getUserCell());
			setTextIfNotEmpty(
					capacityText,
					activity.getString(R.string.string_package_capacity,
							dataPackage.getUserCell(),
							dataPackage.getMaxCell()));
			loadPackageImage(dataPackage.getMaxCell());
			break;
		case -1:
			
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_expansion_beyone_max_num));
			break;
		case -2:
			showExpansionFailDialog(expansionInfo);
			break;
		case -3:
			
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_expansion_fail));

			break;
		case -4:

			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_no_allow_buy_too));

			break;
		default:
			break;
		}
	}

	/**
	 * A successful delete requests the list again and shows a success toast; -1 and -2 show error
	 * toasts, and other codes are ignored.
	 */
	public void handleDelPackageProps(ALXmppEvent event) {
		switch (event.getResponseCode()) {
		case 0:
			requestPackageList();
			
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_operate_success));
			break;
		case -1:

			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_the_props_no_alive));
			break;
		case -2:
		
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_the_props_noenough_data));

			break;
		default:
			break;
		}
	}

	/**
	 * Code 0 only reloads the list, with no toast. Listed error codes each show their own toast,
	 * and any other code is ignored.
	 */
	public void handleUsePackageGoods(ALXmppEvent event) {
		switch (event.getResponseCode()) {
		case 101:
		
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_could_not_upgade));
			break;
		case 102:

			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_open_show_photo_error_101));
			break;
		case 103:

			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_car_upgrage_fail));
			break;
		case 104:
		
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_lv_is_max_hint));
			break;
		case 999:
			
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_recharg_erro_msg19));
			break;
		case -1:
	
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_use_package_good_error1));
			break;
		case -2:
	
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_the_props_no_alive));
			break;
		case -3:
	
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_use_package_good_error3));
			break;
		case -4:

			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_use_package_good_error4));
			break;
		case 0:
			requestPackageList();
			break;
		default:
			break;
		}
	}

	/**
	 * Set when the object is constructed, so it is ready before handleGetPackageList or
	 * handleExpansionPackage calls loadPackageImage.
	 */
	private ImageLoadCallback imageCallback = new ProxyListLoader(this);

	@Override
	public void onClick(View v) {
		// Only the recharge button is bound to this listener; tapping it starts expansion by
		// asking the server for the cell price.
		switch (v.getId()) {
		case R.id.btn_recharge:
			requestCellPrice();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPopWindowClosed() {

	}

	/**
	 * The filter has a single action, so the receiver hears only give-gifts-success broadcasts.
	 */
	protected void registerReceiver() {
		IntentFilter filter = new IntentFilter();

		filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);

		activity.registerReceiver(receiver, filter);
	}

	@Override
	public void onSendGiftButtonClickCallback(Gifts gift, boolean needBoardcast, boolean isAdmirer) {
	}
}
