/*
 * Item callback for a NewPersonInfo choice dialog built with AlertDialogCreator. It dismisses the
 * dialog, then passes the tapped position to onMoreMenuSelected, so the menu is gone before the
 * chosen action runs.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class PersonInfoChoiceCallback implements DialogItemClickListener {
    final NewPersonInfo personInfo;
    final AlertDialogCreator creator;

    PersonInfoChoiceCallback(NewPersonInfo personInfo, AlertDialogCreator creator) {
        this.personInfo = personInfo;
        this.creator = creator;
    }

    @Override
    public void onItemClick(int position) {
        creator.dismissDialog();
        personInfo.onMoreMenuSelected(position);
    }
}
