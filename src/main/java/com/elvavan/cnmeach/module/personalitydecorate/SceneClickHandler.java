/*
 * Handles a tap on a scene in the decorate screen, either switching the user's default chat scene
 * or starting a purchase. Free scenes and purchased scenes toggle: tapping the current scene
 * resets the default to "0", and any other becomes the default. For free scenes, the identity must
 * also pass a VIP or celebrity check. Unpurchased priced scenes go through an identity and balance
 * check that ends in a purchase, a no-money dialog or a toast. On every path the preview popup is
 * closed at the end.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.BaseScene;

class SceneClickHandler implements View.OnClickListener {
    final PersonalityDecorateActivity activity;
    final BaseScene scene;

    SceneClickHandler(PersonalityDecorateActivity activity, BaseScene scene) {
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onClick(View v) {
        // The same field is parsed as the price further down, so the string "0" marks a scene with
        // no cost.
        if ("0" .equals(scene.getScencePiece())) {
            // Compares the user's current chat scene with this scene's id. For example, chatsences
            // 12 and item id "12" mean the scene is already in use, so the tap resets the default
            // to "0".
            if (App.myVcard.chatsences == NumberParseUtil.parseIntOrDefault(scene.getItemId(), 0)) {
                activity.requestSetDefaultScene("0");
            } else {
                // Identity 0 needs no rank, 1 needs a VIP level above zero, and 2 needs a
                // celebrity level above zero. Any other identity does nothing.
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
                    default:
                        break;
                }
            }
        } else if (scene.getPurchased() == 1) {
            // Owned scenes skip the identity checks and only toggle between this scene and "0".
            if (App.myVcard.chatsences == NumberParseUtil.parseIntOrDefault(scene.getItemId(), 0)) {
                activity.requestSetDefaultScene("0");
            } else {
                activity.requestSetDefaultScene(scene.getItemId());
            }
        } else {
            // On the purchase path, isCanUse records the identity check and isGoShopping records
            // whether to show the no-money dialog. sceneRequestiResult holds the shortfall text
            // for that dialog.
            boolean isCanUse = false;
            String sceneRequestiResult = null;
            boolean isGoShopping = false;

            switch (scene.getIdentity()) {
                case 0:
                    isCanUse = true;
                    break;
                case 1:
                    if (App.myVcard.getViplevel() > 0) {
                        isCanUse = true;
                    } else {
                        isCanUse = false;
                    }
                    break;
                case 2:
                    if (App.myVcard.getFamouslevel() > 0) {
                        isCanUse = true;
                    } else {
                        isCanUse = false;
                    }
                    break;
                // An unknown identity leaves isCanUse false, which leads to the lack-of-purchase
                // toast unless the no-money dialog is shown instead.
                default:
                    break;
            }

            int price = NumberParseUtil.parseIntOrDefault(scene.getScencePiece(), 0);
            // Price type 1 is checked against combined coins. A shortfall sets the dialog text to
            // the missing amount followed by the yuanbao unit string.
            if (scene.getPricetype() == 1) {
                if (CoinUtil.hasEnoughCombinedCoins(price)) {
                    isGoShopping = false;
                } else {
                    isGoShopping = true;
                    sceneRequestiResult = CoinUtil.getCombinedShortfall(price) + activity.getString(R.string.string_yuanbao);
                }
            } else if (scene.getPricetype() == 2) {
                // For price type 2, a gold shortfall fills sceneRequestiResult but leaves
                // isGoShopping false, so the flow goes on to the eligibility check below. Other
                // price types skip the balance check.
                if (CoinUtil.hasEnoughGold(price)) {
                    isGoShopping = false;
                } else {
                    isGoShopping = false;
                    sceneRequestiResult = CoinUtil.getGoldShortfall(price) + activity.getString(R.string.exchange_gold_title);
                }
            }

            // Only a price-type-1 shortfall reaches the dialog. Its message is the
            // price-difference format with the shortfall string filled in.
            if (isGoShopping) {
                String toastInfo = (String.format(activity.getResources().getString(R.string.string_buy_scene_price_difference),
                        (sceneRequestiResult)));
                final AlertDialogUtil dialog = new AlertDialogUtil(activity, false,
                        false, activity.getString(R.string.string_no_money_alert), toastInfo, null);
                dialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
                dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
                // Both button listeners receive this handler and the dialog itself.
                dialog.setRightKeyListener(new NoMoneyDialogCancelListener(this, dialog));
                dialog.setLeftKeyListener(new NoMoneyDialogConfirmListener(this, dialog));
                dialog.showDialog();
            } else {
                // Without a dialog, an eligible user buys the scene by its item id. An ineligible
                // user gets a toast and no request is made.
                if (isCanUse) {
                    activity.buyScene(scene.getItemId());
                } else {
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_lack_of_purchase));

                }
            }
        }
        // Reached on every branch, so the preview popup closes whatever the outcome, even right
        // after the no-money dialog opens.
        if (activity.previewPopup != null) {
            activity.previewPopup.dismiss();
        }
    }
}
