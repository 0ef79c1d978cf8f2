package com.elvavan.cnmeach.module.chat.view;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * The long-press menu of a favourite: option 0 asks for confirmation, any option closes the menu.
 */
class DeleteItemListener implements DialogItemClickListener {
    final ChatFriendItemLayout layout;

    DeleteItemListener(ChatFriendItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(int item) {
        if (item == 0) {
            User user = layout.selectedUser();
            String msg = layout.mActivity.getString(R.string.reconfirm_delete_msg);
            if (user != null) {
                msg = msg + user.getNick();
            }
            layout.deleteConfirmDialog.setMessage(msg);
            layout.deleteConfirmDialog.showDialog();
        }
        layout.deleteListDialog.dismissDialog();
    }
}
