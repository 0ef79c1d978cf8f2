package net.calnovan;

/**
 * EventBus event posted when a task is completed and its reward waits, so the "more" tab can show
 * its task notice (App.isTaskCompletedNotify).
 */
public class TaskNoticeEvent {
}
