/*
 * Starts the screen for a clicked task type. The section is first mapped to a type through
 * activity.taskIds. Type 11 opens MissionListActivity at position 0 for normal missions. Types 12
 * and 14 build a MissionInfo from secondTask or fourthTask and open NewMissionDetailActivity. Any
 * other type does nothing.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;

import com.caltenor.view.tableview.ALTableView;

import net.dalrira.MissionInfo;

class TaskListTypeClickListener implements ALTableView.OnItemClickListener {
    final NewTaskActivity activity;

    TaskListTypeClickListener(NewTaskActivity newTaskActivity) {
        this.activity = newTaskActivity;
    }

    @Override
    public void onItemClick(int section) {
        Intent in;
        MissionInfo missionInfo;
        // The switch is on the type stored in taskIds at this section, not on the section itself,
        // so row order can change without changing what each type opens.
        switch (this.activity.taskIds.get(section)) {
            case 11:
                in = new Intent(this.activity, MissionListActivity.class);
                in.putExtra("position", 0);
                in.putExtra("isNormal", true);
                this.activity.startMyActivity(in);
                return;

            case 12:
                in = new Intent(this.activity, NewMissionDetailActivity.class);
                missionInfo = new MissionInfo();
                // Title and description both take the step name.
                missionInfo.setTitle(this.activity.secondTask.getStepName());
                missionInfo.setDesc(this.activity.secondTask.getStepName());
                // The numeric task id becomes text through the + "" join, so 37 becomes "37"; it
                // is stored as the step id and pairs with isNormal false.
                missionInfo.setTask_step_id(this.activity.secondTask.getTaskId() + "");
                in.putExtra("info", missionInfo);
                in.putExtra("isNormal", false);
                this.activity.startMyActivity(in);
                return;
            case 14:
                in = new Intent(this.activity, NewMissionDetailActivity.class);
                missionInfo = new MissionInfo();
                // Title and description both take the task name.
                missionInfo.setTitle(this.activity.fourthTask.getTaskName());
                missionInfo.setDesc(this.activity.fourthTask.getTaskName());
                // Stored as the task id and paired with isNormal true, the flag the detail
                // handlers use to choose getTask_id.
                missionInfo.setTask_id(this.activity.fourthTask.getTaskId() + "");
                in.putExtra("info", missionInfo);
                in.putExtra("isNormal", true);
                this.activity.startMyActivity(in);
                return;
            default:
                return;
        }
    }
}
