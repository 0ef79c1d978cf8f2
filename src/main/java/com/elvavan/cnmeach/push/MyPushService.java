/*
 * Polls the server for push messages for the logged-in user. Each start spawns a PushThread
 * running requestPush, which signs a query URL and hands it to a BaseHttpManager with this service
 * as callback. onGetPushMsgList keeps a successful list and signals PushMessageHandler.
 * App.isOffMyPush, set by stopMyPush when ServiceStopReceiver sees the unbind broadcast, decides
 * whether onDestroy restarts the service.
 */
package com.elvavan.cnmeach.push;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.view.cacheimage.Md5Util;
import com.talrera.TalreraLibManager;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseHttpManager;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.MissionInfo;
import net.dalrira.PointsGood;
import net.dalrira.TaskMenuInfo;
import net.dalrira.VersionConfig;

/**
 * Polling service: each start launches a thread that requests push messages and passes the results
 * to TalreraService.
 */
public class MyPushService extends Service  implements HttpParseCallback{
	public static final String  ACTION = "com.elvavan.cnmeach.push.MyPushService";
	/**
	 * 600000 ms, ten minutes; ALPushReceiver passes it to AlarmScheduler when starting this
	 * service.
	 */
	public static final int DELAY_TIME = 1000*60*10;
	/**
	 * Replaced, not appended to, by each successful response, and read later by
	 * PushMessageHandler.
	 */
	ArrayList<net.dalrira.Message> pushMessages = new ArrayList<net.dalrira.Message>();
	BroadcastReceiver unbindReceiver = new ServiceStopReceiver(MyPushService.this);
	Handler pollHandler = new PushPollHandler(this);
	private BaseHttpManager requester;
	@Override 
    public void onCreate() {
		// Registered once per service instance here; only stopMyPush unregisters it.
		registerUnbindReceiver();
		requester = new BaseHttpManager(this);
	}
	
	private void registerUnbindReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Events.ACTION_REQUEST_UNBIND_CUSTOM_ACCOUNT);
		registerReceiver(unbindReceiver, intentFilter);
	}
	
    @Deprecated 
    @Override 
    public void onStart(Intent intent, int startId) { 
        super.onStart(intent, startId); 
        // A new thread per start, so repeated starts can run several requests at the same time.
        new PushThread().start();
    }
    
    @Override 
    public int onStartCommand(Intent intent, int flags, int startId) { 
          return super.onStartCommand(intent,START_FLAG_REDELIVERY, startId); 
    }
    
    @Override 
    public void onDestroy() {
    	// When push is switched off, only the poll callbacks are cleared; otherwise the service
    	// immediately starts itself again, so destroying it does not end polling.
    	if(App.isOffMyPush){
    		if (pollHandler != null) {
    			pollHandler.removeCallbacks(pollTask);
    			pollHandler = null;
    		}
    	}else{
	        Intent intent = new Intent(getApplicationContext(),MyPushService.class); 
	        getApplicationContext().startService(intent);
	        stopForeground(true); 
    	}
    }
    
	/**
	 * Called on the unbind broadcast: clears poll callbacks, sets App.isOffMyPush so onDestroy
	 * will not restart the service, and unregisters the receiver registered in onCreate.
	 */
	public void stopMyPush() {
		if (pollHandler != null) {
			pollHandler.removeCallbacks(pollTask);
			pollHandler = null;
		}
		App.isOffMyPush = true;
		unregisterReceiver(unbindReceiver);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
    
    /**
     * 
     * 
     * 开启新线程 发起推送请求
     * 
     * 
     * */
    private class PushThread extends Thread{
    	@Override
    	public void run() {
    		super.run();
    		requestPush();
    	}

    }
    
    /**
     * 轮询任务：重新发起推送请求
     * 
     * **/
	Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			new PushThread().start();
		}
	};
	
	public static final int MESSAGE_CODE_GET_PUSH_SUCCESS = 0x1233445;
    
	/**
	 * Built when the service object is constructed, so it handles messages on that thread's
	 * looper, not on the request thread.
	 */
	private Handler messageHandler = new PushMessageHandler(this);
	
	/**
	 * 
	 * 发起push请求
	 * 
	 * 
	 * */
	@SuppressWarnings({ "static-access", "static-access" })
	final void requestPush(){
		LogUtil2.info("发起推送");
		int rule = 0;
		String ruleText = "";
		String fetchUrl = null;

		// The same rule value feeds the MD5 key and the rule parameter; the key hashes the
		// username, the library sign key and the rule's decimal text, in that order.
		rule = ArrayUtil.getRule();
		ruleText = rule+"";
		String finalKey = Md5Util.md5(App.myAccount.getUsername() + TalreraLibManager.getInstance().getSignKey() + ruleText);
		
		// Requires App.myAccount to be set; REQUEST_PUSH_URL is followed directly by
		// type=andriodMsgPush, then the user_name, key and rule parameters, with the username
		// appended as it stands.
		fetchUrl = (new StringBuilder()).append(VersionConfig.REQUEST_PUSH_URL).append("type=andriodMsgPush")
				.append("&user_name=").append(App.myAccount.getUsername())
				.append("&key=").append(finalKey)
				.append("&rule=").append(rule)
				.toString();

		requester.fetchWithParams(fetchUrl, null);
	}
	
	@Override
	public void onGetTaskMenu(TaskMenuInfo noviceMenuInfo,
			TaskMenuInfo primaryMenuInfo, TaskMenuInfo intermediateMenuInfo,
			TaskMenuInfo advancedMenuInfo, int status) {
		
	}
	@Override
	public void onConnectFail() {
		
	}
	
	@Override
	public void onGetTaskList(ArrayList<MissionInfo> dataList, int curNum,
			int totalNum) {
		
	}
	public void onGetTaskLevelList(ArrayList<MissionInfo> arrayList, int status) {
		
	}
	@Override
	public void onGetTaskLevelListFormNew(ArrayList<MissionInfo> arrayList,
			MissionInfo.TaskBox taskBox, int status) {
		
	}
	@Override
	public void onGetTaskLevelDetail(MissionInfo missionInfo, int status) {
		
	}
	@Override
	public void onGetNormalTaskList(ArrayList<MissionInfo> dataList, int status) {
		
	}
	@Override
	public void onGetNormalTaskDetail(MissionInfo info, int status) {
		
	}
	@Override
	public void onGetNewGoodsList(ArrayList<PointsGood> newGoodsList, int status) {
		
	}
	@Override
	public void onGetHotGoodsList(ArrayList<PointsGood> hotGoodsList, int status) {
		
	}


	@Override
	public void onGetPushMsgList(ArrayList<net.dalrira.Message> messages, int status) {
		// Only status 0 stores the list and signals the handler; any other status is just logged
		// and the previous pushMessages stay.
		if(status==0 ){
			this.pushMessages = messages;
			android.os.Message message = messageHandler.obtainMessage();
			message.what = MESSAGE_CODE_GET_PUSH_SUCCESS;
			messageHandler.sendMessage(message);
		}else{
			LogUtil2.info("错误码--"+status);
		}
	}

}
