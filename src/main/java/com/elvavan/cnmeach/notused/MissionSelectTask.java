package com.elvavan.cnmeach.notused;

/**
 * Applies a spinner selection to the activity; does nothing while the mission list is empty.
 */
class MissionSelectTask implements Runnable {
	final MissionSpinnerListener parent;

	final int position;

	MissionSelectTask(MissionSpinnerListener listener, int position) {
		parent = listener;
		this.position = position;
	}

	@Override
	public void run() {
		if (parent.activity.missions.size() == 0) {
			return;
		}

		// Indicator and mission text are updated before selectedIndex, so those two calls still
		// see the previous selection in the field.
		parent.activity.updateIndicator(position);
		parent.activity.showMissionText(position);
		parent.activity.selectedIndex = position;
	}
}
