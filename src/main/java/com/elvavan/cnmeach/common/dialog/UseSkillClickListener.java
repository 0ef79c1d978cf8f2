/*
 * Handles a click that confirms using a skill. It closes the skill dialogs, checks the balance
 * against the skill's price, and then either shows an insufficient-funds prompt or broadcasts a
 * request to use the skill on the tweet's author. Skills priced in "jindou" are checked against
 * combined coins, and all others against gold. The prompt's buttons go to UseSkillCancelListener
 * and UseSkillConfirmListener, and the second one opens the wallet.
 */
package com.elvavan.cnmeach.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.Tweet;

import net.dalrira.Skill;
import net.calnovan.TalreraService;

class UseSkillClickListener implements android.view.View.OnClickListener {
    final PlazaUserSkillDialog dialog;
    final Skill skill;
    final Context context;
    final Tweet tweet;

    UseSkillClickListener(PlazaUserSkillDialog dialog, Skill skill, Context context, Tweet tweet) {
        this.dialog = dialog;
        this.skill = skill;
        this.context = context;
        this.tweet = tweet;
    }

    @Override
    public void onClick(View view) {
        // Both skill dialogs close before the balance check, so they are gone on either path.
        dialog.confirmDialog.dismiss();
        dialog.dismiss();
        // needCharge and desc are set only when funds fall short. desc then holds the shortfall
        // and a currency label, e.g. a shortfall of 30 fills the format with 30 and the label.
        boolean needCharge = false;
        int price = skill.getPrice();
        String desc = null;
        // The jindou branch names yuanbao as the currency in its message; the other branch names
        // gold.
        if ("jindou".equals(skill.getMoneytype())) {
            if (CoinUtil.hasEnoughCombinedCoins(price)) {

            } else {
                needCharge = true;
                long diff = CoinUtil.getCombinedShortfall(price);
                desc = String.format(
                        context.getResources().getString(R.string.string_difference_use_skill),
                        diff, context.getResources().getString(R.string.string_yuanbao));
            }
        } else {
            if (CoinUtil.hasEnoughGold(price)) {

            } else {
                needCharge = true;
                long diff = CoinUtil.getGoldShortfall(price);
                desc = String.format(
                        context.getResources().getString(R.string.string_difference_use_skill),

                        diff, context.getResources().getString(R.string.exchange_gold_title));
            }
        }

        if (needCharge) {
            // This local AlertDialog shadows the field, so the cancel and confirm listeners
            // receive the prompt, not the skill dialog.
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            View dialogView = App.layoutinflater.inflate(R.layout.use_skill_dialog_view, null);
            TextView titleView = (TextView) dialogView.findViewById(R.id.tv_title);
            TextView descView = (TextView) dialogView.findViewById(R.id.tv_desc);
            TextView priceView = (TextView) dialogView.findViewById(R.id.tv_price);
            AutoBgButton cancel = (AutoBgButton) dialogView.findViewById(R.id.btn_cancel);
            AutoBgButton ok = (AutoBgButton) dialogView.findViewById(R.id.btn_ok);
            titleView.setText(context.getResources().getString(R.string.string_no_money_alert));
            descView.setText(desc);
            // The price line is hidden; the shortfall already appears in the description.
            priceView.setVisibility(View.GONE);
            cancel.setOnClickListener(new UseSkillCancelListener(this, dialog));
            ok.setOnClickListener(new UseSkillConfirmListener(this, dialog));
            dialog.show();
            // Set after show, since AlertDialog installs its own layout when first shown and would
            // replace a view set earlier.
            dialog.getWindow().setContentView(dialogView);
        } else {
            // The broadcast carries the skill id as skid and the tweet's username as touser. orgid
            // depends on PlazaFragment.SHOW_TYPE: 2 uses viewOrgId, 1 uses the service's own
            // organization id, and any other value sends "0".
            Intent broad = new Intent(Events.ACTION_REQUEST_TO_USE_SKILL);
            broad.putExtra("skid", skill.getSkid());
            broad.putExtra("touser", tweet.getUsername());
            if (PlazaFragment.SHOW_TYPE == 2) {
                broad.putExtra("orgid", PlazaFragment.viewOrgId);
            } else if (PlazaFragment.SHOW_TYPE == 1) {
                broad.putExtra("orgid", TalreraService.instance.myOrganization.getId());
            } else {
                broad.putExtra("orgid", "0");
            }
            context.sendBroadcast(broad);
        }
    }
}
