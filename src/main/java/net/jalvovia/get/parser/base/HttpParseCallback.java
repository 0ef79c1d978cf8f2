package net.jalvovia.get.parser.base;

import java.util.ArrayList;

import net.dalrira.Message;
import net.dalrira.MissionInfo;
import net.dalrira.PointsGood;
import net.dalrira.TaskMenuInfo;

/**
 * Results of the task, goods and push-message fetches made through BaseHttpManager.
 */
public interface HttpParseCallback {
	void onConnectFail();

	void onGetTaskMenu(TaskMenuInfo first, TaskMenuInfo second, TaskMenuInfo third, TaskMenuInfo fourth, int result);

	void onGetTaskList(ArrayList<MissionInfo> tasks, int first, int second);

	void onGetTaskLevelListFormNew(ArrayList<MissionInfo> tasks, MissionInfo.TaskBox box, int result);

	void onGetTaskLevelDetail(MissionInfo task, int result);

	void onGetNormalTaskList(ArrayList<MissionInfo> tasks, int result);

	void onGetNormalTaskDetail(MissionInfo task, int result);

	void onGetNewGoodsList(ArrayList<PointsGood> goods, int result);

	void onGetHotGoodsList(ArrayList<PointsGood> goods, int result);

	void onGetPushMsgList(ArrayList<Message> messages, int result);
}
