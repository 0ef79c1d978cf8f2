/*
 * Applies a tapped privacy option. It toggles that row's checkbox and marks only the tapped entry
 * of durationList as checked. It records selectedDuration from the checkbox state and refreshes
 * the adapter. It then submits the open and direct-join values that the tapped position selects.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.OrganizationTouTiaoThemesDurations;

class PrivacyItemClickListener implements AdapterView.OnItemClickListener {
    final OrganizationPrivacySetting setting;

    PrivacyItemClickListener(OrganizationPrivacySetting setting) {
        this.setting = setting;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The holder is read from the row's tag, so each row view must carry a ThemeViewHolder.
        OrganizationPrivacySetting.ThemeViewHolder holder = (OrganizationPrivacySetting.ThemeViewHolder) view.getTag();
        holder.selectStateCb.toggle();
        for(int i = 0;i<setting.durationList.size();i++){
            if(i != position){
                setting.durationList.get(i).setCheck(false);
            }
            else{
                setting.durationList.get(i).setCheck(true);
            }
        }
        // selectedDuration follows the checkbox after the toggle, so a tap that unchecks the box
        // leaves it null.
        if (holder.selectStateCb.isChecked()) {
            setting.selectedDuration = setting.durationList.get(position);
        } else {
            setting.selectedDuration = null;
        }
        setting.adapter.notifyDataSetChanged();
        // Position 0 gives directJoin "1" and open "0", 1 gives open "1" and directJoin "0", and 2
        // sets both to "0". Any other position keeps the previous values, which are still
        // submitted.
        switch (position){

            case 0:
            {
                setting.directJoinValue = "1";
                setting.openValue = "0";
                break;
            }
            case 1:
            {
                setting.openValue = "1";
                setting.directJoinValue = "0";
                break;
            }
            case 2:
            {
                setting.openValue = "0";
                setting.directJoinValue = "0";
                break;
            }
        }

        setting.submitEditWithJoin(setting.openValue,null,null,setting.directJoinValue);

    }
};
