/*
 * Text watcher that copies the create screen's room-name field into editReq after each edit.
 */
package com.elvavan.cnmeach.module.organization;

import android.text.Editable;
import android.text.TextWatcher;

class OrgNameTextWatcher implements TextWatcher {
    final OrganizationCreateActivity activity;

    OrgNameTextWatcher(OrganizationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = activity.roomName.getText().toString();
        // Whitespace-only text stores null; otherwise the untrimmed text is kept, e.g. " Club "
        // keeps its spaces.
        if (name.trim().length() != 0) {
            activity.editReq.setName(name);
        } else {
            activity.editReq.setName(null);
        }
    }
}
