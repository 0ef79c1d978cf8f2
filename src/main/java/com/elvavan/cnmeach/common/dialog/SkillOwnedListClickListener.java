package com.elvavan.cnmeach.common.dialog;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.Skill;

/**
 * Opens the use-skill prompt for the tapped entry of superSkills, with the dialog's tweet, then
 * dismisses the skill dialog.
 */
class SkillOwnedListClickListener implements AdapterView.OnItemClickListener {
    final PlazaUserSkillDialog dialog;

    SkillOwnedListClickListener(PlazaUserSkillDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position indexes superSkills directly, so that list's adapter must keep the same order.
        dialog.showUseSkillDialog(dialog.context, dialog.superSkills.get(position), dialog.tweet);
        dialog.dismiss();
    }
}
