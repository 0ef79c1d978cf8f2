/*
 * Background task that broadcasts ACTION_REQUEST_GET_INVICATION carrying the activity's selected
 * marryId and returns null; the outcome arrives separately as NOTIFY_UI_GET_INVICATION_RESULT,
 * which LiTangReceiver handles.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class InvitationRequestTask extends AsyncTask<String, String, String> {
	final LiTangActivity activity;
	InvitationRequestTask(LiTangActivity activity){
		this.activity = activity;
	}
	
    @Override
    protected String doInBackground(String... params) {
    	
    	Intent intent = new Intent(Events.ACTION_REQUEST_GET_INVICATION);
    	// Reads selectedInfo when the task runs, so it must be set before execute.
    	intent.putExtra("marryId", activity.selectedInfo.marryId);
    	activity.sendBroadcast(intent);
		return null;
    }
}
