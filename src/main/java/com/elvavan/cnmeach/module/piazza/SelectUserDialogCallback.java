/*
 * Dialog confirm callback that opens PlazaSelectUserActivity with isfromMagic set, for a result
 * with request code 1, and then clears the fragment's inputEnabled flag.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class SelectUserDialogCallback implements DialogCallback {
    final PlazaSendFragment fragment;

    SelectUserDialogCallback(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(fragment.getActivity(), PlazaSelectUserActivity.class);
        intent.putExtra("isfromMagic", true);
        fragment.startMyActivityForResult(intent, 1);
        fragment.inputEnabled = false;
    }
}
