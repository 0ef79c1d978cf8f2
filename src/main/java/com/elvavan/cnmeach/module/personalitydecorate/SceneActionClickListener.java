/*
 * Handles the set/buy button of a scene popup owned by ChatSceneActivity. A free or already
 * purchased scene toggles as the default: sending "0" clears it when it is already the current
 * default, otherwise its own id is sent. Free VIP or celebrity scenes first require a positive VIP
 * or celebrity level. An unpurchased paid scene either opens a price-difference dialog or sends a
 * buy request, depending on coins and identity. The popup is always dismissed afterwards.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.BaseScene;

class SceneActionClickListener implements View.OnClickListener {
    final ChatSceneActivity activity;
    final BaseScene scene;

    SceneActionClickListener(ChatSceneActivity activity, BaseScene scene) {
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onClick(View v) {

        // A piece value of "0" marks a free scene, which needs no purchase.
        if ("0".equals(scene.getScencePiece())) {
            if (App.myVcard.chatsences == NumberParseUtil
                    .parseIntOrDefault(scene.getItemId(), 0)) {
                activity.requestSetDefaultScene("0");

            } else {
                // For an identity other than 0–2 no case matches, so no request is sent and only
                // the popup closes.
                switch (scene.getIdentity()) {
                    case 0:
                        activity.requestSetDefaultScene(scene.getItemId());
                        break;
                    case 1:
                        if (App.myVcard.getViplevel() <= 0) {
                            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_become_vip_use_scene));
                        } else {
                            activity.requestSetDefaultScene(scene.getItemId());
                        }
                        break;
                    case 2:
                        if (App.myVcard.getFamouslevel() <= 0) {
                            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_become_celebrity_use_scene));
                        } else {
                            activity.requestSetDefaultScene(scene.getItemId());
                        }
                        break;
                }
            }
        } else {
            if (scene.getPurchased() == 1) {
                if (App.myVcard.chatsences == NumberParseUtil
                        .parseIntOrDefault(scene.getItemId(), 0)) {
                    activity.requestSetDefaultScene("0");

                } else {
                    activity.requestSetDefaultScene(scene.getItemId());
                }
            } else {

                final AlertDialogUtil dialog;
                boolean canUse = false;

                // Ordinary scenes are always allowed. VIP and celebrity scenes need a level above
                // 0. Any other identity leaves canUse false, which ends in the lack-of-permission
                // toast.
                switch (scene.getIdentity()) {
                    case 0:
                        canUse = true;
                        break;
                    case 1:
                        canUse = (App.myVcard.getViplevel() <= 0) ? false : true;
                        break;
                    case 2:
                        canUse = (App.myVcard.getFamouslevel() <= 0) ? false : true;
                        break;
                }

                // A piece that cannot be parsed counts as price 0.
                int price = NumberParseUtil.parseIntOrDefault(scene.getScencePiece(), 0);

                // only a silver shortfall opens the price difference dialog
                int type = 0;
                String showMsg = null;

                // For example, a silver price of 100 that the combined balance cannot cover sets
                // type to 1 and builds the message from the shortfall plus the yuanbao unit.
                if (scene.getPricetype() == 1) {
                    if (CoinUtil.hasEnoughCombinedCoins(price)) {
                    } else {
                        type = 1;
                        showMsg = CoinUtil.getCombinedShortfall(price) + activity.getString(R.string.string_yuanbao);
                    }
                } else if (scene.getPricetype() == 2) {
                    if (CoinUtil.hasEnoughGold(price)) {
                    } else {
                        showMsg = CoinUtil.getGoldShortfall(price) + activity.getString(R.string.exchange_gold_title);
                    }
                }

                // The dialog takes priority over the permission check, so a user short on silver
                // sees the shortfall even if the identity gate would fail.
                if (type != 0) {
                    String message = String.format(activity.getResources().getString(R.string.string_buy_scene_price_difference), showMsg);
                    dialog = new AlertDialogUtil(activity, false, false, activity.getString(R.string.string_no_money_alert), message, null);
                    dialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
                    dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);

                    // Cancel and confirm handlers both get this listener and the dialog, so they
                    // can reach the scene and close the dialog.
                    dialog.setRightKeyListener(new PriceDifferenceCancelListener(this, dialog));

                    dialog.setLeftKeyListener(new PriceDifferenceConfirmListener(this, dialog));
                    dialog.showDialog();
                } else {
                    if (canUse) {
                        activity.sendBuyRequest(scene.getItemId());
                    } else {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_lack_of_purchase));
                    }
                }
            }
        }
        // Runs on every path, so the popup closes whatever the outcome.
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
