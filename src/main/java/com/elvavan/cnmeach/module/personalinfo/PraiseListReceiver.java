/*
 * Broadcast receiver for an AppraiseInfo screen that handles two actions: a page of praise
 * records, which it appends to the owner's list along with summary and footer updates, and a
 * delete result, which drops one record by sid.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;

import java.util.ArrayList;

import net.dalrira.Award;
import net.dalrira.UserPraise;

class PraiseListReceiver extends BroadcastReceiver {
    final AppraiseInfo owner;

    PraiseListReceiver(AppraiseInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the null check, so any broadcast, even a null intent, ends the loading
        // state.
        owner.dismissLoadingProgress();
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_GET_USER_PRAISE_LIST)) {
                boolean isMore = intent.getBooleanExtra("more", false);
                Award award = (Award) intent.getSerializableExtra("award");
                // With a default of true, a missing flag counts as the user's own list, so the
                // award summary is shown.
                boolean isMyList = intent.getBooleanExtra("isMyPraiseList", true);
                if (isMyList) {
                    String summary = owner.getResources().getString(R.string.string_appraise_summary);
                    // The summary format gets four award values in this order: count, rewarded,
                    // needCount, rewarding.
                    String formatted = String.format(summary, award.getCount(), award.getRewarded(),
                            award.getNeedCount(), award.getRewarding());
                    owner.awardView.setText(formatted);
                }
                // Re-enabled on every page result, whether or not more pages remain.
                owner.moreButton.setEnabled(true);
                // Without more pages the footer is removed; otherwise its layout is made visible.
                if (!isMore) {
                    owner.listView.removeFooterView(owner.moreView);
                } else {
                    owner.moreLayout.setVisibility(View.VISIBLE);
                }
                ArrayList<UserPraise> rawList = (ArrayList<UserPraise>) intent.getSerializableExtra("list");
                // The raw list is filtered through removePraisesWithoutJid; a null or empty result
                // leaves praiseList and isDataReceive unchanged.
                ArrayList praises = owner.removePraisesWithoutJid(rawList);
                if (praises != null && praises.size() > 0) {
                    owner.praiseList.addAll(praises);
                    owner.adapter.notifyDataSetChanged();
                    owner.isDataReceive = true;
                }
                // Checked after appending, so the empty-state view and tip appear only while the
                // accumulated list is still empty.
                if (owner.praiseList.size() == 0) {
                    owner.isDataReceive = false;
                    owner.findViewById(R.id.no_appraise_record).setVisibility(View.VISIBLE);
                    String linkUrl = ALIapJumpUtils.getHrefTag("app://halloffame", owner.getString(R.string.string_celebrity));
                    String tipFormat = owner.getString(R.string.string_no_praise_tip_new);
                    String tipText = String.format(tipFormat, linkUrl);
                    owner.iapJumpUtils.setJumpText((TextView) owner.findViewById(R.id.tips), tipText);
                }
            } else if (action.equals(Events.NOTIFY_UI_DELETE_PRAISE_RESULT)) {
                String sid = intent.getStringExtra("sid");
                // A probe holding only the sid; contains and remove find the record only if
                // UserPraise equality compares sid.
                UserPraise target = new UserPraise();
                target.setSid(sid);
                if (owner.praiseList.contains(target)) {
                    owner.praiseList.remove(target);
                    owner.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
