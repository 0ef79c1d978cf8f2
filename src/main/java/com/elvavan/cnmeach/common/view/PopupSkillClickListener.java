/*
 * Closes the popup, then shows a dialog listing every skill stored in the app database next to the
 * popup's tweet.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.PlazaUserSkillDialog;

import java.util.List;

import net.dalrira.Skill;

final class PopupSkillClickListener implements View.OnClickListener {
    private final PlazaSweetAvatarPopupListener owner;
    private final PopupWindow popup;

    PopupSkillClickListener(PlazaSweetAvatarPopupListener owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        // The database read happens synchronously on the thread that delivers the click, before
        // the dialog is built.
        List<Skill> skills = App.dbUtil.loadAllSkill();
        // The dialog uses the popup owner's context, so it attaches to the same screen as the
        // popup.
        PlazaUserSkillDialog dialog = new PlazaUserSkillDialog(this.owner.context);
        dialog.setSkills(this.owner.tweet, skills);
        dialog.show();
    }
}
