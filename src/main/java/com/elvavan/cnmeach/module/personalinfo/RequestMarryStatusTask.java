/*
 * Task that broadcasts ACTION_REQUEST_MARRY_STATUS with a marryId fixed at construction rather
 * than read from the owner; doInBackground ignores its varargs and returns null.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class RequestMarryStatusTask extends AsyncTask<String, String, String> {
    final NewFriendInfo owner;
    final String marryId;

    RequestMarryStatusTask(NewFriendInfo owner, String marryId) {
        this.owner = owner;
        this.marryId = marryId;
    }

    @Override
    protected String doInBackground(String... strArr) {
        Intent intent = new Intent(Events.ACTION_REQUEST_MARRY_STATUS);
        intent.putExtra("marryId", marryId);
        owner.sendBroadcast(intent);
        return null;
    }
}
