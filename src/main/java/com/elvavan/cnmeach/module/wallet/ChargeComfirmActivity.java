/*
 * Shows a confirmation screen for one recharge item, received in the launching Intent, and lets
 * the user pick how to pay. onCreate builds the layout, reads the package name and download source
 * into two flags, loads the item, then fills in the account and order fields and one table row per
 * payment method. Each row's type code goes into selectedPayTypes in the same order the rows are
 * added. A click reaches shareTypeName, which either opens a web page or hands off to TalreraPlay
 * or to a card-payment activity.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.caltenor.view.tableview.ALBasicListItem;
import com.caltenor.view.tableview.ALTableView;
import com.caltenor.view.tableview.TableViewItem;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.NumberUtil;
import com.elvavan.cnmeach.common.util.weixin.TalreraPlay;
import com.orhanobut.logger.Logger;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.dalrira.RechargeItem;

public class ChargeComfirmActivity extends TitleBarActivity {

    /**
     * Created in onCreate after the views exist; it registers and unregisters the charge broadcast
     * receiver against this activity.
     */
    public TalreraPlay talreraPlay;
    private ALTableView tableView;
    private RechargeItem rechargeItem;
    /**
     * Position i holds the payment type code of table row i, because every block that adds a row
     * also adds exactly one code. With weixinEnabled true and isWostore false the list is [1, 6,
     * 5, 3, -1]; with weixinEnabled false it is [1, 5, 3, -1].
     */
    ArrayList<Integer> selectedPayTypes = new ArrayList<Integer>();
    private boolean weixinEnabled = false;

    int rmbAmount = 0;
    
    Format dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    
    /**
     * When true, applyTitleBarConfig adds no rows, so the list and the table stay empty.
     */
    private boolean isWostore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, getClass().getSimpleName());
        initViews(null);
        talreraPlay = new TalreraPlay(this);
        // Only these two package names turn on the WeChat row; any other package leaves
        // weixinEnabled false.
        if ("com.elvavan.cnmeach".equals(getPackageName()) || "com.elvavan.duimian".equals(getPackageName())) {
            weixinEnabled = true;
        }
        if ("wostore.com".equalsIgnoreCase(App.downLoadUrl)) {
            isWostore = true;
        }
        // onPrepareLoad must run before the second initViews, which reads rechargeItem and closes
        // the screen if it is still null. Both flags are already set, so applyTitleBarConfig sees
        // their final values.
        onPrepareLoad();
        initViews();
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        rechargeItem = (RechargeItem) getIntent().getSerializableExtra("item");
        if (rechargeItem != null) {
            // A rmb string of "30" gives 30; 0 is the fallback passed in for text that cannot be
            // parsed.
            rmbAmount = NumberUtil.parseIntOrDefault(rechargeItem.getRmb(), 0);
        }
    }

    void initViews(View view) {

        // Sets the content layout, so tableView can be looked up here and filled later by
        // applyTitleBarConfig.
        addContentLayout(R.layout.confirm_charger);
        setCenterTextViewMessage(R.string.TxtComfirmCharge);
        tableView = (ALTableView) findViewById(R.id.aLTableView2);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        leftUseImageButton(false);
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        // Removes the charge receiver when the activity finishes, matching the registration in
        // startPaymentByType.
        talreraPlay.unregisterChargeBroadCast(this);
    }

    private void initViews() {
        // A missing "item" extra closes the screen without building any rows.
        if (rechargeItem == null) {
            finish();
        } else {
            // 显示账号与订单信息
            setTextById(R.id.account, App.myAccount.getUsername());
            setTextById(R.id.nick, App.myVcard.getNick());
            // The award row is shown only when the description is non-empty; otherwise its whole
            // layout is gone rather than left blank.
            if (!TextUtils.isEmpty(rechargeItem.getAwarddesc())) {
                setTextById(R.id.precent, rechargeItem.getAwarddesc());
                showById(R.id.precent_layout);
            } else {
                goneById(R.id.precent_layout);
            }
            setTextById(R.id.amount, rechargeItem.getGold() + getString(R.string.gold));
            setTextById(R.id.rmb, rechargeItem.getRmb() + getString(R.string.string_rmb_yuan));
            
            applyTitleBarConfig();
            
        }
    }

    private void applyTitleBarConfig() {
        // The listener is set before any rows are added; the rows only appear on screen at
        // commit().
        tableView.setClickListener(clickListener);
        {
            if(!isWostore){
                //支付宝安全支付
                ALBasicListItem loginItem = new ALBasicListItem(this);
                loginItem.setDrawable(R.drawable.duimian_recharge_zhifubaoico);
                loginItem.title.setText(R.string.string_recharge_new_alipay);
                loginItem.setRecommendTips(true);
                selectedPayTypes.add(1);
                TableViewItem loginViewData = new TableViewItem(
                        loginItem);
                tableView.addViewItem(loginViewData);
            }

        }
        // WeChat needs both conditions: not the wostore source and one of the two enabled package
        // names.
        if (!isWostore && weixinEnabled) {
            // 微信支付
            ALBasicListItem loginItem = new ALBasicListItem(this);
            loginItem.setDrawable(R.drawable.duimian_recharge_weixinico);
            loginItem.title.setText(R.string.string_weixin_pay);
            selectedPayTypes.add(6);
            TableViewItem loginViewData = new TableViewItem(
                    loginItem);
            tableView.addViewItem(loginViewData);
        }
        if (!isWostore) {
            //银联手机支付
            ALBasicListItem loginItem = new ALBasicListItem(this);
            loginItem.setDrawable(R.drawable.duimian_recharge_yinlianico);
            loginItem.title.setText(R.string.TxtChargeUpPay);
            selectedPayTypes.add(5);
            TableViewItem loginViewData = new TableViewItem(
                    loginItem);
            tableView.addViewItem(loginViewData);
        }

        {
            if(!isWostore){
                // 卡支付
                ALBasicListItem loginItem = new ALBasicListItem(this);
                loginItem.setDrawable(R.drawable.duimian_recharge_chongzhikaico);
                loginItem.title.setText(R.string.string_recharge_cardpay);
                selectedPayTypes.add(3);
                TableViewItem loginViewData = new TableViewItem(
                        loginItem);
                tableView.addViewItem(loginViewData);
            }
            
        }
        if(!isWostore){
            
            // 其他支付方式
            ALBasicListItem loginItem = new ALBasicListItem(this);
            loginItem.setDrawable(R.drawable.duimian_recharge_qitaico);
            loginItem.title.setText(R.string.TxtChargeOther);
            // -1 is not a gateway code; shareTypeName sends it to the remit-info web page instead.
            selectedPayTypes.add(-1);
            TableViewItem loginViewData = new TableViewItem(
                    loginItem);
            tableView.addViewItem(loginViewData);
        }        
        
        // Renders all the rows queued above in a single pass.
        tableView.commit();
    }

    private ALTableView.OnItemClickListener clickListener = new ChargeConfirmItemListener(this);

    private void shareTypeName(int typeName) {
        // For -1 the receiver is dropped first, since no payment result will arrive while the web
        // page is open.
        if (typeName != -1) {
            startPaymentByType(typeName);
        } else {
            talreraPlay.unregisterChargeBroadCast(this);
            WebViewManager.getInstance().gotoRemitInfoWeb(this);
        }
    }

    void startPaymentByType(int typeName) {
        // The receiver is registered before any payment call so the result broadcast can be
        // caught. A code with no matching case leaves it registered and starts nothing.
        talreraPlay.initChargeBroadCast(this);
        switch (typeName) {
            case 1:
                talreraPlay.doAliRecharge(rechargeItem.getRmb());
                break;
            case 3:
                // Card payment goes on in NewRechageActivity, so the receiver registered just
                // above is dropped again. The type code and the same item are passed along.
                talreraPlay.unregisterChargeBroadCast(this);
                Intent intent = new Intent();
                intent.setClass(this, NewRechageActivity.class);
                intent.putExtra("type", typeName);
                intent.putExtra("item", rechargeItem);
                startMyActivity(intent);
                break;
            case 6:
                talreraPlay.doWeixinRecharge(rechargeItem.getRmb());
                break;
            case 7:
                talreraPlay.invokeChinaMobileRecharge(rechargeItem.getRmb());
                break;
            case 8:
                talreraPlay.invokeChinaUnicomRecharge(rechargeItem.getRmb());
                break;
            case 9:
                talreraPlay.gotoHaiWaiCharge(rechargeItem.getRmb(), 9, this);
                break;
            case 10:
                talreraPlay.gotoHaiWaiCharge(rechargeItem.getRmb(), 10, this);
                break;
            case 5:
                talreraPlay.doUPPayRequest(rechargeItem.getRmb());
                break;
        }
    }
    
	/**
	 * The UnionPay (type 5) flow returns its result here, and the result data is handed to
	 * TalreraPlay.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.t("pay").i("onActivityResult-银联");
		talreraPlay.handleYinLianResult(data);
	}

}
