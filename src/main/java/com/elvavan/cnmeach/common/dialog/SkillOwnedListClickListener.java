package com.elvavan.cnmeach.common.dialog;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.Skill;

class SkillOwnedListClickListener implements AdapterView.OnItemClickListener {
    final PlazaUserSkillDialog dialog;

    SkillOwnedListClickListener(PlazaUserSkillDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        dialog.showUseSkillDialog(dialog.context, dialog.superSkills.get(i), dialog.tweet);
        dialog.dismiss();
    }
}
