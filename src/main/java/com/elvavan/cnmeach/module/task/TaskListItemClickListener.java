/*
 * Opens a mission when a row of the task list is clicked. Sections 0 to 4 open the mission at the
 * same index of missionList, always passing false and 0; any other section does nothing.
 */
package com.elvavan.cnmeach.module.task;

import com.caltenor.view.tableview.ALTableView;


class TaskListItemClickListener implements ALTableView.OnItemClickListener {
    final NewTaskActivity activity;

    TaskListItemClickListener(NewTaskActivity newTaskActivity) {
        this.activity = newTaskActivity;
    }

    @Override
    public void onItemClick(int section) {
        // Each case reads missionList at its own index, so a click on section 3 needs at least
        // four missions in the list; section 5 and up is ignored.
        switch (section) {
            case 0:
                this.activity.openMission(this.activity.missionList.get(0), false, 0);
                return;
            case 1:
                this.activity.openMission(this.activity.missionList.get(1), false, 0);
                return;
            case 2:
                this.activity.openMission(this.activity.missionList.get(2), false, 0);
                return;
            case 3:
                this.activity.openMission(this.activity.missionList.get(3), false, 0);
                return;
            case 4:
                this.activity.openMission(this.activity.missionList.get(4), false, 0);
                return;
            default:
                return;
        }
    }
}
